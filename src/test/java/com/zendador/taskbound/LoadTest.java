/*
 * Smoke test of a fresh start: both registries are filled, config.yml is written, and each player
 * command gives a new non-operator its basic reply.
 */
package com.zendador.taskbound;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class LoadTest extends ConsoleTest {
    @Test
    void enablesWithItsTasksPowersAndCommands() {
        assertEquals(123, plugin.getTaskRegistry().getTotalTasks());
        assertEquals(50, plugin.getPowerRegistry().getTotalPowers());
        assertTrue(config().isFile());

        // Alice has neither power 31 nor operator rights, so /revive is refused and one of these
        // commands answers with the permission message.
        run("join Alice", "Alice /power", "Alice /task", "Alice /revive Bob", "Alice /dashboard");
        assertTrue(received("Alice", "Tasks Completed: §a0 §7/ §e123"));
        assertTrue(received("Alice", "Power Commands:"));
        assertTrue(received("Alice", "You don't have permission to use this command!"));
        assertTrue(received("Alice", "You need Power 31"));
        assertNotNull(player("Alice").getOpenInventory());
    }
}
