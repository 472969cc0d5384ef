// Stand-in for the Bukkit server: the base of a plug-in's main class, set up from its plugin.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    private File dataFolder;
    private final List<PluginCommand> commands = new ArrayList<>();

    /** The host's part: what the server does with the plugin.yml it read, before it enables the plug-in. */
    public final void init(Map<?, ?> description) {
        dataFolder = new File("plugins", String.valueOf(description.get("name")));
        Map<?, ?> declared = (Map<?, ?>) description.get("commands");
        for (Object name : declared == null ? Collections.emptySet() : declared.keySet()) {
            Map<?, ?> options = (Map<?, ?>) declared.get(name);
            List<String> aliases = new ArrayList<>();
            for (Object alias : options == null || options.get("aliases") == null ? Collections.emptyList()
                    : (List<?>) options.get("aliases")) {
                aliases.add(alias.toString().toLowerCase());
            }
            commands.add(new PluginCommand(name.toString(), aliases));
        }
    }

    /** The plug-in's command by its name or one of its aliases, or null. */
    public PluginCommand getCommand(String name) {
        for (PluginCommand command : commands) {
            if (command.getName().equalsIgnoreCase(name) || command.getAliases().contains(name.toLowerCase())) {
                return command;
            }
        }
        return null;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    @Override
    public void onEnable() {
    }

    @Override
    public void onDisable() {
    }
}
