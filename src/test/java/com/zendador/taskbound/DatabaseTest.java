/*
 * Checks the SQLite storage end to end: player data saved before a restart reads back equal
 * afterwards, and a stored ban refuses the join until it is deleted.
 */
package com.zendador.taskbound;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zendador.taskbound.data.PlayerData;

import java.util.Set;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class DatabaseTest extends ConsoleTest {
    @Test
    void playerDataSurvivesARestart() throws Exception {
        run("join Alice", "console /task complete Alice 1");
        PlayerData before = data("Alice");
        // Setting a cooldown before the explicit save makes the round trip cover the
        // power_cooldowns column too.
        before.setPowerCooldown(50, 60000);
        plugin.getDatabaseManager().savePlayerData(before);

        restart();
        run("join Alice");
        PlayerData after = data("Alice");
        assertEquals(Set.of(1), after.getCompletedTasks());
        // Two unlocked powers after one completed task, as in the task command test.
        assertEquals(2, after.getUnlockedPowers().size());
        assertEquals(before, after);
    }

    @Test
    void aBannedPlayerIsKickedOnJoinUntilUnbanned() {
        // The same id the server gives Dave when he joins, so the ban row matches his login.
        UUID id = org.bukkit.Server.offlineId("Dave");
        plugin.getDatabaseManager().banPlayer(id, "Dave", "test");
        assertTrue(plugin.getDatabaseManager().isPlayerBanned(id));

        Player kicked = console.getServer().join("Dave");
        assertTrue(kicked.getKickReason().contains("ELIMINATED"));
        assertNull(player("Dave"));

        plugin.getDatabaseManager().unbanPlayer(id);
        assertFalse(plugin.getDatabaseManager().isPlayerBanned(id));
        run("join Dave");
        assertTrue(received("Dave", "Tasks Completed"));
    }
}
