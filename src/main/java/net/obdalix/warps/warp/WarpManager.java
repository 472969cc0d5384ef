/*
 * Stores warp points in warps.yml in the plugin's data folder and mirrors them in the plugin's
 * loaded-warp list. Creating a warp writes a section with the world name and x, y, z coordinates,
 * and deleting clears that section. Teleporting is delayed: the player's name goes into the
 * plugin's shared warping collection, and a task scheduled for later moves the player only if the
 * name is still there.
 */
package net.obdalix.warps.warp;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.obdalix.warps.Warps;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class WarpManager {

    private static List<Warp> warps = new ArrayList<>();

    public static List<Warp> getWarps() {
        return warps;
    }

    public static void teleportToWarp(Player pl, Warp warp) {
        pl.sendMessage("§6§l<!> §fWarping to §f§l" + warp.getName() + " §fin §f§l5 SECONDS§f!");
        pl.sendMessage("§6§l<!> §7Do not move, or it will be canceled.");

        Warps.getWarping().add(pl.getName());

        // The nausea lasts 160 ticks, about 8 seconds at 20 ticks per second, which outlasts the
        // 100-tick wait.
        pl.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 160, 1));

        // Runs on the main server thread after 100 ticks, the five seconds announced above.
        Bukkit.getScheduler().scheduleSyncDelayedTask(Warps.getWarps(), new Runnable() {

            @Override
            public void run() {
                if (Warps.getWarping().remove(pl.getName())) { // Only if the player did not move meanwhile
                    pl.sendMessage("§6§l<!> §a§lWARPING TO " + warp.getName().toUpperCase() + "!");
                    pl.teleport(warp.getLocation());
                }
            }

        }, 100L);
    }

    public void createWarp(String name, Location location) {
        File f = new File(Warps.getWarps().getDataFolder(), "warps.yml");
        FileConfiguration cfg = YamlConfiguration.loadConfiguration(f);
        // Each warp is a top-level section keyed by its name.
        ConfigurationSection cs = cfg.createSection(name);
        String world = location.getWorld().getName();
        double x = location.getX();
        double y = location.getY();
        double z = location.getZ();
        try {
            cs.set("world", world);
            cs.set("x", x);
            cs.set("y", y);
            cs.set("z", z);
            cfg.save(f);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        } finally {
            Warps.getWarps().getLoadedWarps().add(new Warp(name));
        }
    }

    public boolean deleteWarp(String name) {
        File f = new File(Warps.getWarps().getDataFolder(), "warps.yml");
        FileConfiguration cfg = YamlConfiguration.loadConfiguration(f);
        // The loaded warp is dropped before the file is written, so it leaves memory even if
        // saving fails.
        Warps.getWarps().getLoadedWarps().remove(Warps.getWarps().getWarp(name));

        try {
            cfg.set(name, null);
            cfg.save(f);
        } catch (IOException e) {
            System.out.println("Error while deleting warp!");
        }
        // True is returned whether or not the save succeeded.
        return true;
    }

}
