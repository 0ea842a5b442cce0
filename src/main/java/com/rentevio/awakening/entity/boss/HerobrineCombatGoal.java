package com.rentevio.awakening.entity.boss;

import com.rentevio.awakening.entity.HerobrineEntity;

import java.util.EnumSet;

import net.minecraft.class_1309;
import net.minecraft.class_1352;

/**
 * The boss's combat movement. The boss's controller keeps its own distance
 * while repositioning or keeping range, so this goal is the one place that
 * decides whether a given tick may path towards the target at all.
 */
public class HerobrineCombatGoal extends class_1352 {

    /** How often a fresh path is requested while closing distance. */
    private static final int REPATH_INTERVAL = 20;

    private final HerobrineEntity herobrine;
    private int repathCooldown;

    public HerobrineCombatGoal(HerobrineEntity herobrine) {
        this.herobrine = herobrine;
        // Claims both control flags for as long as the goal runs, so other goals needing either
        // flag cannot run alongside it.
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        class_1309 target = herobrine.method_5968();
        return target != null && target.method_5805();
    }

    @Override
    public boolean method_6266() {
        // Keeps running exactly as long as it could start: a target exists and passes method_5805.
        return method_6264();
    }

    @Override
    public void method_6269() {
        // With the cooldown at 0, the first movement tick drops it to -1 and requests a path at
        // once.
        repathCooldown = 0;
    }

    @Override
    public void method_6270() {
        // Undoes the per-tick method_19540(true) and the current path, so nothing is left behind
        // once the target is gone.
        herobrine.method_5942().method_6340();
        herobrine.method_19540(false);
    }

    @Override
    public void method_6268() {
        class_1309 target = herobrine.method_5968();
        if (target == null) return;

        // The look side always belongs to this goal.
        herobrine.method_5988().method_6226(target, 30.0F, 30.0F);
        herobrine.method_19540(true);

        // While the controller repositions or keeps distance, it owns movement
        // and the navigator is left alone.
        if (herobrine.getController().isRepositioning()) return;
        if (herobrine.getController().isKeepingDistance(herobrine.method_37908().method_8510())) return;

        // Planted on the player while staring.
        if (herobrine.isStaring()) return;

        // The early returns above skip this decrement, so the cooldown pauses while the controller
        // or the stare holds movement. Example: after a repath at 20, ticks count 19..1 and
        // return, and the 20th tick repaths.
        if (--repathCooldown > 0) return;
        repathCooldown = REPATH_INTERVAL;

        // Close in while out of reach; otherwise stop rather than sit on a stale path.
        double distSq = herobrine.method_5858(target);
        // Within 9.6 the path is cleared rather than left running into the target.
        if (distSq > 9.6) {
            herobrine.method_5942().method_6335(target, 1.0D);
        } else {
            herobrine.method_5942().method_6340();
        }
    }

    /** Runs every tick so look and movement decisions are never skipped. */
    @Override
    public boolean method_38846() {
        return true;
    }
}
