package com.rentevio.awakening.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rentevio.awakening.ServerRun;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The world systems the server tick drives (FabricWorldTicker), seen from the console. */
class WorldLoopTest {

    private static int count(String printed, String text) {
        return printed.split(Pattern.quote(text), -1).length - 1;
    }

    @Test
    void awakeningStagesResurrectionAndPermanentDefeatRunOnTheTick(@TempDir Path world) throws Exception {
        List<String> lines = new ArrayList<>(List.of("tick 18100", "herobrine status", "gamemode creative", "tp -1083 75 1465",
                "herobrine awaken"));
        lines.addAll(ServerRun.watching(320, 4, "entities 36"));
        lines.addAll(List.of("entities 80", "herobrine status", "herobrine corruption stage 2", "tick 2000",
                "herobrine corruption stage 3", "tick 400", "herobrine status", "kill herobrine_awakening:herobrine", "tick 20",
                "herobrine status", "herobrine resurrect", "tick 40", "herobrine status", "herobrine altar destroy",
                "kill herobrine_awakening:herobrine", "tick 20", "herobrine status", "tick 2000", "herobrine status"));
        ServerRun run = ServerRun.run(world, lines.toArray(String[]::new));
        // The world clock counts the ticks; after 15 minutes a patrol comes even at stage 0.
        String quiet = run.after("herobrine status");
        assertTrue(quiet.contains("[chat] World age: 15 min") && quiet.contains("[chat] Corruption stage: 0"), quiet);
        assertTrue(quiet.contains("[chat] Patrol groups: 1 / 3"), quiet);
        // Awakening: the one-time message, then 3 to 5 warning bolts within 20 blocks of the altar (-1083, 35, 1465).
        String rising = run.out.substring(run.out.indexOf("> herobrine awaken"), run.out.indexOf("> entities 80"));
        assertTrue(run.after("tick 4").contains("[chat] "), run.out);
        Set<String> bolts = new HashSet<>();
        Matcher bolt = Pattern.compile("entity (\\d+) minecraft:lightning_bolt \\S+ at (-?\\d+), -?\\d+, (-?\\d+)").matcher(rising);
        while (bolt.find()) {
            if (Math.abs(Integer.parseInt(bolt.group(2)) + 1083) <= 20 && Math.abs(Integer.parseInt(bolt.group(3)) - 1465) <= 20) {
                bolts.add(bolt.group(1));
            }
        }
        assertTrue(bolts.size() >= 3 && bolts.size() <= 5, rising);
        // Herobrine stands with his defenders (6 wither skeletons, 2 elites), and corruption reaches stage 1.
        String shrine = run.after("entities 80");
        assertEquals(1, count(shrine, "\"Herobrine\""), shrine);
        assertTrue(count(shrine, "\"White-Eyed Wither Skeleton\"") >= 6 && count(shrine, "\"Herobrine Elite Guard\"") == 2, shrine);
        String awake = run.after("herobrine status", 1);
        assertTrue(awake.contains("awakened=true alive=true") && awake.contains("[chat] Corruption stage: 1 "), awake);
        // Stage 2 makes the night longer: the clock falls behind the 2000 ticks from 18420.
        Matcher night = Pattern.compile("day time (\\d+)").matcher(run.after("tick 2000"));
        assertTrue(night.find() && Long.parseLong(night.group(1)) < 20300, run.after("tick 2000"));
        // Stage 3 with a player near the shrine: the ground dies.
        String dying = run.after("herobrine status", 2);
        assertTrue(dying.matches("(?s).*Shrine zone conversion: 0\\.0[1-9]%.*"), dying);
        // Killed while the altar stands, he comes back on the tick once the countdown ends.
        assertTrue(run.after("herobrine status", 3).contains("alive=false permanentlyDefeated=false"), run.out);
        assertTrue(run.after("herobrine status", 3).contains("pending: 299s"), run.out);
        String back = run.after("herobrine status", 4);
        assertTrue(back.contains("alive=true") && back.contains("[chat] Resurrections: 1, pending: none"), back);
        // Killed without the altar, he is gone for good: nothing comes back, and the dying ground stops spreading.
        String gone = run.after("herobrine status", 5);
        String later = run.after("herobrine status", 6);
        assertTrue(gone.contains("alive=false permanentlyDefeated=true") && later.contains("alive=false permanentlyDefeated=true"), later);
        assertEquals(gone.replaceAll("(?s).*(Shrine zone conversion: \\S+).*", "$1"),
                later.replaceAll("(?s).*(Shrine zone conversion: \\S+).*", "$1"), run.out);
    }

    @Test
    void aGroundFieldPulsesOnTheTick(@TempDir Path world) throws Exception {
        // Corrupted Treads open a hazard patch where their wearer lands from 3 blocks or more; the hurt cow runs off.
        ServerRun run = ServerRun.run(world, "give herobrine_awakening:herobrine_boots{WeaponUpgrades:{corrupted_treads:1}}", "use",
                "summon minecraft:cow 2 65 0", "tp 0 72 0", "tick 100", "entities 32");
        assertTrue(run.after("entities 32").matches("(?s).*minecraft:cow \\S+ at [^\n]* health [0-8]\\..*"), run.out);
    }
}
