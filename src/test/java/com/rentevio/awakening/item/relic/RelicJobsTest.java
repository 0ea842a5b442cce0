/*
 * Checks the relic items through scripted server runs. The revealing relics are covered first:
 * tablet lore, glowing creatures, the bell, the lost king's eye and the watcher's warning. Then
 * come the shadow heart's blink with the totem's recall, the storm relic's strike, the guarding
 * relics' effects on the player, and the hollow crown's cut to a hit from Herobrine's forces. Each
 * test reads back the chat, inventory NBT, entity NBT or entity list that the run printed after a
 * given command.
 */
package com.rentevio.awakening.item.relic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rentevio.awakening.ServerRun;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RelicJobsTest {

    @Test
    void revealingRelicsShowForcesSecretsAndLore(@TempDir Path world) throws Exception {
        // The second tablet use, 400 ticks later, must print the first use's text word for word,
        // matching the Passage number kept in the stack.
        ServerRun run = ServerRun.run(world, "give herobrine_awakening:ashen_tablet", "use", "inv", "tick 400", "use",
                "summon herobrine_awakening:white_eyed_zombie 0 65 10", "summon minecraft:zombie 3 65 10",
                "give herobrine_awakening:herobrines_eye", "hold 1", "use", "use", "nbt entity 3", "give herobrine_awakening:cinder_bell",
                "hold 2", "use", "give herobrine_awakening:eye_of_the_lost_king", "hold 3", "setblock 3 65 3 minecraft:chest",
                "setblock 4 66 3 herobrine_awakening:herobrine_altar", "use", "give herobrine_awakening:eye_of_the_watcher", "tick 20",
                "tick 20");
        assertTrue(run.after("use").startsWith("[chat] "));
        assertTrue(run.after("inv").matches("slot 0: 1 herobrine_awakening:ashen_tablet \"Ashen Tablet\" \\{Passage:[0-7]}\n"));
        assertEquals(run.after("use"), run.after("use", 1));
        // The eye's first use reveals both zombies, the white-eyed one and the plain one, and its
        // second use straight after is passed. Entity 3, the plain zombie, then carries the
        // glowing effect.
        assertTrue(run.after("use", 2).contains("[chat] 2 creatures revealed."));
        assertEquals("Use: passed\n", run.after("use", 3));
        assertTrue(run.after("nbt entity 3").contains("{id:\"minecraft:glowing\""));
        // Of the two zombies, the bell counts one, so only the white-eyed zombie is treated as one
        // of Herobrine's forces.
        assertTrue(run.after("use", 4).contains("[chat] The bell tolls: 1 of Herobrine's forces revealed."));
        // The chest at 3, 65, 3 and the altar block at 4, 66, 3, both set down just before, are
        // what the eye finds.
        assertTrue(run.after("use", 5).contains("[chat] The Eye reveals 1 containers and 1 secrets."));
        // The watcher's eye warns during the first 20 ticks and stays quiet during the next 20,
        // with the creatures still nearby.
        assertTrue(run.after("tick 20").contains("[chat] The Eye of the Watcher stirs: corrupted creatures are near!"));
        assertFalse(run.after("tick 20", 1).contains("stirs"));
    }

    @Test
    void shadowHeartBlinksAlongTheGazeAndTheTotemRecallsToItsMark(@TempDir Path world) throws Exception {
        // The first heart use blinks the player from 0, 65, 0 to 0, 65, 12 along the +z gaze, and
        // the second, at once, is passed. The totem's anchor is then set at that spot, the player
        // is sent to 20, 65, 20, and the plain use brings them back to 0, 65, 12.
        ServerRun run = ServerRun.run(world, "give herobrine_awakening:shadow_heart", "use", "use", "entities 1",
                "give herobrine_awakening:ancient_totem_of_recall", "hold 1", "sneak on", "use", "sneak off", "tp 20 65 20", "use",
                "entities 1", "use", "inv");
        assertEquals("Use: accepted\n", run.after("use"));
        assertEquals("Use: passed\n", run.after("use", 1));
        assertTrue(run.after("entities 1").contains("\"Player\" at 0, 65, 12"));
        assertTrue(run.after("use", 2).contains("[chat] Anchor set at 0, 65, 12."));
        assertTrue(run.after("entities 1", 1).contains("\"Player\" at 0, 65, 12"));
        // Index 3 is the recall itself; index 4 tries again at once and is refused for the 200s
        // cooldown.
        assertTrue(run.after("use", 4).contains("[chat] The totem is cooling down: 200s."));
        // RecallReadyAt:4000 is the 200s cooldown at 20 ticks a second, added to a game time still
        // near zero, and Charges:3 is one of four spent.
        assertTrue(run.after("inv").contains("RecallDimension:\"minecraft:overworld\",Charges:3,RecallReadyAt:4000L"));
    }

    @Test
    void stormRelicStrikesWhereThePlayerLooks(@TempDir Path world) throws Exception {
        // Stone at 0, 66, 5 stops the gaze, so the bolt lands there. The zombie at 0, 65, 6 loses
        // 9.84, the one at 3, 65, 6 loses 4.92 (exactly half), and the one at 0, 65, 12 behind the
        // stone loses nothing.
        ServerRun run = ServerRun.run(world, "give herobrine_awakening:storm_relic", "setblock 0 66 5 minecraft:stone",
                "summon minecraft:zombie 0 65 6", "summon minecraft:zombie 3 65 6", "summon minecraft:zombie 0 65 12", "use",
                "entities 20", "use");
        String after = run.after("entities 20");
        assertTrue(after.contains("minecraft:lightning_bolt \"entity.minecraft.lightning_bolt\" at 0, 66, 5"), after);
        assertTrue(after.contains("at 0, 65, 6 health 10.16\n") && after.contains("at 3, 65, 6 health 15.08\n"), after);
        assertTrue(after.contains("at 0, 65, 12 health 20.0\n"), after);
        // The second use comes straight after the strike and is passed.
        assertEquals("Use: passed\n", run.after("use", 1));
    }

    @Test
    void guardingRelicsStrengthenThePlayer(@TempDir Path world) throws Exception {
        // The player falls from y 84 for 40 ticks, which brings the heart's warning. The idol and
        // apple are then used, and entity 1, the player, is read.
        ServerRun run = ServerRun.run(world, "give herobrine_awakening:corrupted_heart", "tp 0 84 0", "tick 40",
                "give herobrine_awakening:obsidian_idol", "hold 1", "use", "give herobrine_awakening:corrupted_apple", "hold 2", "use",
                "tick 40", "nbt entity 1");
        assertTrue(run.after("tick 40").contains("[chat] The Corrupted Heart answers your peril!"));
        assertTrue(run.after("use").contains("[chat] The idol hardens your body."));
        String nbt = run.after("nbt entity 1");
        assertTrue(nbt.contains("Health:10.4f"), nbt);
        for (String effect : List.of("strength", "resistance", "fire_resistance", "slowness", "weakness")) {
            assertTrue(nbt.contains("{id:\"minecraft:" + effect + "\""), effect + " in " + nbt);
        }
        assertTrue(nbt.contains("PlayerPersisted:{HerobrineCorruptedHearts:8.0f}"), nbt);
    }

    @Test
    void hollowCrownTakesATenthOffAHitFromTheForces(@TempDir Path world) throws Exception {
        List<String> lines = new ArrayList<>(List.of("give herobrine_awakening:hollow_crown", "use", "inv",
                "summon herobrine_awakening:white_eyed_zombie 0 65 1"));
        // The zombie picks its target on a 1-in-5 roll every other tick and may first wander up to 12 blocks off,
        // so it gets 200 ticks for its first hit.
        lines.addAll(ServerRun.watching(200, 5, "entities 0"));
        ServerRun run = ServerRun.run(world, lines.toArray(String[]::new));
        // Slot 39 is the head slot in the player's inventory numbering, so the crown's use puts it
        // on.
        assertTrue(run.after("inv").startsWith("slot 39: 1 herobrine_awakening:hollow_crown"));
        // A white-eyed zombie's hit takes 5.4 from a bare head; 0.9 of it, less the crown's 2 armour, leaves 15.22.
        assertEquals("15.21776", run.find("\"Player\" at .* health (1\\d\\.\\d+)").group(1));
    }
}
