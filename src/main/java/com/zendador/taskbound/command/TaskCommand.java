/*
 * Admin command gated on the taskbound.admin permission and open to any sender with it, including
 * the console. "time change" sets the global survival days in config, "time player" shifts one
 * online player's deadline and saves it, and "complete" forces a task for an online player through
 * the task manager. With no arguments it prints help; short or unrecognised forms return without a
 * message, and every path returns true.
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
 * Task admin commands - /task time change, etc.
 */
public class TaskCommand implements CommandExecutor {
    
    private final TaskBound plugin;
    
    public TaskCommand(TaskBound plugin) {
        this.plugin = plugin;
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The permission check comes before any argument handling, so senders without it never see
        // the help text.
        if (!sender.hasPermission("taskbound.admin")) {
            sender.sendMessage("§cYou don't have permission to use this command!");
            return true;
        }
        
        if (args.length == 0) {
            sender.sendMessage("§e§lTask Admin Commands:");
            sender.sendMessage("§7/task time change <days> §8- Change global time");
            sender.sendMessage("§7/task time player <player> <add/remove> <days> §8- Adjust player time");
            sender.sendMessage("§7/task complete <player> <task_id> §8- Force complete a task");
            return true;
        }
        
        if (args[0].equalsIgnoreCase("time")) {
            // A bare "/task time" produces no output.
            if (args.length < 2) {
                return true;
            }
            
            // "change" and "player" are handled; other time forms do nothing.
            if (args[1].equalsIgnoreCase("change") && args.length >= 3) {
                try {
                    int days = Integer.parseInt(args[2]);
                    // The parsed value is passed on as is, including zero or negative numbers.
                    plugin.getConfigManager().setGlobalSurvivalDays(days);
                    sender.sendMessage("§aGlobal survival time set to " + days + " days!");
                } catch (NumberFormatException e) {
                    sender.sendMessage("§cInvalid number!");
                }
            } else if (args[1].equalsIgnoreCase("player") && args.length >= 5) {
                // The target must be online; offline names print "Player not found".
                Player target = Bukkit.getPlayer(args[2]);
                if (target == null) {
                    sender.sendMessage("§cPlayer not found!");
                    return true;
                }
                try {
                    // "remove" moves the deadline earlier; "add" moves it later.
                    int days = Integer.parseInt(args[4]) * (args[3].equalsIgnoreCase("remove") ? -1 : 1);
                    // getOrCreatePlayerData guarantees a record to adjust, even for an online
                    // player with no stored data.
                    PlayerData data = plugin.getTaskManager().getOrCreatePlayerData(target);
                    // Shifts the stored deadline by whole days; for example, -2 moves it earlier
                    // by 172,800,000 ms. The 24L literal keeps the arithmetic in long.
                    data.setSurvivalDeadline(data.getSurvivalDeadline() + days * 24L * 60 * 60 * 1000);
                    plugin.getDatabaseManager().savePlayerData(data);
                    // The message reports the signed amount, so a removal reads as a negative
                    // number of days.
                    sender.sendMessage("§a" + target.getName() + "'s survival time changed by " + days + " days!");
                } catch (NumberFormatException e) {
                    sender.sendMessage("§cInvalid number!");
                }
            }
        } else if (args[0].equalsIgnoreCase("complete") && args.length >= 3) {
            Player target = Bukkit.getPlayer(args[1]);
            if (target == null) {
                sender.sendMessage("§cPlayer not found!");
                return true;
            }
            try {
                int taskId = Integer.parseInt(args[2]);
                // The success message follows whenever completeTask returns normally; whether the
                // task id is valid is decided inside completeTask.
                plugin.getTaskManager().completeTask(target, taskId);
                sender.sendMessage("§aTask completed for " + target.getName() + "!");
            } catch (NumberFormatException e) {
                sender.sendMessage("§cInvalid task ID!");
            }
        }
        
        return true;
    }
}
