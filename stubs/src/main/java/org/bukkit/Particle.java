// Stand-in for the Bukkit API, not a Minecraft server: the particles the plug-in spawns.
package org.bukkit;

public enum Particle {
    CLOUD, ELECTRIC_SPARK, END_ROD, EXPLOSION, FLAME, FLASH, LARGE_SMOKE, PORTAL, REVERSE_PORTAL,
    SONIC_BOOM, TOTEM_OF_UNDYING, WITCH
}
