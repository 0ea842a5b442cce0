package com.rentevio.awakening.entity.ai;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.entity.CorruptedMob;
import com.rentevio.awakening.world.HerobrineWorldData;

import java.util.EnumSet;

import net.minecraft.class_1308;
import net.minecraft.class_1352;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

import org.jetbrains.annotations.Nullable;

/**
 * The corrupted mob's leash to the place it belongs — the altar for shrine
 * defenders, otherwise its patrol origin — separate from
 * {@link CorruptedPatrolGoal}'s free play inside it.
 *
 * <p>Once the mob strays past {@link #maxRangeOf} it is walked back through
 * vanilla navigation until it is well inside the leash again.</p>
 */
public class CorruptedAnchorGoal extends class_1352 {

    private final class_1308 mob;
    private final CorruptedMob corrupted;
    private final double speedModifier;
    private static final int REPATH_INTERVAL = 20;
    private int repathCooldown;
    private int checkCooldown;
    private static final int CHECK_INTERVAL = 10;
    @Nullable
    private class_2338 anchor;

    public CorruptedAnchorGoal(class_1308 mob, double speedModifier) {
        this.mob = mob;
        // The mob must implement CorruptedMob. Otherwise construction fails with a
        // ClassCastException.
        this.corrupted = (CorruptedMob) mob;
        this.speedModifier = speedModifier;
        // This is the same control flag the patrol and destruction goals claim, so only one of
        // them runs at a time.
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
    }

    /** Home resolution, shared with {@link CorruptedPatrolGoal}. */
    @Nullable
    public static class_2338 anchorOf(class_1308 mob, CorruptedMob corrupted) {
        // Shrine defenders answer to the altar while it exists; everyone else
        // to their patrol origin.
        if (corrupted.isShrineDefender() && mob.method_37908() instanceof class_3218 level) {
            HerobrineWorldData data = HerobrineWorldData.get(level);
            class_2338 altar = data.getAltarPos();
            // With no altar recorded, a shrine defender falls back to its patrol origin like
            // everyone else.
            if (altar != null) return altar;
        }
        // This may be null. Callers treat null as "no anchor".
        return corrupted.getPatrolOrigin();
    }

    /** Leash length: 80 blocks for shrine defenders, 300 for everyone else. */
    public static int maxRangeOf(CorruptedMob corrupted) {
        // These are larger than the patrol radii (60/80), so patrol normally steers the mob home
        // before the leash trips.
        return corrupted.isShrineDefender() ? Balance.DEFENDER_MAX_LEASH : Balance.PATROL_MAX_WANDER_FROM_ORIGIN;
    }

    public boolean method_6264() {
        // Post-decrement with a reset to 10 means the full check runs on every 11th call.
        if (checkCooldown-- > 0) return false;
        checkCooldown = CHECK_INTERVAL;
        class_2338 candidate = anchorOf(mob, corrupted);
        if (candidate == null) return false;
        int max = maxRangeOf(corrupted);
        // Squared comparison in doubles, for example 300 * 300 = 90000 against the squared block
        // distance.
        if (mob.method_24515().method_10262(candidate) <= (double) max * (double) max) return false;
        anchor = candidate;
        // The leash wins over the current target.
        mob.method_5980(null);
        return true;
    }

    public boolean method_6266() {
        if (anchor == null) return false;
        // Safe huddling radius — well inside the leash so the pull does not
        // ping-pong the mob across its boundary.
        int inner = Math.max(4, maxRangeOf(corrupted) / 2);
        return mob.method_24515().method_10262(anchor) > (double) inner * (double) inner;
    }

    public void method_6269() {
        // Zero makes the first tick path immediately (--0 is -1).
        repathCooldown = 0;
    }

    public void method_6270() {
        anchor = null;
        // Navigation is stopped so the mob doesn't keep walking toward an anchor it no longer
        // needs.
        mob.method_5942().method_6340();
    }

    public void method_6268() {
        if (anchor == null) return;
        // With REPATH_INTERVAL 20, a new path is requested every 20 ticks.
        if (--repathCooldown > 0) return;
        repathCooldown = REPATH_INTERVAL;
        // The path to the anchor is attempted first. If navigation refuses it,
        // head for a point up to 24 blocks along the straight line toward the
        // anchor instead.
        if (!mob.method_5942().method_6337(anchor.method_10263() + 0.5, anchor.method_10264(), anchor.method_10260() + 0.5, speedModifier)) {
            // The fallback is horizontal only and keeps the mob's current height. For an anchor
            // 100 blocks east, it aims 24 blocks east.
            double dx = anchor.method_10263() + 0.5 - mob.method_23317(), dz = anchor.method_10260() + 0.5 - mob.method_23321();
            double d = Math.sqrt(dx * dx + dz * dz);
            // When the anchor is straight above or below, the horizontal distance is about zero.
            // There is no direction to step, so nothing is attempted.
            if (d > 1e-4) {
                double step = Math.min(d, 24.0);
                mob.method_5942().method_6337(mob.method_23317() + dx / d * step, mob.method_23318(),
                        mob.method_23321() + dz / d * step, speedModifier);
            }
        }
    }

    public boolean method_38846() {
        return false;
    }

}
