/*
 * Checks the survival deadline: a player past it is removed and kept out until a holder of power
 * 31 revives them, and the warning timer singles out players below the task minimum.
 */
package com.zendador.taskbound;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zendador.taskbound.data.PlayerData;

import org.junit.jupiter.api.Test;

class EliminationTest extends ConsoleTest {
    @Test
    void anEliminatedPlayerIsBannedUntilRevivedByAHolderOfPower31() {
        // Removing 30 days puts Bob past his deadline; Carol lacks power 31, so her revive is
        // refused.
        run("join Bob", "join Carol", "console /task time player Bob remove 30", "Carol /revive Bob");
        assertTrue(received("Carol", "You need Power 31"));

        // After the wait the timer has eliminated Bob, and his rejoin is refused too.
        run("wait 61");
        assertNull(player("Bob"));
        run("join Bob");
        assertNull(player("Bob"));

        give("Carol", 31);
        run("Carol /revive Bob", "join Bob");
        assertTrue(received("Carol", "You have revived Bob!"));
        assertTrue(received("Bob", "Tasks Completed"));
        PlayerData bob = data("Bob");
        assertFalse(bob.isEliminated());
        assertTrue(bob.isRevived());
        assertEquals(23, bob.getSurvivalDaysAllowed());
        assertEquals(130, bob.getTotalTasksRequired());
    }

    @Test
    void theTimerWarnsOnlyPlayersShortOfTheMinimum() {
        run("join Alice", "join Bob");
        for (int task = 1; task <= 11; task++) {
            run("console /task complete Bob " + task);
        }
        run("console /task time player Alice remove 10", "console /task time player Bob remove 10", "wait 60");
        // Removing 10 days from the 11d 23h a new player has leaves 1d 23h; Alice with 0 tasks is
        // 11 short, while Bob's 11 completions meet the minimum.
        assertTrue(received("Alice", "1d 23h left: complete 11 more tasks"));
        assertFalse(received("Bob", "left: complete"));
    }
}
