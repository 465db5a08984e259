package com.zendador.taskbound.power.impl;

import com.zendador.taskbound.power.Power;
import com.zendador.taskbound.power.PowerType;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

/**
 * POWER 48: Abyssal Blink
 * Active: Instantly teleports the player 15 blocks in look direction
 * Type: Active — Utility / Mobility
 * Cooldown: 8 Seconds
 */
public class AbyssalBlink extends Power {
    
    public AbyssalBlink(int id) {
        super(id, "Abyssal Blink", 
              "Instantly teleport 15 blocks in your look direction",
              PowerType.ACTIVE, 8000, true);
    }
    
    @Override
    public void activate(Player player) {
        Vector direction = player.getLocation().getDirection();
        // getDirection is a unit vector, so the blink goes up to 15 blocks, pitch included, a block
        // at a time; it stops before the first spot whose feet or head block is solid, so a wall or
        // the ground ends it early.
        Location teleportLoc = player.getLocation();
        for (int i = 1; i <= 15; i++) {
            Location next = player.getLocation().add(direction.clone().multiply(i));
            if (next.getBlock().getType().isSolid() || next.clone().add(new Vector(0, 1, 0)).getBlock().getType().isSolid()) break;
            teleportLoc = next;
        }
        
        // Abyssal teleport effects
        player.getWorld().spawnParticle(Particle.REVERSE_PORTAL, player.getLocation(), 50, 0.3, 1, 0.3, 0.2);
        
        // The departure particles are spawned before this line, while getLocation still returns
        // the starting point.
        player.teleport(teleportLoc);
        
        player.getWorld().spawnParticle(Particle.REVERSE_PORTAL, teleportLoc, 50, 0.3, 1, 0.3, 0.2);
        player.getWorld().spawnParticle(Particle.FLASH, teleportLoc, 3, 0, 0, 0, 0);
        
        player.sendMessage("§5✦ Abyssal Blink!");
    }
}
