// Stand-in for the Bukkit API, not a Minecraft server: the materials the plug-in and its tests use.
package org.bukkit;

public enum Material {
    AIR, CAVE_AIR, STONE, DIRT, BOOK, CLOCK, BEACON, GRAY_DYE, NETHER_STAR,
    IRON_INGOT, GOLD_INGOT, DIAMOND, NETHERITE_INGOT, ANCIENT_DEBRIS,
    COAL_ORE, IRON_ORE, DIAMOND_ORE, OAK_LOG,
    IRON_CHESTPLATE(240), DIAMOND_CHESTPLATE(528), NETHERITE_CHESTPLATE(592), DIAMOND_SWORD(1561);

    private final short maxDurability;

    Material() {
        this(0);
    }

    Material(int maxDurability) {
        this.maxDurability = (short) maxDurability;
    }

    public short getMaxDurability() {
        return maxDurability;
    }

    /** The blocks that fill their whole space; air and items are not solid. */
    public boolean isSolid() {
        return switch (this) {
            case STONE, DIRT, BEACON, ANCIENT_DEBRIS, COAL_ORE, IRON_ORE, DIAMOND_ORE, OAK_LOG -> true;
            default -> false;
        };
    }
}
