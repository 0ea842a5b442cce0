/*
 * Lets a mob with no live target adopt the target of a nearby HerobrineEntity. Every
 * EVALUATE_INTERVAL ticks, method_6264 searches a box COMMAND_RANGE around the mob for a live
 * Herobrine that has a target. It checks that target against the class_4051 conditions, sets it on
 * the mob, and returns false. The goal therefore never starts, and all its work happens inside the
 * start check.
 */
package com.rentevio.awakening.entity.ai;

import com.rentevio.awakening.entity.HerobrineEntity;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_238;
import net.minecraft.class_4051;

import org.jetbrains.annotations.Nullable;

/**
 * Lets an idle corrupted mob take over the target of a nearby fighting
 * Herobrine. Checked every {@value #EVALUATE_INTERVAL} ticks; the goal itself
 * never runs, it only sets the target.
 */
public class HerobrineCommandGoal extends class_1352 {

    private static final int COMMAND_RANGE = 30;
    private static final int EVALUATE_INTERVAL = 10;

    private final class_1308 mob;
    private final class_4051 conditions;
    private int cooldown;

    public HerobrineCommandGoal(class_1308 mob) {
        this.mob = mob;
        this.conditions = class_4051.method_36625().method_18418(60.0D);
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18408));
    }

    public boolean method_6264() {
        // The cooldown counts down on each call. Starting from 0, a search runs on the first call
        // and then once every 11 calls, since the values 10 down to 1 each skip.
        if (cooldown-- > 0) return false;
        cooldown = EVALUATE_INTERVAL;

        // Already on a live target — keep it.
        class_1309 current = mob.method_5968();
        if (current != null && current.method_5805()) return false;

        HerobrineEntity hb = findCommander();
        if (hb == null) return false;

        class_1309 target = hb.method_5968();
        // Rejecting a target equal to this mob stops a Herobrine that is fighting this very mob
        // from making it target itself.
        if (target == null || !target.method_5805() || target == mob) return false;
        if (!conditions.method_18419(mob, target)) return false;

        mob.method_5980(target);
        return false;
    }

    @Nullable
    private HerobrineEntity findCommander() {
        class_238 box = mob.method_5829().method_1014(COMMAND_RANGE);
        List<HerobrineEntity> found = mob.method_37908().method_8390(HerobrineEntity.class, box,
                hb -> hb.method_5805() && hb.method_5968() != null);
        // When several Herobrines qualify, the first entry method_8390 returned is used; an empty
        // list means no command.
        return found.isEmpty() ? null : found.get(0);
    }
}
