/*
 * Feeds setblock and block command lines to ServerRun and checks the chat text that follows the
 * CUT_TREES sign command. The sign is expected at 0 66 12 in the run given "forest" and refused as
 * unsuited terrain in the run without it. A second forest run then expects air at height 65 once
 * the sign is handled.
 */
package com.rentevio.awakening.world.sign;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rentevio.awakening.ServerRun;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SignKindTest {

    @Test
    void treesAreCutInAForestOnly(@TempDir Path forest, @TempDir Path plains) throws Exception {
        // Logs all around the spot twelve blocks ahead of the player, where the sign goes.
        List<String> lines = new ArrayList<>();
        for (int x = -8; x <= 8; x++) {
            // The grid spans x -8 to 8 and z 4 to 20, which centres on z 12, so the block at 0 65,
            // just under the sign spot 0 66 12, is a log too.
            for (int z = 4; z <= 20; z++) lines.add("setblock " + x + " 65 " + z + " minecraft:oak_log");
        }
        lines.add("herobrine sign cut_trees");
        String[] wood = lines.toArray(String[]::new);
        // The forest check uses startsWith because more chat may follow the placement line, while
        // the plains output must be exactly the one refusal line.
        assertTrue(ServerRun.run("forest", forest, wood).after("herobrine sign cut_trees").startsWith("[chat] Placed CUT_TREES at 0 66 12."));
        assertEquals("[chat] CUT_TREES could not be placed here (terrain does not suit it).\n",
                ServerRun.run(plains, wood).after("herobrine sign cut_trees"));
    }

    @Test
    void treesLoseTheirLowerLogs(@TempDir Path forest) throws Exception {
        // Trunks five logs high (65 to 69) all around the spot; 2 to 4 logs go from the foot up.
        List<String> lines = new ArrayList<>();
        for (int x = -8; x <= 8; x++) {
            for (int z = 4; z <= 20; z++) {
                // Five heights per column give 17 × 17 × 5 = 1445 setblock lines before the sign
                // command.
                for (int y = 65; y <= 69; y++) lines.add("setblock " + x + " " + y + " " + z + " minecraft:oak_log");
            }
        }
        lines.add("herobrine sign cut_trees");
        // These block queries come after the sign command, so they read the world as it is once
        // the sign has been handled.
        for (int x = -8; x <= 8; x++) {
            for (int z = 4; z <= 20; z++) lines.add("block " + x + " 65 " + z);
        }
        ServerRun run = ServerRun.run("forest", forest, lines.toArray(String[]::new));
        // One column at y 65 reported as air is enough to match; (?s) lets .* run across the many
        // output lines.
        assertTrue(run.out.matches("(?s).*, 65, \\d+: Block\\{minecraft:air}.*"), run.out);
    }
}
