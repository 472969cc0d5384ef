/*
 * Feeds scripted lines (slash commands plus move, wait, click, rename and deop lines) to
 * StandInServer.run, captures everything it prints, and checks the messages, inventory dumps and
 * teleports it shows, along with the exact text of plugins/Warps/warps.yml. Each play call is a
 * fresh server run, so one test's two calls share warps only through that file. The @Before step
 * deletes the file, so every test starts with no warps.
 */
package net.obdalix.warps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import net.obdalix.warps.command.WarpCommand;

import org.bukkit.command.PluginCommand;
import org.bukkit.standin.StandInServer;
import org.junit.Before;
import org.junit.Test;

/**
 * Plays a player's actions on the stand-in server, which loads the plug-in from plugin.yml,
 * and checks what the player is told and shown and what warps.yml holds
 */
public class WarpsTest {
    /*
    Where the stand-in server keeps the warps
     */
    private static final File WARPS_FILE = new File("plugins/Warps/warps.yml");

    /**
     * Runs before each test so that warps saved by an earlier test cannot satisfy or break this
     * one's assertions.
     */
    @Before
    public void removeWarps() {
        // If there is no file, delete returns false, which is ignored here.
        WARPS_FILE.delete();
    }

    /*
    Starts the server, plays the actions one a line, and gives back all that the player was told and shown
     */
    private static String play(String... actions) throws Exception {
        // Auto-flush and UTF-8 on both sides keep the § colour codes intact when the captured
        // bytes are read back as text.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StandInServer.run(new StringReader(String.join("\n", actions)), new PrintStream(out, true, "UTF-8"));
        return out.toString("UTF-8");
    }

    private static void assertShows(String output, String... expected) {
        for (String text : expected) {
            assertTrue("expected " + text + " in:\n" + output, output.contains(text));
        }
    }

    /**
     * Pattern.quote is needed because texts such as "[teleport]" contain regex characters. The
     * limit -1 keeps trailing empty pieces, so "abab" split on "ab" gives three pieces and a count
     * of 2; without it, a match at the very end would not be counted.
     */
    private static int count(String output, String text) {
        return output.split(java.util.regex.Pattern.quote(text), -1).length - 1;
    }

    private static String warpsFile() throws Exception {
        return new String(Files.readAllBytes(WARPS_FILE.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void restartKeepsWarpsWithTheirSpots() throws Exception {
        // The two play calls act as a restart, so the info output can only come from what the
        // first run wrote to warps.yml.
        play("move 10 64 -5", "/warps create home");
        assertShows(play("/warps info home"), "§f§lhome §8§l- §7Warp Information", "X§8: §f10.5", "Y§8: §f65.0",
                "Z§8: §f-4.5", "Yaw§8: §f0.0", "Pitch§8: §f0.0");
    }

    @Test
    public void helpNeedsMainPermissionAndOtherSubcommandsAreInvalid() throws Exception {
        // Counting, rather than just checking that a line appears, fails the test if help is
        // printed more or fewer times than expected across the six actions.
        String out = play("/warps", "/warps fly", "deop", "/warps", "/warps list", "/warps tp home");
        assertEquals(1, count(out, "§f/warps §ecreate §8<Name> §7§oCreate a warp"));
        assertEquals(3, count(out, "§f/warps §etp §8<Name> §7§oTeleport to a warp"));
        assertShows(out, "§4§l<!> §cInvalid command usage!", "You do not have permission to use this command!");
        assertFalse(out.contains("Warp List"));
        StringBuilder console = new StringBuilder();
        // The method reference acts as a CommandSender that is not a Player. assertEquals then
        // requires that exactly one message was sent, with nothing before or after it.
        new WarpCommand().onCommand(console::append, new PluginCommand("warps", null), "warps", new String[0]);
        assertEquals("§4§l<!> §cOnly players can use this command!", console.toString());
    }

    @Test
    public void createSavesWarpAtPlayersSpot() throws Exception {
        String out = play("move 10 64 -5", "/warps create", "/warps create home", "/warps create home");
        assertShows(out, "Please specify a name for this warp!", "You created warp §a§lhome§a!",
                "A warp with that already exists.");
        // Comparing the whole file proves that the repeated create left the entry unchanged and
        // that no yaw or pitch keys are saved. The command path expects 10.5, 65.0, -4.5 for the
        // spot 10 64 -5, unlike the GUI path below.
        assertEquals("home:\n  world: world\n  x: 10.5\n  y: 65.0\n  z: -4.5\n", warpsFile());
    }

    @Test
    public void deleteRemovesWarpFromFile() throws Exception {
        String out = play("/warps create home", "/warps create away", "/warps delete", "/warps delete nowhere",
                "/warps delete home", "/warps list");
        assertShows(out, "Please specify a warp to delete!", "There's no warp with that name!",
                "You deleted warp §a§lhome§a!", "/warp tp away");
        // "/warp tp away" is checked on purpose, so the list must still show the other warp after
        // home is deleted.
        assertFalse(out.contains("/warp tp home"));
        assertFalse(warpsFile().contains("home"));
        assertTrue(warpsFile().contains("away:"));
    }

    @Test
    public void listShowsEveryWarp() throws Exception {
        // Uses the /warp alias, so the command must be reachable by its alias as well as by its
        // name.
        String out = play("/warps create home", "/warps create away", "/warp list");
        assertShows(out, "§f§lWarp List", "§8§l> §f/warp tp home", "§8§l> §f/warp tp away");
    }

    @Test
    public void infoNeedsAKnownName() throws Exception {
        String out = play("/warps info", "/warps info nowhere");
        assertShows(out, "Please specify a warp to view it's info!", "There is no warp with that name!");
    }

    @Test
    public void teleportComesAfterHundredTicks() throws Exception {
        // The warp is created at the player's start spot and the player then moves away, so the
        // expected teleport to 0.5 65.0 0.5 shows that the warp, not the player, set the
        // destination.
        String out = play("/warps create home", "move 20 64 20", "/warps tp", "/warps tp nowhere", "/warps tp home",
                "wait 99", "/warps fly", "wait 1");
        assertShows(out, "Please specify a warp to teleport to!", "There is no warp with that name.",
                "[effect] CONFUSION", "WARPING TO HOME!", "[teleport] world 0.5 65.0 0.5");
        // "/warps fly" runs after 99 ticks and its message must come before the warp message, so
        // the teleport happens only on tick 100.
        assertTrue(out.indexOf("Invalid command usage!") < out.indexOf("WARPING TO HOME!"));
    }

    @Test
    public void movingToAnotherBlockCancelsTheWarp() throws Exception {
        // Moving from 20 to 20.9 and 20.2 stays in block 20,20 (the block coordinates are
        // floored), so that warp completes. Moving from 30 to 31 changes the block X, so the
        // second warp is cancelled; each message is therefore counted once.
        String out = play("/warps create home", "move 20 64 20", "/warps tp home", "move 20.9 64 20.2", "wait 100",
                "move 30 64 30", "/warps tp home", "move 31 64 30", "wait 100");
        assertEquals(1, count(out, "You cancelled the timer due to moving."));
        assertEquals(1, count(out, "WARPING TO HOME!"));
        assertTrue(out.indexOf("[teleport]") < out.indexOf("You cancelled the timer"));
    }

    @Test
    public void guiShowsMenuAndOneMapPerWarp() throws Exception {
        // PluginManager.callEvent and BukkitScheduler.tick catch exceptions from handlers and
        // tasks and only print them to System.err. Capturing System.err and requiring it to be
        // empty turns such exceptions into test failures.
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true, "UTF-8"));
        String out;
        try {
            out = play("/warps create home", "/warps gui", "click 0");
        } finally {
            System.setErr(err);
        }
        assertEquals("", log.toString("UTF-8"));
        // Slot lines of an inventory dump start with two spaces, then the slot number, the
        // material and the display name. The single warp appears as a map in slot 18.
        assertShows(out, "[inventory] §f§lWarps §8§l- §7Main Menu", "  0 STAINED_GLASS_PANE", "  17 STAINED_GLASS_PANE",
                "  2 EMERALD_BLOCK §a§lCreate Warp", "  4 COMPASS §6§lTeleport to Warp", "  6 REDSTONE_BLOCK §c§lDelete Warp",
                "  18 EMPTY_MAP §b§lhome");
    }

    @Test
    public void guiCreateTakesTheNameTypedIntoTheAnvil() throws Exception {
        // Runs three GUI attempts: the first creates home, the second hits the existing name, and
        // in the third the player loses op before clicking. Only the first two open an anvil,
        // which SearchGUI titles "Repairing", hence the count of 2.
        String out = play("move 10 64 -5", "/warps gui", "click 2", "click 2", "rename home", "click 2",
                "/warps gui", "click 2", "rename home", "click 2", "/warps gui", "deop", "click 2");
        assertEquals(1, count(out, "You created warp §a§lhome §aat your location."));
        assertShows(out, "That warp already exists!", "You do not have permission to use this command!");
        assertEquals(2, count(out, "[inventory] Repairing"));
        // Unlike the command path, the GUI saves the spot unshifted, 10.0 64.0 -5.0, for the same
        // move.
        assertTrue(warpsFile().contains("home:\n  world: world\n  x: 10.0\n  y: 64.0\n  z: -5.0\n"));
    }

    @Test
    public void guiTeleportNeedsPermission() throws Exception {
        String out = play("/warps create home", "move 20 64 20", "/warps gui", "click 4", "click 0", "wait 100",
                "/warps gui", "click 4", "deop", "click 0", "wait 100");
        assertShows(out, "[inventory] §f§lWarps §8§l- §7Teleport", "  0 EMPTY_MAP §3§lhome",
                "You do not have permission to use this command!");
        // A single teleport shows that the click made after deop started no second warp.
        assertEquals(1, count(out, "[teleport] world 0.5 65.0 0.5"));
    }

    @Test
    public void guiDeleteTakesTheNameTypedIntoTheAnvil() throws Exception {
        String out = play("/warps create home", "/warps gui", "click 6", "rename nowhere", "click 2",
                "/warps gui", "click 6", "rename home", "click 2", "/warps list");
        assertShows(out, "That warp does not exists!", "You deleted warp §c§lhome§c!");
        assertFalse(out.contains("/warp tp home"));
        assertFalse(warpsFile().contains("home"));
    }

    @Test
    public void guiMapOpensHopperWithWarpSpot() throws Exception {
        String out = play("move 10 64 -5", "/warps create home", "/warps gui", "click 18");
        // The lore shows whole numbers 11, 65 and -4 for the 10.5, 65.0 and -4.5 that the command
        // path saves for this spot.
        assertShows(out, "[inventory] §b§lhome", "  2 EMPTY_MAP §e§lINFORMATION: [§e§lX §e11, §e§lY §e65, §e§lZ §e-4,");
    }
}
