/*
 * Plays the mod through the dev Host from typed commands and checks what it prints. play starts a
 * fresh JVM running Host with the mod class, pipes in the commands and fails on a non-zero exit or
 * on error text; count and assertInOrder then search the transcript. Expected lines are exact
 * text, so the wording, number format and order of messages all matter.
 */
package com.syranix.syranix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.devhost.Host;

import org.junit.jupiter.api.Test;

/**
 * Plays the mod in the stand-in host, each game in a JVM of its own, as a person would with typed
 * commands.
 */
class FrontierAscensionTest {

    /**
     * Uses the same java executable and classpath as this JVM; merging stderr into stdout puts
     * stack traces in the checked text.
     */
    private static String play(String... commands) throws Exception {
        Process host = new ProcessBuilder(ProcessHandle.current().info().command().orElseThrow(), "-cp",
                System.getProperty("java.class.path"), Host.class.getName(), SyraNix.class.getName())
                .redirectErrorStream(true).start();
        try (var in = host.getOutputStream()) {
            in.write((String.join("\n", commands) + "\nquit\n").getBytes(StandardCharsets.UTF_8));
        }
        // Reading all output before waitFor keeps the child from stalling on a full pipe.
        String out = new String(host.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, host.waitFor(), out);
        // Any [error] tag or the word Exception fails the game, even if every expected line is
        // there.
        assertFalse(out.contains("[error]") || out.contains("Exception"), out);
        return out;
    }

    private static int count(String text, String part) {
        // Limit -1 keeps trailing empty pieces, so "a,b," split on "," gives 3 pieces, which means
        // 2 matches.
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    private static void assertInOrder(String text, String... parts) {
        int at = 0;
        for (String part : parts) {
            // Each search starts at the previous match, not after it, so two equal parts in a row
            // can be met by a single occurrence.
            at = text.indexOf(part, at);
            assertTrue(at >= 0, part + " in\n" + text);
        }
    }

    @Test
    void startRegistersConfigAndTab() throws Exception {
        String out = play("tab syranix:frontier_tab");
        assertTrue(out.contains("Frontier Ascension common setup") && out.contains("client setup: Dev"), out);
        assertTrue(out.contains("[config] permissions.orbsRequireOp = false\n[config] altar.altarCountdownUsesChat = false"), out);
        // Joined with the item prefix, the list must appear as one unbroken block after the tab
        // header, in exactly this order.
        String items = String.join("\n[tab item] syranix:", "[tab] Frontier Ascension icon syranix:barrier_orb_tier_1 x1",
                "altar", "barrier_orb_tier_1", "barrier_orb_tier_2", "barrier_orb_tier_3", "barrier_orb_tier_4",
                "barrier_orb_tier_5", "barrier_orb_z", "dimension_teleporter", "unbreakable_floor");
        assertTrue(out.contains(items), out);
    }

    @Test
    void altarSummonsTheEggsCreatureThenRecharges() throws Exception {
        // Trace: the empty-handed click passes, the first egg click takes one of the two eggs, and
        // the second is refused but still consumed; the 100th tick summons, and the last click
        // finds the altar recharging.
        String out = play("place 0 64 3 syranix:altar", "click 0 64 3", "give minecraft:pig_spawn_egg 2", "click 0 64 3",
                "click 0 64 3", "render 0 64 3", "tick 99", "info", "tick", "info", "render 0 64 3", "click 0 64 3", "info");
        assertInOrder(out, "[click] PASS\n[Dev action bar] The altar hums to life.\n[click] CONSUME\n[click] CONSUME\n",
                "Altar summon in 5...", "Altar summon in 4...", "Altar summon in 3...", "Altar summon in 2...", "Altar summon in 1...\n[client particles] 297",
                "[Dev action bar] The altar has summoned Pig.\n[client particles] 0", "The altar is recharging.");
        assertEquals(1, count(out, "Altar summon in 3..."), out);
        assertTrue(out.contains("[render] minecraft:pig_spawn_egg x2 GROUND at 0.500 1.013 0.500 scale 0.512"), out);
        assertEquals(1, count(out, "[render]"), out);
        // One pig, listed by both info calls after the summon, standing centred on top of the
        // altar.
        assertEquals(2, count(out, "entity minecraft:pig at 0.5 65.0 3.5"), out);
        assertEquals(3, count(out, "main hand minecraft:pig_spawn_egg x1"), out);
    }

    @Test
    void altarAnnouncesInChatOrOnlyToNearbyPlayers() throws Exception {
        String insert = "place 0 64 3 syranix:altar\ngive minecraft:cow_spawn_egg\nclick 0 64 3";
        String chat = play("config altar.altarCountdownUsesChat true", insert, "tp minecraft:overworld 500 64 0", "tick 100");
        assertInOrder(chat, "[Dev chat] The altar hums to life.", "[Dev chat] Altar summon in 5...", "[Dev chat] The altar has summoned Cow.");
        // Without chat, a player 32 blocks away on x gets only the insert message, which was sent
        // before the teleport.
        String local = play(insert, "tp minecraft:overworld 32 64 3", "tick 100");
        assertTrue(local.contains("hums to life.") && !local.contains("Altar summon in") && !local.contains("has summoned"), local);
    }

    @Test
    void altarKeepsEggTimerAndCooldownOverAReload() throws Exception {
        // Trace: the first save shows timer 50 after 50 of the 100 ticks, and 50 more ticks finish
        // the summon, so a reload resumes the timer; the tag text is compared exactly, key order
        // included.
        String out = play("place 0 64 3 syranix:altar", "give minecraft:pig_spawn_egg", "click 0 64 3", "tick 50", "reload",
                "block 0 64 3", "render 0 64 3", "tick 50", "reload", "block 0 64 3");
        assertInOrder(out, "{storedEgg:{id:\"minecraft:pig_spawn_egg\",Count:1},timer:50,cooldown:0}", "[render] minecraft:pig_spawn_egg",
                "Altar summon in 3...", "has summoned Pig.", "syranix:altar {timer:0,cooldown:400}");
    }

    @Test
    void teleporterChargesTeleportsAndReturns() throws Exception {
        // Trace: 100 charging ticks land the player at 0.5 81.0 0.5 in syranix:infinite, with
        // floor blocks at y 78 and 79 and air at 81 and 82; the second use returns within a tick.
        String out = play("give syranix:dimension_teleporter", "use", "tick 100", "info", "block 0 78 0", "block -2 79 2",
                "block 2 80 -2", "block 0 81 0", "block 0 82 0", "use", "tick", "info");
        assertInOrder(out, "Teleport in 5...", "Teleport in 4...", "Teleport in 3...", "Teleport in 2...", "Teleport in 1...",
                "[Dev action bar] Teleporting to Infinite Frontier", "[info] syranix:infinite at 0.5 81.0 0.5",
                "[block] 0 78 0 syranix:unbreakable_floor", "[block] -2 79 2 syranix:unbreakable_floor", "[block] 2 80 -2 minecraft:stone",
                "[block] 0 81 0 minecraft:air", "[block] 0 82 0 minecraft:air", "Returned to saved location.",
                "[info] minecraft:overworld at 0.5 64.0 0.5");
    }

    @Test
    void interruptedChargeStartsAfresh() throws Exception {
        // After 40 ticks the countdown is at 3; after the release, the next use starts again at 5,
        // not at 2.
        String out = play("give syranix:dimension_teleporter", "use", "tick 40", "release", "tick 80", "use", "tick");
        assertInOrder(out, "Teleport in 5...", "Teleport in 4...", "Teleport in 3...", "[Dev action bar] Charge interrupted.",
                "[client particles] 0\n[use] CONSUME\n[Dev action bar] Teleport in 5...");
    }

    /** The only game played in this JVM, since the mod's registries and config are static. */
    @Test
    void returnToAMissingDimensionIsUnavailable() throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        // Runs in this JVM so the test can write the player's saved data before the first command.
        Host host = new Host(SyraNix.class);
        CompoundTag saved = new CompoundTag();
        saved.m_128359_("return_dim", "minecraft:the_nether");
        host.player.getPersistentData().m_128365_("syranix", saved);
        List.of("tp syranix:infinite 0.5 81 0.5", "give syranix:dimension_teleporter", "use", "tick", "info").forEach(host::run);
        System.setOut(console);
        String text = out.toString(StandardCharsets.UTF_8);
        assertInOrder(text, "Return destination is unavailable.", "[info] syranix:infinite at 0.5 81.0 0.5");
        // An absent syranix entry also passes, since m_128469_ then gives an empty compound.
        assertFalse(host.player.getPersistentData().m_128469_("syranix").m_128441_("return_dim"), text);
    }

    @Test
    void teleporterWakesAfter600TicksAtLowHealthFor88Ticks() throws Exception {
        // Trace: the tick at health 3 cuts the first run short, so the 600th tick of the second
        // run wakes the teleporter; it stays on through 87 more ticks and is off after the next
        // one, 88 ticks in all.
        String out = play("give syranix:dimension_teleporter", "health 2", "tick 599", "health 3", "tick", "health 2", "tick 599",
                "info", "tick", "info", "tick 87", "info", "tick", "info");
        assertInOrder(out, "teleporter_active=0.0", "[sound] syranix:teleporter_turnon", "[Dev action bar] The teleporter flickers awake.",
                "teleporter_active=1.0", "teleporter_active=1.0", "teleporter_active=0.0");
        assertEquals(1, count(out, "flickers awake"), out);
    }

    @Test
    void barrierOrbsWidenTheBorderByTier() throws Exception {
        // 15 + 5 + 10 + 20 + 50 + 50000 = 50100, which on top of 60000000 gives 60050100.
        String out = play("give syranix:barrier_orb_tier_3 2", "use", "info", "give syranix:barrier_orb_tier_1", "use",
                "give syranix:barrier_orb_tier_2", "use", "give syranix:barrier_orb_tier_4", "use", "give syranix:barrier_orb_tier_5", "use",
                "give syranix:barrier_orb_z", "use", "info");
        assertInOrder(out, "[Dev action bar] World border expanded by 15 blocks.\n[use] CONSUME", "main hand syranix:barrier_orb_tier_3 x1",
                "border 60000015.0", "expanded by 5 blocks.", "expanded by 10 blocks.", "expanded by 20 blocks.",
                "expanded by 50 blocks.", "expanded by 50000 blocks.", "main hand empty", "border 60050100.0");
    }

    @Test
    void barrierOrbsFollowTheOpSettingAndStayInCreative() throws Exception {
        // Without OP the use fails and both orbs are kept; as OP, one orb adds 5; in creative
        // another 5 is added while the stack stays at 1, ending at 60000010.
        String out = play("config permissions.orbsRequireOp true", "give syranix:barrier_orb_tier_1 2", "use", "info", "op", "use",
                "gamemode creative", "use", "info");
        assertInOrder(out, "[Dev action bar] You must be OP to use Barrier Orbs.\n[use] FAIL", "x2", "border 60000000.0",
                "expanded by 5 blocks.", "expanded by 5 blocks.", "main hand syranix:barrier_orb_tier_1 x1", "border 60000010.0");
    }
}
