package com.rentevio.awakening.entity;

import com.rentevio.awakening.item.CorruptedBowItem;
import com.rentevio.awakening.registry.ModItems;
import com.rentevio.awakening.util.ModProjectiles;

import net.minecraft.class_1266;
import net.minecraft.class_1267;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1315;
import net.minecraft.class_1366;
import net.minecraft.class_1380;
import net.minecraft.class_1588;
import net.minecraft.class_1665;
import net.minecraft.class_1753;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

/**
 * The White-Eyed Skeleton switches weapons by range: against a distant target
 * it holds the Corrupted Bow; when a foe closes within shiv range it swaps the
 * Bone Shiv into its main hand to fight at close quarters.
 */
public class WhiteEyedSkeletonEntity extends AbstractCorruptedSkeleton {

    /** Squared distance within which the skeleton switches to the Bone Shiv. */
    private static final double SHIV_RANGE_SQR = 3.0 * 3.0;
    /** Squared distance from which the skeleton switches back to the bow. */
    private static final double BOW_RANGE_SQR = 6.0 * 6.0;
    /** Ticks of grace between hand switches so the skeleton doesn't dither. */
    private static final int SWAP_COOLDOWN = 20;

    /**
     * Both goals are built in method_5959 and stay null until then. method_6997 does nothing while
     * either is null.
     */
    @Nullable private class_1380<WhiteEyedSkeletonEntity> corruptedBowGoal;
    @Nullable private class_1366 shivGoal;

    private int swapCooldown = 0;

    public WhiteEyedSkeletonEntity(class_1299<? extends WhiteEyedSkeletonEntity> type, class_1937 level) {
        super(type, level);
    }

    public static class_5132.class_5133 createAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 24.0D)
                .method_26868(class_5134.field_23719, 0.25D)
                .method_26868(class_5134.field_23721, 1.0D)
                .method_26868(class_5134.field_23717, 40.0D);
    }

    @Override
    protected void method_5959() {
        super.method_5959();
        this.corruptedBowGoal = new class_1380<>(this, 1.0D, 20, 15.0F);
        this.shivGoal = new class_1366(this, 1.2D, false);
        // Called now that both goals exist, so a goal matching the spawn weapon is installed at
        // once.
        method_6997();
    }

    /**
     * Installs the bow goal or the shiv goal to match the held weapon; the
     * bow's attack interval depends on the difficulty.
     */
    @Override
    public void method_6997() {
        // Skips the client side and any call made before the goals are built.
        if (this.method_37908() == null || this.method_37908().field_9236
                || this.corruptedBowGoal == null || this.shivGoal == null) return;
        // Both goals are removed first, so after each call exactly one of them sits at priority 4.
        this.field_6201.method_6280(this.corruptedBowGoal);
        this.field_6201.method_6280(this.shivGoal);

        class_1799 heldWeapon = this.method_6047();
        if (heldWeapon.method_7909() instanceof class_1753) {
            // The interval floor is 20 when the difficulty is field_5807 and 40 for every other
            // value.
            int floor = this.method_37908().method_8407() == class_1267.field_5807 ? 20 : 40;
            this.corruptedBowGoal.method_6305(floor);
            this.field_6201.method_6277(4, this.corruptedBowGoal);
        } else {
            this.field_6201.method_6277(4, this.shivGoal);
        }
    }

    @Override
    protected class_3414 method_6998() {
        return class_3417.field_14548;
    }

    @Override
    protected void method_5964(class_5819 random, class_1266 difficulty) {
        this.method_5673(class_1304.field_6173, new class_1799(ModItems.CORRUPTED_BOW.get()));
        this.method_5673(class_1304.field_6171, CorruptedMobStats.boneShiv());
    }

    @Nullable
    @Override
    public class_1315 method_5943(class_5425 level, class_1266 difficulty,
                                        class_3730 reason, @Nullable class_1315 data, @Nullable class_2487 tag) {
        class_1315 result = super.method_5943(level, difficulty, reason, data, tag);
        // Reapplies the stored stage so the kit is re-equipped on spawn. method_6997 then installs
        // the goal for the weapon now held.
        applyCorruptionStage(corruptionState().getStage());
        method_6997();
        return result;
    }

    @Override
    public void applyCorruptionStage(int stage) {
        super.applyCorruptionStage(stage);
        CorruptedMobStats.applyGrunt(this, stage);
        CorruptedMobStats.equipStageArmour(this, stage, false, method_6051());
        // Both tools are the corrupted variants, never a plain substitute —
        // applyCorruptionStage can run outside finalizeSpawn, so it is
        // responsible for the kit itself.
        this.method_5673(class_1304.field_6173, new class_1799(ModItems.CORRUPTED_BOW.get()));
        this.method_5673(class_1304.field_6171, CorruptedMobStats.boneShiv());
    }

    /**
     * Swaps weapons based on target proximity. The skeleton is not willing to
     * risk a bow-shot at someone standing on it; it pulls its shiv and comes
     * in close. When the target steps back, it returns to the bow.
     */
    @Override
    protected void method_5958() {
        super.method_5958();
        // While the cooldown runs, no swap is considered. After a swap, the next check comes
        // SWAP_COOLDOWN (20) ticks later.
        if (swapCooldown > 0) {
            swapCooldown--;
            return;
        }
        class_1309 target = this.method_5968();
        boolean holdingBow = this.method_6047().method_7909() instanceof class_1753;

        // The thresholds form a dead band: the shiv comes out at 3 blocks or less (9 squared) and
        // the bow returns at 6 or more (36). At 4 or 5 blocks nothing changes.
        if (target != null && target.method_5805() && this.method_5858(target) <= SHIV_RANGE_SQR) {
            if (holdingBow) {
                // Too close for a bow; tuck it away and stab.
                this.method_6021();
                swapHands();
                swapCooldown = SWAP_COOLDOWN;
            }
        } else if ((target == null || this.method_5858(target) >= BOW_RANGE_SQR) && !holdingBow) {
            swapHands();
            swapCooldown = SWAP_COOLDOWN;
        }
    }

    /** Swaps mainhand and offhand contents so both weapons change each other's role. */
    private void swapHands() {
        // Both stacks are read before either slot is written, so neither weapon is lost in the
        // exchange.
        class_1799 main = this.method_6047().method_7972();
        class_1799 off = this.method_6079().method_7972();
        this.method_5673(class_1304.field_6173, off);
        this.method_5673(class_1304.field_6171, main);
    }

    /**
     * Fires an arrow marked as corrupted, with its damage and accuracy scaled
     * by the corruption stage.
     */
    @Override
    public void method_7105(class_1309 target, float distanceFactor) {
        class_1799 ammo = this.method_18808(
                this.method_5998(ModProjectiles.weaponHand(this, item -> item instanceof class_1753)));
        class_1665 arrow = this.method_6996(ammo, distanceFactor);
        CorruptedBowItem.markCorrupted(arrow);
        int stage = CorruptedMobStats.clampStage(getCorruptionStage());
        // Damage is scaled by 1 + the stage bonus; a bonus of 0.25 turns 2.0 into 2.5.
        arrow.method_7438(arrow.method_7448() * (1.0D + CorruptedMobStats.stageDamageBonus(stage)));
        double dx = target.method_23317() - this.method_23317();
        // Aims at one third of the target's height, measured from the arrow's own y.
        double dy = target.method_23323(1.0D / 3.0D) - arrow.method_23318();
        double dz = target.method_23321() - this.method_23321();
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        // A method_5461 result of 1, 2 or 3 gives a base of 10, 6 or 2.
        float baseInaccuracy = (float) (14 - this.method_37908().method_8407().method_5461() * 4);
        // The accuracy bonus shrinks the spread proportionally: 0.5 on a base of 6 gives 3. The
        // result is floored at 0.
        float inaccuracy = Math.max(0.0F, baseInaccuracy * (1.0F - CorruptedMobStats.accuracyBonus(stage)));
        // Adds 20% of the horizontal distance to dy to lift the arc. A target 20 blocks away is
        // aimed 4 blocks higher, at speed 1.6.
        arrow.method_7485(dx, dy + horizontal * 0.2D, dz, 1.6F, inaccuracy);
        // Pitch is 1 / (r * 0.4 + 0.8); a random r of 0.5 gives exactly 1.0.
        this.method_5783(class_3417.field_14633, 1.0F, 1.0F / (this.method_6051().method_43057() * 0.4F + 0.8F));
        this.method_37908().method_8649(arrow);
    }
}
