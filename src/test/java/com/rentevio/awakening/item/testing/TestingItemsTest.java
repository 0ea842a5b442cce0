/*
 * Checks the creative testing items in scripted runs. These are the spawn eggs placing their mobs,
 * the corruption stage wand, the patrol spawner, the world stage report, the altar move tool and
 * the Herobrine stage wand. Each is read back from chat, block or entity output.
 */
package com.rentevio.awakening.item.testing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rentevio.awakening.ServerRun;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TestingItemsTest {

    @Test
    void spawnEggsSpawnTheirMob(@TempDir Path world) throws Exception {
        // Each egg is used on a block top at y 64, so its mob stands at y 65 above it. Both eggs
        // are used up, which leaves the inventory empty.
        ServerRun run = ServerRun.run(world, "give herobrine_awakening:white_eyed_zombie_spawn_egg",
                "give herobrine_awakening:herobrine_elite_guard_spawn_egg", "useon 3 64 3", "hold 1", "useon -3 64 3", "entities 8", "inv");
        assertTrue(run.after("entities 8").contains("herobrine_awakening:white_eyed_zombie \"White-Eyed Zombie\" at 3, 65, 3"));
        assertTrue(run.after("entities 8").contains("herobrine_awakening:herobrine_elite_guard \"Herobrine Elite Guard\" at -3, 65, 3"));
        assertEquals("", run.after("inv"));
    }

    @Test
    void creativeToolsSetTheStagesSpawnAPatrolReportAndMoveTheAltar(@TempDir Path world) throws Exception {
        // Each use of the corruption stage wand raises the stage by one, from 0 to 1 and then to
        // 2. The patrol spawner and the stage report then run at stage 2.
        ServerRun run = ServerRun.run(world, "gamemode creative", "give herobrine_awakening:corruption_stage_wand", "use", "use",
                "give herobrine_awakening:patrol_group_spawner", "hold 1", "use", "give herobrine_awakening:world_stage_debug", "hold 2",
                "use", "give herobrine_awakening:shrine_altar_test_tool", "hold 3", "useon 5 64 5", "block 5 65 5", "sneak on", "use",
                "block 5 65 5", "sneak off", "summon herobrine_awakening:herobrine 0 65 10", "give herobrine_awakening:herobrine_stage_wand",
                "hold 4", "use", "entities 12");
        assertTrue(run.after("use").endsWith("[chat] Corruption stage set to 1.\nUse: accepted\n"));
        assertTrue(run.after("use", 1).endsWith("[chat] Corruption stage set to 2.\nUse: accepted\n"));
        assertTrue(run.after("use", 2).matches("\\[chat] Spawned a patrol of \\d+ at stage 2\\.\nUse: accepted\n"));
        assertTrue(run.after("use", 3).contains("[chat] --- Herobrine world stage ---\n"));
        // The patrol spawned just before is the one group the report counts.
        assertTrue(run.after("use", 3).contains("[chat] Corruption stage: 2 (survived 60 min)\n[chat] Patrol groups: 1/9\n"));
        // The altar lands at y 65, on top of the clicked block at y 64, and the later sneak-use
        // removes it, leaving air.
        assertTrue(run.after("useon 5 64 5").contains("[chat] Altar moved to 5, 65, 5."));
        assertTrue(run.after("block 5 65 5").contains("herobrine_awakening:herobrine_altar"));
        assertTrue(run.after("use", 4).contains("[chat] Altar destroyed."));
        assertTrue(run.after("block 5 65 5", 1).contains("minecraft:air"));
        // The stage wand acts on the Herobrine summoned at 0, 65, 10, and after phase 2 is set his
        // health reads 250.0.
        assertTrue(run.after("use", 5).contains("[chat] Herobrine phase set to 2."));
        assertTrue(run.after("entities 12").contains("herobrine_awakening:herobrine \"Herobrine\" at 0, 65, 10 health 250.0"));
    }
}
