/*
 * Stand-in for the Bukkit server: its start. It enables the plug-in named in plugin.yml, joins one operator
 * player in world "world", plays that player's actions from standard input (see README) and prints what they see.
 */
package org.bukkit.standin;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {
    public static void main(String[] args) throws Exception {
        run(new InputStreamReader(System.in, StandardCharsets.UTF_8),
                new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
    }

    public static void run(Reader input, PrintStream out) throws Exception {
        Map<?, ?> description = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
        World world = new World("world");
        Bukkit.setServer(new Server(world));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main").toString()).newInstance();
        plugin.init(description);
        plugin.onEnable();
        Player player = new Player("Steve", new Location(world, 0, 64, 0), out);

        BufferedReader reader = new BufferedReader(input);
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            String[] words = line.trim().split(" +");
            InventoryView view = player.getOpenInventory();
            if (words[0].startsWith("/")) {
                PluginCommand command = plugin.getCommand(words[0].substring(1));
                if (command == null) {
                    out.println("Unknown command. Type \"/help\" for help.");
                } else {
                    command.execute(player, words[0].substring(1), Arrays.copyOfRange(words, 1, words.length));
                }
            } else if (words[0].equals("move") && words.length == 4) {
                player.walk(new Location(world, Double.parseDouble(words[1]), Double.parseDouble(words[2]),
                        Double.parseDouble(words[3])));
            } else if (words[0].equals("click") && view != null
                    && Integer.parseInt(words[1]) < view.getTopInventory().getSize()) {
                // A click here only fires the event and the item never moves, even if no listener
                // cancels it, unlike a Bukkit server, where an uncancelled click picks up or
                // places the item.
                Bukkit.getPluginManager().callEvent(new InventoryClickEvent(view, Integer.parseInt(words[1])));
            } else if (words[0].equals("rename") && view != null
                    && view.getTopInventory().getType() == InventoryType.ANVIL) {
                Inventory anvil = view.getTopInventory();
                ItemStack left = anvil.getItem(0);
                if (left != null) {
                    ItemStack result = new ItemStack(left.getType(), left.getAmount());
                    ItemMeta meta = left.getItemMeta();
                    meta.setDisplayName(line.trim().substring("rename".length()).trim());
                    result.setItemMeta(meta);
                    anvil.setItem(2, result);
                }
            } else if (words[0].equals("wait")) {
                // The ticks run at once, without the pacing of a Bukkit server, which runs 20
                // ticks a second.
                for (int tick = 0; tick < Integer.parseInt(words[1]); tick++) {
                    Bukkit.getScheduler().tick();
                }
            } else if (words[0].equals("op") || words[0].equals("deop")) {
                player.setOp(words[0].equals("op"));
            } else {
                out.println("[cannot] " + line);
            }
        }
        plugin.onDisable();
    }
}
