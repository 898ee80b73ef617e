// Stand-in for the Bukkit server API: a place in a world. Players here stand still, so it holds nothing.
package org.bukkit;

public final class Location {
}
