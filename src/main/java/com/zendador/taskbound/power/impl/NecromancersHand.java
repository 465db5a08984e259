/*
 * Passive power with a cooldown value of 0. Its activate only sends the holder a message about the
 * /revive command and has no other effect.
 */
package com.zendador.taskbound.power.impl;

import com.zendador.taskbound.power.Power;
import com.zendador.taskbound.power.PowerType;

import org.bukkit.entity.Player;

public class NecromancersHand extends Power {

    public NecromancersHand(int id) {
        super(id, "The Necromancer's Hand", "Grants access to the /revive command", PowerType.PASSIVE, 0, false);
    }

    @Override
    public void activate(Player player) {
        player.sendMessage("§5✦ You possess The Necromancer's Hand. Use /revive <player> to bring back the eliminated.");
    }
}
