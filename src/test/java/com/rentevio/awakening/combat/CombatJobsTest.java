package com.rentevio.awakening.combat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rentevio.awakening.ServerRun;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CombatJobsTest {
    /** The console player's UUID, as NBT writes it. */
    private static final String PLAYER = "[I;1668129235,1585462016,-1428095784,859804212]";

    private static float health(String printed, String name) {
        return Float.parseFloat(printed.replaceAll("(?s).*\"" + name + "\" at [^h]*health ([0-9.]+).*", "$1"));
    }

    @Test
    void thePlayersHitsGoThroughTheHandlersInPhaseOrder(@TempDir Path world) throws Exception {
        ServerRun run = ServerRun.run(world,
                "give herobrine_awakening:herobrine_chestplate{WeaponUpgrades:{essence_reservoir:3}}", "use",
                "give herobrine_awakening:herobrines_obsidian_sword{WeaponUpgrades:{soul_rend:1}}", "enchant herobrine_awakening:void_edge 2",
                "summon herobrine_awakening:white_eyed_zombie 3 65 0 {\"herobrine_awakening:data\":{GauntletOwner:" + PLAYER
                        + ",GauntletSummonedUntil:100000L}}",
                "summon minecraft:villager 0 65 4", "tick 1", "attack herobrine_awakening:white_eyed_zombie", "attack minecraft:villager",
                "nbt entity minecraft:villager", "tick 1", "entities 6", "inv", "damage minecraft:villager 3", "tick 150", "entities 60");
        // Friendly fire (NORMAL) cancels the owner's hit on his servant.
        assertTrue(run.after("attack herobrine_awakening:white_eyed_zombie").contains("health 24.0"), run.out);
        // Weapon upgrades (HIGH): Soul Rend slows; the enchantments (NORMAL): Void Edge lands a bonus hit at the tick's end.
        assertTrue(run.after("nbt entity minecraft:villager").contains("{id:\"minecraft:slowness\",Amplifier:1,"), run.out);
        float hit = health(run.after("attack minecraft:villager"), "entity.minecraft.villager");
        float afterBonus = health(run.after("entities 6"), "entity.minecraft.villager");
        assertTrue(afterBonus < hit, run.out);
        // The bonus leaves the sword hit's hurt window as it was: a weaker hit inside it does nothing.
        assertTrue(run.after("damage minecraft:villager 3").startsWith("Not damaged"), run.out);
        // Essence Reservoir (LOWEST, last) banked both hits as they finally landed.
        float banked = Float.parseFloat(run.after("inv").replaceAll("(?s).*Reservoir:([0-9.]+)f.*", "$1"));
        assertEquals(20 - afterBonus, banked, 0.01F, run.out);
        // Servant targeting (LOWEST) remembered the owner's quarry: the servant goes for the villager.
        String later = run.after("entities 60");
        assertTrue(!later.contains("villager") || health(later, "entity.minecraft.villager") < afterBonus, run.out);
    }

    @Test
    void phantomStrikeSplitsEverySecondSwingAndItsShadowHitLandsAfter(@TempDir Path world) throws Exception {
        ServerRun run = ServerRun.run(world, "give herobrine_awakening:herobrines_obsidian_sword{WeaponUpgrades:{phantom_strike:3}}",
                "tick 20", "summon minecraft:iron_golem 0 65 2", "attack 2", "tick 20", "attack 2", "tick 1", "entities 5", "damage 2 15");
        // A 16 swing, then 16 * 2.8 less the 9.6 split off, then the 9.6 shadow hit.
        assertTrue(run.after("attack 2", 1).contains("health 48.8"), run.out);
        assertTrue(run.after("entities 5").contains("health 39.2"), run.out);
        // The shadow hit leaves the swing's hurt window as it was: a weaker hit inside it does nothing.
        assertTrue(run.after("damage 2 15").startsWith("Not damaged"), run.out);
    }

    @Test
    void hitsOnThePlayerGoThroughArmourGearAndCorruptedHearts(@TempDir Path world) throws Exception {
        ServerRun run = ServerRun.run(world, "give herobrine_awakening:herobrine_boots{WeaponUpgrades:{shock_absorption:1}}", "use",
                "damage 1 10 fall", "give herobrine_awakening:corrupted_apple", "use", "tick 40",
                "give herobrine_awakening:corrupted_heart", "damage 1 9", "nbt entity 1");
        // Shock Absorption (armour upgrades) takes 40% off the fall.
        assertTrue(run.after("damage 1 10 fall").contains("health 14.0"), run.out);
        // The apple grants 8 corrupted hearts. Gear (NORMAL) sees the 9 first and fires the Corrupted Heart;
        // then the hearts (LOW) absorb 8 of it and blind their bearer.
        String hit = run.after("damage 1 9");
        assertTrue(hit.contains("[chat] The Corrupted Heart answers your peril!") && health(hit, "Player") > 13, run.out);
        String nbt = run.after("nbt entity 1");
        assertTrue(nbt.contains("HerobrineCorruptedHearts:0.0f") && nbt.contains("{id:\"minecraft:blindness\""), nbt);
        assertTrue(nbt.contains("{id:\"minecraft:strength\"") && nbt.contains("{id:\"minecraft:resistance\",Amplifier:1,"), nbt);
    }

    @Test
    void hitAHiddenWitchComesOutAndSignWatchersLeave(@TempDir Path world) throws Exception {
        ServerRun run = ServerRun.run(world, "herobrine sign white_eye_animal", "nbt entity 2",
                "summon minecraft:cow 0 65 3 {\"herobrine_awakening:data\":{herobrine_awakening_hidden_witch:1b}}",
                "summon minecraft:cow 3 65 0", "tick 1", "attack 3", "attack 4", "entities 6", "tick 1200", "entities 30");
        assertTrue(run.after("nbt entity 2").contains("HerobrineWatcherTicks:"), run.out);
        // The marked cow is not hurt but turns into a Corrupted Witch; the other cow just takes the hit.
        assertTrue(run.after("attack 3").contains("health 10.0") && run.after("attack 4").contains("health 9."), run.out);
        String near = run.after("entities 6");
        assertTrue(near.contains("Corrupted Witch\" at 0, 65, 3") && !near.contains("entity 3 "), near);
        assertFalse(run.after("entities 30").contains("entity 2 "), run.out);
    }

    @Test
    void effectsAndEnchantmentsAroundTheFight(@TempDir Path world) throws Exception {
        List<String> lines = new ArrayList<>(List.of("give herobrine_awakening:shadow_shard", "enchant herobrine_awakening:soul_fire 1"));
        for (int i = 0; i < 10; i++) lines.add("summon minecraft:villager " + (4 * i - 18) + " 65 3");
        for (int id = 2; id < 12; id++) lines.addAll(List.of("tick 20", "attack " + id));
        lines.addAll(List.of("tick 140", "entities 60"));
        for (String piece : List.of("helmet", "chestplate", "boots", "leggings{WeaponUpgrades:{quick_recovery:1}}")) {
            lines.addAll(List.of("give herobrine_awakening:herobrine_" + piece, "hold 1", "use"));
        }
        lines.addAll(List.of("effect minecraft:wither 10", "effect minecraft:slowness 10", "nbt entity 1",
                "give herobrine_awakening:corrupted_helmet{Enchantments:[{id:\"herobrine_awakening:watchers_sight\",lvl:1s}]}",
                "give herobrine_awakening:corrupted_chestplate{Enchantments:[{id:\"herobrine_awakening:dark_recovery\",lvl:1s}]}",
                "give herobrine_awakening:corrupted_leggings", "give herobrine_awakening:corrupted_boots",
                "hold 1", "use", "hold 2", "use", "hold 3", "use", "hold 4", "use",
                "effect minecraft:wither 10", "nbt entity 1", "hold 0", "tp 0 65 -20", "summon herobrine_awakening:white_eyed_zombie 10 65 -20",
                "summon minecraft:cow 0 65 -22", "tick 21", "nbt entity herobrine_awakening:white_eyed_zombie", "nbt entity minecraft:cow",
                "kill herobrine_awakening:white_eyed_zombie", "damage minecraft:cow 9", "tick 20", "attack minecraft:cow", "nbt entity 1"));
        ServerRun run = ServerRun.run(world, lines.toArray(String[]::new));
        // Soul Fire: half the punches set a soul burn that takes 6 more.
        assertTrue(run.after("entities 60").contains("health 13.0"), run.out);
        // The full Herobrine set keeps wither off; Quick Recovery cuts slowness by 20%. The Corrupted set shortens wither by 10%.
        String herobrineSet = run.after("nbt entity 1");
        assertFalse(herobrineSet.contains("minecraft:wither"), herobrineSet);
        assertTrue(herobrineSet.contains("{id:\"minecraft:slowness\",Amplifier:0,Duration:160,"), herobrineSet);
        assertTrue(run.after("nbt entity 1", 1).contains("{id:\"minecraft:wither\",Amplifier:0,Duration:180,"), run.out);
        // Watcher's Sight makes Herobrine's forces glow, nothing else; Dark Recovery regenerates the killer.
        assertTrue(run.after("nbt entity herobrine_awakening:white_eyed_zombie").contains("{id:\"minecraft:glowing\""), run.out);
        assertFalse(run.after("nbt entity minecraft:cow").contains("glowing"), run.out);
        assertTrue(run.after("nbt entity 1", 2).contains("{id:\"minecraft:regeneration\""), run.out);
    }

    @Test
    void deathDropsExtraLootAndSoulboundItemsStay(@TempDir Path world) throws Exception {
        String guard = "herobrine_awakening:herobrine_elite_guard";
        ServerRun run = ServerRun.run(world, "effect minecraft:resistance 100 4",
                "give herobrine_awakening:herobrines_obsidian_sword{Enchantments:[{id:\"minecraft:looting\",lvl:3s}]}",
                "enchant herobrine_awakening:soulbound 1", "give herobrine_awakening:shadow_shard 5", "summon " + guard + " 0 65 2",
                "tick 20", "damage " + guard + " 58 out_of_world", "tick 20", "attack " + guard, "tick 1", "entities 8",
                "kill 1", "tick 1", "inv", "entities 8");
        // An elite guard killed by a looting III hit always leaves bone fragments; its gear (drop chance 0) stays.
        String drops = run.after("entities 8");
        assertTrue(drops.contains("minecraft:item \"Corrupted Bone Fragment\""), drops);
        assertFalse(drops.contains("\"Guard "), drops);
        // The player dies and respawns at once: the soulbound sword comes back, the shards lie where he died.
        assertTrue(run.after("tick 1", 1).contains("Respawned at 0, 65, 0"), run.out);
        assertTrue(run.after("inv").matches("slot 0: 1 herobrine_awakening:herobrines_obsidian_sword [^\n]*soulbound[^\n]*\n"), run.out);
        assertTrue(run.after("entities 8", 1).contains("minecraft:item \"Shadow Shard\""), run.out);
    }

    @Test
    void spawnersAreCappedAndHardToBreakNearTheShrine(@TempDir Path world) throws Exception {
        List<String> lines = new ArrayList<>(List.of("setblock 0 65 0 minecraft:stone", "setblock 0 66 0 minecraft:stone",
                "setblock 0 67 0 minecraft:stone", "tp 0 68 0", "setblock 0 65 10 minecraft:spawner{SpawnData:{entity:{id:"
                        + "\"herobrine_awakening:white_eyed_zombie\"}},Delay:5,\"herobrine_awakening:data\":{herobrine_awakening_cap:3}}"));
        lines.addAll(ServerRun.watching(2000, 200, "entities 60"));
        lines.addAll(List.of("tp 0 65 -3", "setblock 3 65 -3 minecraft:spawner", "break 3 65 -3", "tp -1083 70 1497",
                "setblock -1083 70 1500 minecraft:spawner", "break -1083 70 1500"));
        ServerRun run = ServerRun.run(world, lines.toArray(String[]::new));
        // The spawner's own cap of 3 holds while vanilla's nearby limit would let more come.
        for (int i = 0; i < 10; i++) assertTrue(run.after("entities 60", i).split("White-Eyed Zombie", -1).length <= 4, run.out);
        assertEquals(4, run.after("entities 60", 9).split("White-Eyed Zombie", -1).length, run.out);
        // The shrine was built meanwhile: a spawner within 40 blocks of it breaks 25 times slower.
        assertTrue(run.after("break 3 65 -3").contains("in 500 ticks"), run.out);
        assertTrue(run.after("break -1083 70 1500").contains("in 12500 ticks"), run.out);
    }
}
