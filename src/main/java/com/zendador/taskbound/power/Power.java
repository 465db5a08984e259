package com.zendador.taskbound.power;

import com.zendador.taskbound.TaskBound;
import com.zendador.taskbound.data.PlayerData;

import lombok.Getter;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Abstract base class for all powers
 */
@Getter
public abstract class Power {
    /**
     * Identity used as the registry key and as the value stored in a player's unlocked set; two
     * powers with the same id overwrite each other in the registry.
     */
    protected final int id;
    protected final String name;
    protected final String description;
    protected final PowerType type;
    /**
     * Milliseconds; PowerManager only starts a cooldown when this is above zero, so passive powers
     * pass 0.
     */
    protected final long cooldownMillis;
    protected final boolean isMilestoneBonus;
    
    public Power(int id, String name, String description, PowerType type, long cooldownMillis, boolean isMilestoneBonus) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.type = type;
        this.cooldownMillis = cooldownMillis;
        this.isMilestoneBonus = isMilestoneBonus;
    }
    
    /**
     * Activate the power for a player
     */
    public abstract void activate(Player player);
    
    /**
     * Check if the power can be activated
     * @return true if activation is allowed
     */
    public boolean canActivate(Player player) {
        // Default allows every activation; PowerManager skips activate and sets no cooldown when
        // an override returns false.
        return true;
    }
    
    /**
     * Called when power is first given to player
     */
    public void onEquip(Player player) {}
    
    /**
     * Called when power is removed from player
     */
    public void onUnequip(Player player) {}
    
    /**
     * The player's loaded data, or null when none is loaded
     */
    protected PlayerData loadedData(Player player) {
        return ((TaskBound) JavaPlugin.getProvidingPlugin(getClass())).getTaskManager().getPlayerData(player.getUniqueId());
    }
    
    /**
     * Check if the player has unlocked this power; passive handlers act only for holders
     */
    protected boolean isHeldBy(Player player) {
        PlayerData data = loadedData(player);
        return data != null && data.getUnlockedPowers().contains(id);
    }
}
