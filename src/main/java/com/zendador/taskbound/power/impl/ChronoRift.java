package com.zendador.taskbound.power.impl;

import com.zendador.taskbound.power.Power;
import com.zendador.taskbound.power.PowerType;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;

/**
 * ChronoRift - Place a "Rift Marker", warp back within 7 seconds. Restores health.
 * Type: Active, 15s cooldown
 */
public class ChronoRift extends Power {
    
    private final Map<java.util.UUID, RiftData> activeRifts;
    
    public ChronoRift(int id) {
        super(id, "Chrono Rift", "Mark a spot and warp back within 7 seconds, restoring past health", PowerType.ACTIVE, 0, false);
        this.activeRifts = new HashMap<>();
    }
    
    @Override
    public void activate(Player player) {
        java.util.UUID playerId = player.getUniqueId();
        
        // A second activation while the marker exists warps back instead of placing a new one; the
        // 15 s cooldown starts at that return, so the manager is given none to start at the marker.
        if (activeRifts.containsKey(playerId)) {
            // Warp back
            RiftData rift = activeRifts.get(playerId);
            player.teleport(rift.location);
            // Clamped because the stored health can exceed the current maximum health.
            player.setHealth(Math.min(rift.health, player.getMaxHealth()));
            player.getLocation().getWorld().spawnParticle(Particle.PORTAL, player.getLocation(), 50, 0.5, 1, 0.5, 0.5);
            player.sendMessage("§d⏮ Chrono Rift: Warped back!");
            activeRifts.remove(playerId);
            loadedData(player).setPowerCooldown(id, 15000);
        } else {
            // Place rift marker
            Location loc = player.getLocation().clone();
            double health = player.getHealth();
            activeRifts.put(playerId, new RiftData(loc, health));
            player.getLocation().getWorld().spawnParticle(Particle.WITCH, loc, 30, 0.5, 0.5, 0.5, 1);
            player.sendMessage("§d⏺ Chrono Rift: Marker set! Reactivate within 7 seconds to return.");
            
            // Remove marker after 7 seconds
            Bukkit.getScheduler().runTaskLater(org.bukkit.plugin.java.JavaPlugin.getProvidingPlugin(getClass()), () -> {
                // 140 ticks is 7 s. This runs even if the player already warped and set a new
                // marker, so it can remove a newer marker early.
                activeRifts.remove(playerId);
            }, 140L);
        }
    }
    
    private static class RiftData {
        Location location;
        double health;
        
        RiftData(Location location, double health) {
            this.location = location;
            this.health = health;
        }
    }
}
