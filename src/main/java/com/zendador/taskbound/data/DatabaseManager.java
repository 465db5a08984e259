/*
 * Keeps one SQLite connection, opened by initialize and shared by every later read and write until
 * close, so initialize must run first. Writes go through update, which binds values by position
 * and only logs a failure. A save replaces the player's whole row by uuid, and a load rebuilds
 * PlayerData from that row, parsing the text columns back into collections. A ban is just a row in
 * its own table.
 */
package com.zendador.taskbound.data;

import com.zendador.taskbound.TaskBound;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * Stores player data and bans in SQLite (taskbound.db in the plugin's data folder). Lists and sets
 * are kept as comma-separated ids, cooldowns as "powerId:endTime" pairs.
 */
public class DatabaseManager {
    private final TaskBound plugin;
    /**
     * Stays null if initialize never ran or getConnection failed; close checks for that.
     */
    private Connection connection;
    
    public DatabaseManager(TaskBound plugin) {
        this.plugin = plugin;
    }
    
    public void initialize() {
        try {
            // SQLite cannot create the database file unless its folder exists.
            plugin.getDataFolder().mkdirs();
            connection = DriverManager.getConnection("jdbc:sqlite:" + new File(plugin.getDataFolder(), "taskbound.db").getAbsolutePath());
            try (Statement statement = connection.createStatement()) {
                // IF NOT EXISTS leaves existing tables and their rows untouched on every later
                // start.
                statement.executeUpdate("CREATE TABLE IF NOT EXISTS players (uuid TEXT PRIMARY KEY, name TEXT NOT NULL, "
                        + "first_join_time INTEGER NOT NULL, survival_deadline INTEGER NOT NULL, total_tasks_required INTEGER NOT NULL, "
                        + "survival_days_allowed INTEGER NOT NULL, eliminated INTEGER NOT NULL, revived INTEGER NOT NULL, "
                        + "has_starter_power INTEGER NOT NULL, assigned_task_order TEXT NOT NULL, completed_tasks TEXT NOT NULL, "
                        + "unlocked_powers TEXT NOT NULL, power_cooldowns TEXT NOT NULL)");
                statement.executeUpdate("CREATE TABLE IF NOT EXISTS bans (uuid TEXT PRIMARY KEY, name TEXT NOT NULL, "
                        + "reason TEXT, banned_at INTEGER NOT NULL)");
            }
        } catch (SQLException e) {
            // Only logged, so the plug-in keeps running with no open connection.
            plugin.getLogger().severe("Could not open the database: " + e.getMessage());
        }
    }
    
    public void savePlayerData(PlayerData data) {
        // OR REPLACE on the uuid key overwrites every column of an existing row, so each save must
        // carry the full state. Cooldowns become id:end pairs in the map's iteration order, e.g.
        // entries 4→9000 and 6→12000 give "4:9000,6:12000" or the reverse.
        update("INSERT OR REPLACE INTO players (uuid, name, first_join_time, survival_deadline, total_tasks_required, "
                + "survival_days_allowed, eliminated, revived, has_starter_power, assigned_task_order, completed_tasks, "
                + "unlocked_powers, power_cooldowns) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                data.getPlayerId().toString(), data.getPlayerName(), data.getFirstJoinTime(), data.getSurvivalDeadline(),
                data.getTotalTasksRequired(), data.getSurvivalDaysAllowed(), data.isEliminated(), data.isRevived(),
                data.isHasStarterPower(), join(data.getAssignedTaskOrder()), join(data.getCompletedTasks()),
                join(data.getUnlockedPowers()), data.getPowerCooldowns().entrySet().stream()
                        .map(entry -> entry.getKey() + ":" + entry.getValue()).collect(Collectors.joining(",")));
    }
    
    /**
     * Returns null when nothing is stored for the player.
     */
    public PlayerData loadPlayerData(UUID uuid) {
        try (PreparedStatement statement = connection.prepareStatement("SELECT * FROM players WHERE uuid = ?")) {
            statement.setString(1, uuid.toString());
            try (ResultSet result = statement.executeQuery()) {
                if (!result.next()) {
                    return null;
                }
                // The constructor takes survival days before total tasks, the reverse of the
                // column order.
                PlayerData data = new PlayerData(uuid, result.getString("name"), result.getLong("first_join_time"),
                        result.getInt("survival_days_allowed"), result.getInt("total_tasks_required"));
                // The constructor derives a deadline from the first join; the stored one replaces it.
                data.setSurvivalDeadline(result.getLong("survival_deadline"));
                data.setEliminated(result.getBoolean("eliminated"));
                data.setRevived(result.getBoolean("revived"));
                data.setHasStarterPower(result.getBoolean("has_starter_power"));
                // The task order is set as one list, keeping its sequence; completed tasks and
                // unlocked powers are added into the collections the new object already holds.
                data.setAssignedTaskOrder(split(result.getString("assigned_task_order")));
                data.getCompletedTasks().addAll(split(result.getString("completed_tasks")));
                data.getUnlockedPowers().addAll(split(result.getString("unlocked_powers")));
                // An empty column splits to a single empty string, which isEmpty skips; every
                // other pair is cut at its colon, e.g. "4:9000" puts 9000 under key 4.
                for (String cooldown : result.getString("power_cooldowns").split(",")) {
                    if (!cooldown.isEmpty()) {
                        String[] pair = cooldown.split(":");
                        data.getPowerCooldowns().put(Integer.parseInt(pair[0]), Long.parseLong(pair[1]));
                    }
                }
                return data;
            }
        } catch (SQLException e) {
            plugin.getLogger().severe("Could not load player data: " + e.getMessage());
            return null;
        }
    }
    
    public boolean isPlayerBanned(UUID uuid) {
        try (PreparedStatement statement = connection.prepareStatement("SELECT 1 FROM bans WHERE uuid = ?")) {
            statement.setString(1, uuid.toString());
            try (ResultSet result = statement.executeQuery()) {
                // Any matching row counts; the stored reason and time are not read.
                return result.next();
            }
        } catch (SQLException e) {
            plugin.getLogger().severe("Could not read bans: " + e.getMessage());
            // A read error is logged and answered as not banned.
            return false;
        }
    }
    
    public void banPlayer(UUID uuid, String name, String reason) {
        // Banning the same uuid again replaces the row, so the reason and banned_at become the new
        // ones.
        update("INSERT OR REPLACE INTO bans (uuid, name, reason, banned_at) VALUES (?, ?, ?, ?)",
                uuid.toString(), name, reason, System.currentTimeMillis());
    }
    
    public void unbanPlayer(UUID uuid) {
        update("DELETE FROM bans WHERE uuid = ?", uuid.toString());
    }
    
    public void close() {
        try {
            if (connection != null) {
                connection.close();
            }
        } catch (SQLException e) {
            plugin.getLogger().severe("Could not close the database: " + e.getMessage());
        }
    }
    
    private void update(String sql, Object... values) {
        try (PreparedStatement statement = connection.prepareStatement(sql)) {
            // JDBC parameters count from 1, so values[0] fills the first ?; values must follow the
            // order of the ? marks in sql.
            for (int i = 0; i < values.length; i++) {
                statement.setObject(i + 1, values[i]);
            }
            statement.executeUpdate();
        } catch (SQLException e) {
            plugin.getLogger().severe("Could not write to the database: " + e.getMessage());
        }
    }
    
    private static String join(Collection<Integer> ids) {
        // An empty collection gives "", which split turns back into an empty list.
        return ids.stream().map(String::valueOf).collect(Collectors.joining(","));
    }
    
    private static List<Integer> split(String ids) {
        List<Integer> list = new ArrayList<>();
        // "".split(",") yields one empty string, which isEmpty drops; "3,17" gives [3, 17].
        for (String id : ids.split(",")) {
            if (!id.isEmpty()) {
                list.add(Integer.parseInt(id));
            }
        }
        return list;
    }
}
