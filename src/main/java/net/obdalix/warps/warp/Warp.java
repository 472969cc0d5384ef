/*
 * Reads a named warp's world and coordinates from warps.yml in the plug-in's data folder once,
 * when the Warp is built, and keeps them with its name.
 */
package net.obdalix.warps.warp;

import java.io.File;

import net.obdalix.warps.Warps;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

public class Warp {

    private String name;
    private Location location;

    public Warp(String name) {
        this.name = name;
        File f = new File(Warps.getWarps().getDataFolder(), "warps.yml");
        ConfigurationSection cs = YamlConfiguration.loadConfiguration(f).getConfigurationSection(name);
        // Missing coordinates read as 0, and yaw and pitch stay 0.
        this.location = new Location(Bukkit.getWorld(cs.getString("world")), cs.getDouble("x"), cs.getDouble("y"), cs.getDouble("z"));
    }

    public String getName() {
        return name;
    }

    public Location getLocation() {
        return location;
    }

}
