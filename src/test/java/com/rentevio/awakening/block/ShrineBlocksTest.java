/*
 * Checks two shrine blocks with scripted console runs: the watching eye's open state, sampled over
 * time while the player is near, and the secret chest that opens only with a Shrine Key.
 */
package com.rentevio.awakening.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rentevio.awakening.ServerRun;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ShrineBlocksTest {

    @Test
    void watchingEyeOpensNearAPlayerThenCloses(@TempDir Path world) throws Exception {
        List<String> lines = new ArrayList<>(List.of("setblock 2 65 0 herobrine_awakening:watching_eye"));
        // watching(600, 20, ...) adds 30 pairs of a 20-tick step and a block readout, so the
        // readouts are indexed 0 to 29, and index 29 is the state 600 ticks after placement.
        lines.addAll(ServerRun.watching(600, 20, "block 2 65 0"));
        ServerRun run = ServerRun.run(world, lines.toArray(String[]::new));
        assertTrue(run.out.contains("watching_eye}[open=true]"), run.out);
        assertTrue(run.after("block 2 65 0", 29).contains("watching_eye}[open=false]"), run.out);
    }

    @Test
    void secretChestStaysSealedWithoutTheKeyAndSpillsItsHoardWithIt(@TempDir Path world) throws Exception {
        ServerRun run = ServerRun.run(world, "setblock 2 65 0 herobrine_awakening:secret_shrine_chest", "useon 2 65 0",
                "give herobrine_awakening:shrine_key", "useon 2 65 0", "inv", "entities 4", "useon 2 65 0", "block 2 65 0");
        assertTrue(run.after("useon 2 65 0").contains("[chat] The chest is sealed. It needs a Shrine Key."));
        assertTrue(run.after("useon 2 65 0", 1).contains("[chat] The Shrine Key turns and the hoard spills out!"));
        // The empty inventory shows the only key was used up by the second use; the third use must
        // not spill the hoard again.
        assertEquals("", run.after("inv"));
        assertTrue(run.after("entities 4").contains("minecraft:item \"Herobrine Essence\" at 2, 66, 0"), run.out);
        assertFalse(run.after("useon 2 65 0", 2).contains("spills"));
        assertTrue(run.after("block 2 65 0").contains("opened=true"));
    }
}
