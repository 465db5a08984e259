package com.zendador.taskbound.power.impl;

import com.zendador.taskbound.power.Power;
import com.zendador.taskbound.power.PowerType;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

/**
 * POWER 1: Kinetic Shockwave
 * Sneaking while falling releases a 360° shockwave dealing damage and knockback
 * Cooldown: 8 Seconds
 */
public class KineticShockwave extends Power {
    
    public KineticShockwave(int id) {
        super(id, "Kinetic Shockwave", 
              "Sneaking while falling releases a 360° shockwave dealing true damage",
              PowerType.TRIGGERED, 8000, false);
    }
    
    @Override
    public boolean canActivate(Player player) {
        // Silent refusals, checked here so that PowerManager starts no 8 s cooldown for them.
        if (!player.isSneaking()) return false;
        
        // Check if falling (fall distance >= 3 blocks)
        return player.getFallDistance() >= 3;
    }
    
    @Override
    public void activate(Player player) {
        Location location = player.getLocation();
        
        // Shockwave effects
        location.getWorld().spawnParticle(Particle.EXPLOSION, location, 5, 0.5, 0.2, 0.5, 0);
        location.getWorld().spawnParticle(Particle.CLOUD, location, 30, 2, 0.5, 2, 0.1);
        
        // Affect nearby entities
        for (Entity entity : location.getWorld().getNearbyEntities(location, 8, 3, 8)) {
            if (entity instanceof LivingEntity && entity != player) {
                LivingEntity living = (LivingEntity) entity;
                
                // Apply knockback
                Vector knockback = living.getLocation().toVector()
                    .subtract(location.toVector())
                    .normalize();
                knockback.setY(0.6);
                // After setting Y to 0.6 the vector is scaled, e.g. horizontal 1 becomes 2.5 and
                // vertical 0.6 becomes 1.5.
                knockback.multiply(2.5);
                
                living.setVelocity(knockback);
                
                // Deal damage
                living.damage(8);
            }
        }
        
        player.sendMessage("§b✦ Kinetic Shockwave activated!");
        // Clearing fall distance here also cancels the fall damage the player would otherwise take
        // on landing.
        player.setFallDistance(0);
    }
}
