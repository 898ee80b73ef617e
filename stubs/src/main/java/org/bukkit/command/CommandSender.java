// Stand-in for the Bukkit server API: whoever can be sent messages. Here a sender records each thing
// that reaches it, with the tick, and prints it as one line with its colour codes left out.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.Bukkit;

public abstract class CommandSender {

    public final List<String> received = new ArrayList<>();
    private final String name;

    protected CommandSender(String name) {
        this.name = name;
    }

    public void sendMessage(String message) {
        record("reads " + message);
    }

    protected void record(String what) {
        String line = "[tick " + Bukkit.getScheduler().getTick() + "] " + name + " " + what;
        received.add(line);
        System.out.println(line.replaceAll("\u00a7.", ""));
    }
}
