// Stand-in for the Bukkit server API: the base of a plug-in's main class.
package org.bukkit.plugin.java;

import java.util.Map;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

    private Server server;
    private Map<String, PluginCommand> commands;

    /** The server hands the plug-in itself and its declared commands before enabling it. */
    public final void init(Server server, Map<String, PluginCommand> commands) {
        this.server = server;
        this.commands = commands;
    }

    public Server getServer() {
        return server;
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
