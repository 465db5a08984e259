// Stand-in for the Bukkit API, not a Minecraft server: a player's inventory view opens; cancellable.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class InventoryOpenEvent extends InventoryEvent {
    public InventoryOpenEvent(Player player, Inventory inventory) {
        super(player, inventory);
    }
}
