/*
 * Drives one client run through buying, capturing and managing a servant, and checks each stage by
 * indexed slices of the output: the B taps, screen dumps and entity listings are told apart by
 * their occurrence number.
 */
package com.rentevio.awakening.client.gauntlet;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rentevio.awakening.ServerRun;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ServantScreenTest {

    /**
     * Permanent Control (bought at the altar, slot B) aimed at nothing opens the servant screen; aimed at a weakened
     * cow it captures it; the screen summons and recalls it (its button at 290,71); a killed servant leaves the gauntlet.
     */
    @Test
    void permanentControlCapturesTheScreenSummonsAndRecallsAndADeadServantLeaves(@TempDir Path world) throws Exception {
        String screen = "screen " + world.resolve("servants.png");
        // Looking straight up makes the B tap hit nothing, which opens the screen; the later
        // attack leaves the cow at 2 health before B is tapped while looking at it.
        ServerRun run = ServerRun.client(world, "give herobrine_awakening:power_gauntlet", "give herobrine_awakening:herobrine_essence 10",
                "give minecraft:nether_star 2", "give herobrine_awakening:corruption_crystal 16", "give minecraft:netherite_sword",
                "setblock 2 65 0 herobrine_awakening:upgrade_altar", "useon 2 65 0", "tick 1", "key LEFT_SHIFT press", "click 140 215",
                "click 212 57", "scroll 200 120 -30", "click 285 161", "tick 1", "click 285 161", "tick 1", "click 213 37",
                "key LEFT_SHIFT release", "key ESCAPE tap",
                "look 0 -90", "key B tap", screen, "key ESCAPE tap",
                "summon minecraft:cow 0 65 3", "hold 4", "tick 15", "attack 3", "look 0 30", "key B tap", "tick 2400",
                "look 0 -90", "key B tap", screen, "click 290 71", "tick 1", "entities 40",
                "key B tap", screen, "click 290 71", "tick 1", "entities 40",
                "tick 400", "key B tap", "click 290 71", "tick 1", "kill minecraft:cow", "tick 1", "inv");
        assertTrue(run.after("key B tap", 0).contains("screen: ServantScreen"), run.out);
        assertTrue(run.after(screen, 0).contains("\"Servants: 0/5\""), run.out);
        assertTrue(run.after("attack 3").contains("health 2.0"), run.out);
        assertTrue(run.after("key B tap", 1).startsWith("[chat] entity.minecraft.cow is now your servant.\n"), run.out);
        // The dump lists the servant's row as name with health, then its state and its button
        // label. Click 290 71 lands on that button, which reads Summon while the servant is stored
        // and Recall while it is out.
        assertTrue(run.after(screen, 1).contains("\"cow  2/10 HP\"\n  text 226,79 \"Stored\"\n  text 273,71 \"Summon\""), run.out);
        assertTrue(run.after("entities 40", 0).contains("minecraft:cow"), run.out);
        assertTrue(run.after(screen, 2).contains("\"Out\"\n  text 273,71 \"Recall\""), run.out);
        assertFalse(run.after("entities 40", 1).contains("minecraft:cow"), run.out);
        // Killing the cow while it is out reports the death in chat and empties the gauntlet's
        // Servants list.
        assertTrue(run.after("kill minecraft:cow").contains("[chat] Your servant entity.minecraft.cow has died.\n"), run.out);
        assertTrue(run.after("inv").contains("Servants:[]"), run.out);
    }
}
