/*
 * Drives task completion through the console: a completion may unlock a power, the starter power
 * fades after three completions, tier bonuses arrive only when all of a tier's tasks are done, and
 * admin commands check permission and input.
 */
package com.zendador.taskbound;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class TaskCommandTest extends ConsoleTest {
    @Test
    void completionsUnlockPowersRevokeTheStarterAndCompleteTier1() {
        run("join Alice", "console /task complete Alice 1");
        assertTrue(received("Alice", "Power unlocked: "));
        // The first completion adds one power to the starter, making two.
        assertEquals(2, data("Alice").getUnlockedPowers().size());

        run("console /task complete Alice 2", "console /task complete Alice 3");
        assertTrue(received("Alice", "starter power Astral Grace has faded"));
        // Power 50 is the starter, Astral Grace, gone after the third completion.
        assertFalse(data("Alice").getUnlockedPowers().contains(50));

        for (int task = 4; task <= 30; task++) {
            run("console /task complete Alice " + task);
        }
        assertTrue(received("Alice", "Tier 1 complete!"));
        // Finishing tasks 1 to 30 completes tier 1 and adds power 46, Eco-Harvest.
        assertEquals(31, data("Alice").getUnlockedPowers().size());
        assertTrue(data("Alice").getUnlockedPowers().contains(46));

        run("console /task complete Alice 1");
        assertTrue(received("Alice", "You've already completed this task!"));
    }

    @Test
    void tier4BonusWaitsForAllThirtyThreeOfItsTasks() {
        run("join Alice");
        for (int task = 91; task <= 120; task++) {
            run("console /task complete Alice " + task);
        }
        // Thirty of the 33 tier-4 tasks are not enough for power 49.
        assertFalse(data("Alice").getUnlockedPowers().contains(49));

        run("console /task complete Alice 121", "console /task complete Alice 122", "console /task complete Alice 123");
        assertTrue(data("Alice").getUnlockedPowers().contains(49));
    }

    @Test
    void unknownTaskIdsAreNotCounted() {
        run("join Alice", "console /task complete Alice 999");
        // Task 999 does not exist, so nothing is counted.
        assertEquals(0, data("Alice").getCompletedTaskCount());
    }

    @Test
    void adminCommandsNeedThePermissionAndANumber() throws Exception {
        // Bob is refused for lacking permission, Alice as operator for a non-number, and the
        // console's change is written to config.yml.
        run("join Alice", "join Bob", "Bob /task time change 5", "op Alice", "Alice /task time change x",
                "console /task time change 20");
        assertTrue(received("Bob", "You don't have permission to use this command!"));
        assertTrue(received("Alice", "Invalid number!"));
        assertTrue(Files.readString(config().toPath()).contains("global-survival-days: 20"));
    }
}
