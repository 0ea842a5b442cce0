/*
 * Runs a server-side pass for each player every 20 ticks. The pass keeps up to three
 * movement-speed modifiers in step with the player's gear and surroundings, and spawns the
 * Corrupted set's particles. Each modifier is found by a fixed UUID: it is added when its
 * condition holds and it is absent, and removed when the condition fails and it is present, so
 * repeated passes never stack copies. The soul-stride and Shadow Step steps run after the
 * night-speed step and read the same speed attribute.
 */
package com.rentevio.awakening.item;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.enchant.EnchantmentCombat;
import com.rentevio.awakening.registry.ModItems;

import java.util.UUID;

import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_5134;

/**
 * Per-player gear effects: the Corrupted set's night speed and particles, the Herobrine
 * set's soul-sand stride and the Shadow Step enchantment, all run once a second per player.
 */
@SuppressWarnings("null")
public final class GearTicker {

    private GearTicker() {}

    /**
     * These UUIDs are how later passes find the modifiers added earlier. If one changed, a
     * modifier already on a player would no longer be found or removed.
     */
    private static final UUID NIGHT_SPEED_UUID =
            UUID.fromString("6f1a5a10-1f39-4f7f-9c0e-11a0c0d40010");
    private static final UUID SOUL_STRIDE_UUID =
            UUID.fromString("6f1a5a10-1f39-4f7f-9c0e-11a0c0d40011");
    private static final UUID SHADOW_STEP_UUID =
            UUID.fromString("6f1a5a10-1f39-4f7f-9c0e-11a0c0d40012");

    public static final int PLAYER_TICK_INTERVAL = 20;

    public static void tickPlayer(class_1657 player) {
        // The player's tick counter limits the work to every 20th tick, so changes in gear or
        // surroundings take effect up to a second late.
        if (player.method_37908().field_9236 || player.field_6012 % PLAYER_TICK_INTERVAL != 0) {
            return;
        }
        if (!(player.method_37908() instanceof class_3218 level)) {
            return;
        }
        boolean fullCorrupted = ModItems.isFullCorruptedSet(player);

        // Corrupted set: swifter at night
        class_1324 speed =
                player.method_5996(class_5134.field_23719);
        if (speed != null) {
            // The bonus is removed at the next pass once night ends or any Corrupted piece comes
            // off.
            boolean shouldApply = fullCorrupted && level.method_23886();
            var existing = speed.method_6199(NIGHT_SPEED_UUID);
            if (shouldApply && existing == null) {
                speed.method_26835(new class_1322(
                        NIGHT_SPEED_UUID, "Corrupted set night speed",
                        Balance.CORRUPTED_SET_NIGHT_SPEED,
                        class_1322.class_1323.field_6331));
            } else if (!shouldApply && existing != null) {
                speed.method_6200(NIGHT_SPEED_UUID);
            }
        }

        // Corrupted set: the occasional weeping from the seams
        if (fullCorrupted && player.field_6012 % Balance.CORRUPTED_SET_PARTICLE_INTERVAL
                < PLAYER_TICK_INTERVAL) {
            level.method_14199(class_2398.field_23114,
                    player.method_23317(), player.method_23318() + 1.0, player.method_23321(),
                    1, 0.3, 0.4, 0.3, 0.0);
        }

        applySoulStride(player, level);
        applyShadowStep(player);
    }

    private static void applySoulStride(class_1657 player, class_3218 level) {
        class_1324 speed =
                player.method_5996(class_5134.field_23719);
        if (speed == null) {
            return;
        }
        // Checks the player's block position, which is the soul sand itself as it is shorter
        // than a full block, and the block one below the player's block position.
        class_2338 at = player.method_24515();
        class_2338 below = at.method_10074();
        // Soul sand or soul soil one block down both count, but at the player's own position only
        // soul sand is checked.
        boolean onSoul = level.method_8320(at).method_27852(class_2246.field_10114)
                || level.method_8320(below).method_27852(class_2246.field_10114)
                || level.method_8320(below).method_27852(class_2246.field_22090);
        boolean shouldApply = onSoul && ModItems.isFullHerobrineSet(player);
        var existing = speed.method_6199(SOUL_STRIDE_UUID);
        if (shouldApply && existing == null) {
            speed.method_26835(new class_1322(
                    SOUL_STRIDE_UUID, "Herobrine set soul stride",
                    Balance.HEROBRINE_SET_SOUL_STRIDE,
                    class_1322.class_1323.field_6328));
        } else if (!shouldApply && existing != null) {
            speed.method_6200(SOUL_STRIDE_UUID);
        }
    }

    /** Shadow Step: a speed bonus scaled by the enchantment level, replaced when the level changes. */
    private static void applyShadowStep(class_1657 player) {
        class_1324 speed =
                player.method_5996(class_5134.field_23719);
        if (speed == null) {
            return;
        }
        int level = EnchantmentCombat.shadowStepLevel(player);
        var existing = speed.method_6199(SHADOW_STEP_UUID);
        // Level 2 gives twice the per-level amount. When the amount is unchanged the method
        // returns early, so the modifier is not replaced on every pass.
        if (level > 0) {
            double amount = level * Balance.SHADOW_STEP_SPEED_PER_LEVEL;
            if (existing != null && existing.method_6186() == amount) {
                return;
            }
            // The old modifier is removed first so the new amount replaces it under the same UUID
            // rather than sitting alongside it.
            speed.method_6200(SHADOW_STEP_UUID);
            speed.method_26835(new class_1322(
                    SHADOW_STEP_UUID, "Shadow Step", amount,
                    class_1322.class_1323.field_6328));
        } else if (existing != null) {
            // Level 0 drops any leftover bonus.
            speed.method_6200(SHADOW_STEP_UUID);
        }
    }
}
