/*
 * Loads the plug-in from the plugin.yml on the test class path before each test, then drives
 * deaths, typed commands, the tick clock and shutdown through Server and checks the lines each
 * sender recorded. Every recorded line has the form "[tick N] name what", so expected strings
 * check timing, recipient and content together.
 */
package me.taunt.plugin.taunts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Loads the plug-in from its plugin.yml into the stand-in server, as a server does. */
class TauntsTest {

    /**
     * Tick 0, because load enables the plug-in before any test advances the clock.
     */
    private static final String ENABLED = "[tick 0] CONSOLE reads \u00a7aTaunts Enabled!";

    /**
     * Constructing a Server registers it with Bukkit, so every recorded tick comes from this
     * server's scheduler.
     */
    private final Server server = new Server();

    @BeforeEach
    void load() throws Exception {
        server.load(getClass().getClassLoader());
    }

    /** The title at once, then 41 notes, two at once and the last two at tick 118, over every pitch of convert. */
    private static void assertWholeTune(List<String> received, String name) {
        // Splicing the name between the tick and the action lets one prefix check both who
        // received a line and when.
        String at = "] " + name + " ";
        assertEquals(List.of("[tick 0" + at + "sees title \u00a7b[\u00a7e#1\u00a7f VICTORY ROYALE\u00a7b] subtitle  (60/40/40)",
                "[tick 0" + at + "hears BLOCK_NOTE_BLOCK_BASS pitch 0.94",
                "[tick 0" + at + "hears BLOCK_NOTE_BLOCK_BASEDRUM pitch 1.0",
                "[tick 10" + at + "hears BLOCK_NOTE_BLOCK_BASS pitch 0.94"), received.subList(0, 4));
        // 42 lines are the title plus 41 notes.
        assertEquals(42, received.size());
        assertEquals("[tick 118" + at + "hears BLOCK_NOTE_BLOCK_BASS pitch 0.94", received.get(41));
        // skip(1) drops the title, whose last word is not a pitch; each later line ends with its
        // pitch after the final space.
        assertEquals(Set.of("0.84", "0.94", "1.0", "1.12", "1.26"), received.stream().skip(1)
                .map(line -> line.substring(line.lastIndexOf(' ') + 1)).collect(Collectors.toSet()));
    }

    @Test
    void enableAnnouncesAndHandsTauntToItsExecutor() {
        assertEquals(List.of(ENABLED), server.getConsoleSender().received);
        // The console is no Player, so Command sends the red refusal instead of the tune.
        server.dispatch(server.getConsoleSender(), "taunt");
        assertEquals(List.of(ENABLED, "[tick 0] CONSOLE reads \u00a7cOnly players can taunt!"),
                server.getConsoleSender().received);
    }

    @Test
    void deathPlaysToTheKillerAloneAndNothingWithoutOne() throws Exception {
        server.death("erin", null);
        server.death("dave", "carol");
        // 120 ticks passes tick 118, when the last two notes fall due.
        server.getScheduler().advance(120);
        assertWholeTune(server.getPlayer("carol").received, "carol");
        assertTrue(server.getPlayer("dave").received.isEmpty());
        assertTrue(server.getPlayer("erin").received.isEmpty());
    }

    @Test
    void tauntPlaysToThePlayerWhoRunsItAlone() {
        server.dispatch(server.getPlayer("frank"), "taunt");
        server.dispatch(server.getConsoleSender(), "taunt");
        server.getScheduler().advance(120);
        assertWholeTune(server.getPlayer("frank").received, "frank");
        // Asking for gina creates her with an empty record, so the check shows the tune reached no
        // other player.
        assertTrue(server.getPlayer("gina").received.isEmpty());
    }

    @Test
    void disableAnnounces() {
        server.stop();
        assertEquals(List.of(ENABLED, "[tick 0] CONSOLE reads \u00a7cTaunts disabled!"), server.getConsoleSender().received);
    }
}
