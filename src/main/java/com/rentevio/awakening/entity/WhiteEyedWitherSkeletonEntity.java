/*
 * Defines a corrupted skeleton armed with a cursed stone blade. Stage stats, stage armour and the
 * blade are set both when it is initialised through method_5943 and whenever applyCorruptionStage
 * runs. After a successful hit in method_6121, a server-side roll may put a timed
 * class_1294.field_5920 effect on a living target. When the effect is applied, that target's UUID
 * is locked in witherLockouts until a later game time. pruneLockouts drops expired entries once
 * the map holds more than 16. The map is a private field that starts empty for each new instance.
 */
package com.rentevio.awakening.entity;

import com.rentevio.awakening.Balance;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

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

import org.jetbrains.annotations.Nullable;

/**
 * White-Eyed Wither Skeleton — скелет с каменным клинком
 * ({@code CorruptedMobStats.cursedStoneBlade}): удар может наложить Эффект
 * иссушения, с короткой блокировкой повторной цели.
 */
public class WhiteEyedWitherSkeletonEntity extends AbstractCorruptedSkeleton {

    /** Per-target game time before the blade may wither that target again. */
    private final Map<UUID, Long> witherLockouts = new HashMap<>();

    public WhiteEyedWitherSkeletonEntity(class_1299<? extends WhiteEyedWitherSkeletonEntity> type, class_1937 level) {
        super(type, level);
    }

    /**
     * Starts from the class_1588 base builder and overrides four attributes, with values of 24,
     * 0.25, 1.0 and 40.
     */
    public static class_5132.class_5133 createAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 24.0D)
                .method_26868(class_5134.field_23719, 0.25D)
                .method_26868(class_5134.field_23721, 1.0D)
                .method_26868(class_5134.field_23717, 40.0D);
    }

    protected class_3414 method_6998() {
        return class_3417.field_14955;
    }

    /**
     * Equips only the cursed stone blade in slot class_1304.field_6173; the random and difficulty
     * arguments are not used.
     */
    protected void method_5964(class_5819 random, class_1266 difficulty) {
        this.method_5673(class_1304.field_6173, CorruptedMobStats.cursedStoneBlade());
    }

    @Override
    @Nullable
    public class_1315 method_5943(class_5425 level, class_1266 difficulty, class_3730 reason, @Nullable class_1315 data,
            @Nullable class_2487 tag) {
        // The superclass runs first, so whatever it sets is then overridden by the stage stats,
        // armour and blade for the stored stage.
        class_1315 result = super.method_5943(level, difficulty, reason, data, tag);
        applyCorruptionStage(corruptionState().getStage());
        return result;
    }

    @Override
    public void applyCorruptionStage(int stage) {
        super.applyCorruptionStage(stage);
        CorruptedMobStats.applyWitherSkeleton(this, stage);
        // Броня не ниже второй стадии.
        CorruptedMobStats.equipStageArmour(this, Math.max(stage, 2), false, this.method_6051());
        // The blade is set last, so the main-hand slot holds it whatever the two calls above did.
        this.method_5673(class_1304.field_6173, CorruptedMobStats.cursedStoneBlade());
    }

    /**
     * Удар каменным клинком: 15% шанс наложить иссушение, с блокировкой
     * повторного наложения на ту же цель.
     */
    @Override
    public boolean method_6121(class_1297 target) {
        // A failed superclass attack returns false here, so a miss never rolls and never records a
        // lockout.
        if (!super.method_6121(target)) return false;
        // The roll and the lockout map run only when field_9236 is false and the target is a
        // class_1309; any other target still returns true.
        if (!this.method_37908().field_9236 && target instanceof class_1309 living) {
            long now = this.method_37908().method_8510();
            UUID id = living.method_5667();
            Long readyAt = witherLockouts.get(id);
            // Example: an effect applied at game time 1000 stores 1000 plus the lockout, and hits
            // before that value return early without rolling. The test is strict, so a roll is
            // allowed again at exactly the stored time.
            if (readyAt != null && now < readyAt) return true;
            if (this.method_6051().method_43057() < Balance.CURSED_STONE_BLADE_WITHER_CHANCE) {
                living.method_37222(new class_1293(class_1294.field_5920,
                        Balance.CURSED_STONE_BLADE_WITHER_DURATION, 0), this);
                // A lockout is recorded only when the effect lands, so after a failed roll the
                // next hit on the same target rolls again.
                witherLockouts.put(id, now + Balance.CURSED_STONE_BLADE_TARGET_LOCKOUT);
                pruneLockouts(now);
            }
        }
        return true;
    }

    /**
     * With 16 or fewer entries nothing happens. Above that, entries whose ready time is at or
     * before now are removed. If 17 targets are all still locked, none are removed.
     */
    private void pruneLockouts(long now) {
        if (witherLockouts.size() <= 16) return;
        witherLockouts.entrySet().removeIf(e -> e.getValue() <= now);
    }

    public boolean method_29503() {
        return false;
    }
}
