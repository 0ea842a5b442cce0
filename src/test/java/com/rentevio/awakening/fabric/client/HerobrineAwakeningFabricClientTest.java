/*
 * Starts a client run and checks what client start registers: key bindings with their defaults,
 * mob renderers with eye layers, cutout render layers, a key-clash warning, an enchantment tooltip
 * and bow pull predicates. The second test checks the drawn HUD and the fog distances, by night
 * and at stage 4.
 */
package com.rentevio.awakening.fabric.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rentevio.awakening.ServerRun;
import java.nio.file.Path;
import java.util.regex.Pattern;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HerobrineAwakeningFabricClientTest {

    @Test
    void clientStartRegistersKeysRenderersLayersBowPredicatesAndEnchantmentTooltips(@TempDir Path world) throws Exception {
        // Binding ability 1 to W clashes with the forward key, and "tick 3" lets the warning
        // print. The bow, arrows and sword fill slots 0, 1 and 2, so "hold 2" puts the sword in
        // hand for the enchant and tooltip. "hold 0" takes the bow back before the two predicate
        // reads.
        ServerRun run = ServerRun.client(world, "keys", "renderers", "layers", "bind key.herobrine_awakening.ability_1 W", "tick 3",
                "give herobrine_awakening:corrupted_bow", "give minecraft:arrow 4", "give herobrine_awakening:herobrines_obsidian_sword",
                "hold 2", "enchant herobrine_awakening:void_edge 2", "tick 1", "tooltip 2", "hold 0", "predicate", "use", "tick 10", "predicate");
        // The mixin count must match the configuration exactly.
        assertTrue(run.out.contains("Applied 17 mixins of herobrine_awakening.mixins.json"), run.out);
        // Expected default keys are G, Z, B, N and V; "keys" runs before the rebind, so ability 1
        // still shows Z.
        for (String key : new String[] {"ability_wheel key.categories.herobrine_awakening key.keyboard.g",
                "ability_1 key.categories.herobrine_awakening key.keyboard.z", "ability_2 key.categories.herobrine_awakening key.keyboard.b",
                "ability_3 key.categories.herobrine_awakening key.keyboard.n", "armour_ability key.categories.herobrine_awakening key.keyboard.v"}) {
            assertTrue(run.after("keys").contains("\nkey.herobrine_awakening." + key + " "), key);
        }
        // Each mob renderer draws its own texture and its glowing eyes; the spear and fireball fly as items.
        assertEquals(9, Pattern.compile("herobrine_awakening:(\\w+) -> \\w+ texture herobrine_awakening:textures/entity/\\1\\.png model .*"
                + "GlowingEyesLayer\\[eyes herobrine_awakening:textures/entity/\\1_eyes\\.png]").matcher(run.after("renderers")).results().count(), run.out);
        // The spear and the fireball share the same renderer class.
        assertTrue(run.after("renderers").contains("herobrine_awakening:watchers_spear -> class_953"));
        assertTrue(run.after("renderers").contains("herobrine_awakening:herobrine_fireball -> class_953"));
        // The warden keeps its vanilla texture and model and only gains the glowing-eyes layer.
        assertTrue(run.after("renderers").contains("minecraft:warden -> WardenHerobrineRenderer texture minecraft:textures/entity/warden/warden.png"
                + " model class_583[minecraft:warden#main] layers [GlowingEyesLayer[eyes herobrine_awakening:textures/entity/warden_herobrine_eyes.png]]"));
        // All four blocks, in this order, and nothing else.
        assertEquals("herobrine_awakening:cursed_soul_lantern cutout\nherobrine_awakening:corruption_crystal cutout\n"
                + "herobrine_awakening:watching_eye cutout\nherobrine_awakening:herobrine_trophy cutout\n", run.after("layers"));
        // Two pieces mean the clash warning appears exactly once.
        assertEquals(2, run.out.split("Ability 1 is bound to W, which key.forward also uses", -1).length, run.out);
        assertTrue(run.after("tooltip 2").endsWith("[tooltip] Each hit deals 1 extra void damage per level.\n"), run.out);
        assertTrue(run.after("predicate", 0).contains("minecraft:pull=0.00 minecraft:pulling=0.00"), run.out);
        // Ten ticks into the draw, pull reads 0.50, a twentieth per tick.
        assertTrue(run.after("predicate", 1).contains("minecraft:pull=0.50 minecraft:pulling=1.00"), run.out);
    }

    @Test
    void heartsStageAndGauntletReachTheHudAndTheStage4NightFog(@TempDir Path world) throws Exception {
        // The HUD image goes into the test's temporary world directory.
        String hud = "hud " + world.resolve("hud.png");
        // The apple is eaten over 40 ticks; "key Z tap" fires the gauntlet's first ability,
        // Teleport. "tick 13000" moves to night before the first fog read.
        ServerRun run = ServerRun.client(world, "give herobrine_awakening:corrupted_apple", "use", "tick 40",
                "give herobrine_awakening:power_gauntlet", "hold 0", "key Z tap", hud,
                "tick 13000", "fog", "herobrine corruption stage 4", "tick 1", "fog");
        // Four purple hearts (8 points) above the health row; the slot column with Teleport's cooldown and the key labels.
        assertEquals(4, run.after(hud).split("icons.png uv 160,0 tint FF6B299E", -1).length - 1, run.out);
        // The Teleport slot shows an ender pearl, a cooldown of 20 and key Z; the empty B and N
        // slots show "-".
        assertTrue(run.after(hud).contains("  item 8,87 \"item.minecraft.ender_pearl\"\n  text 10,91 \"20\"\n  text 28,91 \"Z\"\n"
                + "  text 14,113 \"-\"\n  text 28,113 \"B\"\n  text 14,135 \"-\"\n  text 28,135 \"N\"\n"), run.out);
        // With a view distance of 192, night fog starts at 0.9 × 192 = 172.8.
        assertTrue(run.after("fog", 0).startsWith("Fog start 172.79999 end 192.0 (view distance 192, camera in air, night true)"), run.out);
        // Stage 4 pulls the fog in to 0.2 × 192 = 38.4 and 0.8 × 192 = 153.6.
        assertTrue(run.after("fog", 1).startsWith("Fog start 38.4 end 153.6 "), run.out);
    }
}
