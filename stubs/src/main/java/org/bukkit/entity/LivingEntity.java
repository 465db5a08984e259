// Stand-in for the Bukkit API, not a Minecraft server: health, damage and potion effects.
package org.bukkit.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class LivingEntity extends Entity {
    private double health = 20;
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();

    public LivingEntity(UUID uniqueId, Location location) {
        super(uniqueId, location);
    }

    public double getHealth() {
        return health;
    }

    /**
     * Unchecked here; Bukkit rejects values outside 0 to max.
     */
    public void setHealth(double health) {
        this.health = health;
    }

    /**
     * Fixed here; Bukkit reads the max health attribute.
     */
    public double getMaxHealth() {
        return 20;
    }

    public Location getEyeLocation() {
        return getLocation().add(new Vector(0, 1.62, 0));
    }

    public void damage(double amount) {
        hurt(new EntityDamageEvent(this, amount));
    }

    /** Fires the damage event, then takes what is left of the damage unless it was cancelled. */
    public void hurt(EntityDamageEvent event) {
        Bukkit.getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            health = Math.max(0, health - event.getDamage());
            System.out.println("[" + getWorld().getName() + "] " + this + " took " + event.getDamage() + " damage, health " + health);
        }
    }

    public boolean addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
        return true;
    }

    public void removePotionEffect(PotionEffectType type) {
        effects.remove(type);
    }

    public PotionEffect getPotionEffect(PotionEffectType type) {
        return effects.get(type);
    }

    /** One tick of wearing off: effect durations and fire count down. */
    public void tickEffects() {
        effects.replaceAll((type, effect) -> new PotionEffect(type, effect.getDuration() - 1, effect.getAmplifier(), false, false));
        effects.values().removeIf(effect -> effect.getDuration() <= 0);
        setFireTicks(Math.max(0, getFireTicks() - 1));
    }
}
