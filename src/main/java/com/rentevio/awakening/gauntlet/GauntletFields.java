/*
 * Keeps timed ground effects in one static list and advances them from the server tick. open adds
 * a shocking field and openPatch adds a patch that damages and can slow. tick pulses each field
 * whose time has come, removes it, and re-adds a copy with one fewer pulse and a later pulse time.
 * Fields are immutable records, so every pulse replaces an entry rather than editing it. reset
 * clears them all, and isActive reports whether any exist.
 */
package com.rentevio.awakening.gauntlet;

import com.rentevio.awakening.Balance;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

/**
 * Persistent ground effects. A field outlives the cast, so it is advanced
 * from the server tick.
 */
public final class GauntletFields {

    private GauntletFields() {
    }

    /** @param intervalTicks spacing between pulses of this field. */
    private record Field(class_5321<class_1937> dimension, class_2338 centre, UUID owner,
                         long nextPulse, int pulsesLeft, float damage, double radius,
                         int intervalTicks, int slowAmplifier, boolean shocking) {
    }

    /**
     * One server-wide list shared by all worlds; each entry keeps its dimension key so tick can
     * resolve the right world.
     */
    private static final List<Field> ACTIVE = new ArrayList<>();

    /**
     * Open a field that shocks the area every half second for a few seconds.
     */
    public static void open(class_3218 level, class_2338 centre, class_3222 owner,
                            float baseDamage) {
        // The first pulse comes one interval after opening; -1 marks no slowness.
        ACTIVE.add(new Field(level.method_27983(), centre.method_10062(), owner.method_5667(),
                level.method_8510() + Balance.GAUNTLET_GROUND_LIGHTNING_PULSE_INTERVAL,
                Balance.GAUNTLET_GROUND_LIGHTNING_PULSES, baseDamage, Balance.GAUNTLET_GROUND_LIGHTNING_RADIUS,
                Balance.GAUNTLET_GROUND_LIGHTNING_PULSE_INTERVAL, -1, true));
    }

    /**
     * Open a lingering hazard patch that pulses damage and, if
     * {@code slowAmplifier} is not negative, slowness.
     *
     * @param lifetimeTicks total duration; pulsed every second.
     */
    public static void openPatch(class_3218 level, class_2338 centre, class_3222 owner,
                                 float damagePerSecond, double radius, int lifetimeTicks,
                                 int slowAmplifier) {
        int interval = Balance.GROUND_PATCH_TICK_INTERVAL;
        // The pulse count is lifetime divided by interval, at least 1, plus one because tick ends
        // a field once one pulse is left. For example, 100 ticks at a 20-tick interval gives 5,
        // stored as 6, which yields 5 damage pulses.
        int pulses = Math.max(1, lifetimeTicks / interval);
        ACTIVE.add(new Field(level.method_27983(), centre.method_10062(), owner.method_5667(),
                level.method_8510() + interval, pulses + 1, damagePerSecond, radius,
                interval, slowAmplifier, false));
    }

    /** Per-tick hook. No-op when idle. */
    public static void tick(MinecraftServer server) {
        if (ACTIVE.isEmpty()) {
            return;
        }
        // New records are collected here and appended after the loop, because adding to ACTIVE
        // while iterating it would break the iterator.
        List<Field> replacements = new ArrayList<>();
        Iterator<Field> it = ACTIVE.iterator();
        while (it.hasNext()) {
            Field field = it.next();
            class_3218 level = server.method_3847(field.dimension());
            // A field whose world no longer resolves is dropped.
            if (level == null) {
                it.remove();
                continue;
            }
            long now = level.method_8510();
            if (now < field.nextPulse()) {
                continue;
            }
            // A due field is always removed and comes back through replacements only if it pulsed.
            it.remove();
            class_3222 owner = server.method_3760().method_14602(field.owner());
            // An owner who is no longer online ends the field at its next due pulse.
            if (owner == null || field.pulsesLeft() <= 1) {
                continue;
            }

            if (field.shocking()) {
                GauntletAbilities.shockAt(level, field.centre(), owner, field.radius(), field.damage());
            } else {
                pulsePatch(level, field, owner);
            }
            // The next pulse is scheduled from the current time, so a late tick pushes all later
            // pulses back.
            replacements.add(new Field(field.dimension(), field.centre(), field.owner(),
                    now + field.intervalTicks(), field.pulsesLeft() - 1,
                    field.damage(), field.radius(), field.intervalTicks(),
                    field.slowAmplifier(), field.shocking()));
        }
        ACTIVE.addAll(replacements);
    }

    private static void pulsePatch(class_3218 level, Field field, class_3222 owner) {
        // The box spans the radius horizontally and 1.5 vertically around the centre block's cell.
        class_238 box = new class_238(field.centre()).method_1009(field.radius(), 1.5, field.radius());
        for (class_1309 victim : level.method_18467(class_1309.class, box)) {
            // Skips the owner, dead entities and anything the owner counts as a teammate.
            if (victim == owner || !victim.method_5805() || victim.method_5722(owner)) {
                continue;
            }
            victim.method_5643(level.method_48963().method_48815(owner, owner), field.damage());
            if (field.slowAmplifier() >= 0) {
                // Slowness lasts two intervals so it does not lapse between pulses.
                victim.method_37222(new class_1293(
                        class_1294.field_5909,
                        field.intervalTicks() * 2, field.slowAmplifier()), owner);
            }
        }
        // Particle count is four per block of radius, so radius 3 gives 12.
        level.method_14199(
                class_2398.field_23114, field.centre().method_10263() + 0.5,
                field.centre().method_10264() + 0.2, field.centre().method_10260() + 0.5,
                (int) (field.radius() * 4), field.radius() * 0.5, 0.1, field.radius() * 0.5, 0.01);
    }

    /** Drops every active field. */
    public static void reset() {
        ACTIVE.clear();
    }

    public static boolean isActive(class_1937 level) {
        // Always false on a client world; on the server it is true when any field exists in any
        // dimension, not only this one.
        return !level.field_9236 && !ACTIVE.isEmpty();
    }
}
