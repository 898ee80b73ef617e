// Stand-in for the Bukkit server API: a plug-in, as the scheduler knows it.
package org.bukkit.plugin;

public interface Plugin {
}
