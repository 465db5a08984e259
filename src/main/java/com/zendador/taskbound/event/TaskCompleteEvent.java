/*
 * Bukkit event giving listeners the player, the completed task and that player's stored data for a
 * task completion; Lombok generates the field getters.
 */
package com.zendador.taskbound.event;

import com.zendador.taskbound.data.PlayerData;
import com.zendador.taskbound.task.Task;

import lombok.Getter;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

@Getter
public class TaskCompleteEvent extends Event {
    
    /**
     * One static list shared by every instance, returned from both the instance and the static
     * accessor, as Bukkit's registration requires.
     */
    private static final HandlerList handlers = new HandlerList();
    
    private final Player player;
    private final Task task;
    private final PlayerData playerData;
    
    public TaskCompleteEvent(Player player, Task task, PlayerData playerData) {
        this.player = player;
        this.task = task;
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
