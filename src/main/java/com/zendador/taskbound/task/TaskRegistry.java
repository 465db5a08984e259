/*
 * Builds and holds a fixed catalogue of tasks keyed by numeric id, and hands out per-player
 * shuffled orderings of those ids. registerAllTasks fills the map by calling the four tier
 * builders in turn. Each builder registers ten hand-named tasks and then loops to add generic
 * numbered ones. register stores every task under its id, so a repeated id replaces the earlier
 * entry. Lookups, the full list and the count all read that same map, and generateRandomTaskOrder
 * shuffles its key set with a seed so that one player and seed always give one order.
 */
package com.zendador.taskbound.task;

import com.zendador.taskbound.TaskBound;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class TaskRegistry {

    private final TaskBound plugin;
    /**
     * Empty until registerAllTasks or register runs, so before that every lookup returns null and
     * the list and count are empty.
     */
    private final Map<Integer, Task> tasks;

    public TaskRegistry(TaskBound plugin) {
        this.plugin = plugin;
        this.tasks = new HashMap<>();
    }

    public void registerAllTasks() {
        // Tier 1: Basic Survival Tasks (30 tasks)
        registerTier1Tasks();

        // Tier 2: Chaos / Combat Tasks (30 tasks)
        registerTier2Tasks();

        // Tier 3: Legendary / Mythic Tasks (30 tasks)
        registerTier3Tasks();

        // Tier 4: Godlike / Domination Tasks (33 tasks)
        registerTier4Tasks();

        // The count is the map size, which is 123 after one pass (30 + 30 + 30 + 33 ids, from 1 to
        // 123); calling this again puts the same ids back, so the size stays 123.
        plugin.getLogger().info("Registered " + tasks.size() + " tasks across 4 tiers. Developed by pixel_smith");
    }

    /**
     * Ids 1 to 10 are named by hand and the loop fills ids 11 to 30, all with tier 1 and BASIC
     * difficulty.
     */
    private void registerTier1Tasks() {
        // 10 named basic tasks
        register(new Task(1, "Creeper Puncher", "Kill 5 creepers using only your fists", 1,
                Task.TaskDifficulty.BASIC));
        register(new Task(2, "Speed Miner", "Mine 10 Ancient Debris in under 30 minutes", 1,
                Task.TaskDifficulty.BASIC));
        register(new Task(3, "Silent Survivor", "Explore the Deep Dark for 5 minutes without triggering Shriekers",
                1, Task.TaskDifficulty.BASIC));
        register(new Task(4, "MLG Cauldron", "Land in a cauldron after falling 100 blocks", 1,
                Task.TaskDifficulty.BASIC));
        register(new Task(5, "Ghast Trapper", "Trap a Ghast in an obsidian cage", 1, Task.TaskDifficulty.BASIC));
        register(new Task(6, "Lava Swimmer", "Swim across a 50-block lava lake without Fire Resistance", 1,
                Task.TaskDifficulty.BASIC));
        register(new Task(7, "Elytra Novice", "Fly 1000 blocks with an Elytra", 1, Task.TaskDifficulty.BASIC));
        register(new Task(8, "Diamond Hoarder", "Collect 64 diamonds", 1, Task.TaskDifficulty.BASIC));
        register(new Task(9, "Enderman Stare", "Stare at an Enderman for 30 seconds without looking away", 1,
                Task.TaskDifficulty.BASIC));
        register(new Task(10, "Zombie Horde", "Kill 50 zombies in one night", 1, Task.TaskDifficulty.BASIC));

        // Additional tier 1 tasks
        for (int i = 11; i <= 30; i++) {
            // Generic entries get a name and description built from their id, so id 11 becomes
            // "Tier 1 Task 11" with "Complete survival challenge #11".
            register(new Task(i, "Tier 1 Task " + i, "Complete survival challenge #" + i, 1,
                    Task.TaskDifficulty.BASIC));
        }
    }

    /**
     * Ids 31 to 60 carry tier 2 and CHAOS, laid out like tier 1 with ten named entries followed by
     * twenty generic ones.
     */
    private void registerTier2Tasks() {
        // 10 named chaos tasks
        register(new Task(31, "Item Thief", "Steal an item from a player's hand using a fishing rod", 2,
                Task.TaskDifficulty.CHAOS));
        register(new Task(32, "Iron vs Netherite", "Kill a full Netherite player while wearing only iron armor", 2,
                Task.TaskDifficulty.CHAOS));
        register(new Task(33, "Bed Bomber", "Kill 3 players using bed explosions in the Nether", 2,
                Task.TaskDifficulty.CHAOS));
        register(new Task(34, "Pearl Snatcher", "Catch another player's Ender Pearl mid-air", 2,
                Task.TaskDifficulty.CHAOS));
        register(new Task(35, "Armorless Survivor", "Survive 5 TNT explosions without wearing armor", 2,
                Task.TaskDifficulty.CHAOS));
        register(new Task(36, "Bow Master", "Hit 10 players with arrows from over 50 blocks away", 2,
                Task.TaskDifficulty.CHAOS));
        register(new Task(37, "Totem Collector", "Obtain 10 Totems of Undying", 2, Task.TaskDifficulty.CHAOS));
        register(new Task(38, "Nether Speedrun", "Reach the Nether ceiling in under 5 minutes", 2,
                Task.TaskDifficulty.CHAOS));
        register(new Task(39, "Crystal PvP", "Kill a player using End Crystals", 2, Task.TaskDifficulty.CHAOS));
        register(new Task(40, "Knockback King", "Knock 5 players off cliffs to their death", 2,
                Task.TaskDifficulty.CHAOS));

        for (int i = 41; i <= 60; i++) {
            register(new Task(i, "Tier 2 Task " + i, "Complete chaos challenge #" + i, 2,
                    Task.TaskDifficulty.CHAOS));
        }
    }

    /**
     * Ids 61 to 90 use tier 3, paired with the MYTHIC constant, so the tier number and the enum
     * name do not match word for word here.
     */
    private void registerTier3Tasks() {
        // 10 named legendary tasks
        register(new Task(61, "Dragon Hunter", "Kill the Ender Dragon solo", 3, Task.TaskDifficulty.MYTHIC));
        register(new Task(62, "Wither Slayer", "Kill the Wither solo", 3, Task.TaskDifficulty.MYTHIC));
        register(new Task(63, "Elytra Marathon", "Fly 10,000 blocks with an Elytra without landing", 3,
                Task.TaskDifficulty.MYTHIC));
        register(new Task(64, "Warden Bow Kill", "Kill a Warden using only a bow", 3, Task.TaskDifficulty.MYTHIC));
        register(new Task(65, "The Ultimate Legendary Trial",
                "Defeat the Wither and Ender Dragon simultaneously in a custom arena", 3,
                Task.TaskDifficulty.MYTHIC));
        register(new Task(66, "Block Dissolution",
                "Complete a parkour challenge where blocks dissolve behind you", 3,
                Task.TaskDifficulty.MYTHIC));
        register(new Task(67, "Netherite Armor Set", "Craft a full set of Netherite armor", 3,
                Task.TaskDifficulty.MYTHIC));
        register(new Task(68, "Max Enchants", "Create a fully max-enchanted weapon", 3, Task.TaskDifficulty.MYTHIC));
        register(new Task(69, "Beacon Pyramid", "Build a full-level beacon pyramid", 3,
                Task.TaskDifficulty.MYTHIC));
        register(new Task(70, "Ocean Monument Solo", "Clear an Ocean Monument alone", 3,
                Task.TaskDifficulty.MYTHIC));

        for (int i = 71; i <= 90; i++) {
            register(new Task(i, "Tier 3 Task " + i, "Complete mythic trial #" + i, 3,
                    Task.TaskDifficulty.MYTHIC));
        }
    }

    /**
     * Ids 91 to 123 use tier 4 and GODLIKE; the loop covers 101 to 123, which is twenty-three
     * generic entries, so this tier holds 33 tasks instead of 30.
     */
    private void registerTier4Tasks() {
        // 10 named godlike tasks
        register(new Task(91, "Power Hunter", "Kill 5 power-active players while having no powers active", 4,
                Task.TaskDifficulty.GODLIKE));
        register(new Task(92, "King of the Hill", "Capture and hold a domain for 30 minutes straight", 4,
                Task.TaskDifficulty.GODLIKE));
        register(new Task(93, "Diamond Monument", "Build a diamond block monument at coordinates 0,0", 4,
                Task.TaskDifficulty.GODLIKE));
        register(new Task(94, "Admin Bot Slayer", "Defeat a custom admin-controlled combat bot", 4,
                Task.TaskDifficulty.GODLIKE));
        register(new Task(95, "Godlike Endurance", "Survive 24 hours of real-time gameplay without dying", 4,
                Task.TaskDifficulty.GODLIKE));
        register(new Task(96, "Ultimate Collector", "Obtain every obtainable item in the game", 4,
                Task.TaskDifficulty.GODLIKE));
        register(new Task(97, "Dragon Speedrun", "Kill the Ender Dragon in under 30 minutes from spawn", 4,
                Task.TaskDifficulty.GODLIKE));
        register(new Task(98, "Netherite Beacon", "Build a full Netherite beacon pyramid", 4,
                Task.TaskDifficulty.GODLIKE));
        register(new Task(99, "Master Builder", "Build a structure that gets admin approval", 4,
                Task.TaskDifficulty.GODLIKE));
        register(new Task(100, "PvP Champion", "Win 50 player-versus-player duels", 4,
                Task.TaskDifficulty.GODLIKE));

        for (int i = 101; i <= 123; i++) {
            register(new Task(i, "Tier 4 Task " + i, "Complete godlike domination #" + i, 4,
                    Task.TaskDifficulty.GODLIKE));
        }
    }

    /**
     * A later call with an id that is already stored overwrites the earlier task, and a null task
     * fails when getId is called on it.
     */
    public void register(Task task) {
        tasks.put(task.getId(), task);
    }

    /**
     * Returns null for any id that was never registered, such as 0 or 124 after the default set.
     */
    public Task getTask(int taskId) {
        return tasks.get(taskId);
    }

    /**
     * Returns a new list, so adding or removing entries in it does not alter the registry; its
     * order follows HashMap iteration, not ascending ids.
     */
    public List<Task> getAllTasks() {
        return new ArrayList<>(tasks.values());
    }

    public int getTotalTasks() {
        return tasks.size();
    }

    /**
     * Generate a randomized order of task IDs, seeded from the given player UUID and seed.
     * The same inputs always produce the same order.
     */
    public List<Integer> generateRandomTaskOrder(UUID playerId, long seed) {
        // Copies the key set so that shuffling works on the copy and leaves the map untouched.
        List<Integer> taskIds = new ArrayList<>(tasks.keySet());

        // Use seeded random so the order is reproducible
        Random random = new Random(seed ^ playerId.getMostSignificantBits());
        // The seed XORs the given value with only the upper 64 bits of the UUID, and shuffle takes
        // its swaps from that Random, so the result depends on both the seed and the starting
        // order of the copied ids.
        Collections.shuffle(taskIds, random);

        // An empty registry gives back an empty list.
        return taskIds;
    }
}
