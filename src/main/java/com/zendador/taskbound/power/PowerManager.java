package com.zendador.taskbound.power;

import com.zendador.taskbound.TaskBound;
import com.zendador.taskbound.data.PlayerData;
import com.zendador.taskbound.event.PowerUnlockEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Manages power assignment and activation
 */
public class PowerManager {
    
    private final TaskBound plugin;
    
    public PowerManager(TaskBound plugin) {
        this.plugin = plugin;
    }
    
    /**
     * Assign a random power to a player (1-45)
     */
    public int assignRandomPower(PlayerData playerData) {
        List<Integer> availablePowers = new ArrayList<>();
        
        // Standard powers (1-45)
        for (int i = 1; i <= 45; i++) {
            // The unlocked set may already hold ids above 45 (milestone or starter), which never
            // reduce the pool drawn from here.
            if (!playerData.getUnlockedPowers().contains(i)) {
                availablePowers.add(i);
            }
        }
        
        if (availablePowers.isEmpty()) {
            // Returns -1 as a sentinel rather than throwing; callers must check before using the
            // id as a power.
            return -1; // All powers unlocked (max 45)
        }
        
        int powerId = availablePowers.get(new Random().nextInt(availablePowers.size()));
        // The unlock is recorded before the event fires, so listeners already see the new id in
        // the player's data.
        playerData.getUnlockedPowers().add(powerId);
        
        // Fire PowerUnlockEvent
        Player player = Bukkit.getPlayer(playerData.getPlayerId());
        // Offline players still get the unlock but no event is fired for them.
        if (player != null) {
            Power power = plugin.getPowerRegistry().getPower(powerId);
            PowerUnlockEvent event = new PowerUnlockEvent(player, power, playerData);
            Bukkit.getPluginManager().callEvent(event);
        }
        
        return powerId;
    }
    
    /**
     * Activate a power for a player
     */
    public boolean activatePower(Player player, int powerId) {
        PlayerData playerData = plugin.getTaskManager().getPlayerData(player.getUniqueId());
        // Ids that are registered but not unlocked are refused silently, with no message to the
        // player.
        if (playerData == null || !playerData.getUnlockedPowers().contains(powerId)) {
            return false;
        }
        
        // Check cooldown
        if (playerData.isPowerOnCooldown(powerId)) {
            player.sendMessage("§cThis power is on cooldown!");
            return false;
        }
        
        Power power = plugin.getPowerRegistry().getPower(powerId);
        if (power == null) {
            return false;
        }
        
        // Check if can activate
        if (!power.canActivate(player)) {
            return false;
        }
        
        // Activate power
        power.activate(player);
        
        // Set cooldown
        if (power.getCooldownMillis() > 0) {
            playerData.setPowerCooldown(powerId, power.getCooldownMillis());
        }
        
        return true;
    }
    
    /**
     * Register power listeners
     */
    public void registerPowerListeners() {
        // These are fresh instances, separate from the ones in PowerRegistry, so any per-player
        // state they keep is not shared with the registered copies; 49 and 50 are the registry's
        // own, since their handlers read the state that their activate() fills.
        org.bukkit.Bukkit.getPluginManager().registerEvents(new com.zendador.taskbound.power.impl.BloodReaper(4), plugin);
        org.bukkit.Bukkit.getPluginManager().registerEvents(new com.zendador.taskbound.power.impl.BlazeAura(6), plugin);
        org.bukkit.Bukkit.getPluginManager().registerEvents(new com.zendador.taskbound.power.impl.ThunderGodsCall(7), plugin);
        org.bukkit.Bukkit.getPluginManager().registerEvents(new com.zendador.taskbound.power.impl.EcoHarvest(46), plugin);
        org.bukkit.Bukkit.getPluginManager().registerEvents(new com.zendador.taskbound.power.impl.StaticDischarge(47), plugin);
        org.bukkit.Bukkit.getPluginManager().registerEvents((org.bukkit.event.Listener) plugin.getPowerRegistry().getPower(49), plugin);
        org.bukkit.Bukkit.getPluginManager().registerEvents((org.bukkit.event.Listener) plugin.getPowerRegistry().getPower(50), plugin);
    }
}
