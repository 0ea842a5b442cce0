/*
 * Runs a scripted server to check two things about the corrupted bow. Arrows it looses carry the
 * mod's corrupted-arrow tag and a colour in their entity NBT, while an arrow from a vanilla bow
 * does not. A tipped arrow it fires keeps its potion effects after being marked.
 */
package com.rentevio.awakening.item;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rentevio.awakening.ServerRun;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CorruptedBowTest {

    @Test
    void arrowsTheCorruptedBowFiresAreMarkedAndAPlainBowsAreNot(@TempDir Path world) throws Exception {
        // The first arrow is entity 2 and the second is entity 3, as the nbt commands address
        // them. hold 2 switches to the plain bow, given third, and tick 25 draws the bow before
        // each release.
        ServerRun run = ServerRun.run(world, "give herobrine_awakening:corrupted_bow", "give minecraft:arrow 4",
                "give minecraft:bow", "use", "tick 25", "release", "nbt entity 2", "hold 2", "use", "tick 25", "release",
                "nbt entity 3");
        assertTrue(run.after("nbt entity 2").contains("\"herobrine_awakening:data\":{herobrine_awakening_corrupted_arrow:1b}"), run.out);
        assertTrue(run.after("nbt entity 2").contains("Color:6963104"));
        // Checking that the answer starts with {Pos: proves entity 3 exists, so the assertFalse
        // below cannot pass on an empty answer.
        assertTrue(run.after("nbt entity 3").startsWith("{Pos:"), run.out);
        assertFalse(run.after("nbt entity 3").contains("corrupted_arrow"));
    }

    @Test
    void aTippedArrowFromTheCorruptedBowKeepsItsPotion(@TempDir Path world) throws Exception {
        ServerRun run = ServerRun.run(world, "give herobrine_awakening:corrupted_bow",
                "give minecraft:tipped_arrow{CustomPotionEffects:[{id:\"minecraft:slowness\",Duration:200}]}",
                "use", "tick 25", "release", "nbt entity 2");
        String arrow = run.after("nbt entity 2");
        assertTrue(arrow.contains("CustomPotionEffects:[{id:\"minecraft:slowness\"") && arrow.contains("corrupted_arrow:1b"), run.out);
    }
}
