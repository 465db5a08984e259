// Stand-in console server, not a Minecraft server: it loads the plug-in named by plugin.yml on the
// Bukkit stand-in and plays what players and the console do, one line at a time, while ticking
// twenty times a second. The server's folder is target/server, or the first argument.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer {
    private final Server server;
    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) {
            System.out.println("[console] " + message.replaceAll("§.", ""));
        }

        public boolean hasPermission(String permission) {
            return true;
        }

        public String getName() {
            return "CONSOLE";
        }
    };
    private JavaPlugin plugin;
    private boolean paced;

    public ConsoleServer(File folder) {
        server = new Server(folder);
    }

    public Server getServer() {
        return server;
    }

    /** Reads plugin.yml from the classpath, creates its main class and enables it. */
    public JavaPlugin start() throws ReflectiveOperationException, IOException {
        Map<String, Object> description;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(server, description);
        server.getPlugins().add(plugin);
        plugin.onEnable();
        return plugin;
    }

    public void stop() {
        plugin.onDisable();
        server.getPlugins().remove(plugin);
    }

    /** Runs one console line; false when the server is to stop. */
    public boolean run(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "" -> { }
                case "stop" -> { return false; }
                case "join" -> server.join(words[1]);
                case "quit" -> server.quit(player(words[1]));
                case "op" -> server.setOp(player(words[1]).getName());
                case "console" -> server.dispatchCommand(console, command(line, words));
                case "click" -> click(player(words[1]), Integer.parseInt(words[2]));
                case "hit" -> hit(player(words[1]), player(words[2]), Double.parseDouble(words[3]));
                case "break" -> breakBlock(player(words[1]), Material.valueOf(words[2].toUpperCase()));
                case "leftclick" -> server.getPluginManager().callEvent(new PlayerInteractEvent(player(words[1]), Action.LEFT_CLICK_AIR));
                case "sneak" -> player(words[1]).setSneaking(words[2].equals("on"));
                case "sprint" -> player(words[1]).setSprinting(words[2].equals("on"));
                case "fall" -> fall(player(words[1]), Float.parseFloat(words[2]));
                case "wait" -> waitSeconds(Double.parseDouble(words[1]));
                default -> {
                    if (words.length < 2 || !words[1].startsWith("/")) {
                        System.out.println("Unknown verb: " + words[0]);
                    } else {
                        server.dispatchCommand(player(words[0]), command(line, words));
                    }
                }
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            System.out.println("Cannot run \"" + line.trim() + "\": " + e.getMessage());
        }
        return true;
    }

    private Player player(String name) {
        Player player = server.getPlayer(name);
        if (player == null) {
            throw new IllegalArgumentException("no player " + name + " is online");
        }
        return player;
    }

    /** The text after the "/" that starts the second word. */
    private static String command(String line, String[] words) {
        if (!words[1].startsWith("/")) {
            throw new IllegalArgumentException("a command starts with /");
        }
        return line.substring(line.indexOf('/') + 1);
    }

    private void click(Player player, int slot) {
        Inventory view = player.getOpenInventory();
        if (view == null) {
            throw new IllegalArgumentException(player.getName() + " has no inventory open");
        }
        InventoryClickEvent event = new InventoryClickEvent(player, view, slot);
        server.getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            view.setItem(slot, null);
        }
    }

    /** A melee hit: the damage event, then, unless it was cancelled, knockback away from the attacker. */
    private static void hit(Player attacker, Player victim, double damage) {
        EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(attacker, victim, damage);
        victim.hurt(event);
        if (!event.isCancelled()) {
            victim.setVelocity(victim.getLocation().toVector().subtract(attacker.getLocation().toVector()).normalize().multiply(0.4).setY(0.4));
        }
    }

    /** The player breaks a block of that material just in front of them. */
    private void breakBlock(Player player, Material material) {
        Block block = player.getLocation().add(player.getLocation().getDirection()).getBlock();
        block.setType(material);
        BlockBreakEvent event = new BlockBreakEvent(block, player);
        server.getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            for (ItemStack drop : block.getDrops(player.getInventory().getItemInMainHand())) {
                block.getWorld().dropItemNaturally(block.getLocation(), drop);
            }
            block.setType(Material.AIR);
        }
    }

    /** Falling so far, in the air; a fall of 0 lands the player. */
    private static void fall(Player player, float blocks) {
        player.setFallDistance(blocks);
        player.setOnGround(blocks == 0);
    }

    private void waitSeconds(double seconds) {
        for (int tick = 0; tick < seconds * 20; tick++) {
            server.tick();
            try {
                if (paced) {
                    Thread.sleep(50);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        ConsoleServer console = new ConsoleServer(new File(args.length > 0 ? args[0] : "target/server"));
        console.paced = true;
        console.start();
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    lines.add(line);
                }
            } catch (IOException e) {
                System.out.println("Input closed: " + e.getMessage());
            }
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        for (String line = ""; console.run(line); ) {
            line = lines.poll(50, TimeUnit.MILLISECONDS);
            if (line == null) {
                console.getServer().tick();
                line = "";
            }
        }
        console.stop();
    }
}
