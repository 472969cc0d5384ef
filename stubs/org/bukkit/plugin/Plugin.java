// Stand-in for the Bukkit server: a plug-in that the server runs.
package org.bukkit.plugin;

public interface Plugin {
    void onEnable();

    void onDisable();
}
