package com.rentevio.awakening.corruption;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.world.HerobrineWorldData;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1657;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2636;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Shrine spawner protection. Inside the shrine zone a spawner is slow to break for
 * non-creative players, and breaking it triggers a throttled retaliation: Mining
 * Fatigue, a sound and particle cue, and a reset of the spawner's spawn delay.
 */
public final class ShrineSpawnerRules {

    private ShrineSpawnerRules() {}

    /**
     * One throttle shared by every player and level.
     */
    private static long lastRetaliation = Long.MIN_VALUE;

    /** While in the shrine zone, a spawner is near-unbreakable (divide speed hard). */
    public static float breakSpeed(class_1657 player, class_2680 state, class_2338 pos, float original) {
        if (!state.method_27852(class_2246.field_10260) || player.method_7337()
                || !(player.method_37908() instanceof class_3218 level) || !inShrine(level, pos)) {
            return original;
        }
        if (player instanceof class_3222 sp) {
            // Runs each time break speed is queried, which is why retaliate throttles itself.
            retaliate(level, sp, pos);
        }
        // Example: 5.0 becomes 0.2, so digging takes 25 times as long; players other than
        // class_3222 are slowed but not retaliated against.
        return original / Balance.SHRINE_SPAWNER_BREAK_MULTIPLIER;
    }

    /**
     * Throttled by {@link Balance#SHRINE_SPAWNER_RETALIATION_INTERVAL}: applies Mining Fatigue for
     * {@link Balance#SHRINE_SPAWNER_FATIGUE_DURATION}, plays a sound with particles at the spawner,
     * and resets the spawner's spawn delay.
     */
    private static void retaliate(class_3218 level, class_3222 sp, class_2338 pos) {
        long now = level.method_8510();
        if (lastRetaliation != Long.MIN_VALUE
                && now - lastRetaliation < com.rentevio.awakening.Balance.SHRINE_SPAWNER_RETALIATION_INTERVAL && now >= lastRetaliation) {
            return; // throttle so a long dig doesn't thrash effects
        }
        lastRetaliation = now;
        sp.method_6092(new class_1293(class_1294.field_5901,
                com.rentevio.awakening.Balance.SHRINE_SPAWNER_FATIGUE_DURATION, 0));
        // Small effect at the spawner: a sound + a particle puff.
        level.method_8396(null, pos, class_3417.field_38060, class_3419.field_15245, 0.8F, 1.4F);
        level.method_14199(class_2398.field_22246, pos.method_10263() + 0.5, pos.method_10264() + 0.8,
                pos.method_10260() + 0.5, 20, 0.4, 0.4, 0.4, 0.02);

        // Set the spawner's Delay to 0 so it spawns again right away.
        if (level.method_8321(pos) instanceof class_2636 spawner) {
            // Round-trip through NBT: save the current state, set Delay to 0, load it back.
            class_2487 nbt = new class_2487();
            spawner.method_11390().method_8272(nbt);   // serialise the spawner's current state into nbt
            nbt.method_10575("Delay", (short) 0);
            spawner.method_11390().method_8280(level, pos, nbt);
            spawner.method_5431();
        }
    }

    private static boolean inShrine(class_3218 level, class_2338 pos) {
        class_2338 shrine = HerobrineWorldData.get(level).getShrinePos();
        if (shrine == null) {
            return false;
        }
        // Square zone, 81 × 81 with Y ignored; corners reach about 56.6 blocks from the shrine.
        int dx = Math.abs(pos.method_10263() - shrine.method_10263());
        int dz = Math.abs(pos.method_10260() - shrine.method_10260());
        return dx <= Balance.SHRINE_GUARD_REACH && dz <= Balance.SHRINE_GUARD_REACH;
    }
}
