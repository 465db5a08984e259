// Stand-in for the Bukkit API, not a Minecraft server: a click on a slot of an open view; cancellable.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class InventoryClickEvent extends InventoryEvent {
    private final int slot;

    public InventoryClickEvent(Player whoClicked, Inventory inventory, int slot) {
        super(whoClicked, inventory);
        this.slot = slot;
    }

    public int getSlot() {
        return slot;
    }
}
