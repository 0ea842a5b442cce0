package com.rentevio.awakening.world.sign;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.HerobrineAwakening;
import com.rentevio.awakening.corruption.VillageUtil;
import com.rentevio.awakening.util.Schedule;
import com.rentevio.awakening.world.HerobrineWorldData;

import java.util.List;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3532;
import net.minecraft.class_5819;

/**
 * Occasionally places a Herobrine sign near a random player in the overworld.
 *
 * <p>The throttle is consumed when a placement is <em>attempted</em>, never when it is built, so
 * failed attempts cost the same as successful ones.
 */
public final class HerobrineSignManager {
    private HerobrineSignManager() {}

    /** Tries at most once every 2400 ticks. */
    public static void tick(class_3218 level, HerobrineWorldData data) {
        // Overworld only; other dimensions return before the throttle is touched.
        if (level.method_27983() != class_1937.field_25179) return;
        long now = data.getWorldAgeTicks();
        if (Schedule.notDue(now, data.getLastSignAttempt(), Balance.SIGN_CHECK_INTERVAL)) return;
        // The stamp is written before the player check, so an empty server also spends the
        // 2400-tick slot.
        data.setLastSignAttempt(now);

        List<class_3222> players = level.method_18456();
        if (players.isEmpty()) return;
        class_5819 random = level.field_9229;
        // One anchor player is used for all six attempts.
        class_3222 anchor = players.get(random.method_43048(players.size()));

        for (int attempt = 0; attempt < Balance.SIGN_PLACEMENT_ATTEMPTS; attempt++) {
            class_2338 site = pickCandidate(level, anchor, random);
            // A rejected direction or an unloaded column only spends one attempt; the loop does
            // not re-roll it.
            if (site == null) continue;
            if (!isSiteAcceptable(level, data, site)) continue;

            // Once an acceptable site is found, the attempt goes ahead only 20% of the time;
            // otherwise the tick ends with the throttle already spent.
            if (random.method_43057() >= Balance.SIGN_SUCCESS_CHANCE) return;
            SignKind kind = SignKind.choose(level, site, random);
            // Null means no kind suits this site, so the next attempt is tried.
            if (kind == null) continue;

            if (kind.place(level, site, random)) {
                data.recordSign(site, Balance.SIGN_HISTORY);
                HerobrineAwakening.LOGGER.info("Herobrine sign placed: {} at {}.", kind, site);
            } else {
                // A site existed but the kind could not build there.
                HerobrineAwakening.LOGGER.info("Herobrine sign {} found a site at {} but could not build there.", kind, site);
            }
            return; // the throttle is spent either way
        }
    }

    /** A random surface spot 32 to 128 blocks from the player, or null if it is unloaded. */
    private static class_2338 pickCandidate(class_3218 level, class_3222 anchor, class_5819 random) {
        // Never behind the player.
        float facing = anchor.method_36454();
        float offset = random.method_43057() * 360f;
        float delta = class_3532.method_15356(offset, facing + 180f);
        // A rejected direction returns null instead of rolling again, so it costs one of the
        // caller's attempts.
        if (delta > 130f) return null;

        int span = 96;
        // 32 plus a roll of 0 to 96 gives a distance of 32 to 128 blocks.
        double distance = Balance.SIGN_MIN_DISTANCE + random.method_43048(span + 1);
        double dx = Math.sin(Math.toRadians(offset)) * distance;
        double dz = -Math.cos(Math.toRadians(offset)) * distance;
        int x = class_3532.method_15357(anchor.method_23317() + dx);
        int z = class_3532.method_15357(anchor.method_23321() + dz);

        // Loaded-ness is checked before the heightmap query, so an unloaded column is never read.
        if (!level.method_8477(new class_2338(x, level.method_31607() + 1, z))) return null;
        int y = level.method_8624(class_2902.class_2903.field_13202, x, z);
        return new class_2338(x, y, z);
    }

    private static boolean isSiteAcceptable(class_3218 level, HerobrineWorldData data, class_2338 site) {
        if (data.hasSignNear(site, Balance.SIGN_MIN_SEPARATION)) return false;

        class_2338 altar = data.getAltarPos();
        // Never near the shrine.
        if (altar != null && altar.method_10262(site) < 128 * 128) return false;

        // Solid ground below, no fluid at or under the site.
        if (!level.method_8320(site.method_10074()).method_51367()) return false;
        if (!level.method_8316(site).method_15769()) return false;
        if (!level.method_8316(site.method_10074()).method_15769()) return false;

        // Never inside an inhabited place.
        return !VillageUtil.isInhabitedNear(level, site, 64);
    }
}
