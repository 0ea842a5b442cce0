package com.rentevio.awakening.world;

import com.rentevio.awakening.Balance;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.class_2338;
import net.minecraft.class_2902;
import net.minecraft.class_3218;

/**
 * The staggered lightning that warns an altar it is being claimed.
 *
 * <p>Three to five strikes spread across several seconds around the shrine. The strikes are
 * visual only (see {@link HerobrineLifecycle#spawnVisualLightning}).
 *
 * <p>Only one schedule exists at a time; beginning a new one discards any pending strikes.
 */
public final class AwakeningSequence {
    private AwakeningSequence() {}

    /** Pending strike times, in game ticks. */
    private static final Deque<Long> PENDING = new ArrayDeque<>();
    /**
     * Non-null only while strikes are pending; tick() checks it before use.
     */
    private static class_2338 centre;

    /** Schedules the warning strikes around {@code altar}. */
    public static void begin(class_3218 level, class_2338 altar) {
        // Cleared first so a new altar replaces the old schedule instead of interleaving strikes.
        PENDING.clear();
        centre = altar.method_10062();
        long now = level.method_8510();
        // nextInt(3) yields 0 to 2.
        int strikes = Balance.AWAKENING_LIGHTNING_MIN + level.field_9229.method_43048(3); // 3-5 total
        long when = now;
        for (int i = 0; i < strikes; i++) {
            // The +1 makes MAX reachable; MIN 20 and MAX 60 give gaps of 20 to 60. Gaps add onto
            // the previous time, so times increase along the deque.
            int gap = Balance.AWAKENING_LIGHTNING_SPACING_MIN
                    + level.field_9229.method_43048(Balance.AWAKENING_LIGHTNING_SPACING_MAX
                    - Balance.AWAKENING_LIGHTNING_SPACING_MIN + 1);
            when += gap;
            PENDING.add(when);
        }
    }

    /** Called each server tick; fires the next pending strike when it is due. */
    public static void tick(class_3218 level) {
        if (PENDING.isEmpty() || centre == null) return;
        long now = level.method_8510();
        // Only the head is checked, and it is the earliest. At most one strike fires per tick, so
        // overdue strikes go out on successive ticks.
        if (PENDING.peek() > now) return;
        PENDING.poll();
        // Strike somewhere around the shrine, snapped to the surface.
        int radius = Balance.AWAKENING_LIGHTNING_RADIUS;
        // Offsets run from -20 to 20 on each axis; y is replaced by the surface height below.
        var target = centre.method_10069(
                level.field_9229.method_43048(radius * 2 + 1) - radius,
                0,
                level.field_9229.method_43048(radius * 2 + 1) - radius);
        int surface = level.method_8624(class_2902.class_2903.field_13197,
                target.method_10263(), target.method_10260());
        HerobrineLifecycle.spawnVisualLightning(
                level, new class_2338(target.method_10263(), surface, target.method_10260()));
        // The centre is dropped after the last strike so tick() returns early until the next
        // begin().
        if (PENDING.isEmpty()) {
            centre = null;
        }
    }

    /** Clears any pending strikes. */
    public static void reset() {
        PENDING.clear();
        centre = null;
    }
}
