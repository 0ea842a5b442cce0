package com.rentevio.awakening.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rentevio.awakening.ServerRun;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HerobrineFightTest {
    private static final String H = "herobrine_awakening:herobrine";

    private static float health(String printed) {
        return Float.parseFloat(printed.replaceAll("(?s).*\"Herobrine\" at [^h]*health ([0-9.]+).*", "$1"));
    }

    @Test
    void theAwakenedBossFightsThroughHisPhasesAndHisDeathGoesToTheLifecycle(@TempDir Path world) throws Exception {
        ServerRun run = ServerRun.run(world, "tick 2000", "herobrine awaken", "tick 40", "herobrine corruption clear",
                "effect minecraft:resistance 1000 4", "tp -1083 32 1472", "tick 20", "damage " + H + " 300", "tick 100",
                "entities 30", "damage " + H + " 100", "tick 20", "damage " + H + " 200", "tick 100", "entities 30",
                "damage " + H + " 120", "tick 10", "nbt entity " + H, "kill " + H, "tick 30", "herobrine status");
        // The boss bar shows him to the player near him, then takes its phase colours.
        assertTrue(run.after("tick 20").contains("[to client] boss bar add Herobrine 100% white"), run.out);
        // Life drain: his hits on the player heal him.
        assertTrue(health(run.after("entities 30")) > health(run.after("damage " + H + " 300")), run.out);
        assertTrue(run.after("tick 20", 1).contains("% purple"), run.out);
        // Phase 3: red bar, a Shadow Heart for the player, a pair of clones and summoned wither skeletons.
        String phase3 = run.after("tick 100", 1);
        assertTrue(phase3.contains("% red") && phase3.contains("[chat] A Shadow Heart pulses in your hands."), run.out);
        String near = run.after("entities 30", 1);
        assertEquals(2, near.split("shadow_clone", -1).length - 1, near);
        assertTrue(near.contains("white_eyed_wither_skeleton"), near);
        // Last stand at 10%: healed by a quarter, with Speed II and Absorption II; abilities used on their cooldowns.
        String nbt = run.after("nbt entity " + H);
        assertTrue(nbt.contains("LastStandUsed:1b") && nbt.contains("{id:\"minecraft:absorption\",Amplifier:1,"), nbt);
        assertTrue(health(run.after("damage " + H + " 120")) + 100 < Float.parseFloat(nbt.replaceAll("(?s).*Health:([0-9.]+)f.*", "$1")), nbt);
        assertTrue(nbt.replaceAll("(?s).*Cooldowns:\\{([^}]*)}.*", "$1").split(",").length >= 5, nbt);
        // Death goes to the lifecycle: the altar stands, so he will rise again.
        assertTrue(run.after("kill " + H).contains("Herobrine has fallen, but the altar stands. Resurrection in 5 minutes."), run.out);
        assertTrue(run.after("tick 30").contains("[to client] boss bar remove Herobrine"), run.out);
        assertTrue(run.after("herobrine status").contains("alive=false permanentlyDefeated=false"), run.out);
    }
}
