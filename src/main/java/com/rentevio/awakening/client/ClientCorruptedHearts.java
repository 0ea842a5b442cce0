package com.rentevio.awakening.client;

/**
 * Client-only state for the corrupted-hearts HUD row. This class only tracks
 * the number of points so {@link CorruptedHeartsHudRenderer} can draw it.
 */
public final class ClientCorruptedHearts {

    private static float points = 0.0F;

    private ClientCorruptedHearts() {
    }

    /**
     * Negative values are stored as 0, so the renderer never sees a negative count.
     */
    public static void set(float value) {
        points = Math.max(0.0F, value);
    }

    public static float points() {
        return points;
    }

    public static void reset() {
        points = 0.0F;
    }
}
