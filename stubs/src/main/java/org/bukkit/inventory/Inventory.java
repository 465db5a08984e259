// Stand-in for the Bukkit API, not a Minecraft server: a titled chest inventory of fixed size.
package org.bukkit.inventory;

import org.bukkit.inventory.meta.ItemMeta;

public class Inventory {
    private final String title;
    private final ItemStack[] contents;

    public Inventory(int size, String title) {
        this.title = title;
        this.contents = new ItemStack[size];
    }

    public String getTitle() {
        return title;
    }

    public int getSize() {
        return contents.length;
    }

    public ItemStack getItem(int slot) {
        return contents[slot];
    }

    public void setItem(int slot, ItemStack item) {
        contents[slot] = item;
    }

    /** Prints each filled slot: material, display name and lore. */
    public void print() {
        for (int slot = 0; slot < contents.length; slot++) {
            if (contents[slot] != null) {
                ItemMeta meta = contents[slot].getItemMeta();
                System.out.println("  slot " + slot + ": " + contents[slot].getType() + " " + strip(meta.getDisplayName()));
                for (String line : meta.getLore()) {
                    System.out.println("      " + strip(line));
                }
            }
        }
    }

    private static String strip(String text) {
        return text == null ? "" : text.replaceAll("§.", "");
    }
}
