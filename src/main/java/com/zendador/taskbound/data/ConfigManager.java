/*
 * Reads game settings from the plugin's loaded configuration, returning a fixed default whenever a
 * key is missing, and writes the survival-day count back.
 */
package com.zendador.taskbound.data;

import com.zendador.taskbound.TaskBound;

import org.bukkit.ChatColor;

public class ConfigManager {

    private final TaskBound plugin;

    public ConfigManager(TaskBound plugin) {
        this.plugin = plugin;
    }

    public int getGlobalSurvivalDays() {
        return plugin.getConfig().getInt("global-survival-days", 12);
    }

    public int getMinimumTasksToSurvive() {
        return plugin.getConfig().getInt("minimum-tasks-to-survive", 11);
    }

    public int getRevivedTotalTasks() {
        return plugin.getConfig().getInt("revived-total-tasks", 130);
    }

    public int getRevivedSurvivalDays() {
        return plugin.getConfig().getInt("revived-survival-days", 23);
    }

    public long getRandomizationSeed() {
        return plugin.getConfig().getLong("randomization-seed", 12345L);
    }

    public boolean isDebugMode() {
        return plugin.getConfig().getBoolean("debug", false);
    }

    /**
     * Looks up "messages." plus the key, falling back to the key itself, so an unset message shows
     * its own name; '&' color codes become chat colors, e.g. "&aDone" turns green.
     */
    public String getMessage(String key) {
        return ChatColor.translateAlternateColorCodes('&',
            plugin.getConfig().getString("messages." + key, key));
    }

    /**
     * Updates the in-memory configuration, then saves it to the plugin's config file, so the new
     * count persists and getGlobalSurvivalDays returns it at once.
     */
    public void setGlobalSurvivalDays(int days) {
        plugin.getConfig().set("global-survival-days", days);
        plugin.saveConfig();
    }
}
