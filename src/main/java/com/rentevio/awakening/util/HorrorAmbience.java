package com.rentevio.awakening.util;

import com.rentevio.awakening.Balance;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_2338;
import net.minecraft.class_2767;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_7923;

/**
 * Spam control for the horror sounds — how often a single player may hear one, and how often
 * the world as a whole may get loud.
 *
 * <p>Each player has their own cooldown between cues, and the global atmosphere layer carries a
 * separate cooldown of its own.
 */
public final class HorrorAmbience {
    private HorrorAmbience() {}

    /**
     * Static and keyed by player UUID, so entries outlive a player's entity. Only forget() and
     * reset() remove them, and nothing here is saved.
     */
    private static final Map<UUID, Long> PLAYER_COOLDOWNS = new HashMap<>();
    /**
     * Long.MIN_VALUE means never played. It is tested explicitly because now - Long.MIN_VALUE
     * overflows to a negative and would block every call.
     */
    private static long lastGlobalAtmosphere = Long.MIN_VALUE;

    /** Whether {@code player} may be sent another cue at {@code now}, and if so,
     *  records the send. */
    public static boolean tryPlayerSound(class_3222 player, long now, int cooldownTicks) {
        Long last = PLAYER_COOLDOWNS.get(player.method_5667());
        // Spacing runs from the last granted send, and a refused call does not move it. With
        // cooldown 100 and last 1000, tick 1099 is refused and 1100 allowed.
        if (last != null && now - last < cooldownTicks) return false;
        PLAYER_COOLDOWNS.put(player.method_5667(), now);
        return true;
    }

    /** Same with the default spacing. */
    public static boolean tryPlayerSound(class_3222 player, long now) {
        return tryPlayerSound(player, now, Balance.HORROR_SOUND_PLAYER_COOLDOWN);
    }

    /** {@link #tryPlayerSound} that also performs the send, returning whether it fired. */
    public static boolean playForPlayer(class_3218 level, class_3222 player, class_3414 sound,
                                        float volume, float pitch) {
        long now = level.method_8510();
        // Checked before sending, so this and playNear draw on the same per-player cooldown.
        if (!tryPlayerSound(player, now)) return false;
        player.field_13987.method_14364(new class_2767(
                class_7923.field_41172.method_47983(sound),
                class_3419.field_15256, player.method_23317(), player.method_23318(), player.method_23321(),
                volume, pitch, level.field_9229.method_43055()));
        return true;
    }

    /** Plays {@code sound} at {@code pos} to every player within 64 blocks who is due a cue. */
    public static void playNear(class_3218 level, class_2338 pos, class_3414 sound,
                                float volume, float pitch) {
        long now = level.method_8510();
        // Compared squared to skip a square root: 64 blocks gives 4096.
        double rangeSqr = Balance.AMBIENT_SOUND_MAX_RANGE * Balance.AMBIENT_SOUND_MAX_RANGE;
        for (class_3222 player : level.method_18456()) {
            // Distance is measured to the block centre, the same point the sound is played from.
            if (player.method_5649(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5)
                    > rangeSqr) continue;
            // Out-of-range players are skipped before this, so their cooldown is left untouched.
            if (!tryPlayerSound(player, now)) continue;
            player.field_13987.method_14364(new class_2767(
                    class_7923.field_41172.method_47983(sound),
                    class_3419.field_15256, pos.method_10263() + 0.5, pos.method_10264() + 0.5,
                    pos.method_10260() + 0.5,
                    volume, pitch, level.field_9229.method_43055()));
        }
    }

    /** Whether the world may be given a loud moment at {@code now}, and records it. */
    public static boolean tryGlobalAtmosphere(long now) {
        // The sentinel check comes first so the very first call always succeeds without
        // overflowing.
        if (lastGlobalAtmosphere != Long.MIN_VALUE
                && now - lastGlobalAtmosphere < Balance.GLOBAL_ATMOSPHERE_COOLDOWN) {
            return false;
        }
        lastGlobalAtmosphere = now;
        return true;
    }

    /** Clears every cooldown. */
    public static void reset() {
        PLAYER_COOLDOWNS.clear();
        lastGlobalAtmosphere = Long.MIN_VALUE;
    }

    /** Drops a player's cooldown. */
    public static void forget(UUID playerId) {
        PLAYER_COOLDOWNS.remove(playerId);
    }
}
