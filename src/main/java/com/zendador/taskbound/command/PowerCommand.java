/*
 * Handles /power for player senders only. With no arguments it prints help; otherwise it
 * dispatches on the lower-cased first argument to gift, accept or list. Gift and accept are handed
 * to the marketplace manager, which is what links an offered gift to its later acceptance, and
 * list reads the sender's PlayerData from the task manager. Every path returns true, so Bukkit
 * never shows the descriptor's usage message.
 */
package com.zendador.taskbound.command;

import com.zendador.taskbound.TaskBound;
import com.zendador.taskbound.data.PlayerData;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Power commands - /power gift, /power accept, etc.
 */
public class PowerCommand implements CommandExecutor {
    
    private final TaskBound plugin;
    
    public PowerCommand(TaskBound plugin) {
        this.plugin = plugin;
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Console and other non-player senders are stopped here, before the cast below.
        if (!(sender instanceof Player)) {
            sender.sendMessage("§cOnly players can use this command!");
            return true;
        }
        
        Player player = (Player) sender;
        
        if (args.length == 0) {
            player.sendMessage("§e§lPower Commands:");
            player.sendMessage("§7/power gift <player> <power_id> §8- Gift a power");
            player.sendMessage("§7/power accept §8- Accept a pending gift");
            player.sendMessage("§7/power list §8- View your powers");
            return true;
        }
        
        switch (args[0].toLowerCase()) {
            case "gift":
                if (args.length < 3) {
                    player.sendMessage("§cUsage: /power gift <player> <power_id>");
                    return true;
                }
                // Only online players are resolved; an offline or unknown name gives "Player not
                // found".
                Player target = Bukkit.getPlayer(args[1]);
                if (target == null) {
                    player.sendMessage("§cPlayer not found!");
                    return true;
                }
                try {
                    // The power id must parse as an int, so "abc" prints "Invalid power ID!";
                    // whether the id names a real power is left to offerGift.
                    int powerId = Integer.parseInt(args[2]);
                    plugin.getMarketplaceManager().offerGift(player, target, powerId);
                } catch (NumberFormatException e) {
                    player.sendMessage("§cInvalid power ID!");
                }
                break;
                
            case "accept":
                // Accept takes no arguments, and any extra arguments are ignored.
                plugin.getMarketplaceManager().acceptTransaction(player);
                break;
                
            case "list":
                PlayerData playerData = plugin.getTaskManager().getPlayerData(player.getUniqueId());
                // When no PlayerData is loaded for the sender, list prints nothing; otherwise it
                // shows only the count of unlocked powers, for example 4.
                if (playerData != null) {
                    player.sendMessage("§e§lYour Powers: §b" + playerData.getUnlockedPowers().size());
                }
                break;
                
            default:
                player.sendMessage("§cUnknown subcommand!");
                break;
        }
        
        return true;
    }
}
