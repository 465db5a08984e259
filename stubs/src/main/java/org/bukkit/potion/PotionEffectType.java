// Stand-in for the Bukkit API, not a Minecraft server: the effect types the plug-in applies.
package org.bukkit.potion;

public enum PotionEffectType {
    INVISIBILITY, LEVITATION, SLOWNESS, SPEED
}
