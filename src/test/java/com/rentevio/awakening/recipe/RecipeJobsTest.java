/*
 * Checks two crafting recipes in scripted runs. A corrupted smithing recipe also takes a count of
 * shadow shards and refuses once they run short. A totem recharge needs Herobrine essence before
 * it gives back a spent charge.
 */
package com.rentevio.awakening.recipe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rentevio.awakening.ServerRun;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RecipeJobsTest {

    @Test
    void corruptedSmithingChargesItsExtraInputsAndRefusesWhenShort(@TempDir Path world) throws Exception {
        // Ten shards go in and two remain after one craft, so the recipe takes eight. The second
        // craft, with two shards and no weapon shard or sword left, is refused and changes
        // nothing.
        ServerRun run = ServerRun.run(world, "give herobrine_awakening:weapon_shard", "give minecraft:netherite_sword",
                "give herobrine_awakening:shadow_shard 10", "craft herobrine_awakening:shadowfang", "inv",
                "craft herobrine_awakening:shadowfang", "inv");
        // Lines beginning [main], which the craft also prints, are stripped before the compare.
        assertEquals("Crafted 1 shadowfang\n", run.after("craft herobrine_awakening:shadowfang").replaceAll("(?m)^\\[main].*\n", ""));
        String inv = "slot 0: 2 herobrine_awakening:shadow_shard \"Shadow Shard\"\nslot 8: 1 herobrine_awakening:shadowfang \"Shadowfang\" {Damage:0}\n";
        assertEquals(inv, run.after("inv"));
        assertEquals("Cannot craft herobrine_awakening:shadowfang: the inputs do not match\n", run.after("craft herobrine_awakening:shadowfang", 1));
        assertEquals(inv, run.after("inv", 1));
    }

    @Test
    void totemRechargeTurnsEssenceIntoCharges(@TempDir Path world) throws Exception {
        // The totem is anchored, then used once after a teleport, so it drops to 3 charges. The
        // first recharge fails with no essence, and the second brings it back to 4.
        ServerRun run = ServerRun.run(world, "give herobrine_awakening:ancient_totem_of_recall", "sneak on", "use", "sneak off",
                "tp 5 65 5", "use", "craft herobrine_awakening:totem_recharge", "give herobrine_awakening:herobrine_essence",
                "craft herobrine_awakening:totem_recharge", "inv");
        assertTrue(run.after("craft herobrine_awakening:totem_recharge").endsWith("Cannot craft herobrine_awakening:totem_recharge: the inputs do not match\n"));
        assertEquals("Crafted 1 ancient_totem_of_recall\n", run.after("craft herobrine_awakening:totem_recharge", 1));
        assertTrue(run.after("inv").matches("slot \\d: 1 herobrine_awakening:ancient_totem_of_recall .*Charges:4,.*\n"), run.out);
    }
}
