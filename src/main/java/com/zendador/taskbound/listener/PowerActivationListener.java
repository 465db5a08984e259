package com.zendador.taskbound.listener;

import com.zendador.taskbound.TaskBound;

import org.bukkit.event.Listener;

/**
 * Holds the plugin reference but registers no event handlers.
 */
public class PowerActivationListener implements Listener {
    private final TaskBound plugin;
    
    public PowerActivationListener(TaskBound plugin) {
        this.plugin = plugin;
    }
}
