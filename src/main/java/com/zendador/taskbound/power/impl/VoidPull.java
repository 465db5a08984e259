/*
 * Active power with a 20000 cooldown value that pulls every other player in a 15-block box toward
 * the caster, then stops them. For each target it sets a velocity aimed at the caster's location
 * at activation time. It also schedules a separate task 20 ticks later that zeroes the target's
 * velocity and applies Slowness.
 */
package com.zendador.taskbound.power.impl;

import com.zendador.taskbound.power.Power;
import com.zendador.taskbound.power.PowerType;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class VoidPull extends Power {

    public VoidPull(int id) {
        super(id, "Void Pull", "Drag all players within 15 blocks and freeze them for 1.5s", PowerType.ACTIVE, 20000, false);
    }

    @Override
    public void activate(Player player) {
        Location center = player.getLocation();
        center.getWorld().spawnParticle(Particle.LARGE_SMOKE, center, 100, 5, 2, 5, 0.1);

        // The box uses a half-extent of 15 on each axis around the caster's position, and the
        // caster is excluded by the identity check below.
        for (Entity entity : center.getWorld().getNearbyEntities(center, 15, 15, 15)) {
            if (entity instanceof Player && entity != player) {
                Player target = (Player) entity;
                // This is the unit vector from target to caster, doubled, with Y forced to 0.3; a
                // target 10 blocks east of the caster gets (-2, 0.3, 0).
                Vector direction = center.toVector().subtract(target.getLocation().toVector()).normalize();
                Vector velocity = direction.multiply(2);
                velocity.setY(0.3);

                target.setVelocity(velocity);

                // Freeze them
                Bukkit.getScheduler().runTaskLater(
                        JavaPlugin.getProvidingPlugin(getClass()),
                        () -> {
                            target.setVelocity(new Vector(0, 0, 0));
                            // Duration is 30 ticks at amplifier 255, and the two false arguments
                            // turn off the ambient flag and the particles.
                            target.addPotionEffect(new PotionEffect(
                                    PotionEffectType.SLOWNESS,
                                    30, 255, false, false
                            ));
                        },
                        20L
                );
            }
        }

        player.sendMessage("§8⚫ Void Pull: Targets pulled!");
    }
}
