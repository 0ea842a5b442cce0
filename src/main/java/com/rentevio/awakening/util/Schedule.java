package com.rentevio.awakening.util;

/**
 * Cadence checks against the game clock: "is it time for this again?".
 *
 * <p>Pure functions of the tick values passed in.
 */
public final class Schedule {
    private Schedule() {}

    /**
     * Whether an action that last ran at {@code lastTick} should run again at {@code now},
     * given it waits {@code interval} ticks between runs.
     */
    public static boolean due(long now, long lastTick, long interval) {
        // Inclusive: with lastTick 100 and interval 20, tick 120 is due. An interval of zero is
        // always due.
        return now >= lastTick + interval;
    }

    /** The opposite question, for callers that want to skip early. */
    public static boolean notDue(long now, long lastTick, long interval) {
        return !due(now, lastTick, interval);
    }
}
