/*
 * A TRIGGERED power whose activate only sends a message. Because its cooldown is 15000 ms,
 * PowerManager still starts a 15-second cooldown after each activation.
 */
package com.zendador.taskbound.power.impl;

import com.zendador.taskbound.power.Power;
import com.zendador.taskbound.power.PowerType;

import org.bukkit.entity.Player;

public class GravityWell extends Power {
    
    public GravityWell(int id) {
        super(id, "Gravity Well", "Thrown projectiles create a black hole pulling players", PowerType.TRIGGERED, 15000, false);
    }
    
    @Override
    public void activate(Player player) {
        player.sendMessage("§5✦ Gravity Well is not yet fully implemented!");
    }
}
