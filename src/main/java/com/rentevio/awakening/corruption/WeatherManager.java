package com.rentevio.awakening.corruption;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.util.Schedule;
import com.rentevio.awakening.world.HerobrineWorldData;

import net.minecraft.class_1928;
import net.minecraft.class_3218;

/**
 * Weather and night atmosphere. From stage 2 rain and thunder become more
 * likely and nights run longer; these only shape the odds and timing of the
 * overworld's weather and clock.
 */
public final class WeatherManager {

    private WeatherManager() {
    }

    private static final int WEATHER_CHECK_INTERVAL = Balance.seconds(30);

    private static long lastWeatherCheck = Long.MIN_VALUE;
    /**
     * Carries fractional ticks between night ticks. It is shared by all callers and cleared
     * outside night.
     */
    private static double nightDebt;

    public static void tickWeather(class_3218 overworld, HerobrineWorldData data, int stage) {
        if (stage < 2) return;

        long now = data.getWorldAgeTicks();
        if (Schedule.notDue(now, lastWeatherCheck, WEATHER_CHECK_INTERVAL)) return;
        lastWeatherCheck = now;

        // Stages above 4 reuse index 4. Both bonus arrays need at least five entries.
        int index = Math.min(4, stage);
        float rainBonus = Balance.WEATHER_RAIN_BONUS[index];
        float thunderBonus = Balance.WEATHER_THUNDER_BONUS[index];

        if (!overworld.method_8419()) {
            // Faster rain arrival: per-check chance = rainBonus * 0.05.
            if (overworld.field_9229.method_43057() < rainBonus * 0.05F) {
                // Rain lasts 6000 to 11999 ticks.
                int duration = 6000 + overworld.field_9229.method_43048(6000);
                overworld.method_27910(0, duration, true, false);
            }
        } else if (!overworld.method_8546()) {
            // Rain -> thunder transition: per-check chance = thunderBonus * 0.1.
            if (overworld.field_9229.method_43057() < thunderBonus * 0.1F) {
                // Thunder lasts 3000 to 8999 ticks. From a clear sky, thunder takes at least two
                // checks, rain first.
                int duration = 3000 + overworld.field_9229.method_43048(6000);
                overworld.method_27910(0, duration, true, true);
            }
        }
    }

    /**
     * Resets the weather check clock and, from stage 3, starts rain if the sky
     * is clear (with thunder from stage 4).
     */
    public static void onStageChanged(class_3218 overworld, int stage) {
        lastWeatherCheck = Long.MIN_VALUE;
        if (stage >= 3 && !overworld.method_8419()) {
            // Only a clear sky is changed. If rain already falls, a move to stage 4 does not add
            // thunder here.
            overworld.method_27910(0, 6000, true, stage >= 4);
        }
    }

    /**
     * Lengthens night. While the daylight cycle runs, this nudges the clock back
     * by a fraction of a tick per night tick, using an accumulator so the
     * fractions add up to whole ticks.
     */
    public static void tickNightLength(class_3218 overworld, HerobrineWorldData data) {
        int stage = data.getCorruptionStage();
        if (stage < 2 || data.isPermanentlyDefeated()) return;
        if (!overworld.method_8450().method_8355(class_1928.field_19396)) return;
        long timeOfDay = overworld.method_8532() % 24000L;
        // Night is 13000 to 22999. Clearing the debt outside it keeps fractions from carrying into
        // the next night.
        if (timeOfDay < 13000L || timeOfDay >= 23000L) {
            nightDebt = 0;
            return;
        }
        float bonus = Balance.WEATHER_NIGHT_BONUS[Math.min(4, stage)];
        if (bonus <= 0) return;
        // Holding the clock for a fraction f of ticks lengthens night by 1/(1-f).
        nightDebt += bonus / (1.0 + bonus);
        if (nightDebt >= 1.0) {
            nightDebt -= 1.0;
            // Stepping back one tick cancels this tick's advance of the clock.
            overworld.method_29199(overworld.method_8532() - 1);
        }
    }

    public static void reset() {
        lastWeatherCheck = Long.MIN_VALUE;
        nightDebt = 0;
    }
}
