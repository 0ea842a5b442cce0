/*
 * Checks loot through one scripted run. A test loot table has conditions that read Herobrine's
 * state and the corruption stage. A shrine chest carries only its LootTable reference until it is
 * opened, then holds items.
 */
package com.rentevio.awakening.loot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rentevio.awakening.ServerRun;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LootJobsTest {

    /** test:world_state (src/test/resources) gives a bone while Herobrine sleeps, gold once he is awake, a diamond from stage 2. */
    @Test
    void shrineChestsFillFromTheirTableWhenOpenedAndLootConditionsReadTheWorld(@TempDir Path world) throws Exception {
        // The three loot rolls come at stage 0 asleep, stage 2 asleep, and stage 2 with Herobrine
        // awake. Before tick 2000 no shrine has formed, so the wait gives the chest at -1087, 55,
        // 1483, and useon opens it.
        ServerRun run = ServerRun.run(world, "loot test:world_state", "herobrine corruption stage 2", "loot test:world_state",
                "tick 2000", "block -1087 55 1483", "useon -1087 55 1483", "block -1087 55 1483",
                "herobrine awaken", "tick 40", "loot test:world_state");
        assertTrue(run.after("block -1087 55 1483").contains("{LootTable:\"herobrine_awakening:chests/shrine_normal\""), run.out);
        assertTrue(run.after("block -1087 55 1483", 1).contains(" {Items:[{Slot:"), run.out);
        assertTrue(run.after("loot test:world_state").endsWith("Loot: 1 minecraft:bone\n"), run.out);
        assertEquals("Loot: 1 minecraft:bone\nLoot: 1 minecraft:diamond\n", run.after("loot test:world_state", 1));
        assertEquals("Loot: 1 minecraft:gold_ingot\nLoot: 1 minecraft:diamond\n", run.after("loot test:world_state", 2));
    }
}
