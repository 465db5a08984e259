package com.zendador.taskbound.listener;

import com.zendador.taskbound.TaskBound;
import com.zendador.taskbound.data.PlayerData;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Handles join and quit: banned players are refused on join, and data is saved and unloaded on quit.
 */
public class PlayerJoinListener implements Listener {
    private final TaskBound plugin;
    
    public PlayerJoinListener(TaskBound plugin) {
        this.plugin = plugin;
    }
    
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        
        // Check if banned
        if (plugin.getDatabaseManager().isPlayerBanned(player.getUniqueId())) {
            player.kickPlayer("§c§lELIMINATED\n\n§7You have been permanently banned.\n§7Ask someone with The Necromancer's Hand to revive you.");
            // Returning right after the kick skips the welcome messages for banned players.
            return;
        }
        
        PlayerData data = plugin.getTaskManager().getOrCreatePlayerData(player);
        
        // Send welcome message
        player.sendMessage("§7§m------------------------------------------");
        player.sendMessage("§6§l⚡ TaskBound Powers §7§lv1.0");
        player.sendMessage("§7Developed by §eexample_dev");
        player.sendMessage("");
        // The totals 123 and 50 are fixed text, matching the dashboard items.
        player.sendMessage("§eTasks Completed: §a" + data.getCompletedTaskCount() + " §7/ §e123");
        player.sendMessage("§ePowers Unlocked: §b" + data.getUnlockedPowers().size() + " §7/ §e50");
        player.sendMessage("");
        player.sendMessage("§7Type §e/dashboard §7to view your progress!");
        player.sendMessage("§7§m------------------------------------------");
    }
    
    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        // Player data is saved and unloaded on every quit, including quits that follow a ban kick,
        // so a rejoin reads the stored record (for example one that /revive changed).
        plugin.getTaskManager().unloadPlayerData(player.getUniqueId());
    }
}
