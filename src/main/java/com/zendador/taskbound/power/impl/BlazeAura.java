/*
 * A passive power that burns any living creature striking the player who holds it, shows flames
 * around the attacker and tells the holder. Activation does nothing; all the work happens in the
 * damage listener, which has to be registered for the power to take effect.
 */
package com.zendador.taskbound.power.impl;

import com.zendador.taskbound.power.Power;
import com.zendador.taskbound.power.PowerType;

import org.bukkit.Particle;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class BlazeAura extends Power implements Listener {

    public BlazeAura(int id) {
        super(id, "Blaze Aura", "Melee attackers are set on fire for 3 seconds", PowerType.PASSIVE, 0, false);
    }

    @Override
    public void activate(Player player) {
        // Passive, no activation
    }

    @EventHandler
    public void onHolderHit(EntityDamageByEntityEvent event) {
        if (!(event.getEntity() instanceof Player)) return;
        // Only living attackers burn. Projectiles have the projectile as the damager.
        if (!(event.getDamager() instanceof LivingEntity)) return;

        Player player = (Player) event.getEntity();
        // Hits on players without the power stop here, so only attackers of a holder burn.
        if (!isHeldBy(player)) return;

        LivingEntity attacker = (LivingEntity) event.getDamager();
        // 60 ticks is 3 seconds.
        attacker.setFireTicks(60);
        // Thirty flame particles spread up to 0.3 blocks sideways and 0.5 up around the attacker.
        attacker.getWorld().spawnParticle(Particle.FLAME, attacker.getLocation(), 30, 0.3, 0.5, 0.3, 0.05);

        player.sendMessage("§6✦ Blaze Aura: Your attacker bursts into flames!");
    }
}
