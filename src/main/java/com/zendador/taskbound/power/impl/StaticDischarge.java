/*
 * Passive milestone-bonus power that keeps a per-player charge count, raised by damage taken and
 * spent on the holder's next attack. Both event handlers act only for players passing isHeldBy and
 * share chargeTracker keyed by UUID. onPlayerDamaged raises the count toward a cap of 5. Once
 * onPlayerAttack reads 5, it plays a lightning effect at the target, damages up to four other
 * nearby players, and resets the count to 0.
 */
package com.zendador.taskbound.power.impl;

import com.zendador.taskbound.power.Power;
import com.zendador.taskbound.power.PowerType;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Particle;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;

public class StaticDischarge extends Power implements Listener {

    /**
     * Entries are reset to 0 but never removed, so the map keeps one entry for each holder who has
     * ever taken damage.
     */
    private final Map<UUID, Integer> chargeTracker = new HashMap<>();

    public StaticDischarge(int id) {
        super(id, "Static Discharge", "Build charges when damaged; at 5 charges, next hit releases chain lightning", PowerType.PASSIVE, 0, true);
    }

    @Override
    public void activate(Player player) {
        // Passive, no activation
    }

    @EventHandler
    public void onPlayerDamaged(EntityDamageEvent event) {
        if (!(event.getEntity() instanceof Player)) return;

        Player player = (Player) event.getEntity();
        if (!isHeldBy(player)) return;
        UUID uuid = player.getUniqueId();

        int charges = chargeTracker.getOrDefault(uuid, 0);
        // Capped at 5: a holder at 5 who is hit again stays at 5 and sees the 5/5 message again.
        charges = Math.min(5, charges + 1);
        chargeTracker.put(uuid, charges);

        player.sendMessage("§e⚡ Static Charge: " + charges + "/5");
    }

    @EventHandler
    public void onPlayerAttack(EntityDamageByEntityEvent event) {
        if (!(event.getDamager() instanceof Player)) return;

        Player player = (Player) event.getDamager();
        if (!isHeldBy(player)) return;
        UUID uuid = player.getUniqueId();

        int charges = chargeTracker.getOrDefault(uuid, 0);
        if (charges >= 5) {
            player.sendMessage("§e⚡ Static Discharge: Chain Lightning!");

            // Chain lightning
            Entity target = event.getEntity();
            target.getWorld().strikeLightningEffect(target.getLocation());

            int lightningCount = 0;
            for (Entity nearby : target.getNearbyEntities(10, 10, 10)) {
                // lightningCount limits the extra 6 damage to the first four other players found;
                // players past that are skipped and the loop keeps running.
                if (nearby instanceof Player && nearby != player && lightningCount < 4) {
                    nearby.getWorld().spawnParticle(Particle.ELECTRIC_SPARK, nearby.getLocation(), 20, 0.5, 1, 0.5, 0.1);
                    ((Player) nearby).damage(6);
                    lightningCount++;
                }
            }

            chargeTracker.put(uuid, 0);
        }
    }
}
