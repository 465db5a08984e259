/*
 * Drives the dashboard with typed clicks: the progress and timer items are checked, clicks on info
 * or locked items must leave the view open and unchanged, and the ultimate slot must close the
 * view only when it actually activates.
 */
package com.zendador.taskbound;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class DashboardTest extends ConsoleTest {
    @Test
    void showsProgressAndKeepsLockedUltimateAndInfoClicksInside() {
        run("join Alice", "console /task complete Alice 1", "Alice /dashboard");
        Inventory view = player("Alice").getOpenInventory();
        assertEquals(54, view.getSize());
        assertTrue(view.getItem(10).getItemMeta().getLore().get(0).contains("Completed: §a1 "));
        assertEquals("§c§lSurvival Timer", view.getItem(28).getItemMeta().getDisplayName());
        assertTrue(view.getItem(28).getItemMeta().getLore().get(0).contains("11d 23h"));

        // Slot 34 holds the ultimate; Alice has not unlocked it, so the click only sends a
        // refusal.
        run("click Alice 34");
        assertTrue(received("Alice", "You haven't unlocked the Ultimate Power yet!"));
        assertSame(view, player("Alice").getOpenInventory());

        int messages = player("Alice").getMessages().size();
        ItemStack info = view.getItem(10);
        run("click Alice 10");
        // The same ItemStack still sits in slot 10 and no message was sent, so an info click does
        // nothing beyond being cancelled.
        assertSame(info, view.getItem(10));
        assertEquals(messages, player("Alice").getMessages().size());
        assertSame(view, player("Alice").getOpenInventory());
    }

    @Test
    void ultimateActivatesAndClosesOnlyWhenNotOnCooldown() {
        run("join Bob");
        // Tasks 91 to 123 are the 33 tier-4 tasks whose completion unlocks power 49, shown as a
        // beacon in slot 34.
        for (int task = 91; task <= 123; task++) {
            run("console /task complete Bob " + task);
        }
        run("Bob /dashboard");
        assertEquals(Material.BEACON, player("Bob").getOpenInventory().getItem(34).getType());

        run("click Bob 34");
        assertTrue(received("Bob", "GOD MODE OVERDRIVE ACTIVATED!"));
        assertNull(player("Bob").getOpenInventory());

        // This second activation falls inside the cooldown, so it is refused and the reopened view
        // stays open.
        run("Bob /dashboard", "click Bob 34");
        assertTrue(received("Bob", "This power is on cooldown!"));
        assertNotNull(player("Bob").getOpenInventory());
    }
}
