/*
 * Drives the console server through three block scenarios and checks what it prints: breaking the
 * shrine's altar after a kill, the upgrade altar's menu and drops, and mining drops that need a
 * pickaxe. Each test sends its whole script to a single run. It then slices out what one command
 * printed with after, or matches the whole log with find.
 */
package com.rentevio.awakening.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rentevio.awakening.ServerRun;
import java.nio.file.Path;
import net.minecraft.class_2338;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BlockJobsTest {

    @Test
    void aBrokenAltarMakesTheDefeatPermanentAndTheTrophyKeepsItsDataWhenPlacedAndBroken(@TempDir Path world) throws Exception {
        // The 2000 ticks pass before anything touches the fixed shrine coordinates. Later, hold 3
        // and useon 1 64 0 place the trophy from hotbar slot 3 on top of that block, so it lands
        // at 1 65 0.
        ServerRun run = ServerRun.run(world, "tick 2000", "break -1083 35 1465", "herobrine awaken", "tick 40",
                "kill herobrine_awakening:herobrine", "block -1083 35 1478", "herobrine status", "gamemode creative", "tp -1083 32 1474", "tick 20", "inv", "herobrine corruption clear", "gamemode survival",
                "tp 0.5 65 0.5", "hold 3", "useon 1 64 0", "block 1 65 0", "give minecraft:iron_pickaxe", "break 1 65 0", "tp 1.5 65 0.5", "tick 20", "inv");
        assertTrue(run.after("kill herobrine_awakening:herobrine").contains("[chat] Herobrine has been defeated for good."), run.out);
        assertTrue(run.after("herobrine status").contains("permanentlyDefeated=true"), run.out);
        assertTrue(run.after("block -1083 35 1478").contains("herobrine_summoning_stone}[lit=false]"), run.out);
        // The trophy item's NBT, whatever its kill timestamp, is captured from the first inventory
        // listing and reused below, so placing and breaking the trophy must keep that NBT
        // unchanged.
        String data = run.find("slot 3: 1 herobrine_awakening:herobrine_trophy \"Herobrine's Trophy\" (\\{KillTimestamp:\\d+L,Resurrections:0})").group(1);
        assertTrue(run.after("block 1 65 0").contains("herobrine_trophy}[facing=north,waterlogged=false] {Trophy:" + data + "}"), run.out);
        // Index 1 is the second inventory listing, taken after the trophy was broken with a
        // pickaxe and the player stood on its drop for 20 ticks.
        assertTrue(run.after("inv", 1).contains("herobrine_awakening:herobrine_trophy \"Herobrine's Trophy\" " + data), run.out);
    }

    @Test
    void upgradeAltarOpensWithItsPositionAndDropsItsContentsAndTheOreDropsExperience(@TempDir Path world) throws Exception {
        ServerRun run = ServerRun.run(world, "tick 1", "give herobrine_awakening:herobrines_obsidian_sword",
                "setblock 2 65 0 herobrine_awakening:upgrade_altar", "useon 2 65 0", "quickmove 1", "block 2 65 0",
                "break 2 65 0", "entities 4", "give minecraft:iron_pickaxe", "setblock 4 65 0 herobrine_awakening:corrupted_crystal_ore", "break 4 65 0", "entities 5");
        // the opening data, read as the client's menu factory reads it (readBlockPos), is the altar's position
        String data = run.find("\\[to client] open screen Upgrade Altar with opening data (\\p{XDigit}{16})\n").group(1);
        // Parsing as unsigned accepts all 16 hex digits even when the top bit is set, which a
        // signed parse would reject.
        assertEquals("2, 65, 0", class_2338.method_10092(Long.parseUnsignedLong(data, 16)).method_23854());
        assertTrue(run.after("block 2 65 0").contains("Items:[{Slot:0b,id:\"herobrine_awakening:herobrines_obsidian_sword\""), run.out);
        assertTrue(run.after("entities 4").contains("minecraft:item \"Herobrine's Obsidian Sword\" at 2, 65, 0"), run.out);
        assertTrue(run.after("entities 5").contains("minecraft:experience_orb"), run.out);
    }

    @Test
    void minedBlocksDropTheirLootOnlyToAPickaxe(@TempDir Path world) throws Exception {
        String[] mine = {"setblock 1 65 0 herobrine_awakening:herobrine_bricks", "setblock 0 65 1 herobrine_awakening:herobrine_brick_slab[type=double]",
                "break 1 65 0", "break 0 65 1", "tick 20", "inv"};
        ServerRun run = ServerRun.run(world, "tp 0.5 65 0.5", mine[0], mine[1], mine[2], mine[3], mine[4], mine[5],
                "give minecraft:iron_pickaxe", mine[0], mine[1], mine[2], mine[3], mine[4], mine[5]);
        // The first pass mines bare-handed, so the listing is empty; the second pass, with the
        // pickaxe, yields one brick and two slabs from the double slab.
        assertEquals("", run.after("inv"), run.out);
        assertTrue(run.after("inv", 1).contains(": 1 herobrine_awakening:herobrine_bricks "), run.out);
        assertTrue(run.after("inv", 1).contains(": 2 herobrine_awakening:herobrine_brick_slab "), run.out);
    }
}
