/*
 * Bukkit event that hands listeners the player, the unlocked power and that player's stored data
 * when a power unlock is announced; Lombok generates getters for the three fields.
 */
package com.zendador.taskbound.event;

import com.zendador.taskbound.data.PlayerData;
import com.zendador.taskbound.power.Power;

import lombok.Getter;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

@Getter
public class PowerUnlockEvent extends Event {
    
    /**
     * Bukkit finds an event's listeners through the static getHandlerList, so this single shared
     * list must back both accessors.
     */
    private static final HandlerList handlers = new HandlerList();
    
    private final Player player;
    private final Power power;
    private final PlayerData playerData;
    
    public PowerUnlockEvent(Player player, Power power, PlayerData playerData) {
        this.player = player;
        this.power = power;
        this.playerData = playerData;
    }
    
    @Override
    public HandlerList getHandlers() {
        return handlers;
    }
    
    public static HandlerList getHandlerList() {
        return handlers;
    }
}
