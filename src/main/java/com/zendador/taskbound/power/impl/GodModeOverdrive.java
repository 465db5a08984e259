/*
 * Activation adds the player's UUID to overdriveActive for 300 ticks, 15 seconds at 20 ticks per
 * second. The two handlers read that set, so they only act if the same instance both receives
 * activate and is registered as a listener. While a player is in the set, any damage they take
 * zeroes their velocity one tick later. Each hit they deal gains 4 damage and splashes 4 damage on
 * living entities near the target. The 600000 ms cooldown, 10 minutes, is started by PowerManager
 * after activate returns.
 */
package com.zendador.taskbound.power.impl;

import com.zendador.taskbound.power.Power;
import com.zendador.taskbound.power.PowerType;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;

/**
 * POWER 49: God Mode Overdrive
 * Active: 15s: knockback immunity, melee hits create explosions
 * Type: Active — Ultimate
 * Cooldown: 10 Minutes
 */
public class GodModeOverdrive extends Power implements Listener {
    
    private final Set<UUID> overdriveActive = new HashSet<>();
    
    public GodModeOverdrive(int id) {
        super(id, "God Mode Overdrive", 
              "15 seconds of knockback immunity, cooldown reduction, and explosive melee",
              PowerType.ACTIVE, 600000, true);
    }
    
    @Override
    public void activate(Player player) {
        UUID playerId = player.getUniqueId();
        // Adding is idempotent, so a repeat activation still leaves just one entry.
        overdriveActive.add(playerId);
        
        player.sendMessage("§6✦ GOD MODE OVERDRIVE ACTIVATED!");
        player.getWorld().spawnParticle(Particle.TOTEM_OF_UNDYING, player.getLocation(), 100, 1, 2, 1, 0.3);
        
        // Remove after 15 seconds
        Bukkit.getScheduler().runTaskLater(org.bukkit.plugin.java.JavaPlugin.getProvidingPlugin(getClass()), () -> {
            // Removal is unconditional, so each scheduled end clears the flag after 15 seconds no
            // matter what else happened.
            overdriveActive.remove(playerId);
            player.sendMessage("§7God Mode Overdrive ended.");
        }, 300);
    }
    
    @EventHandler
    public void onKnockback(EntityDamageEvent event) {
        if (!(event.getEntity() instanceof Player)) return;
        
        // This handler listens to EntityDamageEvent, so it fires for every damage cause to an
        // active player, including fall or fire, not only hits from entities.
        Player player = (Player) event.getEntity();
        if (overdriveActive.contains(player.getUniqueId())) {
            // Cancel knockback velocity; the server applies knockback after this event, so it is
            // cleared on the next tick
            Bukkit.getScheduler().runTask(org.bukkit.plugin.java.JavaPlugin.getProvidingPlugin(getClass()),
                    () -> player.setVelocity(player.getVelocity().multiply(0)));
        }
    }
    
    @EventHandler
    public void onMeleeHit(EntityDamageByEntityEvent event) {
        if (!(event.getDamager() instanceof Player)) return;
        
        // Any damage event whose damager is a player counts here, whatever entity type the target
        // is.
        Player player = (Player) event.getDamager();
        if (overdriveActive.contains(player.getUniqueId())) {
            // Create small explosion on melee hit
            event.setDamage(event.getDamage() + 4);
            
            // Small area effect
            for (org.bukkit.entity.Entity entity : event.getEntity().getNearbyEntities(3, 3, 3)) {
                // The area is a box reaching 3 blocks each way around the target, and the attacker
                // is excluded. The target gets its own +4 above, for example 6 base damage becomes
                // 10, and each other living entity in the box takes a separate 4.
                if (entity instanceof org.bukkit.entity.LivingEntity && entity != player) {
                    ((org.bukkit.entity.LivingEntity) entity).damage(4);
                }
            }
            
            // The explosion is only a particle effect, so no blocks are broken and no extra
            // knockback is applied.
            event.getEntity().getWorld().spawnParticle(Particle.EXPLOSION, event.getEntity().getLocation(), 1);
        }
    }
}
