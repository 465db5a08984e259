/*
 * Keeps an in-memory cache of per-player data and applies the rewards that follow a task
 * completion. getOrCreatePlayerData serves the cache, or loads from the database, or builds and
 * saves a new record, then caches the result. completeTask goes through it, applies the power
 * rules, saves, fires TaskCompleteEvent and sends the completion message. savePlayerData writes a
 * cached record back, and unloadPlayerData evicts a record and saves it.
 */
package com.zendador.taskbound.task;

import com.zendador.taskbound.TaskBound;
import com.zendador.taskbound.data.PlayerData;
import com.zendador.taskbound.event.TaskCompleteEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class TaskManager {

    private final TaskBound plugin;
    private final Map<UUID, PlayerData> playerDataCache;

    public TaskManager(TaskBound plugin) {
        this.plugin = plugin;
        this.playerDataCache = new HashMap<>();
    }

    public PlayerData getOrCreatePlayerData(Player player) {
        UUID uuid = player.getUniqueId();
        if (playerDataCache.containsKey(uuid)) {
            return playerDataCache.get(uuid);
        }

        // Load from database
        PlayerData data = plugin.getDatabaseManager().loadPlayerData(uuid);
        if (data == null) {
            // Create new player data
            int baseTimeDays = plugin.getConfigManager().getGlobalSurvivalDays();
            data = new PlayerData(uuid, player.getName(), System.currentTimeMillis(), baseTimeDays, 123);

            // Generate task order
            data.setAssignedTaskOrder(plugin.getTaskRegistry().generateRandomTaskOrder(uuid,
                    plugin.getConfigManager().getRandomizationSeed()));

            // Assign Astral Grace
            data.getUnlockedPowers().add(50);

            // A new record is saved right away, so a later load finds it in the database even if
            // the player is unloaded before another save.
            plugin.getDatabaseManager().savePlayerData(data);
        }

        playerDataCache.put(uuid, data);
        return data;
    }

    public void completeTask(Player player, int taskId) {
        PlayerData data = getOrCreatePlayerData(player);

        // A repeated completion returns here, before any reward, save or event.
        if (data.getCompletedTasks().contains(taskId)) {
            player.sendMessage("§cYou've already completed this task!");
            return;
        }

        Task task = plugin.getTaskRegistry().getTask(taskId);

        // An unknown task id returns silently, before the id is recorded or anything is saved.
        if (task == null) return;
        data.getCompletedTasks().add(taskId);

        int totalTasks = data.getCompletedTaskCount();

        // Special: Remove Astral Grace after 3 tasks
        if (totalTasks == 3 && data.isHasStarterPower()) {
            data.setHasStarterPower(false);
            // Boxing picks remove(Object), so the entry with value 50 is removed rather than
            // whatever sits at index 50 if the collection is a List.
            data.getUnlockedPowers().remove(Integer.valueOf(50));
            player.sendMessage(plugin.getConfigManager().getMessage("starter-power-revoked"));
        }

        // Assign a random power while fewer than 45 tasks are completed
        if (totalTasks < 45) {
            int powerId = plugin.getPowerManager().assignRandomPower(data);
            // A result of -1 means no power was assigned, and then no unlock message is sent.
            if (powerId != -1) {
                String powerName = plugin.getPowerRegistry().getPower(powerId).getName();
                player.sendMessage(plugin.getConfigManager().getMessage("power-unlocked")
                        .replace("{power}", powerName));
            }
        }

        // Check tier completion
        checkTierCompletion(player, data, task.getTier());

        // Check for completion of all tasks
        if (totalTasks == 123) {
            // The equality test means this runs on the completion that brings the count to exactly
            // 123, restoring power 50 and the starter flag.
            data.getUnlockedPowers().add(50); // Re-grant Astral Grace
            data.setHasStarterPower(true);
            player.sendMessage("§6✨ You've completed ALL tasks! Astral Grace is now permanently yours!");
        }

        // Save to database
        plugin.getDatabaseManager().savePlayerData(data);

        // Fire event
        TaskCompleteEvent event = new TaskCompleteEvent(player, task, data);
        // The event fires after savePlayerData has been called, so listeners receive the data with
        // this task already recorded.
        Bukkit.getPluginManager().callEvent(event);

        player.sendMessage(plugin.getConfigManager().getMessage("task-complete"));
    }

    /**
     * Grants the tier's bonus power when its progress exactly equals the tier size and no bonus is
     * recorded yet. Progress is read from PlayerData rather than counted here. An unrecognized
     * tier leaves progress at 0, so nothing is granted.
     */
    private void checkTierCompletion(Player player, PlayerData data, int tier) {
        int tierProgress = 0;
        // Tiers 1 to 3 hold 30 tasks each and tier 4 holds 33 (ids 91 to 123).
        int tierTotal = tier == 4 ? 33 : 30;

        switch (tier) {
            case 1: tierProgress = data.getTier1Progress(); break;
            case 2: tierProgress = data.getTier2Progress(); break;
            case 3: tierProgress = data.getTier3Progress(); break;
            case 4: tierProgress = data.getTier4Progress(); break;
        }

        // For example, tier 2 at 30 of 30 with no bonus adds power 47, and tier 4 at 33 of 33 adds
        // power 49.
        if (tierProgress == tierTotal && !data.hasTierBonus(tier)) {
            // Grant Tier Bonus (45 + tier)
            int bonusPowerId = 45 + tier;
            data.getUnlockedPowers().add(bonusPowerId);
            player.sendMessage(plugin.getConfigManager().getMessage("tier-complete")
                    .replace("{tier}", String.valueOf(tier)));
        }
    }

    public void savePlayerData(Player player) {
        // Only cached records are written; for a player who was never loaded, nothing is saved and
        // no record is created.
        PlayerData data = playerDataCache.get(player.getUniqueId());
        if (data != null) {
            plugin.getDatabaseManager().savePlayerData(data);
        }
    }

    public void unloadPlayerData(UUID uuid) {
        // remove hands back the evicted record, so it is saved once after leaving memory; an
        // unknown UUID does nothing.
        PlayerData data = playerDataCache.remove(uuid);
        if (data != null) {
            plugin.getDatabaseManager().savePlayerData(data);
        }
    }

    public PlayerData getPlayerData(UUID uuid) {
        // This is a cache lookup only and returns null for a player not loaded, without going to
        // the database.
        return playerDataCache.get(uuid);
    }
}
