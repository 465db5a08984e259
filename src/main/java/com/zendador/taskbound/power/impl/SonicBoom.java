/*
 * Active power with a sprint requirement that draws a particle line along the caster's gaze and
 * flings nearby living entities along that gaze. canActivate rejects the attempt with a message
 * when the player isn't sprinting. activate reads the eye location once and reuses its direction
 * for both the particles and the launch vectors.
 */
package com.zendador.taskbound.power.impl;

import com.zendador.taskbound.power.Power;
import com.zendador.taskbound.power.PowerType;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class SonicBoom extends Power {

    public SonicBoom(int id) {
        super(id, "Sonic Boom", "Left-click while sprinting blasts entities 20 blocks backward", PowerType.ACTIVE, 10000, false);
    }

    @Override
    public boolean canActivate(Player player) {
        // The sprint check runs before activate, so a failed attempt spawns no particles, moves no
        // entities and starts no cooldown.
        if (!player.isSprinting()) {
            player.sendMessage("§cYou must be sprinting to use Sonic Boom!");
            return false;
        }
        return true;
    }

    @Override
    public void activate(Player player) {
        Location start = player.getEyeLocation();
        Vector direction = start.getDirection();

        // Create sonic boom effect
        for (int i = 0; i < 20; i++) {
            // Both start and direction are cloned because add and multiply change the vector in
            // place; steps of 0.5 place 20 particles from the eye out to 9.5 blocks ahead.
            Location particleLoc = start.clone().add(direction.clone().multiply(i * 0.5));
            particleLoc.getWorld().spawnParticle(Particle.SONIC_BOOM, particleLoc, 1, 0, 0, 0, 0);
        }

        // Launch nearby entities along the look direction
        for (Entity entity : player.getNearbyEntities(20, 5, 20)) {
            if (entity instanceof LivingEntity) {
                Vector launch = direction.clone().multiply(3);
                // The horizontal push is the look direction times 3 and the vertical push is fixed
                // at 0.8; a player looking level due east (1, 0, 0) sends entities off at (3, 0.8,
                // 0).
                launch.setY(0.8);
                entity.setVelocity(launch);
            }
        }

        player.sendMessage("§b✦ Sonic Boom!");
    }
}
