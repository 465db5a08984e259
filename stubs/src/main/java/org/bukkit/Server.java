// Stand-in for the Bukkit API, not a Minecraft server: one world, the online players, the name
// ban list, the event bus and the tick scheduler. Output goes to standard output.
package org.bukkit;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    private final File folder;
    private final World world = new World("world");
    private final Map<UUID, Player> players = new LinkedHashMap<>();
    private final Set<String> ops = new HashSet<>();
    private final BanList nameBans = new BanList();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final List<JavaPlugin> plugins = new ArrayList<>();

    public Server(File folder) {
        this.folder = folder;
        Bukkit.setServer(this);
    }

    public File getFolder() {
        return folder;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public List<JavaPlugin> getPlugins() {
        return plugins;
    }

    /** Runs "label args..." for the sender through the plug-in command of that name. */
    public void dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split("\\s+");
        for (JavaPlugin plugin : plugins) {
            PluginCommand command = plugin.getCommand(words[0].toLowerCase());
            if (command != null) {
                command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
                return;
            }
        }
        sender.sendMessage("Unknown command: /" + words[0]);
    }

    /**
     * The type is ignored; only a name list exists here.
     */
    public BanList getBanList(BanList.Type type) {
        return nameBans;
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    public Player getPlayer(UUID id) {
        return players.get(id);
    }

    /**
     * Exact name only, ignoring case; Bukkit's getPlayer also matches a name prefix.
     */
    public Player getPlayer(String name) {
        return players.values().stream().filter(p -> p.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    public OfflinePlayer getOfflinePlayer(String name) {
        Player online = getPlayer(name);
        if (online != null) {
            return online;
        }
        UUID id = offlineId(name);
        return new OfflinePlayer() {
            public UUID getUniqueId() { return id; }
            public String getName() { return name; }
        };
    }

    /** Offline-mode servers derive a player's UUID from the name alone. */
    public static UUID offlineId(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public boolean isOp(String name) {
        return ops.contains(name.toLowerCase());
    }

    public void setOp(String name) {
        ops.add(name.toLowerCase());
    }

    /** Logs a player in: a banned name is refused, else the player spawns and PlayerJoinEvent fires. */
    public Player join(String name) {
        if (getPlayer(name) != null) {
            System.out.println(name + " is already online");
            return null;
        }
        String reason = nameBans.getReason(name);
        if (reason != null) {
            System.out.println(name + " was refused at login, banned: " + reason.replaceAll("§.", ""));
            return null;
        }
        Player player = new Player(name, offlineId(name), new Location(world, 2 * players.size(), 64, 0));
        players.put(player.getUniqueId(), player);
        world.getEntities().add(player);
        System.out.println(name + " joined the game");
        pluginManager.callEvent(new org.bukkit.event.player.PlayerJoinEvent(player));
        return player;
    }

    /** Logs a player out: the open view closes, PlayerQuitEvent fires and the player is removed. */
    public void quit(Player player) {
        if (players.remove(player.getUniqueId()) == null) {
            return;
        }
        player.closeInventory();
        pluginManager.callEvent(new org.bukkit.event.player.PlayerQuitEvent(player));
        world.getEntities().remove(player);
        System.out.println(player.getName() + " left the game");
    }

    /** One server tick: scheduled tasks run, then potion effects and fire wear off. */
    public void tick() {
        scheduler.tick();
        for (Player player : players.values()) {
            player.tickEffects();
        }
    }
}
