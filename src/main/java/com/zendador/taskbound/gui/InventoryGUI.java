/*
 * Base for chest-style menus: a subclass builds the Inventory and registers buttons by slot, and
 * the GUIManager routes that inventory's events here. Each open redraws every button's icon for
 * the opening player, and each click is cancelled first, then passed to the button at the clicked
 * slot.
 */
package com.zendador.taskbound.gui;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;

/**
 * A chest view made of buttons by slot. Every click in it is cancelled, so items cannot be taken;
 * the clicked slot's button, if any, then handles the click.
 */
public abstract class InventoryGUI implements InventoryHandler {
    private final Inventory inventory;
    private final Map<Integer, InventoryButton> buttonMap = new HashMap<>();
    
    public InventoryGUI() {
        // createInventory runs inside this constructor, before any subclass field is initialised,
        // so it must not depend on subclass fields.
        this.inventory = createInventory();
    }
    
    public Inventory getInventory() {
        return inventory;
    }
    
    public void addButton(int slot, InventoryButton button) {
        buttonMap.put(slot, button);
    }
    
    public void decorate(Player player) {
        // Slots without a button keep whatever the inventory already holds.
        buttonMap.forEach((slot, button) -> inventory.setItem(slot, button.getIconCreator().apply(player)));
    }
    
    protected abstract Inventory createInventory();
    
    @Override
    public void onClick(InventoryClickEvent event) {
        event.setCancelled(true);
        InventoryButton button = buttonMap.get(event.getSlot());
        if (button != null) {
            button.getEventConsumer().accept(event);
        }
    }
    
    @Override
    public void onOpen(InventoryOpenEvent event) {
        decorate((Player) event.getPlayer());
    }
    
    @Override
    public void onClose(InventoryCloseEvent event) {
    }
}
