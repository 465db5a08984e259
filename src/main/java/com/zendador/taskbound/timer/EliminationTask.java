/*
 * Periodic check over online players that enforces the task deadline. A player whose time has run
 * out with fewer completed tasks than the configured minimum is marked eliminated, saved, kicked
 * and banned. A player with under three days left who still owes tasks gets a warning instead. run
 * reads each player's PlayerData through the task manager and calls eliminatePlayer, which saves
 * the flag first and then passes the kick and bans to the server scheduler.
 */
package com.zendador.taskbound.timer;

import com.zendador.taskbound.TaskBound;
import com.zendador.taskbound.data.PlayerData;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.bukkit.BanList;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class EliminationTask extends BukkitRunnable {

    private final TaskBound plugin;

    public EliminationTask(TaskBound plugin) {
        this.plugin = plugin;
    }

    @Override
    public void run() {
        for (Player player : Bukkit.getOnlinePlayers()) {
            PlayerData data = plugin.getTaskManager().getPlayerData(player.getUniqueId());

            // Players with no data or already flagged are skipped, so each later run passes over
            // an eliminated player while the flag stays set.
            if (data == null || data.isEliminated()) {
                continue;
            }

            long timeRemaining = data.getTimeRemaining();

            // Check if time has expired
            if (timeRemaining <= 0) {
                // Check if player has completed minimum tasks
                if (data.getCompletedTaskCount() < plugin.getConfigManager().getMinimumTasksToSurvive()) {
                    eliminatePlayer(player, data);
                }
                // Expired players who met the minimum are left alone, and this continue also keeps
                // them from getting any more warnings.
                continue;
            }

            // Warning messages
            if (timeRemaining < TimeUnit.DAYS.toMillis(3)) { // Less than 3 days
                // This goes to zero or below once the minimum is met, and that suppresses the
                // warning.
                int tasksRemaining = plugin.getConfigManager().getMinimumTasksToSurvive()
                        - data.getCompletedTaskCount();
                if (tasksRemaining > 0) {
                    long days = TimeUnit.MILLISECONDS.toDays(timeRemaining);
                    // For example, 50 hours left (180,000,000 ms) gives days 2 and hours 50 % 24 =
                    // 2.
                    long hours = TimeUnit.MILLISECONDS.toHours(timeRemaining) % 24;

                    String warningMsg = plugin.getConfigManager()
                            .getMessage("elimination-warning")
                            .replace("{days}", String.valueOf(days))
                            .replace("{hours}", String.valueOf(hours))
                            .replace("{remaining}", String.valueOf(tasksRemaining));

                    player.sendMessage(warningMsg);
                }
            }
        }
    }

    private void eliminatePlayer(Player player, PlayerData data) {
        // The flag is set and saved before the scheduled kick, so the next run skips this player
        // even if the kick has not happened yet.
        data.setEliminated(true);
        plugin.getDatabaseManager().savePlayerData(data);

        // Capture player info before scheduler
        UUID playerId = player.getUniqueId();
        String playerName = player.getName();

        // Ban player (must be on main thread for kick)
        Bukkit.getScheduler().runTask(plugin, () -> {
            // This runs on a later server tick, after the log line below has already been written.
            player.kickPlayer("\u00a7c\u00a7lELIMINATED\n\n" +
                    "\u00a77You failed to complete the minimum tasks.\n" +
                    "\u00a77You have been permanently banned from the server.");

            // Add to database ban list
            plugin.getDatabaseManager().banPlayer(playerId, playerName,
                    "Failed to complete minimum tasks within time limit");

            // Add to Bukkit ban list
            Bukkit.getServer().getBanList(BanList.Type.NAME).addBan(playerName,
                    plugin.getConfigManager().getMessage("eliminated"),
                    null, "TaskBound System");
        });

        plugin.getLogger().info("Player " + playerName + " has been eliminated for failing to complete tasks. Developed by pixel_smith");
    }
}
