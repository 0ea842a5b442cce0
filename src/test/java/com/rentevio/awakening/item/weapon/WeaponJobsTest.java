/*
 * Exercises the mod's weapons in scripted runs. These cover the watcher's spear thrown into a
 * block or a mob and coming back, its melee bonus against Herobrine's forces, the stormcaller
 * blade's charge and lightning, the shadow cleaver's sweep, and the obsidian sword's blink strike
 * once upgraded. The player starts at 0, 65, 0 facing +z, so every target is set along that line.
 */
package com.rentevio.awakening.item.weapon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rentevio.awakening.ServerRun;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WeaponJobsTest {

    @Test
    void watchersSpearIsThrownSticksAndComesBack(@TempDir Path world) throws Exception {
        // Stone at 0, 66, 3 lies in the throw's line, so the spear sticks there. The inventory is
        // empty just after the throw; after 20 more ticks the spear entity is gone and the spear
        // is back in slot 0.
        ServerRun run = ServerRun.run(world, "setblock 0 66 3 minecraft:stone", "give herobrine_awakening:watchers_spear", "use",
                "inv", "tick 5", "entities 5", "tick 20", "entities 5", "inv");
        assertEquals("", run.after("inv"));
        assertTrue(run.after("entities 5").contains("herobrine_awakening:watchers_spear \"Watcher's Spear\" at 0, 66, 3"));
        assertTrue(!run.after("entities 5", 1).contains("watchers_spear"));
        assertTrue(run.after("inv", 1).startsWith("slot 0: 1 herobrine_awakening:watchers_spear"));
    }

    @Test
    void watchersSpearThrownAtAMobComesBackWithoutStrikingItsThrower(@TempDir Path world) throws Exception {
        ServerRun run = ServerRun.run(world, "summon herobrine_awakening:white_eyed_zombie 0 65 4",
                "give herobrine_awakening:watchers_spear", "use", "tick 30", "entities 20", "inv");
        String after = run.after("entities 20");
        // The zombie at 0, 65, 4 is gone from the list while the player keeps 20.0 health.
        assertTrue(after.contains("minecraft:player \"Player\" at 0, 65, 0 health 20.0\n") && !after.contains("White-Eyed Zombie"), after);
        assertTrue(run.after("inv").startsWith("slot 0: 1 herobrine_awakening:watchers_spear"));
    }

    @Test
    void watchersSpearSwingLandsItsBonusOnHerobrinesForces(@TempDir Path world) throws Exception {
        ServerRun run = ServerRun.run(world, "give herobrine_awakening:watchers_spear", "tick 20",
                "summon herobrine_awakening:white_eyed_zombie 0 65 2", "attack 2", "entities 5", "damage 2 6");
        assertTrue(run.after("entities 5").contains("at 0, 65, 2 health 12.191999\n"), run.after("entities 5"));
        // The bonus leaves the swing's hurt window as it was: a weaker hit inside it does nothing.
        assertTrue(run.after("damage 2 6").startsWith("Not damaged"), run.out);
    }

    @Test
    void stormcallerGathersAChargeThenCallsLightningWhereThePlayerLooks(@TempDir Path world) throws Exception {
        // The first use, with no stored charge, is passed. After 600 ticks the stack holds
        // StormCharges:1, and the next use spends it on a bolt at 0, 65, 24 straight ahead,
        // dropping to 0, so the last use is passed again.
        ServerRun run = ServerRun.run(world, "give herobrine_awakening:stormcaller_blade", "use", "tick 600", "inv", "use",
                "entities 30", "inv", "use");
        assertEquals("Use: passed\n", run.after("use"));
        assertTrue(run.after("inv").contains("StormCharges:1}"));
        assertEquals("Use: accepted\n", run.after("use", 1));
        assertTrue(run.after("entities 30").contains("minecraft:lightning_bolt \"entity.minecraft.lightning_bolt\" at 0, 65, 24"));
        assertTrue(run.after("inv", 1).contains("StormCharges:0}"));
        assertEquals("Use: passed\n", run.after("use", 2));
    }

    @Test
    void shadowCleaverSweepsAroundItsTarget(@TempDir Path world) throws Exception {
        ServerRun run = ServerRun.run(world, "give herobrine_awakening:shadow_cleaver", "tick 20", "summon minecraft:zombie 0 65 2",
                "summon minecraft:zombie 2 65 2", "summon minecraft:zombie 0 65 9", "attack 2", "entities 20");
        String after = run.after("entities 20");
        // The struck zombie loses 10.824. The one two blocks to its side loses 4.3296, exactly 0.4
        // of that, and the one at z 9 is out of reach.
        assertTrue(after.contains("at 0, 65, 2 health 9.176\n"), after);
        assertTrue(after.contains("at 2, 65, 2 health 15.6704\n"), after);
        assertTrue(after.contains("at 0, 65, 9 health 20.0\n"), after);
    }

    @Test
    void obsidianSwordBlinksBehindItsTargetOnceBlinkStrikeIsUnlocked(@TempDir Path world) throws Exception {
        // The first use holds a sword without blink_strike and is passed. The upgraded sword then
        // moves the player to 0, 65, 8, two blocks past the zombie at z 6, and an immediate third
        // use is passed.
        ServerRun run = ServerRun.run(world, "summon minecraft:zombie 0 65 6", "give herobrine_awakening:herobrines_obsidian_sword",
                "use", "give herobrine_awakening:herobrines_obsidian_sword{WeaponUpgrades:{blink_strike:1}}", "hold 1", "use",
                "entities 1", "use");
        assertEquals("Use: passed\n", run.after("use"));
        assertEquals("Use: accepted\n", run.after("use", 1));
        assertTrue(run.after("entities 1").contains("minecraft:player \"Player\" at 0, 65, 8"));
        assertEquals("Use: passed\n", run.after("use", 2));
    }
}
