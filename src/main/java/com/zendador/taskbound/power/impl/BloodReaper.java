/*
 * Passive listener that doubles every third consecutive hit one player lands on the same other
 * player. Hits are tracked per attacker in hitTracker as the last victim and a running count. Only
 * attackers for whom isHeldBy is true are counted. The map lives in this instance, so counts are
 * kept only by the instance that receives the events.
 */
package com.zendador.taskbound.power.impl;

import com.zendador.taskbound.power.Power;
import com.zendador.taskbound.power.PowerType;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

/**
 * BloodReaper - Every 3rd consecutive hit on the same player bypasses armor
 * Type: Passive
 */
public class BloodReaper extends Power implements Listener {
    
    private final Map<UUID, TargetData> hitTracker;
    
    public BloodReaper(int id) {
        super(id, "Blood Reaper", "Every 3rd consecutive hit on the same player bypasses armor", PowerType.PASSIVE, 0, false);
        this.hitTracker = new HashMap<>();
    }
    
    @Override
    public void activate(Player player) {
        // Passive power - always active
    }
    
    @EventHandler
    public void onPlayerHit(EntityDamageByEntityEvent event) {
        if (!(event.getDamager() instanceof Player)) return;
        if (!(event.getEntity() instanceof Player)) return;
        
        Player attacker = (Player) event.getDamager();
        Player victim = (Player) event.getEntity();
        if (!isHeldBy(attacker)) return;
        UUID attackerId = attacker.getUniqueId();
        
        // The default TargetData has a null lastTarget, so an attacker's first tracked hit always
        // takes the new-target branch and starts at 1.
        TargetData data = hitTracker.getOrDefault(attackerId, new TargetData());
        
        if (!victim.getUniqueId().equals(data.lastTarget)) {
            // New target
            data.lastTarget = victim.getUniqueId();
            data.hitCount = 1;
        } else {
            // Same target
            data.hitCount++;
        }
        
        // Every 3rd hit bypasses armor
        if (data.hitCount == 3) {
            event.setDamage(event.getDamage() * 2); // Double damage to bypass armor
            attacker.sendMessage("§c⚔ Blood Reaper: Armor bypassed!");
            // Resetting to 0 rather than 1 makes the next hit count as 1. On victim A the hits go
            // 1, 2, 3 (doubled), 1, 2, 3 (doubled), while a hit on B in between restarts the count
            // at 1.
            data.hitCount = 0;
        }
        
        // getOrDefault does not store the default object, so this put is what keeps a first-time
        // attacker's state for the next hit.
        hitTracker.put(attackerId, data);
    }
    
    private static class TargetData {
        UUID lastTarget;
        int hitCount;
    }
}
