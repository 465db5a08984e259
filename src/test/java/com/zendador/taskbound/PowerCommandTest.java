/*
 * Tests gifting powers between players: an offer waits until the receiver accepts, the accept
 * checks both sides again, and starter or milestone powers, unheld powers and bad ids are refused.
 */
package com.zendador.taskbound;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class PowerCommandTest extends ConsoleTest {
    @Test
    void aGiftMovesAStandardPowerOnceAccepted() {
        run("join Alice", "join Bob");
        give("Alice", 5);
        run("Alice /power gift Bob 5", "Bob /power accept", "Bob /power list");
        assertTrue(received("Bob", "You received a new power!"));
        // Bob now holds his starter power plus the gift.
        assertTrue(received("Bob", "Your Powers: §b2"));
        Player alice = player("Alice");
        Player bob = player("Bob");
        // Read from the database, not memory, so the accept must have saved both players.
        assertFalse(plugin.getDatabaseManager().loadPlayerData(alice.getUniqueId()).getUnlockedPowers().contains(5));
        assertTrue(plugin.getDatabaseManager().loadPlayerData(bob.getUniqueId()).getUnlockedPowers().contains(5));
    }

    @Test
    void anAcceptFailsWhenTheReceiverHoldsThePowerOrTheSenderLostIt() {
        run("join Alice", "join Bob", "join Carol");
        give("Alice", 5);
        give("Carol", 5);
        // Both offers are for power 5; once one is accepted Bob already holds it, so a later
        // accept fails and at least one sender keeps the power.
        run("Alice /power gift Bob 5", "Carol /power gift Bob 5", "Bob /power accept", "Bob /power accept");
        assertTrue(received("Bob", "Transaction failed!"));
        assertTrue(data("Alice").getUnlockedPowers().contains(5) || data("Carol").getUnlockedPowers().contains(5));

        give("Alice", 7);
        run("Alice /power gift Carol 7");
        // The power leaves Alice between offer and accept, so the accept must check again and give
        // Carol nothing.
        data("Alice").getUnlockedPowers().remove(7);
        run("Carol /power accept");
        assertFalse(data("Carol").getUnlockedPowers().contains(7));
    }

    @Test
    void refusesMilestonesUnheldPowersBadIdsAndEmptyAccepts() {
        // Power 50 is the starter, 7 is not held and x is no number, so every offer is refused and
        // Bob has nothing to accept.
        run("join Alice", "join Bob", "Alice /power gift Bob 50", "Alice /power gift Bob 7", "Alice /power gift Bob x",
                "Bob /power accept");
        assertTrue(received("Alice", "Milestone and Starter powers cannot be traded!"));
        assertTrue(received("Alice", "You don't have this power!"));
        assertTrue(received("Alice", "Invalid power ID!"));
        assertTrue(received("Bob", "You have no pending power transactions!"));
    }
}
