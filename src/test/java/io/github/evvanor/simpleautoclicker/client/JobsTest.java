/*
 * Runs the mod end to end: each test gets its own folder under target/jobs, starts
 * net.minecraft.client.main.Main there in a second JVM, feeds it commands on standard input and
 * checks the printed lines. dir deletes any saved config, so runs start from defaults unless a
 * test writes the file.
 */
package io.github.evvanor.simpleautoclicker.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/** Each job as a player runs it: the stand-in game in a JVM and a folder of its own, fed commands. */
class JobsTest {
    private static Path dir(String name) throws Exception {
        Path dir = Path.of("target", "jobs", name).toAbsolutePath();
        Files.createDirectories(dir.resolve("config"));
        Files.deleteIfExists(dir.resolve("config/simpleautoclicker.json"));
        return dir;
    }

    private static String play(Path dir, String... commands) throws Exception {
        // Uses the same java binary and class path as this JVM; merged stderr puts errors into the
        // returned text.
        Process game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
            "-cp", System.getProperty("java.class.path"), "net.minecraft.client.main.Main")
            .directory(dir.toFile()).redirectErrorStream(true).start();
        game.getOutputStream().write(String.join("\n", commands).getBytes(StandardCharsets.UTF_8));
        // Closing stdin makes the child's readLine return null after the last command, so it exits
        // without quit.
        game.getOutputStream().close();
        String out = new String(game.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(game.waitFor(60, TimeUnit.SECONDS), out);
        return out;
    }

    private static void assertLines(String out, String... lines) {
        for (String line : lines) {
            // The trailing newline stops 'attacks: 2' from matching inside 'attacks: 20'.
            assertTrue(out.contains(line + "\n"), "missing '" + line + "' in:\n" + out);
        }
    }

    @Test
    void loadsWithItsThreeKeys() throws Exception {
        assertLines(play(dir("load"), "quit"), "Simple Autoclicker loaded.",
            "key: Simple Autoclicker / Toggle left autoclick = ,",
            "key: Simple Autoclicker / Toggle right autoclick = .",
            "key: Simple Autoclicker / Autoclicker settings = ;");
    }

    @Test
    void leftAutoclickTogglesAndAttacksEveryFourTicks() throws Exception {
        // The default 200 ms is 4 ticks: left fires on ticks 1 and 5 of 8.
        String out = play(dir("left"), "join", "key ,", "tick 8", "key ,", "tick 4");
        assertLines(out, "overlay: Left autoclick: ON\nticks: 8, attacks: 2, uses: 0",
            "overlay: Left autoclick: OFF\nticks: 4, attacks: 0, uses: 0");
    }

    @Test
    void rightAutoclickUsesItemsAndMayFireWithTheLeftInOneTick() throws Exception {
        // Right's next fire falls on tick 9, the tick in which the newly enabled left fires first.
        String out = play(dir("right"), "join", "key .", "tick 8", "key ,", "tick 1");
        assertLines(out, "overlay: Right autoclick: ON\nticks: 8, attacks: 0, uses: 2",
            "overlay: Left autoclick: ON\nticks: 1, attacks: 1, uses: 1");
    }

    @Test
    void nothingFiresOutsideAWorldOrUnderAScreen() throws Exception {
        // The press before join turns nothing on, 8 ticks under the settings screen fire nothing,
        // and after leave and join left fires no more.
        String out = play(dir("safety"), "key ,", "tick", "join", "tick 4", "key ,", "tick",
            "key ;", "tick 8", "key esc", "tick 4", "leave", "tick", "join", "tick 4");
        assertLines(out, "ticks: 1, attacks: 0, uses: 0\nticks: 4, attacks: 0, uses: 0\n"
            + "overlay: Left autoclick: ON\nticks: 1, attacks: 1, uses: 0\n"
            + "ticks: 8, attacks: 0, uses: 0\nticks: 4, attacks: 1, uses: 0\n"
            + "ticks: 1, attacks: 0, uses: 0\nticks: 4, attacks: 0, uses: 0");
    }

    @Test
    void settingsScreenEditsBothIntervalsAndDoneSaves() throws Exception {
        Path dir = dir("settings");
        // 1.5 s plus the 200 ms still in the ms box makes 1700 ms, later listed as 1 and 700.
        String out = play(dir, "join", "key ;", "tick", "screen", "type 2 1.5", "type 4 abc", "slide 5 0.5",
            "screen", "type 9 x", "click 10", "screen", "key ,", "tick 40");
        // 1700 ms is 34 ticks, so 40 ticks fire on ticks 1 and 35.
        assertLines(out, "screen: Simple Autoclicker\n[0] slider Left click: 200 ms\n[1] label s\n[2] box 0\n"
            + "[3] label ms\n[4] box 200\n[5] slider Right click: 200 ms",
            "[10] button Done",
            "[0] slider Left click: 1700 ms\n[1] label s\n[2] box 1\n[3] label ms\n[4] box 700\n"
            + "[5] slider Right click: 5050 ms",
            "screen: none\noverlay: Left autoclick: ON\nticks: 40, attacks: 2, uses: 0");
        assertEquals("{\n  \"leftIntervalMs\": 1700,\n  \"rightIntervalMs\": 5050\n}",
            Files.readString(dir.resolve("config/simpleautoclicker.json")));
    }

    @Test
    void configFileIsClampedOrLeftAloneWhenBroken() throws Exception {
        Path dir = dir("config");
        Path file = dir.resolve("config/simpleautoclicker.json");
        // Left 5 ms clamps to 50, one tick, so it fires every tick; right 99999 clamps to 10000
        // ms, 200 ticks, firing once.
        Files.writeString(file, "{\"leftIntervalMs\": 5, \"rightIntervalMs\": 99999}");
        assertLines(play(dir, "join", "key ,", "key .", "tick 3"), "ticks: 3, attacks: 3, uses: 1");
        Files.writeString(file, "{broken");
        // A broken file leaves the 200 ms default in place and is not rewritten.
        assertLines(play(dir, "join", "key ,", "tick 8"), "ticks: 8, attacks: 2, uses: 0");
        assertEquals("{broken", Files.readString(file));
    }
}
