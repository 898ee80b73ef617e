// Stand-in for the Bukkit server API: the server's console.
package org.bukkit.command;

public final class ConsoleCommandSender extends CommandSender {

    public ConsoleCommandSender() {
        super("CONSOLE");
    }
}
