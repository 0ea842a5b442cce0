/*
 * Makes a village-assault member pick a random eligible block in a 7×4×7 box around its feet, from
 * one below to two above. The mob walks toward the block and counts ticks while it is within 3
 * blocks. After BREAK_TIME ticks it breaks the block, but only if
 * VillageAssaultManager.consumeDestruction allows it. Every stop path resets target and
 * breakProgress and sends method_8517 with -1 for the target.
 */
package com.rentevio.awakening.entity.ai;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.corruption.VillageAssaultManager;
import com.rentevio.awakening.entity.CorruptedMob;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.class_1308;
import net.minecraft.class_1352;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3481;

import org.jetbrains.annotations.Nullable;

/**
 * Village assault members break eligible blocks next to them, and only while
 * the shared assault destruction budget lasts.
 */
public class VillageAssaultDestructionGoal extends class_1352 {

    private static final int SEARCH_RADIUS = 3;
    /**
     * Both values come from Balance.seconds and are used as per-call counters by method_6268 and
     * method_6264.
     */
    private static final int BREAK_TIME = Balance.seconds(2.5D);
    private static final int RETRY_COOLDOWN = Balance.seconds(4.0D);

    private final class_1308 mob;
    private final CorruptedMob corrupted;
    @Nullable private class_2338 target;
    private int breakProgress;
    private int cooldown;

    public VillageAssaultDestructionGoal(class_1308 mob) {
        this.mob = mob;
        this.corrupted = (CorruptedMob) mob;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
    }

    public boolean method_6264() {
        if (!corrupted.isAssaultMember() || !(mob.method_37908() instanceof class_3218 level)) return false;
        // The cooldown only runs down after the assault-member and world checks pass. Once it
        // expires, the budget check and block search happen on one call, followed by a skip for
        // each of the next RETRY_COOLDOWN calls.
        if (cooldown-- > 0) return false;
        cooldown = RETRY_COOLDOWN;
        if (!VillageAssaultManager
                .hasDestructionBudget(level, mob.method_24515())) return false;
        target = findBreakable(level);
        return target != null;
    }

    @Nullable
    private class_2338 findBreakable(class_3218 level) {
        List<class_2338> candidates = new ArrayList<>();
        class_2338 base = mob.method_24515();
        for (class_2338 p : class_2338.method_10097(base.method_10069(-SEARCH_RADIUS, -1, -SEARCH_RADIUS),
                base.method_10069(SEARCH_RADIUS, 2, SEARCH_RADIUS))) {
            if (isEligible(level.method_8320(p))) candidates.add(p.method_10062());
        }
        if (candidates.isEmpty()) return null;
        // Each eligible position in the box has the same chance of being picked.
        return candidates.get(mob.method_6051().method_43048(candidates.size()));
    }

    private static boolean isEligible(class_2680 s) {
        return s.method_26164(class_3481.field_15495)
                || s.method_26164(class_3481.field_15487)
                || s.method_26164(class_3481.field_25147)
                || s.method_26164(class_3481.field_17619)
                || s.method_26164(class_3481.field_15471)
                || s.method_26164(class_3481.field_15481)
                || s.method_27852(class_2246.field_10033)
                || s.method_27852(class_2246.field_10285)
                || s.method_26164(class_3481.field_15502)
                || s.method_26164(class_3481.field_15468);
    }

    public boolean method_6266() {
        // The goal continues while the block still matches isEligible and the mob is within 6
        // blocks (36 squared). A block broken by something else, or a mob pushed farther away,
        // ends it.
        return target != null && mob.method_37908() instanceof class_3218 level
                && isEligible(level.method_8320(target))
                && mob.method_24515().method_10262(target) <= 36.0D;
    }

    public void method_6269() {
        breakProgress = 0;
        if (target != null) {
            mob.method_5942().method_6337(target.method_10263() + 0.5D, target.method_10264(), target.method_10260() + 0.5D, 1.0D);
        }
    }

    public void method_6270() {
        if (target != null && mob.method_37908() instanceof class_3218 level) {
            // Stopping early sends -1 for the target through the same call that updates the crack
            // overlay.
            level.method_8517(mob.method_5628(), target, -1);
        }
        target = null;
        breakProgress = 0;
    }

    public void method_6268() {
        if (target == null || !(mob.method_37908() instanceof class_3218 level)) return;
        mob.method_5988().method_20248(target.method_10263() + 0.5D, target.method_10264() + 0.5D, target.method_10260() + 0.5D);
        // Progress only counts within 3 blocks (9 squared). Between 3 and 6 blocks the mob keeps
        // the goal but makes no progress.
        if (mob.method_24515().method_10262(target) > 9.0D) return;
        breakProgress++;
        // Crack overlay, updated every 10 ticks.
        if (breakProgress % 10 == 0) {
            // breakProgress*10/BREAK_TIME scales ticks into 0 to 10. For example, with a
            // BREAK_TIME of 50, ticks 10, 20, 30 and 40 send 2, 4, 6 and 8.
            level.method_8517(mob.method_5628(), target, (int) (breakProgress * 10.0F / BREAK_TIME));
        }
        if (breakProgress >= BREAK_TIME) {
            // The budget is consumed only at break time. If consumeDestruction returns false, the
            // block stays, but the attempt still ends and progress resets.
            if (VillageAssaultManager.consumeDestruction(level, target)) {
                level.method_8651(target, false, mob);
            }
            level.method_8517(mob.method_5628(), target, -1);
            target = null;
            breakProgress = 0;
        }
    }

    public boolean method_38846() {
        return true;
    }
}
