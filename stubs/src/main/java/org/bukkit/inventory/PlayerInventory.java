// Stand-in for the Bukkit API, not a Minecraft server: a player's main hand and armour slots.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory {
    private final ItemStack[] armor = new ItemStack[4];
    private final ItemStack mainHand = new ItemStack(Material.AIR);

    public ItemStack getItemInMainHand() {
        return mainHand;
    }

    /** Boots, leggings, chestplate and helmet; the stacks themselves, so changes to them hold. */
    public ItemStack[] getArmorContents() {
        return armor;
    }
}
