// Stand-in for the Bukkit server API: a command, with the usage that a sender gets when it fails.
package org.bukkit.command;

public class Command {

    private final String usage;

    protected Command(String usage) {
        this.usage = usage;
    }

    public String getUsage() {
        return usage;
    }
}
