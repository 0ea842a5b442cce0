/*
 * Awakens Herobrine, summons a second one a few blocks from the altar, and checks that within 600
 * ticks the integrity step removes the copy. Exactly one Herobrine must remain, and the status
 * must still read alive.
 */
package com.rentevio.awakening.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rentevio.awakening.ServerRun;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FabricWorldTickerTest {

    @Test
    void integrityStepRemovesADuplicateHerobrineAroundTheAltar(@TempDir Path world) throws Exception {
        ServerRun run = ServerRun.run(world, "tick 2000", "herobrine awaken", "tick 40",
                "summon herobrine_awakening:herobrine -1080 33 1470", "tick 600", "entities 3000", "herobrine status");
        assertTrue(run.after("tick 600").contains("Removing a duplicate Herobrine at BlockPos{x=-1080"), run.out);
        // Splitting with limit -1 keeps trailing pieces, so the piece count minus one is the
        // number of matches.
        assertEquals(1, run.after("entities 3000").split("herobrine_awakening:herobrine ", -1).length - 1);
        assertTrue(run.after("herobrine status").contains("[chat] Herobrine: awakened=true alive=true"));
    }
}
