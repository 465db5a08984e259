/*
 * Lets a player who has unlocked power 31 lift another player's ban. The checks run in order: the
 * sender is a player, holds power 31, gave a name, and the target is marked banned in the plugin
 * database. It then clears both the database ban and the server name ban, reloads the target's
 * stored record, and resets it as revived with the configured task count and a deadline counted
 * from now before saving it.
 */
package com.zendador.taskbound.command;

import com.zendador.taskbound.TaskBound;
import com.zendador.taskbound.data.PlayerData;

import java.util.UUID;

import org.bukkit.BanList;
import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Revive command - /revive <player> (Power 31 - The Necromancer's Hand)
 */
public class ReviveCommand implements CommandExecutor {
    
    private final TaskBound plugin;
    
    public ReviveCommand(TaskBound plugin) {
        this.plugin = plugin;
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage("§cOnly players can use this command!");
            return true;
        }
        
        Player player = (Player) sender;
        PlayerData playerData = plugin.getTaskManager().getPlayerData(player.getUniqueId());
        
        // Missing PlayerData is treated the same as not holding power 31.
        if (playerData == null || !playerData.getUnlockedPowers().contains(31)) {
            player.sendMessage("§cYou need Power 31 (The Necromancer's Hand) to revive players!");
            return true;
        }
        
        if (args.length == 0) {
            player.sendMessage("§cUsage: /revive <player>");
            return true;
        }
        
        // Resolves a name to a UUID whether or not that player is online; the database ban check
        // below decides whether the name is acted on.
        OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(args[0]);
        UUID targetUUID = offlinePlayer.getUniqueId();
        
        if (!plugin.getDatabaseManager().isPlayerBanned(targetUUID)) {
            player.sendMessage("§cThis player is not banned!");
            return true;
        }
        
        // Unban player
        plugin.getDatabaseManager().unbanPlayer(targetUUID);
        // Two separate bans are lifted: the plugin's database record and the server's name ban
        // list, which is pardoned by name.
        Bukkit.getServer().getBanList(BanList.Type.NAME).pardon(offlinePlayer.getName());
        
        // Give revived player the configured revival time and task count with "revived" flag
        PlayerData revivedPlayer = plugin.getDatabaseManager().loadPlayerData(targetUUID);
        if (revivedPlayer != null) {
            revivedPlayer.setEliminated(false);
            revivedPlayer.setRevived(true);
            revivedPlayer.setTotalTasksRequired(plugin.getConfigManager().getRevivedTotalTasks());
            revivedPlayer.setSurvivalDaysAllowed(plugin.getConfigManager().getRevivedSurvivalDays());
            // Days become milliseconds; for example, 3 days is 3 × 86,400,000 = 259,200,000 ms
            // after now. The 24L literal makes the product a long, so large day counts cannot
            // overflow int.
            revivedPlayer.setSurvivalDeadline(System.currentTimeMillis() + (plugin.getConfigManager().getRevivedSurvivalDays() * 24L * 60 * 60 * 1000));
            plugin.getDatabaseManager().savePlayerData(revivedPlayer);
        }
        
        player.sendMessage("§aYou have revived " + offlinePlayer.getName() + "!");
        player.sendMessage("§eThey now have " + plugin.getConfigManager().getRevivedSurvivalDays() + 
            " days to complete " + plugin.getConfigManager().getRevivedTotalTasks() + " tasks.");
        
        plugin.getLogger().info(player.getName() + " revived " + offlinePlayer.getName() + ". Developed by quillmaker");
        return true;
    }
}
