package com.rentevio.awakening.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rentevio.awakening.ServerRun;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MobJobsTest {
    private static final String H = "herobrine_awakening:herobrine";

    private static float health(String printed) {
        return health(printed, "Herobrine");
    }

    /** The health of the named entity in what `entities` or `damage` printed. */
    private static float health(String printed, String name) {
        return Float.parseFloat(printed.replaceAll("(?s).*\"" + name + "\" at [^h]*health ([0-9.]+).*", "$1"));
    }

    @Test
    void zombieAndBreakerCloseInAndHitTheBreakerWearingArmourDown(@TempDir Path world) throws Exception {
        String zombie = "herobrine_awakening:white_eyed_zombie";
        // The zombie picks its target on a 1-in-5 roll every other tick and may first wander off, so it gets 300 ticks,
        // and the player resistance to outlast its hits.
        ServerRun run = ServerRun.run(world, "effect minecraft:resistance 1000 3", "summon " + zombie + " 6 65 0", "tick 300",
                "entities 6", "nbt entity " + zombie, "kill " + zombie, "give herobrine_awakening:guard_chestplate", "use",
                "effect minecraft:resistance 100 4", "tp 0 65 0", "summon herobrine_awakening:white_eyed_breaker 4 65 0", "tick 160", "entities 6", "inv");
        String near = run.after("entities 6");
        assertTrue(near.contains("White-Eyed Zombie") && health(near, "Player") < 20, run.out);
        assertTrue(run.after("nbt entity " + zombie).contains("HandItems:[{id:\"herobrine_awakening:corrupted_cleaver\""), run.out);
        assertTrue(run.after("entities 6", 1).contains("White-Eyed Breaker"), run.out);
        // Each breaker hit takes 6 durability from the worn piece.
        int wear = Integer.parseInt(run.after("inv").replaceAll("(?s).*guard_chestplate.*Damage:(\\d+).*", "$1"));
        assertTrue(wear > 0 && wear % 6 == 0, run.out);
    }

    @Test
    void skeletonsShootMarkedArrowsAndCutWithBladesThatWitherAndSlow(@TempDir Path world) throws Exception {
        String skeleton = "herobrine_awakening:white_eyed_skeleton";
        String wither = "herobrine_awakening:white_eyed_wither_skeleton", guard = "herobrine_awakening:herobrine_elite_guard";
        List<String> lines = new ArrayList<>(List.of("effect minecraft:resistance 1000 4", "summon " + skeleton + " 0 65 1",
                "tick 1", "attack " + skeleton, "tick 15", "nbt entity " + skeleton, "kill " + skeleton, "tick 20", "tp 0 65 0",
                "summon " + skeleton + " 0 65 12", "tick 1", "attack " + skeleton));
        lines.addAll(ServerRun.watching(80, 3, "nbt entity minecraft:arrow"));
        lines.addAll(List.of("kill " + skeleton, "tp 0 65 0", "summon " + wither + " 3 65 0", "summon " + wither + " -3 65 0"));
        lines.addAll(ServerRun.watching(700, 35, "nbt entity 1"));
        lines.addAll(List.of("kill " + wither, "tp 0 65 0", "summon " + guard + " 3 65 0", "summon " + guard + " -3 65 0", "summon " + guard + " 0 65 3"));
        lines.addAll(ServerRun.watching(1050, 35, "nbt entity 1"));
        ServerRun run = ServerRun.run(world, lines.toArray(String[]::new));
        // Within 3 blocks the skeleton draws its Bone Shiv; from afar it shoots marked corrupted arrows.
        assertTrue(run.after("nbt entity " + skeleton).contains("HandItems:[{id:\"herobrine_awakening:bone_shiv\""), run.out);
        assertTrue(run.out.contains("herobrine_awakening_corrupted_arrow:1b"), run.out);
        // The wither skeletons' blades wither now and then, the guards' warblades slow.
        int guards = run.out.indexOf("> kill " + wither);
        assertTrue(run.out.substring(0, guards).contains("{id:\"minecraft:wither\""), run.out);
        assertTrue(run.out.substring(guards).contains("{id:\"minecraft:slowness\""), run.out);
    }

    @Test
    void endermanFightsOffWaterAndWitchThrowsCorruption(@TempDir Path world) throws Exception {
        String enderman = "herobrine_awakening:herobrine_enderman";
        ServerRun run = ServerRun.run(world, "effect minecraft:resistance 1000 3", "summon " + enderman + " 0 65 5",
                "damage " + enderman + " 5 drown", "tick 100", "entities 40", "kill " + enderman,
                "tp 0 65 0", "summon herobrine_awakening:corrupted_witch 0 65 8", "tick 200", "nbt entity 1");
        assertTrue(run.after("damage " + enderman + " 5 drown").startsWith("Not damaged"), run.out);
        String seen = run.after("entities 40");
        assertTrue(seen.contains("Herobrine Enderman") && health(seen, "Player") < 20, run.out);
        assertTrue(run.after("nbt entity 1").contains("{id:\"herobrine_awakening:corruption\""), run.out);
    }

    @Test
    void shadowCloneFightsWithASwordThenFades(@TempDir Path world) throws Exception {
        String clone = "herobrine_awakening:shadow_clone";
        // Like the zombie, the clone gets time for a late target roll, and the player resistance to outlast its hits.
        ServerRun run = ServerRun.run(world, "effect minecraft:resistance 1000 3", "summon " + clone + " 4 65 0", "tick 200",
                "entities 6", "nbt entity " + clone, "tick 1800", "entities 100");
        String near = run.after("entities 6");
        assertTrue(near.contains("Shadow Clone") && health(near, "Player") < 20, run.out);
        assertTrue(run.after("nbt entity " + clone).contains("HandItems:[{id:\"minecraft:iron_sword\""), run.out);
        assertFalse(run.after("entities 100").contains("Shadow Clone"), run.out);
    }

    @Test
    void theFireballAndTheSpearFlyAndHit(@TempDir Path world) throws Exception {
        ServerRun run = ServerRun.run(world, "summon herobrine_awakening:herobrine_fireball 6 66 0 {power:[-0.1d,0.0d,0.0d]}",
                "tick 20", "entities 8", "summon minecraft:villager 0 65 6", "give herobrine_awakening:watchers_spear", "use",
                "tick 3", "entities 8", "kill minecraft:villager", "tick 40", "give herobrine_awakening:watchers_spear",
                "setblock 0 66 6 minecraft:stone", "use", "tick 5", "entities 8", "tick 40", "entities 8", "inv");
        // A direct fireball hit deals 13.5.
        assertEquals(6.5F, health(run.after("entities 8"), "Player"), run.out);
        // The spear deals 7 by its speed, 2.6: 19 of the villager's 20.
        float villager = health(run.after("entities 8", 1), "entity.minecraft.villager");
        assertTrue(villager > 0 && villager < 3, run.out);
        // Stuck in a block it hovers, then flies back to the thrower's inventory.
        assertTrue(run.after("entities 8", 2).contains("herobrine_awakening:watchers_spear"), run.out);
        assertFalse(run.after("entities 8", 3).contains("watchers_spear"), run.out);
        assertTrue(run.after("inv").contains("herobrine_awakening:watchers_spear"), run.out);
    }

    @Test
    void theAwakenedBossFightsThroughHisPhasesAndHisDeathGoesToTheLifecycle(@TempDir Path world) throws Exception {
        ServerRun run = ServerRun.run(world, "tick 2000", "herobrine awaken", "tick 40", "herobrine corruption clear",
                "effect minecraft:resistance 1000 4", "tp -1083 32 1472", "tick 20", "damage " + H + " 300", "tick 100",
                "entities 30", "nbt entity 1", "damage " + H + " 120", "tick 20", "damage " + H + " 150", "tick 100", "entities 30",
                "herobrine phase 3", "attack " + H, "tick 11", "damage " + H + " 280", "tick 10", "nbt entity " + H, "kill " + H, "tick 30", "herobrine status");
        // The boss bar shows him to the player near him, then takes its phase colours.
        assertTrue(run.after("tick 20").contains("[to client] boss bar add Herobrine 100% white"), run.out);
        // His hits corrupt the player, and life drain heals him by them.
        assertTrue(run.after("nbt entity 1").contains("{id:\"herobrine_awakening:corruption\""), run.out);
        assertTrue(health(run.after("entities 30")) > health(run.after("damage " + H + " 300")), run.out);
        assertTrue(run.after("tick 20", 1).contains("% purple"), run.out);
        // Phase 3: red bar, a Shadow Heart for the player, a pair of clones and summoned wither skeletons.
        String phase3 = run.after("tick 100", 1);
        assertTrue(phase3.contains("% red") && phase3.contains("[chat] A Shadow Heart pulses in your hands."), run.out);
        String near = run.after("entities 30", 1);
        assertEquals(2, near.split("shadow_clone", -1).length - 1, near);
        assertTrue(near.contains("white_eyed_wither_skeleton"), near);
        // Last stand at 10%: healed by a quarter, with Speed II and Absorption II; abilities used on their cooldowns.
        String nbt = run.after("nbt entity " + H);
        assertTrue(nbt.contains("LastStandUsed:1b") && nbt.contains("{id:\"minecraft:absorption\",Amplifier:1,"), nbt);
        assertTrue(health(run.after("damage " + H + " 280")) + 100 < Float.parseFloat(nbt.replaceAll("(?s).*Health:([0-9.]+)f.*", "$1")), nbt);
        assertTrue(nbt.replaceAll("(?s).*Cooldowns:\\{([^}]*)}.*", "$1").split(",").length >= 5, nbt);
        // Death goes to the lifecycle: the altar stands, so he will rise again.
        assertTrue(run.after("kill " + H).contains("Herobrine has fallen, but the altar stands. Resurrection in 5 minutes."), run.out);
        assertTrue(run.after("tick 30").contains("[to client] boss bar remove Herobrine"), run.out);
        assertTrue(run.after("herobrine status").contains("alive=false permanentlyDefeated=false"), run.out);
    }
}
