/*
 * Base for the end-to-end tests: before each test it starts the plug-in on a console server over a
 * temporary folder and stops it afterwards, and tests drive it by typing lines such as "join
 * Alice" or "Alice /dashboard".
 */
package com.zendador.taskbound;

import com.zendador.taskbound.data.PlayerData;

import java.io.File;
import java.nio.file.Path;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.ConsoleServer;

/**
 * Loads the plug-in through the console server, as the README's start does, and types lines into it.
 */
abstract class ConsoleTest {
    /**
     * JUnit gives each test its own empty folder; restart reuses it, so the database and config
     * survive a restart but never reach another test.
     */
    @TempDir
    Path folder;
    ConsoleServer console;
    TaskBound plugin;

    @BeforeEach
    void start() throws Exception {
        console = new ConsoleServer(folder.toFile());
        plugin = (TaskBound) console.start();
    }

    @AfterEach
    void stop() {
        console.stop();
    }

    void restart() throws Exception {
        stop();
        start();
    }

    void run(String... lines) {
        for (String line : lines) {
            console.run(line);
        }
    }

    Player player(String name) {
        return console.getServer().getPlayer(name);
    }

    PlayerData data(String name) {
        return plugin.getTaskManager().getPlayerData(player(name).getUniqueId());
    }

    /**
     * Changes the in-memory data directly, with no command and no save, so a power can be handed
     * out mid-test.
     */
    void give(String name, int powerId) {
        data(name).getUnlockedPowers().add(powerId);
    }

    boolean received(String name, String text) {
        return player(name).getMessages().stream().anyMatch(message -> message.contains(text));
    }

    File config() {
        return new File(plugin.getDataFolder(), "config.yml");
    }
}
