/*
 * Checks the starter power Astral Grace, held by a new player, through its left-click trigger: it
 * needs sneaking, then applies its effects and cooldown.
 */
package com.zendador.taskbound;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

class PowerActivationTest extends ConsoleTest {
    @Test
    void leftClickActivatesAstralGraceThenItCoolsDown() {
        run("join Alice", "sneak Alice on", "leftclick Alice");
        assertTrue(received("Alice", "Astral Grace: Ethereal state activated!"));
        assertNotNull(player("Alice").getPotionEffect(PotionEffectType.LEVITATION));

        // A second click right after is blocked by the cooldown.
        run("leftclick Alice");
        assertTrue(received("Alice", "This power is on cooldown!"));

        // Six seconds later the effect has ended on its own.
        run("wait 6");
        assertTrue(received("Alice", "Astral Grace ended."));
    }

    @Test
    void leftClickWithoutSneakingIsRefusedByThePower() {
        run("join Bob", "leftclick Bob");
        assertTrue(received("Bob", "You must be sneaking to activate Astral Grace!"));
    }
}
