package com.rentevio.awakening.corruption;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.HerobrineAwakening;
import com.rentevio.awakening.world.HerobrineWorldData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3481;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

/**
 * Stage-driven wildfire event.
 * <p>
 * From stage 2, every {@link Balance#WILDFIRE_ROLL_INTERVAL_S2} ticks there's a 20% roll
 * for a small fire (3–8 ignition points); from stage 4 the roll uses
 * {@link Balance#WILDFIRE_ROLL_INTERVAL_S4} and a 25% chance for a massive fire
 * (10–20 ignition points). Fires are lit at a wilderness site 120–300 blocks from a
 * random player, away from player builds and villages.
 * <p>
 * Each wildfire runs for {@link Balance#WILDFIRE_MIN_DURATION}–{@link Balance#WILDFIRE_MAX_DURATION}
 * ticks; once expired the fire blocks around it are replaced with air. At most
 * {@link #MAX_CONCURRENT_EVENTS} wildfires run at once — a new roll beyond that is
 * silently dropped.
 */
public final class WildfireManager {

    private WildfireManager() {
    }

    /**
     * A roll that passes its chance while this many events are active starts nothing, and the roll
     * timestamp is still consumed.
     */
    private static final int MAX_CONCURRENT_EVENTS = 2;

    /** Re-sweep interval — fire blocks spread and old ones burn out, so we re-scan every 5 seconds. */
    private static final int SPREAD_INTERVAL = Balance.seconds(5.0);
    /** Vertical extent around the anchor for block scans. */
    private static final int SCAN_VERT = 3;

    /** An in-flight wildfire event. */
    private static final class Wildfire {
        final class_2338 centre;
        final long expiresAt;
        long nextSpread;
        int counted;

        Wildfire(class_2338 centre, long expiresAt) {
            this.centre = centre;
            this.expiresAt = expiresAt;
            this.nextSpread = 0L;
        }
    }

    /**
     * Shared by every caller; tick, extinguishAll and reset all mutate it, so it is only safe to
     * touch from one thread.
     */
    private static final List<Wildfire> ACTIVE = new ArrayList<>();
    /** Total fire blocks counted by the last spread sweep. */
    private static int lastCountedFires;

    /** Fire blocks totalled by the most recent spread sweep across all active wildfires. */
    public static int activeFireCount() {
        return lastCountedFires;
    }

    /** Number of wildfire events currently tracked. */
    public static int activeEventCount() {
        return ACTIVE.size();
    }

    /**
     * Expires finished fires and rolls for new ones based on the corruption stage
     * and the world age.
     */
    public static void tick(class_3218 overworld, HerobrineWorldData data, int stage) {
        maintain(overworld);

        // Below stage 2 expired events are still cleaned up by maintain above, but no new ones are
        // rolled.
        if (stage < 2) return;

        // Stage-dependent cadence + odds; rolls are rate-limited by the interval.
        int interval = stage >= 4
            ? Balance.WILDFIRE_ROLL_INTERVAL_S4
            : Balance.WILDFIRE_ROLL_INTERVAL_S2;
        float chance = stage >= 4 ? Balance.WILDFIRE_CHANCE_S4 : Balance.WILDFIRE_CHANCE_S2;

        long now = data.getWorldAgeTicks();
        long last = data.getLastWildfireRoll();
        // Long.MIN_VALUE marks "never rolled", so the first call after a fresh world rolls at once
        // instead of waiting a full interval.
        if (last != Long.MIN_VALUE && now - last < interval) return;
        // Stamped before the chance roll and the cap check, so a failed roll or a full cap still
        // waits a whole interval before the next try.
        data.setLastWildfireRoll(now);

        // nextFloat is in [0, 1), so a chance of 0.20 passes on about one call in five.
        if (overworld.field_9229.method_43057() >= chance) return;
        if (ACTIVE.size() >= MAX_CONCURRENT_EVENTS) return;

        int min = stage >= 4 ? Balance.WILDFIRE_MIN_FIRES_S4 : Balance.WILDFIRE_MIN_FIRES_S2;
        int max = stage >= 4 ? Balance.WILDFIRE_MAX_FIRES_S4 : Balance.WILDFIRE_MAX_FIRES_S2;
        start(overworld, min, max);
    }

    /** Picks an anchor, places ignition fires and registers a new wildfire event. */
    private static void start(class_3218 overworld, int minFires, int maxFires) {
        List<class_3222> players = new ArrayList<>(overworld.method_8503().method_3760().method_14571());
        players.removeIf(class_3222::method_7325);
        if (players.isEmpty()) return;

        class_5819 random = overworld.field_9229;
        class_3222 anchor = players.get(random.method_43048(players.size()));
        if (!(anchor.method_37908() instanceof class_3218 level) || level != overworld) return;

        // Choose the ignition centre out in the wilderness, away from player builds and villages.
        class_2338 centre = findWildernessSite(level, anchor.method_24515(), random);
        if (centre == null) return;

        // Inclusive range: with 3 and 8 this is 3 + nextInt(6), so 3 to 8 fires.
        int fires = minFires + random.method_43048(maxFires - minFires + 1);
        int placed = 0;
        // Up to six tries per wanted fire, e.g. 48 tries for 8 fires, so a poor site ends with
        // fewer fires rather than looping forever.
        for (int attempt = 0; attempt < fires * 6 && placed < fires; attempt++) {
            // Each horizontal offset is nextInt(31) - 15, so -15 to 15, matching the radius that
            // sweep keeps.
            class_2338 spot = centre.method_10069(
                random.method_43048(31) - 15,
                0,
                random.method_43048(31) - 15);
            // Must be inside a loaded chunk so we don't poke into unloaded land.
            if (!level.method_8477(new class_2338(spot.method_10263(), centre.method_10264(), spot.method_10260()))) continue;
            // The height is taken per column, so ignition points follow the terrain rather than
            // the centre's Y.
            int y = level.method_8624(
                class_2902.class_2903.field_13203,
                spot.method_10263(), spot.method_10260());
            class_2338 ignite = new class_2338(spot.method_10263(), y, spot.method_10260());
            if (!canIgnite(level, ignite)) continue;

            // Replace air with fire; the fire block's own random tick handles further
            // spread from these seeds.
            level.method_8652(ignite, class_2246.field_10036.method_9564(), 3);
            placed++;
        }
        // A site where nothing could be lit registers no event, so it does not count toward the
        // concurrency cap.
        if (placed == 0) return;

        int duration = Balance.WILDFIRE_MIN_DURATION
            + random.method_43048(Balance.WILDFIRE_MAX_DURATION - Balance.WILDFIRE_MIN_DURATION + 1);
        // Expiry is in level game time, the same clock maintain compares against, not the world
        // age used for rolling.
        ACTIVE.add(new Wildfire(centre, level.method_8510() + duration));
        // Duration divided by 20 assumes 20 ticks per second and truncates, e.g. 1,210 ticks logs
        // as 60.
        HerobrineAwakening.LOGGER.debug(
            "Wildfire started at {} with {} ignition points for {} seconds.",
            centre, placed, duration / 20);
    }

    /** Ignitable = an air block resting on one of the listed tagged or plain blocks. */
    private static boolean canIgnite(class_3218 level, class_2338 pos) {
        if (!level.method_8320(pos).method_26215()) return false;
        class_2680 below = level.method_8320(pos.method_10074());
        return below.method_26164(class_3481.field_29822)
            || below.method_26164(class_3481.field_15475)
            || below.method_26164(class_3481.field_15503)
            || below.method_27852(class_2246.field_10219)
            || below.method_27852(class_2246.field_10520)
            || below.method_27852(class_2246.field_10253);
    }

    /** Tick every active wildfire: scan its fire footprint and extinguish expired events. */
    private static void maintain(class_3218 overworld) {
        // Reset here so activeFireCount drops to zero once the last event is gone.
        if (ACTIVE.isEmpty()) {
            lastCountedFires = 0;
            return;
        }
        long now = overworld.method_8510();
        int counted = 0;
        Iterator<Wildfire> iterator = ACTIVE.iterator();
        while (iterator.hasNext()) {
            Wildfire fire = iterator.next();
            // Expiry is checked before the spread timer, so an event is removed even when it isn't
            // due for a sweep.
            if (now >= fire.expiresAt) {
                extinguish(overworld, fire.centre);
                iterator.remove();
                continue;
            }
            // nextSpread starts at 0, so a new event is swept on its first maintain call.
            if (now >= fire.nextSpread) {
                fire.nextSpread = now + SPREAD_INTERVAL;
                fire.counted = sweep(overworld, fire.centre);
            }
            // Events not yet due contribute the count from their own most recent sweep.
            counted += fire.counted;
        }
        lastCountedFires = counted;
    }

    /**
     * Walks the fire footprint around {@code centre}, extinguishing any fire block
     * outside the 15-block radius (so the wildfire stays contained). Fire blocks
     * inside the radius are left alone — that's the intended area. Returns the count
     * of fire blocks currently inside the radius.
     */
    private static int sweep(class_3218 level, class_2338 centre) {
        int radius = Balance.WILDFIRE_SPREAD_RADIUS;
        // Two extra blocks beyond the radius form the ring where escaped fire is put out; fire
        // further out, or outside the ±3 vertical band, is not touched here.
        int outer = radius + 2;
        int inside = 0;
        class_2338.class_2339 cursor = new class_2338.class_2339();
        for (int dx = -outer; dx <= outer; dx++) {
            for (int dz = -outer; dz <= outer; dz++) {
                for (int dy = -SCAN_VERT; dy <= SCAN_VERT; dy++) {
                    cursor.method_10103(centre.method_10263() + dx, centre.method_10264() + dy, centre.method_10260() + dz);
                    if (!level.method_8477(cursor)) continue;
                    class_2680 state = level.method_8320(cursor);
                    if (!state.method_27852(class_2246.field_10036)) continue;
                    // Horizontal distance only; e.g. dx 12, dz 10 gives 244 > 225, so that fire is
                    // removed.
                    boolean outsideRadius = dx * dx + dz * dz > radius * radius;
                    if (outsideRadius) {
                        level.method_8652(cursor, class_2246.field_10124.method_9564(), 3);
                    } else {
                        inside++;
                    }
                }
            }
        }
        return inside;
    }

    /** Removes every fire block in the footprint when a wildfire expires. */
    private static void extinguish(class_3218 level, class_2338 centre) {
        // Wider and taller than the sweep (37×37×11 positions) so fire that crept past the
        // contained ring is also cleared.
        int radius = 18;
        class_2338.class_2339 cursor = new class_2338.class_2339();
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                for (int dy = -5; dy <= 5; dy++) {
                    cursor.method_10103(centre.method_10263() + dx, centre.method_10264() + dy, centre.method_10260() + dz);
                    if (!level.method_8477(cursor)) continue;
                    if (level.method_8320(cursor).method_27852(class_2246.field_10036)) {
                        level.method_8652(cursor, class_2246.field_10124.method_9564(), 3);
                    }
                }
            }
        }
    }

    /**
     * Draws a wildfire centre from the wilderness — an open surface patch away from
     * player builds and villages. Returns {@code null} when nothing in the current
     * window qualifies, leaving the next roll a chance to flip.
     */
    @Nullable
    private static class_2338 findWildernessSite(class_3218 level, class_2338 anchor, class_5819 random) {
        for (int attempt = 0; attempt < 10; attempt++) {
            // Uniform angle with a distance of 120 to 300 blocks; the int cast truncates toward
            // zero.
            double angle = random.method_43058() * Math.PI * 2.0D;
            double distance = 120.0D + random.method_43058() * 180.0D;
            int x = anchor.method_10263() + (int) (Math.cos(angle) * distance);
            int z = anchor.method_10260() + (int) (Math.sin(angle) * distance);
            // Columns outside loaded chunks are skipped so the search never reaches unloaded land.
            if (!level.method_8477(new class_2338(x, level.method_8615(), z))) continue;
            int y = level.method_8624(
                class_2902.class_2903.field_13203, x, z);
            // Skip spots at or below sea level.
            if (y <= level.method_8615()) continue;
            class_2338 candidate = new class_2338(x, y, z);
            // The centre itself must be ignitable, which also requires it to sit on one of the
            // flammable ground types.
            if (!canIgnite(level, candidate)) continue;
            if (hasPlayerStructureNear(level, candidate)) continue;
            if (VillageUtil.isInhabitedNear(level, candidate, Balance.WILDFIRE_SAFE_DISTANCE)) continue;
            return candidate;
        }
        return null;
    }

    /** True when a block typical of player builds lies near {@code centre}. */
    private static boolean hasPlayerStructureNear(class_3218 level, class_2338 centre) {
        // A 17×17 grid on an 8-block stride over ±64 blocks, checking 10 heights per column;
        // unloaded columns count as free of builds.
        for (int dx = -64; dx <= 64; dx += 8) {
            for (int dz = -64; dz <= 64; dz += 8) {
                int x = centre.method_10263() + dx;
                int z = centre.method_10260() + dz;
                if (!level.method_8477(new class_2338(x, centre.method_10264(), z))) continue;
                int surface = level.method_8624(
                    class_2902.class_2903.field_13203, x, z);
                for (int dy = -3; dy <= 6; dy++) {
                    class_2680 state = level.method_8320(new class_2338(x, surface + dy, z));
                    if (state.method_26164(class_3481.field_16443)
                        || state.method_26164(class_3481.field_15495)
                        || state.method_27852(class_2246.field_10034)
                        || state.method_27852(class_2246.field_9980)
                        || state.method_27852(class_2246.field_10181)
                        || state.method_27852(class_2246.field_10336)
                        || state.method_27852(class_2246.field_10099)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** Extinguishes all fire blocks near every active wildfire and clears the queue. */
    public static void extinguishAll(class_3218 overworld) {
        for (Wildfire fire : ACTIVE) {
            extinguish(overworld, fire.centre);
        }
        ACTIVE.clear();
        lastCountedFires = 0;
    }

    /** Clears all wildfire tracking state. */
    public static void reset() {
        // Only forgets the events; fire blocks already in the world stay, unlike extinguishAll.
        ACTIVE.clear();
        lastCountedFires = 0;
    }
}
