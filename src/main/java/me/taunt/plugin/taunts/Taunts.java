/*
 * Plays a short victory jingle and a title to a player who kills another player. onEnable wires
 * everything up: it registers this class as an event listener, gives the taunt command a Command
 * executor, stores the instance in the static plugin field and fills the convert pitch table.
 * onPlayerDeath handles each player death and, when the killer is a player, calls
 * FortniteDefaultDanceSong. That method plays the first beat at once and schedules every later
 * note as a delayed task. Because the static method reads both plugin and convert, it depends on
 * onEnable having run first.
 */
package me.taunt.plugin.taunts;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Being both the plugin main class and its own listener is why onEnable can pass this as both
 * arguments to registerEvents.
 */
public final class Taunts extends JavaPlugin implements Listener {

    /**
     * Static so that FortniteDefaultDanceSong, which has no instance, can name the owning plugin
     * for each scheduled task; it is null until onEnable assigns it.
     */
    static Plugin plugin;

    /**
     * Maps a note block note to a playSound pitch. Only keys 9, 11, 12, 14 and 16 exist, and get() on
     * any other key returns null, which throws a NullPointerException when unboxed to the float
     * argument.
     */
    static HashMap<Integer, Float> convert = new HashMap<>();

    public void onEnable() {
        Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "Taunts Enabled!");
        // The first this supplies the EventHandler methods, and the second is the plugin that owns
        // the registration.
        getServer().getPluginManager().registerEvents(this, this);
        // "taunt" is declared in plugin.yml, so getCommand finds it.
        getCommand("taunt").setExecutor(new Command());
        // Must be set before any call to FortniteDefaultDanceSong, since every scheduler call
        // there passes it as the owning plugin.
        plugin = this;

        // Key 12 maps to 1.0, the sound's normal pitch. Keys above 12 raise the pitch and key 9
        // lowers it, so 16 gives 1.26 and 9 gives 0.84. A HashMap put replaces an existing key, so
        // enabling the plugin again still leaves five entries.
        convert.put(9, 0.84f);
        convert.put(11, 0.94f);
        convert.put(12, 1f);
        convert.put(14, 1.12f);
        convert.put(16, 1.26f);

    }


    /**
     * The annotation together with registerEvents in onEnable is what makes Bukkit deliver each
     * PlayerDeathEvent here.
     */
    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event) {
        Player player = event.getEntity();
        // instanceof is false when getKiller returns null, so a death with no killing player plays
        // nothing; only the killer hears the tune, never the victim.
        if (player.getKiller() instanceof Player) {
            FortniteDefaultDanceSong(player.getKiller());
        }
    }


    /**
     * Player.playSound is heard by that player alone. Each note reads getLocation when its task
     * runs, so the sound follows a player who moves during the tune. Every call schedules a fresh
     * set of tasks, so two quick kills play overlapping copies.
     */
    public static void FortniteDefaultDanceSong(Player player) {

        int adjust = 2; // tick multiplier applied to every note delay

        // sendTitle takes fade-in, stay and fade-out in ticks. Here that is 60, 40 and 40, so the
        // title lasts 140 ticks (seven seconds), longer than the 118-tick tune.
        player.sendTitle(ChatColor.AQUA + "[" + ChatColor.YELLOW + "#1" + ChatColor.WHITE + " VICTORY ROYALE" + ChatColor.AQUA + "]", "", 60, 40, 40);
        // The first beat, a bass note with a bass drum hit, plays immediately rather than being
        // scheduled with a zero delay.
        player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BASS, 1.0f, convert.get(11));
        player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BASEDRUM, 1.0f, 1.0f);
        // Delays are in server ticks. With adjust at 2, 5*adjust waits 10 ticks, half a second at
        // 20 ticks per second; changing adjust stretches or squeezes the whole tune evenly.
        Bukkit.getScheduler().runTaskLaterAsynchronously(plugin, new Runnable() {
            @Override
            public void run() {
                player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BASS, 1.0f, convert.get(11));
            }
        }, 5*adjust);
        // The scheduler starts each task by its delay, not by the order of these calls, so adding
        // a note only needs the right delay and not a particular position in this list.
        Bukkit.getScheduler().runTaskLaterAsynchronously(plugin, new Runnable() {
            @Override
            public void run() {
                player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_HARP, 1.0f, convert.get(11));
                // Two playSound calls in one task sound together, here a harp note on the same key
                // as the bass with a snare hit.
                player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_SNARE, 1.0f, 1.0f);
            }
        }, 6*adjust);
        Bukkit.getScheduler().runTaskLaterAsynchronously(plugin, new Runnable() {
            @Override
            public void run() {
                player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_HARP, 1.0f, convert.get(14));
            }
        }, 8*adjust);
        Bukkit.getScheduler().runTaskLaterAsynchronously(plugin, new Runnable() {
            @Override
            public void run() {
                player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_HARP, 1.0f, convert.get(16));
                player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BASS, 1.0f, convert.get(11));
            }
        }, 9*adjust);
        Bukkit.getScheduler().runTaskLaterAsynchronously(plugin, new Runnable() {
            @Override
            public void run() {
                player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_HARP, 1.0f, convert.get(16));
            }
        }, 11*adjust);
        Bukkit.getScheduler().runTaskLaterAsynchronously(plugin, new Runnable() {
            @Override
            public void run() {
                player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BASEDRUM, 1.0f, 1.0f);
            }
        }, 12*adjust);
        Bukkit.getScheduler().runTaskLaterAsynchronously(plugin, new Runnable() {
            @Override
            public void run() {
                player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_HARP, 1.0f, convert.get(14));
                player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BASS, 1.0f, convert.get(11));
            }
        }, 15*adjust);
        Bukkit.getScheduler().runTaskLaterAsynchronously(plugin, new Runnable() {
            @Override
            public void run() {
                player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_SNARE, 1.0f, 1.0f);
            }
        }, 18*adjust);
        // The opening phrase repeats from here. Delays 24 to 36 replay the notes at 0 to 12,
        // shifted by 24 before the adjust multiplier.
        Bukkit.getScheduler().runTaskLaterAsynchronously(plugin, new Runnable() {
            @Override
            public void run() {
                player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BASS, 1.0f, convert.get(11));
                player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BASEDRUM, 1.0f, 1.0f);
            }
        }, 24*adjust);
        Bukkit.getScheduler().runTaskLaterAsynchronously(plugin, new Runnable() {
            @Override
            public void run() {
                player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BASS, 1.0f, convert.get(11));
            }
        }, 29*adjust);
        Bukkit.getScheduler().runTaskLaterAsynchronously(plugin, new Runnable() {
            @Override
            public void run() {
                player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_HARP, 1.0f, convert.get(11));
                player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_SNARE, 1.0f, 1.0f);
            }
        }, 30*adjust);
        Bukkit.getScheduler().runTaskLaterAsynchronously(plugin, new Runnable() {
            @Override
            public void run() {
                player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_HARP, 1.0f, convert.get(14));
            }
        }, 32*adjust);
        Bukkit.getScheduler().runTaskLaterAsynchronously(plugin, new Runnable() {
            @Override
            public void run() {
                player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_HARP, 1.0f, convert.get(16));
                player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BASS, 1.0f, convert.get(11));
            }
        }, 33*adjust);
        Bukkit.getScheduler().runTaskLaterAsynchronously(plugin, new Runnable() {
            @Override
            public void run() {
                player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_HARP, 1.0f, convert.get(16));
            }
        }, 35*adjust);
        Bukkit.getScheduler().runTaskLaterAsynchronously(plugin, new Runnable() {
            @Override
            public void run() {
                player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BASEDRUM, 1.0f, 1.0f);
            }
        }, 36*adjust);
        // The repeat diverges here. The harp at 38 and the bass at 39 are split across two steps,
        // whereas at 15 they sounded together.
        Bukkit.getScheduler().runTaskLaterAsynchronously(plugin, new Runnable() {
            @Override
            public void run() {
                player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_HARP, 1.0f,convert.get(14));
            }
        }, 38*adjust);
        Bukkit.getScheduler().runTaskLaterAsynchronously(plugin, new Runnable() {
            @Override
            public void run() {
                player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BASS, 1.0f, convert.get(11));
            }
        }, 39*adjust);
        Bukkit.getScheduler().runTaskLaterAsynchronously(plugin, new Runnable() {
            @Override
            public void run() {
                player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_HARP, 1.0f, convert.get(11));
            }
        }, 41*adjust);
        Bukkit.getScheduler().runTaskLaterAsynchronously(plugin, new Runnable() {
            @Override
            public void run() {
                player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_SNARE, 1.0f, 1.0f);
            }
        }, 42*adjust);
        Bukkit.getScheduler().runTaskLaterAsynchronously(plugin, new Runnable() {
            @Override
            public void run() {
                // Key 9 gives 0.84, the lowest pitch in the table and the only use below 11 so
                // far.
                player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_HARP, 1.0f, convert.get(9));
            }
        }, 44*adjust);
        Bukkit.getScheduler().runTaskLaterAsynchronously(plugin, new Runnable() {
            @Override
            public void run() {
                player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_HARP, 1.0f, convert.get(11));
            }
        }, 45*adjust);
        Bukkit.getScheduler().runTaskLaterAsynchronously(plugin, new Runnable() {
            @Override
            public void run() {
                player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BASS, 1.0f, convert.get(11));
                // convert.get(12) returns 1.0, the same pitch the other bass drum calls pass as a
                // literal.
                player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BASEDRUM, 1.0f, convert.get(12));
            }
        }, 48*adjust);
        // The closing phrase plays harp and bass on the same key at each step, descending through
        // keys 16, 14, 11 and 9 before ending on 11.
        Bukkit.getScheduler().runTaskLaterAsynchronously(plugin, new Runnable() {
            @Override
            public void run() {
                player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_HARP, 1.0f, convert.get(16));
                player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BASS, 1.0f, convert.get(16));
            }
        }, 53*adjust);
        Bukkit.getScheduler().runTaskLaterAsynchronously(plugin, new Runnable() {
            @Override
            public void run() {
                player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_HARP, 1.0f, convert.get(14));
                player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BASS, 1.0f, convert.get(14));
            }
        }, 54*adjust);
        Bukkit.getScheduler().runTaskLaterAsynchronously(plugin, new Runnable() {
            @Override
            public void run() {
                player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_HARP, 1.0f, convert.get(11));
                player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BASS, 1.0f, convert.get(11));
            }
        }, 56*adjust);
        Bukkit.getScheduler().runTaskLaterAsynchronously(plugin, new Runnable() {
            @Override
            public void run() {
                player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_HARP, 1.0f, convert.get(9));
                player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BASS, 1.0f, convert.get(9));
            }
        }, 57*adjust);
        // This is the last task, firing at 59*adjust, which is 118 ticks or just under six seconds
        // after the first beat; nothing is scheduled after it.
        Bukkit.getScheduler().runTaskLaterAsynchronously(plugin, new Runnable() {
            @Override
            public void run() {
                player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_HARP, 1.0f, convert.get(11));
                player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BASS, 1.0f, convert.get(11));
            }
        }, 59*adjust);
    }

    public void onDisable() {
        // Only logs to the console, in red to contrast with the green message sent by onEnable.
        Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.RED + "Taunts disabled!");
    }



}
