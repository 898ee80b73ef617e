// Stand-in for the Bukkit server API: a player, who stands still and records what it sees and hears.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public final class Player extends CommandSender {

    private final Location location = new Location();
    private Player killer;

    public Player(String name) {
        super(name);
    }

    public Player getKiller() {
        return killer;
    }

    public void setKiller(Player killer) {
        this.killer = killer;
    }

    public Location getLocation() {
        return location;
    }

    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        record("sees title " + title + " subtitle " + subtitle + " (" + fadeIn + "/" + stay + "/" + fadeOut + ")");
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        record("hears " + sound + " pitch " + pitch);
    }
}
