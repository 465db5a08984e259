/*
 * Builds a six-row chest view that summarises one player's progress. decorate fetches the player's
 * data once and registers eight buttons, and each button's creator turns that data into a display
 * item. The superclass decorate runs last. Every creator reads the same PlayerData object each
 * time it is invoked, so an item reflects that object's state at build time. Every button except
 * slot 34 has an empty click consumer; slot 34 tries to activate power 49 through the power
 * manager.
 */
package com.zendador.taskbound.gui;

import com.zendador.taskbound.TaskBound;
import com.zendador.taskbound.data.PlayerData;
import com.zendador.taskbound.task.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class DashboardGUI extends InventoryGUI {
    /**
     * Gives access to the task manager, task registry, config manager and power manager that the
     * item builders read from.
     */
    private final TaskBound plugin;
    /**
     * decorate and its click handler use the player passed to decorate, not this field.
     */
    private final Player player;
    
    public DashboardGUI(TaskBound plugin, Player player) {
        this.plugin = plugin;
        this.player = player;
    }
    
    @Override
    protected Inventory createInventory() {
        // A null holder and 54 slots give six rows of nine. Slot 10 and slots 12 to 16 fall in the
        // second row, and slots 28 and 34 fall in the fourth.
        return Bukkit.createInventory(null, 54, "§6§l⚡ TaskBound Dashboard");
    }
    
    @Override
    public void decorate(Player player) {
        // Fetched with getOrCreatePlayerData rather than getPlayerData, and captured by every
        // creator lambda below.
        PlayerData data = plugin.getTaskManager().getOrCreatePlayerData(player);
        
        // Row 2 (Slot 10): Task Progress
        addButton(10, new InventoryButton()
                .creator(inventoryPlayer -> createTaskProgressItem(data))
                .consumer(event -> {}));
        
        // Row 2 (Slot 12-15): Tier Progress (4 slots)
        addButton(12, new InventoryButton()
                .creator(inventoryPlayer -> createTierProgressItem(data, 1))
                .consumer(event -> {}));
        
        addButton(13, new InventoryButton()
                .creator(inventoryPlayer -> createTierProgressItem(data, 2))
                .consumer(event -> {}));
        
        addButton(14, new InventoryButton()
                .creator(inventoryPlayer -> createTierProgressItem(data, 3))
                .consumer(event -> {}));
        
        addButton(15, new InventoryButton()
                .creator(inventoryPlayer -> createTierProgressItem(data, 4))
                .consumer(event -> {}));
        
        // Row 2 (Slot 16): Unlocked Powers
        addButton(16, new InventoryButton()
                .creator(inventoryPlayer -> createPowersItem(data))
                .consumer(event -> {}));
        
        // Row 4 (Slot 28): Survival Timer
        addButton(28, new InventoryButton()
                .creator(inventoryPlayer -> createTimerItem(data))
                .consumer(event -> {}));
        
        // Row 4 (Slot 34): Ultimate Power Button
        addButton(34, new InventoryButton()
                .creator(inventoryPlayer -> createUltimatePowerButton(data))
                .consumer(event -> {
                    // The unlock check runs again at click time against the data, rather than
                    // relying on which icon was shown.
                    if (data.getUnlockedPowers().contains(49)) {
                        // Only a successful activation closes the view; a refused one (on
                        // cooldown) and a locked click only send a message.
                        if (plugin.getPowerManager().activatePower(player, 49)) {
                            player.closeInventory();
                        }
                    } else {
                        player.sendMessage("§cYou haven't unlocked the Ultimate Power yet!");
                    }
                }));
        
        // Runs after every addButton call, so the superclass sees the full set of buttons.
        super.decorate(player);
    }
    
    private ItemStack createTaskProgressItem(PlayerData data) {
        ItemStack item = new ItemStack(Material.BOOK);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName("§e§lTask Progress");
        
        List<String> lore = new ArrayList<>();
        // The completed count is shown against a fixed total of 123.
        lore.add("§7Completed: §a" + data.getCompletedTaskCount() + " §7/ §e123");
        lore.add("");
        lore.add("§7Next 3 Tasks:");
        
        // Show next 3 tasks
        int shown = 0;
        // Walks the assigned order and skips completed ids. A registered task is listed only while
        // fewer than three have been shown, and an id missing from the registry is skipped without
        // counting. For example, order [5, 8, 2, 9] with 8 completed lists tasks 5, 2 and 9.
        for (int taskId : data.getAssignedTaskOrder()) {
            if (!data.getCompletedTasks().contains(taskId) && shown < 3) {
                Task task = plugin.getTaskRegistry().getTask(taskId);
                if (task != null) {
                    lore.add("§8▪ §f" + task.getName());
                    shown++;
                }
            }
        }
        
        meta.setLore(lore);
        item.setItemMeta(meta);
        return item;
    }
    
    private ItemStack createTierProgressItem(PlayerData data, int tier) {
        // Tiers outside 1 to 4 fall back to stone, a progress of 0 and a goal of 30.
        Material material = switch (tier) {
            case 1 -> Material.IRON_INGOT;
            case 2 -> Material.GOLD_INGOT;
            case 3 -> Material.DIAMOND;
            case 4 -> Material.NETHERITE_INGOT;
            default -> Material.STONE;
        };
        
        ItemStack item = new ItemStack(material);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName("§6§lTier " + tier);
        
        int progress = switch (tier) {
            case 1 -> data.getTier1Progress();
            case 2 -> data.getTier2Progress();
            case 3 -> data.getTier3Progress();
            case 4 -> data.getTier4Progress();
            default -> 0;
        };
        
        List<String> lore = new ArrayList<>();
        // Tiers 1 to 3 are shown against a goal of 30 and tier 4 against its 33 tasks.
        int goal = tier == 4 ? 33 : 30;
        lore.add("§7Progress: §e" + progress + " §7/ §e" + goal);
        // For example, a progress of 15 against a goal of 30 gives a bar with 10 of its 20 cells
        // green.
        lore.add(createProgressBar(progress, goal));
        
        // The bonus lines are added only when hasTierBonus reports a bonus for this tier.
        if (data.hasTierBonus(tier)) {
            lore.add("");
            lore.add("§a✔ Milestone Bonus Unlocked!");
        }
        
        meta.setLore(lore);
        item.setItemMeta(meta);
        return item;
    }
    
    private ItemStack createPowersItem(PlayerData data) {
        ItemStack item = new ItemStack(Material.NETHER_STAR);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName("§b§lUnlocked Powers");
        
        List<String> lore = new ArrayList<>();
        // The total counts every unlocked id, while the two lines below count only ids 1 to 45 and
        // ids 46 to 49, so any other id appears only in the total.
        lore.add("§7Total: §b" + data.getUnlockedPowers().size() + " §7/ §e50");
        lore.add("");
        lore.add("§7Standard Powers: §b" + 
                data.getUnlockedPowers().stream().filter(id -> id >= 1 && id <= 45).count());
        lore.add("§7Milestone Powers: §6" + 
                data.getUnlockedPowers().stream().filter(id -> id >= 46 && id <= 49).count());
        
        meta.setLore(lore);
        item.setItemMeta(meta);
        return item;
    }
    
    private ItemStack createTimerItem(PlayerData data) {
        ItemStack item = new ItemStack(Material.CLOCK);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName("§c§lSurvival Timer");
        
        long remainingMillis = data.getTimeRemaining();
        // Days and hours are both truncated and minutes are dropped. For example, 100 hours
        // (360,000,000 ms) shows as 4d 4h, since 100 % 24 is 4.
        long days = TimeUnit.MILLISECONDS.toDays(remainingMillis);
        long hours = TimeUnit.MILLISECONDS.toHours(remainingMillis) % 24;
        
        List<String> lore = new ArrayList<>();
        lore.add("§7Time Remaining: §e" + days + "d " + hours + "h");
        lore.add("§7Required Tasks: §a" + plugin.getConfigManager().getMinimumTasksToSurvive());
        lore.add("§7Your Progress: §b" + data.getCompletedTaskCount());
        
        // Three days is 259,200,000 ms. A negative remaining time also triggers the warning and
        // shows negative days and hours.
        if (remainingMillis < TimeUnit.DAYS.toMillis(3)) {
            lore.add("");
            lore.add("§c⚠ WARNING: Time is running out!");
        }
        
        meta.setLore(lore);
        item.setItemMeta(meta);
        return item;
    }
    
    private ItemStack createUltimatePowerButton(PlayerData data) {
        // Both the icon and the lore depend on power 49 being unlocked, the same condition the
        // slot 34 click handler checks.
        ItemStack item = new ItemStack(data.getUnlockedPowers().contains(49) 
                ? Material.BEACON : Material.GRAY_DYE);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName("§6§lUltimate Power: God Mode Overdrive");
        
        List<String> lore = new ArrayList<>();
        if (data.getUnlockedPowers().contains(49)) {
            lore.add("§a§lUNLOCKED");
            lore.add("");
            lore.add("§7Click to activate!");
            // The cooldown line is fixed text; it is not read from the power manager.
            lore.add("§8Cooldown: 10 minutes");
        } else {
            lore.add("§c§lLOCKED");
            lore.add("");
            lore.add("§7Complete Tier 4 to unlock");
        }
        
        meta.setLore(lore);
        item.setItemMeta(meta);
        return item;
    }
    
    private String createProgressBar(int current, int max) {
        int barLength = 20;
        // The fraction is scaled to 20 cells and truncated: 7 of 30 gives 4.67, so 4 cells fill.
        // Progress above the maximum fills all 20, because the loop stops at barLength, and
        // negative progress fills none.
        int filled = (int) ((double) current / max * barLength);
        StringBuilder bar = new StringBuilder("§7[");
        
        for (int i = 0; i < barLength; i++) {
            if (i < filled) {
                bar.append("§a█");
            } else {
                bar.append("§8█");
            }
        }
        
        bar.append("§7]");
        return bar.toString();
    }
}
