/*
 * Runs the client program with one joined player and buys upgrades through clicks on the altar
 * screen. It then presses the slot keys and checks the abilities, chat, tooltip, HUD, the held-key
 * screens and the gauntlet's saved NBT.
 */
package com.rentevio.awakening.client.gauntlet;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rentevio.awakening.ServerRun;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GauntletKeysTest {

    /** The altar gives the gauntlet Fireball in slot B and the sword Blink Strike; then the keys fire them. */
    @Test
    void slotKeysFireTheirSlotsVRepeatsOrOpensTheGearWheelAndGSelectsASlot(@TempDir Path world) throws Exception {
        // Clicks are screen pixels on the altar layout. Holding shift moves stacks between the
        // inventory and the altar slot. The button at 285,155 is clicked twice with a tick
        // between, first to buy Fireball and then to equip it.
        ServerRun run = ServerRun.client(world, "give herobrine_awakening:power_gauntlet", "give herobrine_awakening:herobrine_essence 6",
                "give herobrine_awakening:shadow_shard 8", "give herobrine_awakening:herobrines_obsidian_sword",
                "setblock 2 65 0 herobrine_awakening:upgrade_altar", "useon 2 65 0", "tick 1", "key LEFT_SHIFT press", "click 140 215",
                "click 212 57", "scroll 200 120 -3", "click 285 155", "tick 1", "click 285 155", "tick 1", "click 213 37",
                "click 194 215", "click 280 57", "scroll 200 120 -5", "click 285 146", "click 213 37", "key LEFT_SHIFT release",
                "key ESCAPE tap", "inv", "tooltip 8",
                "key Z tap", "tick 1", "summon minecraft:cow 0 65 38", "hold 7", "key V tap", "tick 1", "entities 40",
                "look 0 -60", "key B tap", "key N tap", "tick 1", "entities 60", "hud " + world.resolve("hud.png"),
                "key V press", "tick 4", "mouse 213 60", "screen " + world.resolve("gear.png"), "key V release", "tick 1",
                "key G press", "tick 1", "mouse 213 200", "screen " + world.resolve("wheel.png"), "key G release", "tick 1", "inv");
        // The three Slots entries map, in order, to the Z, B and N keys, as the tooltip check
        // below confirms.
        assertTrue(run.after("inv", 0).contains("{Gauntlet:{Upgrades:[\"flame_caller\"],Slots:[\"teleport\",\"fireball\",\"\"]}}"), run.out);
        assertTrue(run.after("inv", 0).contains("WeaponUpgrades:{blink_strike:1,Slots:[\"blink_strike\",\"\",\"\"]}"), run.out);
        // Z teleports 30 blocks ahead; V tapped blinks behind the cow; B fires a fireball; N's slot is empty.
        assertTrue(run.after("entities 40").contains("minecraft:player \"Player\" at 0, 65, 40"), run.out);
        assertTrue(run.after("key N tap").startsWith("[chat] No ability in that slot.\n"));
        assertTrue(run.after("entities 60").contains("herobrine_awakening:herobrine_fireball"));
        // The tooltip names the bound keys; the HUD lingers after a slot key with the gauntlet out of hand.
        assertTrue(run.after("tooltip 8").contains("[tooltip] [Z] Teleport\n[tooltip] [B] Fireball\n[tooltip] [N] Empty\n"), run.out);
        assertTrue(run.after("hud " + world.resolve("hud.png")).contains("text 28,113 \"B\""), run.out);
        // Holding V opens no screen at first; after four ticks the gear screen shows, and
        // releasing with the mouse at 213,60 tries Blink Strike, which the earlier tap left not
        // yet ready.
        assertTrue(run.after("key V press").contains("screen: none"));
        assertTrue(run.after("screen " + world.resolve("gear.png")).contains("\"Blink Strike\""), run.out);
        assertTrue(run.after("key V release").startsWith("[chat] Blink Strike is not ready yet.\n"));
        assertTrue(run.after("key G press").contains("screen: none"));
        assertTrue(run.after("screen " + world.resolve("wheel.png")).contains("text 189,110 \"Fireball\""), run.out);
        // The final listing shows the teleport cooldown from the Z tap, and Selected:1 set by
        // releasing G with the mouse at 213,200.
        assertTrue(run.after("inv", 1).contains("Cooldowns:{teleport:"), run.out);
        assertTrue(run.after("inv", 1).contains(",Selected:1}"), run.out);
    }
}
