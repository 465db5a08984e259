// Stand-in for the Bukkit API, not a Minecraft server: an online player. What the player is sent
// is printed as "[Name] text" (colour codes left out) and kept for tests to read.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;

public class Player extends LivingEntity implements CommandSender, OfflinePlayer {
    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();
    private final List<String> messages = new ArrayList<>();
    private Inventory openInventory;
    private String kickReason;
    private boolean sneaking;
    private boolean sprinting;

    public Player(String name, UUID uniqueId, Location location) {
        super(uniqueId, location);
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[" + name + "] " + message.replaceAll("§.", ""));
    }

    /** Everything this player has been sent, oldest first. */
    public List<String> getMessages() {
        return messages;
    }

    /** Operators hold every permission; other players none. */
    @Override
    public boolean hasPermission(String permission) {
        // The permission name is ignored here; Bukkit checks each node and its default.
        return Bukkit.getServer().isOp(name);
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public boolean isSprinting() {
        return sprinting;
    }

    public void setSprinting(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    /** The inventory this player has open, or null. */
    public Inventory getOpenInventory() {
        return openInventory;
    }

    public void openInventory(Inventory view) {
        closeInventory();
        InventoryOpenEvent event = new InventoryOpenEvent(this, view);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            return;
        }
        openInventory = view;
        System.out.println("[" + name + "] opened \"" + view.getTitle().replaceAll("§.", "") + "\" (" + view.getSize() + " slots)");
        view.print();
    }

    public void closeInventory() {
        if (openInventory != null) {
            Inventory closed = openInventory;
            openInventory = null;
            Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(this, closed));
            System.out.println("[" + name + "] closed \"" + closed.getTitle().replaceAll("§.", "") + "\"");
        }
    }

    /** Why this player was kicked, or null. */
    public String getKickReason() {
        return kickReason;
    }

    public void kickPlayer(String reason) {
        kickReason = reason;
        System.out.println(name + " was kicked: " + reason.replaceAll("§.", ""));
        Bukkit.getServer().quit(this);
    }

    @Override
    public String toString() {
        return name;
    }
}
