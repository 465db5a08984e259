/*
 * Exercises single powers through the console: "hit A B n" makes A deal n damage to B, and
 * "leftclick" triggers active powers. Each test gives a power to one player and checks both the
 * holder's effect and that the other player gets none.
 */
package com.zendador.taskbound;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PowerTest extends ConsoleTest {
    @BeforeEach
    void players() {
        run("join Alice", "join Bob");
    }

    @Test
    void blazeAuraBurnsTheAttackersOfItsHolderOnly() {
        give("Alice", 6);
        run("hit Bob Alice 1");
        // Sixty ticks, the three seconds Blaze Aura sets; the reverse hit must not burn the
        // holder.
        assertEquals(60, player("Bob").getFireTicks());
        assertTrue(received("Alice", "Blaze Aura"));

        run("hit Alice Bob 1");
        assertEquals(0, player("Alice").getFireTicks());
    }

    @Test
    void bloodReaperDoublesEveryThirdHitOnTheSamePlayer() {
        give("Alice", 4);
        run("hit Alice Bob 2", "hit Alice Bob 2", "hit Alice Bob 2");
        // Hits of 2, 2 and then 4 once doubled leave Bob at 12 of 20.
        assertEquals(20 - 2 - 2 - 4, player("Bob").getHealth());
        assertTrue(received("Alice", "Blood Reaper: Armor bypassed!"));

        run("hit Bob Alice 2", "hit Bob Alice 2", "hit Bob Alice 2");
        // Bob lacks the power, so his three hits stay at 2 each: 20 − 6 = 14.
        assertEquals(20 - 6, player("Alice").getHealth());
        assertFalse(received("Bob", "Blood Reaper"));
    }

    /** Another plug-in that protects every block. */
    public static class Protection implements Listener {
        @EventHandler
        public void protect(BlockBreakEvent event) {
            event.setCancelled(true);
        }
    }

    @Test
    void ecoHarvestDoublesOnlyItsHoldersBreaksThatStand() {
        give("Alice", 46);
        // Forty breaks each; Alice must be told of at least one doubling, Bob of none.
        for (int block = 0; block < 40; block++) {
            run("break Alice diamond_ore", "break Bob diamond_ore");
        }
        assertTrue(received("Alice", "Eco-Harvest: Resource doubled!"));
        assertFalse(received("Bob", "Eco-Harvest"));

        // From here every break is cancelled by another listener, and Eco-Harvest must then never
        // double.
        console.getServer().getPluginManager().registerEvents(new Protection(), plugin);
        player("Alice").getMessages().clear();
        for (int block = 0; block < 40; block++) {
            run("break Alice diamond_ore");
        }
        assertFalse(received("Alice", "Eco-Harvest"));
    }

    @Test
    void abyssalBlinkStopsBeforeAWall() {
        give("Alice", 48);
        // A stone block at z 4 and head height blocks the path, so the blink stops at z 3.
        player("Alice").getWorld().setType(0, 65, 4, Material.STONE);
        run("leftclick Alice");
        assertTrue(received("Alice", "Abyssal Blink!"));
        assertEquals(3, player("Alice").getLocation().getZ());
    }

    @Test
    void dimensionPhaseNeedsAWallAndRoomForTheHeadBehindIt() {
        give("Alice", 3);
        // With no wall ahead the phase is refused and Alice stays at z 0.
        run("leftclick Alice");
        assertTrue(received("Alice", "Cannot phase through"));
        assertEquals(0, player("Alice").getLocation().getZ());

        give("Bob", 3);
        World world = player("Bob").getWorld();
        // These two blocks form the wall in front of Bob; he comes out at z 3 behind it.
        world.setType(2, 64, 1, Material.STONE);
        world.setType(2, 65, 2, Material.STONE);
        run("leftclick Bob");
        assertTrue(received("Bob", "Phased through wall!"));
        assertEquals(3, player("Bob").getLocation().getZ());
    }

    @Test
    void staticDischargeChargesItsHolderAndReleasesAtFive() {
        run("join Carol");
        give("Alice", 47);
        // Five hits taken by Alice charge her to 5; the attacker Bob gets no charge messages.
        for (int hit = 0; hit < 5; hit++) {
            run("hit Bob Alice 1");
        }
        assertTrue(received("Alice", "Static Charge: 5/5"));
        assertFalse(received("Bob", "Static Charge"));

        run("hit Alice Bob 1");
        assertTrue(received("Alice", "Chain Lightning!"));
        // Carol, who took no part in the fight, is struck by the chain lightning for 6.
        assertEquals(20 - 6, player("Carol").getHealth());
    }

    @Test
    void godModeOverdriveAddsFourDamageWhileActive() {
        give("Alice", 49);
        run("hit Alice Bob 2");
        assertEquals(18, player("Bob").getHealth());

        run("leftclick Alice", "hit Alice Bob 2");
        assertTrue(received("Alice", "GOD MODE OVERDRIVE ACTIVATED!"));
        // Active, the same hit deals 2 + 4 = 6, leaving Bob at 12.
        assertEquals(18 - 6, player("Bob").getHealth());

        // 0.05 seconds is one tick; after being hit while active, Alice's vertical velocity is
        // then 0.
        run("hit Bob Alice 1", "wait 0.05");
        assertEquals(0, player("Alice").getVelocity().getY());
    }

    @Test
    void chronoRiftWarpsBackWithinSevenSecondsThenCoolsDown() {
        give("Alice", 2);
        run("leftclick Alice");
        player("Alice").teleport(new Location(player("Alice").getWorld(), 40, 64, 40));
        // Alice marked her spot at x 0, then moved away and took 12 damage; the second click
        // within the rift's time returns her there at full health.
        run("hit Bob Alice 12", "wait 6", "leftclick Alice");
        assertTrue(received("Alice", "Chrono Rift: Warped back!"));
        assertEquals(0, player("Alice").getLocation().getX());
        assertEquals(20, player("Alice").getHealth());
        assertTrue(data("Alice").isPowerOnCooldown(2));
    }

    @Test
    void astralGraceBrokenByAPlayerLosesItsEffects() {
        // A new player's Astral Grace is enough here; Bob's hit must end it and strip levitation,
        // speed and invisibility.
        run("sneak Alice on", "leftclick Alice");
        assertNotNull(player("Alice").getPotionEffect(PotionEffectType.LEVITATION));

        run("hit Bob Alice 1");
        assertTrue(received("Alice", "Astral Grace broken by player damage!"));
        assertNull(player("Alice").getPotionEffect(PotionEffectType.LEVITATION));
        assertNull(player("Alice").getPotionEffect(PotionEffectType.SPEED));
        assertNull(player("Alice").getPotionEffect(PotionEffectType.INVISIBILITY));
    }
}
