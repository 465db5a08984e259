/*
 * Looks up the clicking player's loaded data and resolves each unlocked power id through the power
 * registry. Each non-passive power is then handed to the power manager for activation.
 */
package com.zendador.taskbound.listener;

import com.zendador.taskbound.TaskBound;
import com.zendador.taskbound.data.PlayerData;
import com.zendador.taskbound.power.Power;
import com.zendador.taskbound.power.PowerType;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * A left click into the air activates every non-passive power the player has unlocked; each
 * power's own checks and the manager's cooldowns decide what happens.
 */
public class PowerActivationListener implements Listener {
    private final TaskBound plugin;
    
    public PowerActivationListener(TaskBound plugin) {
        this.plugin = plugin;
    }
    
    @EventHandler
    public void onLeftClick(PlayerInteractEvent event) {
        // Any other action, such as a right click or a click on a block, is ignored.
        if (event.getAction() != Action.LEFT_CLICK_AIR) return;
        
        Player player = event.getPlayer();
        PlayerData data = plugin.getTaskManager().getPlayerData(player.getUniqueId());
        // getPlayerData does not create data, so a player whose data is not loaded triggers
        // nothing.
        if (data == null) return;
        
        for (int powerId : data.getUnlockedPowers()) {
            Power power = plugin.getPowerRegistry().getPower(powerId);
            // Ids missing from the registry are skipped. The result of activatePower is ignored,
            // so a refusal for one power does not stop the loop for the rest.
            if (power != null && power.getType() != PowerType.PASSIVE) {
                plugin.getPowerManager().activatePower(player, powerId);
            }
        }
    }
}
