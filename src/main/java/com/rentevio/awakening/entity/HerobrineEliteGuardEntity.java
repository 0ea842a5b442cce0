/*
 * Defines an elite melee skeleton whose health, speed, armour and knockback resistance come from
 * its attribute builder and whose stage stats come from CorruptedMobStats. Spawn initialisation
 * runs the inherited setup and then reapplies the stored corruption stage. Applying a stage sets
 * stats and armour, then equips the warblade. Each accepted melee hit on a living target can add
 * Slowness on the server, and the ranged attack does nothing.
 */
package com.rentevio.awakening.entity;

import com.rentevio.awakening.Balance;

import net.minecraft.class_1266;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1315;
import net.minecraft.class_1588;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;
import net.minecraft.class_5819;
import net.minecraft.class_7;

import org.jetbrains.annotations.Nullable;

/**
 * Elite close-combat skeleton. Its melee hits can apply Slowness, and it never
 * fires projectiles.
 */
public class HerobrineEliteGuardEntity extends AbstractCorruptedSkeleton {
    public HerobrineEliteGuardEntity(class_1299<? extends HerobrineEliteGuardEntity> type, class_1937 level) {
        super(type, level);
        // Sets a pathfinding penalty of 8 for node type field_18, so paths through such nodes cost
        // more.
        this.method_5941(class_7.field_18, 8F);
    }

    public static class_5132.class_5133 createAttributes() {
        // Sets base values for max health (from Balance), movement speed 0.26, attack damage 1.0,
        // armour 2.0, knockback resistance 0.30 and follow range 40.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, Balance.ELITE_GUARD_BASE_HEALTH)
                .method_26868(class_5134.field_23719, 0.26D)
                .method_26868(class_5134.field_23721, 1.0D)
                .method_26868(class_5134.field_23724, 2.0D)
                .method_26868(class_5134.field_23718, 0.30D)
                .method_26868(class_5134.field_23717, 40.0D);
    }

    @Override
    protected class_3414 method_6998() { return class_3417.field_14955; }

    @Override
    protected void method_5964(class_5819 random, class_1266 difficulty) {
        this.method_5673(class_1304.field_6173, CorruptedMobStats.warblade());
    }

    @Override
    @Nullable
    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 spawnType, @Nullable class_1315 entityData, @Nullable class_2487 entityTag) {
        // Runs the inherited setup first, so the stage stats and gear applied next override
        // anything it set.
        class_1315 data = super.method_5943(world, difficulty, spawnType, entityData, entityTag);
        this.applyCorruptionStage(this.corruptionState().getStage());
        return data;
    }

    @Override
    public void applyCorruptionStage(int stage) {
        // The warblade is equipped last, so whatever the earlier steps put in the main hand is
        // replaced.
        super.applyCorruptionStage(stage);
        CorruptedMobStats.applyEliteGuard(this, stage);
        CorruptedMobStats.equipStageArmour(this, stage, true, this.method_6051());
        this.method_5673(class_1304.field_6173, CorruptedMobStats.warblade());
    }

    @Override
    public boolean method_6121(class_1297 target) {
        // Slowness is rolled only when the inherited attack accepted the hit.
        boolean accepted = super.method_6121(target);
        if (accepted) {
            // The roll runs on the server only and succeeds when a random float in [0, 1) falls
            // below the chance: a chance of 0.25 applies Slowness on about a quarter of hits.
            if (!this.method_37908().field_9236 && target instanceof class_1309 living && this.method_6051().method_43057() < Balance.GUARDS_WARBLADE_SLOW_CHANCE) {
                living.method_37222(new class_1293(class_1294.field_5909, Balance.GUARDS_WARBLADE_SLOW_DURATION, 0), this);
            }
        }
        return accepted;
    }

    /**
     * The empty body drops any ranged-attack request from inherited behaviour.
     */
    @Override
    public void method_7105(class_1309 target, float power) { }
}
