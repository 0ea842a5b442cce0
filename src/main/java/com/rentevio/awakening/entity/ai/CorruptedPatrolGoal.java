package com.rentevio.awakening.entity.ai;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.entity.CorruptedMob;

import java.util.EnumSet;

import net.minecraft.class_1314;
import net.minecraft.class_1352;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_5532;

import org.jetbrains.annotations.Nullable;

/**
 * Idle roaming for corrupted mobs: close in on a distant player if one is in
 * range, otherwise wander around the anchor (or freely when there is none).
 */
public class CorruptedPatrolGoal extends class_1352 {

    private final class_1314 mob;
    private final CorruptedMob corrupted;
    private final double speedModifier;
    private double targetX, targetY, targetZ;
    private int cooldown;

    public CorruptedPatrolGoal(class_1314 mob, double speedModifier) {
        this.mob = mob;
        this.corrupted = (CorruptedMob) mob;
        this.speedModifier = speedModifier;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
    }

    /**
     * This repeats WhiteEyedZombieEntity.patrolRadius(). Both must change together.
     */
    private int patrolRadius() {
        return corrupted.isShrineDefender() ? Balance.DEFENDER_PATROL_RADIUS : PATROL_TERRITORY_RADIUS;
    }

    public boolean method_6264() {
        // The goal never starts while the mob has a target or while method_5782 holds.
        if (mob.method_5968() != null || mob.method_5782()) return false;
        if (cooldown-- > 0) return false;
        // The next attempt waits 40 to 99 calls, since the bound of 60 gives 0 to 59.
        cooldown = 40 + mob.method_6051().method_43048(60);
        class_2338 anchor = CorruptedAnchorGoal.anchorOf(mob, corrupted);
        var dest = advanceOnPlayer();
        // Order of choice: advance on a player, then wander near the anchor, then wander freely.
        // Null from any step falls through to the next.
        if (dest == null) dest = anchor == null ? wanderFreely() : wanderAround(anchor);
        if (dest == null) return false;
        targetX = dest.field_1352;
        targetY = dest.field_1351;
        targetZ = dest.field_1350;
        return true;
    }

    /** Close in on a far player; declined for shrine defenders and near ranges. */
    @Nullable
    private class_243 advanceOnPlayer() {
        // Shrine defenders never leave to chase distant players.
        if (corrupted.isShrineDefender()) return null;
        class_1657 player = mob.method_37908()
                .method_18460(mob, ADVANCE_RANGE);
        if (player == null || player.method_7325() || player.method_7337()) return null;
        double distSq = mob.method_5858(player);
        // Inside 16 blocks the direct-pursuit goal already owns the mob.
        if (distSq < ADVANCE_STOP * ADVANCE_STOP) return null;
        return class_5532.method_31512(
                mob, 16, 8, player.method_19538(), Math.PI / 3);
    }

    private static final int PATROL_TERRITORY_RADIUS = 80;

    @Nullable
    private class_243 wanderAround(class_2338 anchorPos) {
        double d = Math.sqrt(mob.method_24515().method_10262(anchorPos));
        // Once the mob itself is beyond the patrol radius, every new destination points back
        // toward the anchor.
        if (d > this.patrolRadius()) {
            return class_5532.method_31512(mob, 12, 7,
                    class_243.method_24955(anchorPos), Math.PI / 2);
        }
        // A random step that would leave the patrol radius is replaced by one
        // aimed back at the anchor.
        class_243 pos = class_5532.method_31510(mob, 14, 7);
        if (pos == null) return null;
        // This checks the chosen destination, not the mob, against the radius squared (60 gives
        // 3600).
        if (pos.method_1025(class_243.method_24955(anchorPos))
                > (double) this.patrolRadius() * (double) this.patrolRadius()) {
            return class_5532.method_31512(mob, 10, 7,
                    class_243.method_24955(anchorPos), Math.PI / 2);
        }
        return pos;
    }

    /** No anchor: plain random wandering. */
    @Nullable
    private class_243 wanderFreely() {
        return class_5532.method_31510(mob, 12, 7);
    }

    private static final double ADVANCE_RANGE = 96, ADVANCE_STOP = 16;

    public boolean method_6266() {
        // The goal keeps running until navigation goes idle or a target appears.
        return !mob.method_5942().method_6357() && mob.method_5968() == null;
    }

    public void method_6269() {
        // The path is requested once, at start. Nothing re-paths while the goal runs.
        mob.method_5942().method_6337(targetX, targetY, targetZ, speedModifier);
    }

    public void method_6270() {
        mob.method_5942().method_6340();
    }

    public boolean method_38846() {
        return false;
    }
}
