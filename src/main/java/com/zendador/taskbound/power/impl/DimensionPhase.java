package com.zendador.taskbound.power.impl;

import com.zendador.taskbound.power.Power;
import com.zendador.taskbound.power.PowerType;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

/**
 * DimensionPhase - Clip through solid walls (max 5 blocks thick) for 4 seconds
 * Type: Active, 12s cooldown
 */
public class DimensionPhase extends Power {
    
    public DimensionPhase(int id) {
        super(id, "Dimension Phase", "Clip through solid walls (max 5 blocks thick) for 4 seconds", PowerType.ACTIVE, 12000, false);
    }
    
    @Override
    public void activate(Player player) {
        // Simple implementation: teleport through wall if it's max 5 blocks thick
        Vector direction = player.getLocation().getDirection();
        Location start = player.getLocation();
        
        // Find wall and teleport to the other side
        Location target = null;
        // Probes points 1 to 5 blocks along the look vector and stops at the first one past a wall
        // whose feet and head blocks are both air or cave air.
        boolean wall = false;
        for (int i = 1; i <= 5; i++) {
            Location check = start.clone().add(direction.clone().multiply(i));
            Block block = check.getBlock();
            Block head = check.clone().add(new Vector(0, 1, 0)).getBlock();
            // Other non-solid blocks such as water count as wall here.
            if ((block.getType() == Material.AIR || block.getType() == Material.CAVE_AIR)
                    && (head.getType() == Material.AIR || head.getType() == Material.CAVE_AIR)) {
                if (wall) {
                    target = check;
                    break;
                }
            } else {
                wall = true;
            }
        }
        
        if (target != null) {
            player.teleport(target);
            player.getWorld().spawnParticle(Particle.REVERSE_PORTAL, start, 30, 0.3, 0.5, 0.3, 0.1);
            player.getWorld().spawnParticle(Particle.REVERSE_PORTAL, target, 30, 0.3, 0.5, 0.3, 0.1);
            player.sendMessage("§5✦ Dimension Phase: Phased through wall!");
        } else {
            player.sendMessage("§cCannot phase through - wall too thick or no air pocket!");
        }
    }
}
