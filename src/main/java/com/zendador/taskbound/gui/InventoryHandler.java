/*
 * Contract for reacting to Bukkit inventory click, open and close events, each delivered as its
 * own event object.
 */
package com.zendador.taskbound.gui;

import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;

public interface InventoryHandler {
    
    void onClick(InventoryClickEvent event);
    
    void onOpen(InventoryOpenEvent event);
    
    void onClose(InventoryCloseEvent event);
}
