/*
 * Runs the client program against the altar screen holding a spear, clicks the buttons on each
 * tab, and checks both the chat reply and the item NBT the server saves in the altar block, read
 * back with block 2 65 0.
 */
package com.rentevio.awakening.client.gauntlet;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rentevio.awakening.ServerRun;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UpgradeAltarScreenTest {

    /** The altar screen is 220x222 at 103,9: tabs at y 57, the row buttons at x 285, the altar slot at 213,37. */
    @Test
    void everyTabsButtonsSendTheirActionAndTheServerAppliesIt(@TempDir Path world) throws Exception {
        Path png = world.resolve("altar.png");
        ServerRun run = ServerRun.client(world, "give herobrine_awakening:watchers_spear",
                "setblock 2 65 0 herobrine_awakening:upgrade_altar", "useon 2 65 0", "tick 1",
                "click 285 75", // Forge, unaffordable
                "give herobrine_awakening:corruption_crystal 16", "give minecraft:obsidian 16", "give herobrine_awakening:herobrine_essence 20",
                "give minecraft:nether_star 2", "give minecraft:iron_block 4", "give herobrine_awakening:weapon_shard 3",
                "give herobrine_awakening:shadow_shard 20", "tick 10",
                "click 285 75", "tick 1", "click 285 147", "tick 1", // forge, then the Empowered tier
                "click 212 57", "scroll 200 120 -3", "click 285 155", "tick 1", "click 285 155", "tick 1", // buy and equip Fireball (slot B)
                "scroll 200 120 3", "click 285 75", "tick 1", "click 285 126", "tick 1", // unequip Teleport (Z), move N up (B to N)
                "screen " + png, "block 2 65 0",
                "key LEFT_SHIFT press", "click 213 37", "click 140 215", "key LEFT_SHIFT release", // gauntlet out, spear in
                "click 280 57", "scroll 200 120 -5", "click 285 105", // Damage I, unaffordable
                "click 285 146", "tick 1", "scroll 200 120 5", "click 285 99", "tick 1", "block 2 65 0", // buy Swift Return, unequip it
                "scroll 200 120 -5", "click 285 146", "tick 1", "block 2 65 0"); // equip it
        assertFalse(run.after("click 285 75", 0).contains("[chat]"), run.out);
        assertTrue(run.after("click 285 75", 1).startsWith("[chat] The Power Gauntlet is forged!\n"), run.out);
        assertTrue(run.after("click 285 147").startsWith("[chat] Your gauntlet rises to the Empowered tier!\n"));
        assertTrue(run.after("click 285 155", 0).startsWith("[chat] Unlocked Fireball!\n"));
        // The first block readout shows Fireball in the third slot, the N key, after Teleport was
        // unequipped and the entry was moved from B to N.
        assertTrue(run.after("block 2 65 0", 0).contains("tag:{Gauntlet:{Tier:\"empowered\",Upgrades:[\"flame_caller\"],Slots:[\"\",\"\",\"fireball\"]}}"), run.out);
        String screen = run.after("screen " + png);
        assertTrue(Files.size(png) > 0);
        // The screenshot's text dump must hold every tab title and both slot labels as rendered at
        // that point.
        for (String text : new String[] {"\"Gauntlet\"", "\"Abilities\"", "\"Weapon\"", "\"Slot [Z]: Empty\"", "\"Slot [N]: Fireball\""}) {
            assertTrue(screen.contains(text), screen);
        }
        assertFalse(run.after("click 285 105").contains("[chat]"));
        assertTrue(run.after("click 285 146", 0).startsWith("[chat] Swift Return unlocked (tier 1)!\n"));
        // Readout 1 follows the Swift Return purchase and its unequip, so the upgrade is owned at
        // level 1 with all slots empty; readout 2 follows the re-equip into the first slot.
        assertTrue(run.after("block 2 65 0", 1).contains("WeaponUpgrades:{swift_return:1,Slots:[\"\",\"\",\"\"]}"), run.out);
        assertTrue(run.after("block 2 65 0", 2).contains("WeaponUpgrades:{swift_return:1,Slots:[\"swift_return\",\"\",\"\"]}"), run.out);
    }
}
