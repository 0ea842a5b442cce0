package com.rentevio.awakening.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rentevio.awakening.ServerRun;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ShrinePathTest {

    @Test
    void theBuiltShrinePassesItsPathCheckDownTheCryptStairwell(@TempDir Path world) throws Exception {
        ServerRun run = ServerRun.run(world, "tick 1300", "herobrine shrine locate", "block -1071 46 1471",
                "block -1086 65 1483", "block -1080 33 1465");
        assertEquals("[chat] Shrine: -1083, 65, 1465  Altar: -1083, 35, 1465  Secret chest: -1083, 27, 1487\n",
                run.after("herobrine shrine locate"));
        assertTrue(run.out.contains("Shrine path check passed: all 53 key locations reachable on foot"), run.out);
        // The crypt stairwell's foot at (-1070, 45, 1471) opens west into the arrival hall.
        assertEquals("-1071, 46, 1471: Block{minecraft:air}\n", run.after("block -1071 46 1471"));
        // The west gate tower's door opens next to its corner pillar, into the tower.
        assertEquals("-1086, 65, 1483: Block{minecraft:air}\n", run.after("block -1086 65 1483"));
        // The east plinth stands on the dais step, three out from the altar.
        assertEquals("-1080, 33, 1465: Block{herobrine_awakening:herobrine_stone}\n", run.after("block -1080 33 1465"));
    }
}
