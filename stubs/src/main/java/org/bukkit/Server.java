// Stand-in for the Bukkit server API and for the server itself: it loads one plug-in from its
// plugin.yml, fires deaths at the listeners, hands typed commands to their executors and runs a
// tick clock. Its main reads console lines from standard input; see the README.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Map<String, Player> players = new HashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private JavaPlugin plugin;

    public Server() {
        Bukkit.setServer(this);
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    /** The player of that name, made on first mention. */
    public Player getPlayer(String name) {
        return players.computeIfAbsent(name, Player::new);
    }

    /** Creates the class that the loader's plugin.yml names as main, hands it its commands and enables it. */
    @SuppressWarnings("unchecked")
    public void load(ClassLoader loader) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        ((Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of()))
                .forEach((name, command) -> commands.put(name, new PluginCommand((String) command.get("usage"))));
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, commands);
        plugin.onEnable();
    }

    /** The sender types a command line, without its slash. */
    public void dispatch(CommandSender sender, String line) {
        String[] words = line.trim().split("\\s+");
        PluginCommand command = commands.get(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command");
        } else if (!command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length))) {
            sender.sendMessage(command.getUsage());
        }
    }

    /** The victim dies, killed by the player named killer, or by no player when killer is null. */
    public void death(String victim, String killer) throws ReflectiveOperationException {
        Player player = getPlayer(victim);
        player.setKiller(killer == null ? null : getPlayer(killer));
        pluginManager.callEvent(new PlayerDeathEvent(player));
    }

    public void stop() {
        plugin.onDisable();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        server.load(new URLClassLoader(new URL[] {Path.of(args[0]).toUri().toURL()}, Server.class.getClassLoader()));
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null && !(line = line.trim()).equals("stop"); ) {
            String[] words = line.split("\\s+");
            String rest = line.substring(words[0].length()).trim();
            switch (words[0]) {
                case "" -> { }
                case "kill" -> server.death(words[2], words[1]);
                case "die" -> server.death(words[1], null);
                case "wait" -> server.scheduler.advance(Long.parseLong(words[1]));
                default -> {
                    if (rest.startsWith("/")) {
                        server.dispatch(server.getPlayer(words[0]), rest.substring(1));
                    } else {
                        server.dispatch(server.console, line);
                    }
                }
            }
        }
        server.stop();
    }
}
