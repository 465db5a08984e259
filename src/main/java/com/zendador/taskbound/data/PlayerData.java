package com.zendador.taskbound.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import lombok.Data;

@Data
public class PlayerData {
    private final UUID playerId;
    private final String playerName;
    private final long firstJoinTime;
    
    // Survival
    private long survivalDeadline;
    private int totalTasksRequired;
    private int survivalDaysAllowed;
    private boolean eliminated;
    private boolean revived;
    
    // Tasks
    private List<Integer> assignedTaskOrder; // Ordered list of task IDs
    private Set<Integer> completedTasks; // Set of completed task IDs
    
    // Powers
    private Set<Integer> unlockedPowers; // Set of unlocked power IDs
    private Map<Integer, Long> powerCooldowns; // Map of power ID to cooldown end time
    private boolean hasStarterPower;
    
    public PlayerData(UUID playerId, String playerName, long firstJoinTime, 
                     int survivalDaysAllowed, int totalTasksRequired) {
        this.playerId = playerId;
        this.playerName = playerName;
        this.firstJoinTime = firstJoinTime;
        this.survivalDaysAllowed = survivalDaysAllowed;
        this.totalTasksRequired = totalTasksRequired;
        // The 24L literal forces long arithmetic, so large day counts cannot overflow int; 12 days
        // adds 1,036,800,000 ms to the first join time.
        this.survivalDeadline = firstJoinTime + (survivalDaysAllowed * 24L * 60L * 60L * 1000L);
        this.eliminated = false;
        this.revived = false;
        this.assignedTaskOrder = new ArrayList<>();
        this.completedTasks = new HashSet<>();
        this.unlockedPowers = new HashSet<>();
        this.powerCooldowns = new HashMap<>();
        // Every new player starts with the starter power flag set, even before any power is
        // unlocked.
        this.hasStarterPower = true;
    }
    
    /**
     * Get the number of completed tasks.
     */
    public int getCompletedTaskCount() {
        return completedTasks.size();
    }
    
    /**
     * Get the number of Tier 1 tasks completed.
     */
    public int getTier1Progress() {
        // Tier ranges are fixed by ID: 1-30, 31-60, 61-90 and 91-123; IDs outside them count
        // toward the total but no tier.
        return (int) completedTasks.stream()
            .filter(taskId -> taskId >= 1 && taskId <= 30)
            .count();
    }
    
    /**
     * Get the number of Tier 2 tasks completed.
     */
    public int getTier2Progress() {
        return (int) completedTasks.stream()
            .filter(taskId -> taskId >= 31 && taskId <= 60)
            .count();
    }
    
    /**
     * Get the number of Tier 3 tasks completed.
     */
    public int getTier3Progress() {
        return (int) completedTasks.stream()
            .filter(taskId -> taskId >= 61 && taskId <= 90)
            .count();
    }
    
    /**
     * Get the number of Tier 4 tasks completed.
     */
    public int getTier4Progress() {
        return (int) completedTasks.stream()
            .filter(taskId -> taskId >= 91 && taskId <= 123)
            .count();
    }
    
    /**
     * Check if the player has unlocked a specific tier bonus power.
     */
    public boolean hasTierBonus(int tier) {
        // The bonus power ID is 45 plus the tier, so tier 1 maps to 46 and tier 4 to 49; other
        // tiers check unrelated IDs.
        return unlockedPowers.contains(45 + tier); // Bonus powers: 46 (Tier 1), 47 (Tier 2), 48 (Tier 3), 49 (Tier 4)
    }
    
    /**
     * Get time remaining until survival deadline in milliseconds.
     */
    public long getTimeRemaining() {
        // This is clamped at zero, so a passed deadline reads as 0 rather than negative.
        return Math.max(0, survivalDeadline - System.currentTimeMillis());
    }
    
    /**
     * Check if a power is on cooldown.
     */
    public boolean isPowerOnCooldown(int powerId) {
        Long cooldownEnd = powerCooldowns.get(powerId);
        if (cooldownEnd == null) return false;
        // The cooldown ends exactly at the stored time; an entry that has expired stays in the map
        // but reads as off cooldown.
        return System.currentTimeMillis() < cooldownEnd;
    }
    
    /**
     * Set a power cooldown.
     */
    public void setPowerCooldown(int powerId, long cooldownDuration) {
        // The end time is absolute, so a later call replaces any running cooldown instead of
        // extending it.
        powerCooldowns.put(powerId, System.currentTimeMillis() + cooldownDuration);
    }
}
