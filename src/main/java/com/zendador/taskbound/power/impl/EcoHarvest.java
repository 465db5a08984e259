/*
 * On each uncancelled block break by a holder of the power, a 25% roll may drop a second set of
 * the block's drops at the block. It applies to ores, crops, logs, ancient debris and diamond
 * blocks. The extra set comes from getDrops for the item in the breaker's main hand, and is added
 * on top of the normal break drops. Nothing is removed or changed on the event itself.
 */
package com.zendador.taskbound.power.impl;

import com.zendador.taskbound.power.Power;
import com.zendador.taskbound.power.PowerType;

import java.util.Random;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;

/**
 * POWER 46: Eco-Harvest
 * Passive: 25% chance to double mined ores and harvested resources
 * Type: Passive — Economy
 */
public class EcoHarvest extends Power implements Listener {
    
    /**
     * One generator per instance, shared by all players' rolls.
     */
    private final Random random = new Random();
    
    public EcoHarvest(int id) {
        super(id, "Eco-Harvest", 
              "25% chance to double mined ores and harvested resources",
              PowerType.PASSIVE, 0, true);
    }
    
    @Override
    public void activate(Player player) {
        // Passive power - always active
    }
    
    // Runs last and only for breaks that no other plugin cancelled, so a block that stays gives no
    // extra drops.
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onBlockBreak(BlockBreakEvent event) {
        Player player = event.getPlayer();
        if (!isHeldBy(player)) return;
        
        if (isOreOrResource(event.getBlock().getType())) {
            if (random.nextDouble() < 0.25) { // 25% chance
                // Drops are computed from the block before it is removed, for the tool currently
                // held. A block that yields nothing for that tool, such as an ore mined by hand,
                // adds nothing even on a successful roll.
                ItemStack[] drops = event.getBlock().getDrops(player.getInventory().getItemInMainHand()).toArray(new ItemStack[0]);
                
                for (ItemStack drop : drops) {
                    event.getBlock().getWorld().dropItemNaturally(event.getBlock().getLocation(), drop);
                }
                
                player.sendMessage("§a✦ Eco-Harvest: Resource doubled!");
            }
        }
    }
    
    private boolean isOreOrResource(org.bukkit.Material material) {
        // This is a substring test on the enum name, so every variant whose name contains the text
        // matches. DEEPSLATE_IRON_ORE matches on ORE, and STRIPPED_OAK_LOG matches on LOG.
        String name = material.name();
        return name.contains("ORE") || 
               name.contains("CROP") || 
               name.contains("LOG") || 
               material == org.bukkit.Material.ANCIENT_DEBRIS ||
               material == org.bukkit.Material.DIAMOND;
    }
}
