package com.rentevio.awakening.corruption;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.HerobrineAwakening;
import com.rentevio.awakening.util.Schedule;
import com.rentevio.awakening.world.HerobrineWorldData;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3218;

/**
 * Post-victory recovery. After the defeat the world heals over time: the weather
 * returns to normal, and coarse dirt around the shrine reverts to grass in small
 * random passes while the recorded shrine-zone conversion shrinks accordingly.
 */
public final class RecoveryManager {

    private RecoveryManager() {}

    /**
     * Example: at 200 ticks per pass, the 576000-tick window gives 2880 passes.
     */
    private static final int TICK_INTERVAL = Balance.seconds(10.0);
    private static long lastTick = Long.MIN_VALUE;
    private static boolean weatherCleared;

    /** Start recovery. */
    public static void begin(class_3218 level) {
        // Defeat time is read from world data, so recovery timing isn't reset here.
        weatherCleared = false;
        lastTick = Long.MIN_VALUE;
        HerobrineAwakening.LOGGER.info("World recovery started: weather over ~10 in-game minutes, terrain over 24 in-game hours.");
    }

    public static void tick(class_3218 level, HerobrineWorldData data) {
        long now = data.getWorldAgeTicks();
        if (Schedule.notDue(now, lastTick, TICK_INTERVAL)) {
            return;
        }
        lastTick = now;
        // Measured from the saved defeat time, so passes resume correctly after a restart.
        long since = now - data.getDefeatTime();

        // Weather: clear for good once 12000 ticks have passed since the defeat.
        if (!weatherCleared && since >= Balance.RECOVERY_WEATHER_TICKS) {
            // The flag is memory-only: after a restart the clear is issued once more on the first
            // pass past 12000.
            weatherCleared = true;
            level.method_27910(6000, 0, false, false);
            HerobrineAwakening.LOGGER.info("Weather has returned to normal.");
        } else if (!weatherCleared && level.method_8546()) {
            // Until then, turn a storm into plain rain.
            level.method_27910(0, 1_200, true, false);
        }

        // Terrain restoration: one small slice per pass while any conversion remains.
        if (data.getShrineZoneConversion() > 0.0f && since <= Balance.RECOVERY_TERRAIN_TICKS) {
            // Stops after 576000 ticks even if some conversion remains.
            restoreTerrainSlice(level, data);
        }
    }

    /** Revert a handful of coarse-dirt blocks in the shrine zone back to grass. */
    private static void restoreTerrainSlice(class_3218 level, HerobrineWorldData data) {
        class_2338 shrine = data.getShrinePos();
        if (shrine == null) {
            return;
        }
        // Only while some player within 200 blocks (horizontally) is present to witness it.
        boolean witnessed = level.method_18456().stream()
                .anyMatch(p -> p.method_5649(shrine.method_10263(), p.method_23318(), shrine.method_10260()) <= Balance.SHRINE_ZONE_RADIUS * Balance.SHRINE_ZONE_RADIUS);
        if (!witnessed) {
            return;
        }
        // Target the whole zone within the recovery window: total slice / number of passes.
        int passes = Math.max(1, Balance.RECOVERY_TERRAIN_TICKS / TICK_INTERVAL);
        double zoneArea = 125663.70614359173; // π · 200²
        // Example: conversion 0.5 over 2880 passes gives 125663.7 × 0.5 / 2880 ≈ 21.8, so 22
        // blocks; at least 1.
        int budget = Math.max(1, (int) Math.round(zoneArea * data.getShrineZoneConversion() / passes));
        int restored = 0;
        // Attempts are capped at 8 × budget (22 → 176), so a nearly healed zone can't loop long.
        for (int attempt = 0; attempt < budget * 8 && restored < budget; attempt++) {
            double angle = level.field_9229.method_43058() * Math.PI * 2;
            // The square root spreads points evenly over the disc; without it they would bunch
            // near the shrine.
            double dist = Math.sqrt(level.field_9229.method_43058()) * Balance.SHRINE_ZONE_RADIUS;
            int x = shrine.method_10263() + (int) (Math.cos(angle) * dist);
            int z = shrine.method_10260() + (int) (Math.sin(angle) * dist);
            if (!level.method_8477(new class_2338(x, shrine.method_10264(), z))) {
                continue;
            }
            int y = level.method_8624(class_2902.class_2903.field_13203, x, z);
            // Checks the block one below the heightmap Y.
            class_2338 p = new class_2338(x, y - 1, z);
            // Heal surface patches (coarse dirt → grass) as a simple visual return toward normal.
            class_2680 state = level.method_8320(p);
            if (state.method_27852(class_2246.field_10253)) {
                level.method_8652(p, class_2246.field_10219.method_9564(), 2);
                restored++;
            }
        }
        if (restored > 0) {
            // Example: 22 blocks lower the conversion by 22 / 125663.7 ≈ 0.000175; clamped at 0.
            data.setShrineZoneConversion(Math.max(0.0f, data.getShrineZoneConversion()
                    - (float) (restored / zoneArea)));
        }
    }

    /** Full reset. */
    public static void reset() {
        lastTick = Long.MIN_VALUE;
        weatherCleared = false;
    }
}
