/*
 * Generic Power that takes every setting from its caller. Its activate only sends the player a
 * notice naming the power through the inherited name field.
 */
package com.zendador.taskbound.power.impl;

import com.zendador.taskbound.power.Power;
import com.zendador.taskbound.power.PowerType;

import org.bukkit.entity.Player;

/**
 * Placeholder class for powers that will be implemented later
 */
public class PlaceholderPower extends Power {

    public PlaceholderPower(int id, String name, String description, PowerType type, long cooldown, boolean isMilestoneBonus) {
        super(id, name, description, type, cooldown, isMilestoneBonus);
    }

    @Override
    public void activate(Player player) {
        player.sendMessage("§7[§bPower§7] §f" + name + " §7is not yet implemented!");
    }
}
