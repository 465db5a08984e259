/*
 * Active power with a 30000 cooldown value that throws the caster upward and hits the area around
 * them after a delay. activate sets the velocity, then schedules one callback on the Bukkit
 * scheduler. The callback reads the player's location only when it runs, 60 ticks later. The
 * particles and damage therefore land wherever the player is at that moment, which may still be in
 * the air.
 */
package com.zendador.taskbound.power.impl;

import com.zendador.taskbound.power.Power;
import com.zendador.taskbound.power.PowerType;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class MeteorStrike extends Power {

    public MeteorStrike(int id) {
        super(id, "Meteor Strike", "Launch 30 blocks up, crash down causing AoE explosion", PowerType.ACTIVE, 30000, false);
    }

    @Override
    public void activate(Player player) {
        player.setVelocity(new Vector(0, 3, 0));
        player.sendMessage("§6✦ Meteor Strike: Launched!");

        // Schedule impact
        Bukkit.getScheduler().runTaskLater(
                JavaPlugin.getProvidingPlugin(getClass()),
                () -> {
                    Location loc = player.getLocation();
                    loc.getWorld().spawnParticle(Particle.EXPLOSION, loc, 3, 0, 0, 0, 0);
                    loc.getWorld().spawnParticle(Particle.FLAME, loc, 50, 3, 1, 3, 0.2);

                    // Damage nearby entities
                    for (Entity entity : loc.getWorld().getNearbyEntities(loc, 6, 6, 6)) {
                        // The caster is excluded, so they never take their own 15 damage, while
                        // every other living entity within the 6-block half-extent box does.
                        if (entity instanceof LivingEntity && entity != player) {
                            ((LivingEntity) entity).damage(15);
                        }
                    }

                    // Clears the fall distance built up from the launch, so the landing that
                    // follows counts only distance fallen after the impact.
                    player.setFallDistance(0);
                    player.sendMessage("§6✦ Meteor Strike: Impact!");
                },
                60L // 3 seconds
        );
    }
}
