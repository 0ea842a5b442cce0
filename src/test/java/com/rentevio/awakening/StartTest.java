/*
 * Starts the server in an empty temporary world, sends one status command, and checks the startup
 * log and the command's reply.
 */
package com.rentevio.awakening;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {

    @Test
    void modLoadsWithItsContentMixinsAndCommand(@TempDir Path world) throws Exception {
        ServerRun run = ServerRun.run(world, "herobrine status");
        // Both counts are matched as exact text, so registering any new mixin or content entry
        // means updating them here.
        assertTrue(run.out.contains("Applied 14 mixins of herobrine_awakening.mixins.json"), run.out);
        assertTrue(run.out.contains("Content of herobrine_awakening: sound_event 22, block 28, entity_type 11, item 89,"
                + " mob_effect 1, enchantment 9, block_entity_type 3, menu 1, recipe_serializer 2,"
                + " loot_condition_type 2, creative_mode_tab 1\n"), run.out);
        assertTrue(run.after("herobrine status").startsWith("[chat] Herobrine status\n"), run.out);
    }
}
