/*
 * Passive power that watches hits made by its holder and treats a hit landed while falling and not
 * on the ground as a critical. On such a hit it plays three visual lightning effects at the
 * victim. If the victim is a player, it also wears down their diamond or netherite armor, chosen
 * by material name.
 */
package com.zendador.taskbound.power.impl;

import com.zendador.taskbound.power.Power;
import com.zendador.taskbound.power.PowerType;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;

public class ThunderGodsCall extends Power implements Listener {

    public ThunderGodsCall(int id) {
        super(id, "Thunder God's Call", "Critical hits summon 3 lightning strikes", PowerType.PASSIVE, 0, false);
    }

    @Override
    public void activate(Player player) {
        // Passive, no activation
    }

    @EventHandler
    public void onCriticalHit(EntityDamageByEntityEvent event) {
        if (!(event.getDamager() instanceof Player)) return;

        Player player = (Player) event.getDamager();
        if (!isHeldBy(player)) return;

        // Check if it's a critical hit (falling)
        if (player.getFallDistance() > 0 && !player.isOnGround()) {
            // Summon 3 lightning strikes
            for (int i = 0; i < 3; i++) {
                event.getEntity().getWorld().strikeLightningEffect(
                        event.getEntity().getLocation()
                );
            }

            // 15% armor durability damage
            if (event.getEntity() instanceof Player) {
                Player target = (Player) event.getEntity();
                for (ItemStack item : target.getInventory().getArmorContents()) {
                    // Empty armor slots are skipped, and the match is any material whose name
                    // contains DIAMOND or NETHERITE, so every other armor material is left as it
                    // is.
                    if (item != null && (item.getType().name().contains("DIAMOND") || item.getType().name().contains("NETHERITE"))) {
                        // Adds 15% of the item's maximum durability to its damage value, then
                        // casts the sum to short; for an item with a maximum of 400 and 10 damage,
                        // the new value is 10 + 60 = 70.
                        item.setDurability((short) (item.getDurability() + (item.getType().getMaxDurability() * 0.15)));
                    }
                }
            }

            player.sendMessage("§e⚡ Thunder God's Call: Lightning strikes!");
        }
    }
}
