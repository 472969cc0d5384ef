package net.obdalix.warps;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import net.obdalix.warps.command.WarpCommand;
import net.obdalix.warps.gui.WarpGUIListeners;
import net.obdalix.warps.warp.Warp;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Main plugin class. onEnable stores this instance in the static field first, because the command
 * and GUI classes reach the plugin through getWarps().
 */
public class Warps extends JavaPlugin {
    /**
     * A public variable from the main class that allows other classes to access methods in the main class
     */
    public static Warps warps;
    /*
    All loaded warps.
     */
    private HashSet<Warp> loadedWarps;
    /**
     * List which contains every player in a warping
     */
    private static List<String> warping = new ArrayList<>();

    /**
     * Get's the list of people who are warping
     */
    public static List<String> getWarping() {
        // Returns the list itself, not a copy. Names added or removed by callers change the shared
        // state, and onMove in WarpCommand removes entries directly.
        return warping;
    }

    /**
     * Getter method that allows other classes to access the warps variable.
     * @return The main warps variable.
     */
    public static Warps getWarps(){ return warps; }

    /**
     * Gets the list of every warps.
     * @return The list of every warp.
     */
    public HashSet<Warp> getLoadedWarps() { return loadedWarps; }

    /**
     * What will happen when the plugin enables.
     */
    @Override
    public void onEnable() {
        // Set the main class variable to this class
        warps = this;

        // Register command
        getCommand("warps").setExecutor(new WarpCommand());

        // Instantiates the loadedWarps variable
        loadedWarps = new HashSet<>();

        /*
        Loads all of the warps in the config
         */
        File file = new File(getWarps().getDataFolder(), "warps.yml");
        FileConfiguration config = YamlConfiguration.loadConfiguration(file);
        // Only top-level keys are read, so each top-level key becomes one warp name. Nested keys
        // under a warp's section are never loaded as warps.
        loadedWarps.addAll(config.getKeys(false).stream().map(s -> new Warp(s)).collect(Collectors.toList()));

        // Register events
        getServer().getPluginManager().registerEvents(new WarpCommand(), this);
        // These listeners are registered only once, here. The WarpCommand instance used as a
        // listener is separate from the one set as the executor.
        getServer().getPluginManager().registerEvents(new WarpGUIListeners(), this);
    }

    /**
     * Get's a warp by it's name.
     * @param name The warp name. Must be a case-sensitive match.
     * @return Returns the warp with the specified name, or null if there is no warp with that name.
     */
    public Warp getWarp(String name){
        // This is a linear scan with an exact, case-sensitive match, so "Spawn" and "spawn" are
        // different warps. If no name matches, it returns null.
        for (Warp w : getLoadedWarps()){
            if (w.getName().equals(name)){
                return w;
            }
        }
        return null;
    }
}
