// Stand-in for the Bukkit API, not a Minecraft server: what owns an inventory.
package org.bukkit.inventory;

/**
 * Empty here, but Bukkit's declares getInventory().
 */
public interface InventoryHolder {
}
