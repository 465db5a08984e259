/*
 * Starts the plugin. On enable it builds the managers in dependency order: config, then the
 * database (initialized at once), then the task and power registries (filled before the managers
 * that use them), then the task, power, marketplace and GUI managers. It then wires listeners and
 * commands and schedules an off-thread elimination check that first runs after 1200 ticks (60
 * seconds at 20 ticks per second) and repeats at that interval. Commands and listeners reach each
 * manager through the plugin instance, so every field must be assigned before they are registered.
 * On disable it closes the database if that manager was created.
 */
package com.zendador.taskbound;

import com.zendador.taskbound.command.PowerCommand;
import com.zendador.taskbound.command.ReviveCommand;
import com.zendador.taskbound.command.TaskCommand;
import com.zendador.taskbound.data.ConfigManager;
import com.zendador.taskbound.data.DatabaseManager;
import com.zendador.taskbound.gui.DashboardGUI;
import com.zendador.taskbound.gui.GUIListener;
import com.zendador.taskbound.gui.GUIManager;
import com.zendador.taskbound.listener.PlayerJoinListener;
import com.zendador.taskbound.listener.PowerActivationListener;
import com.zendador.taskbound.marketplace.MarketplaceManager;
import com.zendador.taskbound.power.PowerManager;
import com.zendador.taskbound.power.PowerRegistry;
import com.zendador.taskbound.task.TaskManager;
import com.zendador.taskbound.task.TaskRegistry;
import com.zendador.taskbound.timer.EliminationTask;

import lombok.Getter;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * TaskBound Plugin - Main Class
 */
@Getter
public class TaskBound extends JavaPlugin {
    
    private ConfigManager configManager;
    private DatabaseManager databaseManager;
    private TaskRegistry taskRegistry;
    private TaskManager taskManager;
    private PowerRegistry powerRegistry;
    private PowerManager powerManager;
    private MarketplaceManager marketplaceManager;
    private GUIManager guiManager;
    
    @Override
    public void onEnable() {
        // The elapsed time logged at the end covers everything from saving the default config
        // through scheduling the timer.
        long startTime = System.currentTimeMillis();
        
        // Display startup banner
        getLogger().info("========================================");
        getLogger().info("  TaskBound Powers - Initializing");
        getLogger().info("  Developed by quillmaker");
        getLogger().info("========================================");
        
        // Save default config
        saveDefaultConfig();
        
        // Initialize managers
        configManager = new ConfigManager(this);
        databaseManager = new DatabaseManager(this);
        databaseManager.initialize();
        
        // Register tasks and powers
        taskRegistry = new TaskRegistry(this);
        taskRegistry.registerAllTasks();
        
        powerRegistry = new PowerRegistry(this);
        // Both registries are filled here, before any game manager is constructed, and their
        // totals are printed in the closing banner.
        powerRegistry.registerAllPowers();
        
        // Initialize game managers
        taskManager = new TaskManager(this);
        powerManager = new PowerManager(this);
        marketplaceManager = new MarketplaceManager(this);
        // The GUI manager takes no plugin reference; it must exist before registerListeners
        // because GUIListener is given this instance.
        guiManager = new GUIManager();
        
        // Register listeners
        registerListeners();
        
        // Register commands
        registerCommands();
        
        // Start elimination timer task
        new EliminationTask(this).runTaskTimerAsynchronously(this, 20L * 60, 20L * 60);
        
        long loadTime = System.currentTimeMillis() - startTime;
        getLogger().info("========================================");
        getLogger().info("  TaskBound Powers - Enabled!");
        getLogger().info("  Loaded " + taskRegistry.getTotalTasks() + " tasks");
        getLogger().info("  Loaded " + powerRegistry.getTotalPowers() + " powers");
        getLogger().info("  Load time: " + loadTime + "ms");
        getLogger().info("  Developed by quillmaker");
        getLogger().info("========================================");
    }
    
    @Override
    public void onDisable() {
        // Close database connection
        if (databaseManager != null) {
            // The null check covers an onEnable that failed before the database manager was
            // assigned, so disabling does not throw.
            databaseManager.close();
        }
        
        getLogger().info("TaskBound Powers disabled. Developed by quillmaker");
    }
    
    /**
     * Runs only after every manager is assigned; powerManager.registerPowerListeners() would throw
     * NullPointerException if called earlier.
     */
    private void registerListeners() {
        Bukkit.getPluginManager().registerEvents(new GUIListener(guiManager), this);
        Bukkit.getPluginManager().registerEvents(new PlayerJoinListener(this), this);
        Bukkit.getPluginManager().registerEvents(new PowerActivationListener(this), this);
        powerManager.registerPowerListeners();
    }
    
    private void registerCommands() {
        // Bukkit's getCommand returns null for a name not declared in the plugin's descriptor, so
        // each of these four names must be declared there or setExecutor throws.
        getCommand("power").setExecutor(new PowerCommand(this));
        getCommand("task").setExecutor(new TaskCommand(this));
        getCommand("revive").setExecutor(new ReviveCommand(this));
        // Inline executor: a new DashboardGUI is built for each call. A non-player sender gets no
        // reply, and returning true keeps Bukkit from printing the usage text.
        getCommand("dashboard").setExecutor((sender, cmd, label, args) -> {
            if (sender instanceof Player) {
                Player player = (Player) sender;
                guiManager.openGUI(new DashboardGUI(this, player), player);
            }
            return true;
        });
    }
}
