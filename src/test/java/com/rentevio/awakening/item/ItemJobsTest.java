/*
 * Drives scripted server runs through the mod's item uses and checks the chat, tooltip and
 * inventory text each one prints. One run follows a shrine-finding chain: the cursed locator map
 * before and after a shrine forms and at growing nearness, its dimension check, the shrine seeker,
 * then the summoning shard used twice on the altar. The other runs read tooltips built from stack
 * NBT and walk each item's refusal messages, where a refused use still reports passed.
 */
package com.rentevio.awakening.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rentevio.awakening.ServerRun;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ItemJobsTest {

    @Test
    void shrineFindersReadTheShrineAndTheShardSummonsHerobrineAtTheAltar(@TempDir Path world) throws Exception {
        // The map is used once before tick 2000 and again after it. The teleports then step toward
        // the shrine so that each later use prints a closer, finer hint, and each tick 600 between
        // them spans the 30s cooldown the tooltip test shows (30 × 20 ticks).
        ServerRun run = ServerRun.run(world, "give herobrine_awakening:cursed_locator_map", "use", "tick 2000", "use", "use",
                "tp 4000 65 0", "tick 600", "use", "tp -1083 65 1000", "tick 600", "use", "tp -1083 65 1400", "tick 600", "use",
                "inv", "tp 0 70 0 minecraft:the_nether", "tick 600", "use", "tp 0 65 0 minecraft:overworld",
                "give herobrine_awakening:shrine_seeker", "hold 1", "use", "use",
                "give herobrine_awakening:herobrine_summoning_shard 2", "hold 2", "useon -1083 35 1465", "herobrine status",
                "useon -1083 35 1465", "inv");
        assertTrue(run.after("use").contains("[chat] Nothing answers: no shrine has formed yet."));
        assertTrue(run.after("use", 1).contains("[chat] The shrine lies to the south-west, about 1800 blocks away."));
        // This third use comes straight after the second and prints nothing but Use: passed.
        assertEquals("Use: passed\n", run.after("use", 2));
        assertTrue(run.after("use", 3).contains("[chat] A faint pull to the west..."));
        assertTrue(run.after("use", 4).contains("[chat] The shrine is near -1100, 65, 1450."));
        assertTrue(run.after("use", 5).contains("[chat] The shrine is at -1083, 65, 1465."));
        // Twelve charges remain after the four uses that gave a hint, against the 16 that the
        // tooltip test shows as the map's limit.
        assertTrue(run.after("inv").contains("cursed_locator_map \"Cursed Locator Map\" {Charges:12,Near:1b}"));
        // Index 6 is the map used after the teleport into the nether.
        assertTrue(run.after("use", 6).contains("[chat] It only works in the Overworld."));
        // The distance is measured from 0, 65, 0 to the shrine at -1083, 65, 1465: √(1083² +
        // 1465²) = √3319114 ≈ 1821.8, printed as 1822, and negative x with positive z reads as
        // south-west.
        assertTrue(run.after("use", 7).contains("[chat] Shrine found at -1083, 65, 1465\n[chat] Distance: 1822 blocks\n"
                + "[chat] Entrance: -1083, 65, 1484\n"));
        // The seeker's second use, straight after its first, prints only Use: passed.
        assertEquals("Use: passed\n", run.after("use", 8));
        // The shard is used on -1083, 35, 1465, the altar position the shrine locate command
        // reports, and status then shows Herobrine alive.
        assertTrue(run.after("useon -1083 35 1465").endsWith("accepted\n"));
        assertTrue(run.after("herobrine status").contains("alive=true"));
        assertTrue(run.after("useon -1083 35 1465", 1).contains("[chat] Herobrine already walks this world."));
        // Two shards were given and only the accepted use took one, so the refused second use
        // leaves one in slot 2.
        assertTrue(run.after("inv", 1).contains("slot 2: 1 herobrine_awakening:herobrine_summoning_shard"));
    }

    @Test
    void tooltipsShowWhatTheStackHolds(@TempDir Path world) throws Exception {
        // The totem is sneak-used at 0, 65, 0 to set its anchor, then used plainly, so its tooltip
        // shows one of four charges spent and the wait before the next recall.
        ServerRun run = ServerRun.run(world, "give herobrine_awakening:ancient_totem_of_recall", "sneak on", "use", "sneak off",
                "use", "tooltip", "give herobrine_awakening:herobrines_obsidian_sword{WeaponUpgrades:{blink_strike:2}}", "hold 1",
                "tooltip", "give herobrine_awakening:cursed_locator_map{Charges:5}", "hold 2", "tooltip");
        assertEquals("[tooltip] Ancient Totem of Recall\n[tooltip] Anchor: 0, 65, 0\n[tooltip] Sneak-use to set the anchor; use to return to it\n"
                + "[tooltip] Charges: 3/4\n[tooltip] Ready in 200s\n", run.after("tooltip"));
        // Blink Strike 2/3 comes from the WeaponUpgrades NBT given with the sword, and its level 2
        // still fills only one of the three upgrade slots.
        assertEquals("[tooltip] Herobrine's Obsidian Sword\n[tooltip] Herobrine's own blade.\n[tooltip] 8% chance to slow the undead for 3 seconds\n"
                + "[tooltip] Upgrades:\n[tooltip]   Blink Strike 2/3\n[tooltip] Upgrade slots used: 1/3\n", run.after("tooltip", 1));
        assertTrue(run.after("tooltip", 2).contains("[tooltip] Charges: 5/16\n[tooltip] Cooldown: 30s\n"));
    }

    @Test
    void harmlessMistakesAreAnsweredAsTheCodeSays(@TempDir Path world) throws Exception {
        // Each refusal is set up by the command just before it: the nether teleport for both
        // dimension checks, Charges:0 for the map, and stone on the four blocks ahead along z so
        // the heart finds no landing. The altar block is placed with setblock, and the patrol
        // spawner is used in survival before gamemode creative switches on for the stage wand.
        ServerRun run = ServerRun.run(world, "give herobrine_awakening:ancient_totem_of_recall", "use", "sneak on", "use",
                "sneak off", "tp 0 70 0 minecraft:the_nether", "use", "give herobrine_awakening:shrine_seeker", "hold 1", "use",
                "tp 0 65 0 minecraft:overworld", "give herobrine_awakening:cursed_locator_map{Charges:0}", "hold 2", "use",
                "give herobrine_awakening:storm_relic", "hold 3", "use", "give herobrine_awakening:shadow_heart", "hold 4",
                "setblock 0 65 1 minecraft:stone", "setblock 0 65 2 minecraft:stone", "setblock 0 65 3 minecraft:stone",
                "setblock 0 65 4 minecraft:stone", "use", "give herobrine_awakening:herobrine_summoning_shard", "hold 5",
                "setblock 3 65 3 herobrine_awakening:herobrine_altar", "useon 3 65 3", "give herobrine_awakening:patrol_group_spawner",
                "hold 6", "use", "gamemode creative", "give herobrine_awakening:herobrine_stage_wand", "hold 7", "use");
        assertTrue(run.after("use").contains("[chat] No anchor set. Sneak-use to set one.\nUse: passed"));
        // Index 1 is the sneak-use that sets the anchor, so the dimension refusal is index 2 and
        // the later indices shift by one.
        assertTrue(run.after("use", 2).contains("[chat] The anchor lies in another dimension.\nUse: passed"));
        assertTrue(run.after("use", 3).contains("[chat] It only works in the Overworld.\nUse: passed"));
        assertTrue(run.after("use", 4).contains("[chat] The map has no charges left.\nUse: passed"));
        assertTrue(run.after("use", 5).contains("[chat] No target in reach.\nUse: passed"));
        assertTrue(run.after("use", 6).contains("[chat] No open space to blink to.\nUse: passed"));
        assertTrue(run.after("useon 3 65 3").contains("[chat] The shard must be used on Herobrine's Altar.\n"));
        assertTrue(run.after("use", 7).contains("[chat] Only usable in creative mode.\nUse: passed"));
        assertTrue(run.after("use", 8).contains("[chat] No living Herobrine nearby.\nUse: passed"));
    }
}
