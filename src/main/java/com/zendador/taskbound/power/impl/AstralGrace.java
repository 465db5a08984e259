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
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * POWER 50: Astral Grace
 * Active: While sneaking: levitation, speed boost and invisibility for 5s
 * Type: Active — Movement / Stealth
 * Cooldown: 20 Seconds
 */
public class AstralGrace extends Power implements Listener {
    
    private final Set<UUID> graceActive = new HashSet<>();
    
    public AstralGrace(int id) {
        super(id, "Astral Grace", 
              "Sneak+Jump: Ethereal state for 5s - float, speed boost, mobs ignore you",
              PowerType.ACTIVE, 20000, false);
    }
    
    @Override
    public boolean canActivate(Player player) {
        // Checked here, so a refused activation starts no cooldown.
        if (!player.isSneaking()) {
            player.sendMessage("§cYou must be sneaking to activate Astral Grace!");
            return false;
        }
        return true;
    }
    
    @Override
    public void activate(Player player) {
        UUID playerId = player.getUniqueId();
        // Membership lasts 100 ticks (5 s at 20 ticks per second) unless player damage removes it
        // first.
        graceActive.add(playerId);
        
        // Astral Grace effects
        player.addPotionEffect(new PotionEffect(PotionEffectType.LEVITATION, 100, 0, false, false));
        player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 100, 1, false, false));
        // Duration 100 ticks matches the removal delay; amplifier 1 gives Speed II.
        player.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 100, 0, false, false));
        
        player.sendMessage("§b✦ Astral Grace: Ethereal state activated!");
        
        // Continuous ethereal particles
        int taskId = Bukkit.getScheduler().runTaskTimer(org.bukkit.plugin.java.JavaPlugin.getProvidingPlugin(getClass()), 
            () -> {
                if (graceActive.contains(playerId)) {
                    player.getWorld().spawnParticle(Particle.END_ROD, player.getLocation(), 5, 0.3, 0.5, 0.3, 0.02);
                }
            }, 
            0L, 10L).getTaskId();
        
        // Remove after 5 seconds
        Bukkit.getScheduler().runTaskLater(org.bukkit.plugin.java.JavaPlugin.getProvidingPlugin(getClass()), () -> {
            graceActive.remove(playerId);
            // The particle timer runs every 10 ticks, about 10 bursts in 5 s, and only ends here;
            // once grace is broken early it spawns no more particles.
            org.bukkit.Bukkit.getScheduler().cancelTask(taskId);
            player.sendMessage("§7Astral Grace ended.");
        }, 100);
    }
    
    @EventHandler
    public void onPlayerDamaged(EntityDamageByEntityEvent event) {
        if (!(event.getEntity() instanceof Player)) return;
        if (!(event.getDamager() instanceof Player)) return;
        
        Player victim = (Player) event.getEntity();
        
        // Break astral grace when damaged by a player
        if (graceActive.contains(victim.getUniqueId())) {
            // The flag and the effects are cleared; the scheduled end still runs later and sends its
            // message anyway.
            graceActive.remove(victim.getUniqueId());
            victim.removePotionEffect(PotionEffectType.LEVITATION);
            victim.removePotionEffect(PotionEffectType.SPEED);
            victim.removePotionEffect(PotionEffectType.INVISIBILITY);
            victim.sendMessage("§cAstral Grace broken by player damage!");
        }
    }
}
