package com.rentevio.awakening.client;

/**
 * Client-side copy of the local player's corruption stage.
 */
public final class ClientCorruptionState {

    private static int stage;

    private ClientCorruptionState() {
    }

    /** Sets the corruption stage, clamped to 0-4. */
    public static void setStage(int value) {
        stage = Math.max(0, Math.min(4, value));
    }

    public static int getStage() {
        return stage;
    }

    /**
     * Returns to stage 0, the same value the field starts with.
     */
    public static void reset() {
        stage = 0;
    }
}
