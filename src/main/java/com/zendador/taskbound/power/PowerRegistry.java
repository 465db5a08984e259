package com.zendador.taskbound.power;

import com.zendador.taskbound.TaskBound;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registry for all available powers
 */
public class PowerRegistry {
    
    private final TaskBound plugin;
    private final Map<Integer, Power> powers;
    
    public PowerRegistry(TaskBound plugin) {
        this.plugin = plugin;
        this.powers = new HashMap<>();
    }
    
    /**
     * Register all powers
     */
    public void registerAllPowers() {
        // Register standard powers (1-45)
        registerStandardPowers();
        
        // Register milestone-only powers
        registerMilestonePowers();
        
        // Register special starter power
        registerStarterPower();
        
        // Counts map entries, not register calls, so overwritten ids are counted once; with the
        // ids below this gives 50.
        plugin.getLogger().info("Registered " + powers.size() + " custom powers. Developed by stonewright");
    }
    
    private void registerStandardPowers() {
        // POWER 1: Kinetic Shockwave
        register(new com.zendador.taskbound.power.impl.KineticShockwave(1));
        
        // POWER 2: Chrono Rift
        register(new com.zendador.taskbound.power.impl.ChronoRift(2));
        
        // POWER 3: Dimension Phase
        register(new com.zendador.taskbound.power.impl.DimensionPhase(3));
        
        // POWER 4: Blood Reaper
        register(new com.zendador.taskbound.power.impl.BloodReaper(4));
        
        // POWER 5: Void Pull
        register(new com.zendador.taskbound.power.impl.VoidPull(5));
        
        // POWER 6: Blaze Aura
        register(new com.zendador.taskbound.power.impl.BlazeAura(6));
        
        // POWER 7: Thunder God's Call
        register(new com.zendador.taskbound.power.impl.ThunderGodsCall(7));
        
        // POWER 8: Gravity Well
        register(new com.zendador.taskbound.power.impl.GravityWell(8));
        
        // POWER 9: Sonic Boom
        register(new com.zendador.taskbound.power.impl.SonicBoom(9));
        
        // POWER 10: Meteor Strike
        register(new com.zendador.taskbound.power.impl.MeteorStrike(10));
        
        // POWERS 11-31: Placeholder
        for (int i = 11; i <= 31; i++) {
            // Loop covers 31 too; the next register call replaces that entry because the map is
            // keyed by id.
            register(new com.zendador.taskbound.power.impl.PlaceholderPower(i, "Power " + i, "Custom power #" + i, PowerType.ACTIVE, 10000, false));
        }
        
        // POWER 31: Necromancer's Hand (replaces placeholder 31)
        register(new com.zendador.taskbound.power.impl.NecromancersHand(31));
        
        // POWERS 32-45: Placeholder
        for (int i = 32; i <= 45; i++) {
            // Placeholder values: active, 10000 ms cooldown (10 s), not a milestone bonus.
            register(new com.zendador.taskbound.power.impl.PlaceholderPower(i, "Power " + i, "Custom power #" + i, PowerType.ACTIVE, 10000, false));
        }
    }
    
    private void registerMilestonePowers() {
        // MILESTONE POWERS (Power IDs: 46-49)
        register(new com.zendador.taskbound.power.impl.EcoHarvest(46));
        // Ids 46 to 49 sit outside the 1 to 45 range that assignRandomPower draws from, so they
        // are never handed out at random.
        register(new com.zendador.taskbound.power.impl.StaticDischarge(47));
        register(new com.zendador.taskbound.power.impl.AbyssalBlink(48));
        register(new com.zendador.taskbound.power.impl.GodModeOverdrive(49));
    }
    
    private void registerStarterPower() {
        // SPECIAL STARTER POWER (ID: 50)
        register(new com.zendador.taskbound.power.impl.AstralGrace(50));
    }
    
    /**
     * Register a power
     */
    public void register(Power power) {
        // Later registration with an existing id replaces the earlier power without warning.
        powers.put(power.getId(), power);
    }
    
    /**
     * Get power by ID
     */
    public Power getPower(int id) {
        // Returns null for unknown ids; activatePower checks for this, while the unlock event can
        // receive null.
        return powers.get(id);
    }
    
    /**
     * Get all powers
     */
    public List<Power> getAllPowers() {
        // A new list each call, so callers can change it without touching the registry; order
        // follows the HashMap.
        return new ArrayList<>(powers.values());
    }
    
    /**
     * Get standard powers (1-45)
     */
    public List<Power> getStandardPowers() {
        List<Power> standard = new ArrayList<>();
        // Walks ids in order 1 to 45 and skips gaps, so the result is ordered by id.
        for (int i = 1; i <= 45; i++) {
            Power power = powers.get(i);
            if (power != null) {
                standard.add(power);
            }
        }
        return standard;
    }
    
    /**
     * Get total power count
     */
    public int getTotalPowers() {
        return powers.size();
    }
}
