// Stand-in for the Bukkit API, not a Minecraft server: blocks are AIR unless set; particles,
// lightning and dropped items are printed, one line each.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.inventory.ItemStack;

public class World {
    private final String name;
    private final List<Entity> entities = new ArrayList<>();
    private final Map<String, Material> blocks = new HashMap<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the live list, which Server adds joining players to and removes leaving ones from;
     * in Bukkit this gives a new list each call.
     */
    public List<Entity> getEntities() {
        return entities;
    }

    public Block getBlockAt(int x, int y, int z) {
        return new Block(this, x, y, z);
    }

    public Material getType(int x, int y, int z) {
        return blocks.getOrDefault(x + "," + y + "," + z, Material.AIR);
    }

    public void setType(int x, int y, int z, Material type) {
        blocks.put(x + "," + y + "," + z, type);
    }

    /** Entities inside the box that reaches x, y and z blocks from the location on each axis. */
    public Collection<Entity> getNearbyEntities(Location location, double x, double y, double z) {
        List<Entity> nearby = new ArrayList<>();
        for (Entity entity : entities) {
            Location at = entity.getLocation();
            if (Math.abs(at.getX() - location.getX()) <= x && Math.abs(at.getY() - location.getY()) <= y
                    && Math.abs(at.getZ() - location.getZ()) <= z) {
                nearby.add(entity);
            }
        }
        return nearby;
    }

    public void spawnParticle(Particle particle, Location location, int count) {
        System.out.println("[" + name + "] " + count + " " + particle + " particles at " + location);
    }

    /**
     * The offsets and extra are ignored, so this prints like the three-argument form; in Bukkit
     * they spread the particles and set their speed or data.
     */
    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra) {
        spawnParticle(particle, location, count);
    }

    public void strikeLightningEffect(Location location) {
        System.out.println("[" + name + "] lightning at " + location);
    }

    /**
     * Nothing is spawned, unlike Bukkit, which returns the dropped Item entity.
     */
    public void dropItemNaturally(Location location, ItemStack item) {
        System.out.println("[" + name + "] dropped " + item.getAmount() + " " + item.getType() + " at " + location);
    }
}
