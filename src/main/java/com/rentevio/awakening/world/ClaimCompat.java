package com.rentevio.awakening.world;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.HerobrineAwakening;
import com.rentevio.awakening.platform.ModPlatform;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_5321;

/**
 * Soft compatibility with claim/protection mods so Herobrine does not spawn his shrine inside
 * someone's claimed territory.
 *
 * <p>This is <b>compile-optional</b>: we never link to the claims API, we just detect a known mod
 * id at runtime and, when present, consult the claim check ourselves. With no claims mod loaded
 * this is a cheap no-op.
 *
 * <p>Detection is by mod id; only FTB Chunks is reflectively probed. Other detected claims mods
 * make every candidate count as claimed.
 */
public final class ClaimCompat {
    private ClaimCompat() {}

    /** Claim/protection mod ids we know how to detect. */
    private static final String[] CLAIM_MOD_IDS = {
            "ftbchunks", "openpartiesandclaims", "flan"
    };

    /** Cached "is any claim mod present" answer (null = not yet determined). */
    private static Boolean present;

    /** Whether any supported claims mod is loaded. Cached after the first call. */
    public static boolean isClaimsSystemPresent() {
        if (present == null) {
            boolean found = false;
            // Stops at the first match, so only one mod id is logged.
            for (String id : CLAIM_MOD_IDS) {
                if (ModPlatform.get().isModLoaded(id)) {
                    found = true;
                    HerobrineAwakening.LOGGER.info(
                            "Claims mod '{}' detected; shrine placement will keep {} blocks clear of claims.",
                            id, Balance.SHRINE_MIN_DISTANCE_FROM_CLAIMS);
                    break;
                }
            }
            present = found;
        }
        return present;
    }

    /**
     * Returns true if {@code pos} sits within {@code radius} blocks of any claim in {@code level}.
     * Always {@code false} when no claims mod is present.
     *
     * <p>When a claims mod is present this probes best-effort; a failed lookup counts as claimed.
     */
    public static boolean isNearClaim(class_3218 level, class_2338 pos, int radius) {
        if (!isClaimsSystemPresent()) {
            return false;
        }
        try {
            // FTB Chunks: probe chunks sampled around the position.
            if (ModPlatform.get().isModLoaded("ftbchunks")) {
                return ftbChunksHasClaimNear(level, pos, radius);
            }
            // Other claims mods have no detector here, so the candidate is treated as claimed.
            return true;
        } catch (Throwable t) {
            HerobrineAwakening.LOGGER.debug("Claims lookup failed, treating candidate as claimed: {}", t.toString());
            return true;
        }
    }

    /**
     * FTB Chunks probe via reflection so the API never becomes a hard compile dependency. Returns
     * true if any sampled chunk within {@code radius} blocks of {@code pos} is claimed.
     */
    private static boolean ftbChunksHasClaimNear(class_3218 level, class_2338 pos, int radius) throws Exception {
        // Nothing is cached; every call repeats the class and method lookups.
        Class<?> apiClass = Class.forName("dev.ftb.mods.ftbchunks.api.FTBChunksAPI");
        Object api = apiClass.getMethod("api").invoke(null);
        Object manager = api.getClass().getMethod("getManager").invoke(api);

        // The >> 4 turns blocks into chunks, with a floor of 1. Radius 2000 gives 125 chunks.
        int chunkRadius = Math.max(1, radius >> 4);
        // The arithmetic shift floors negative coordinates, so block -1 maps to chunk -1, not 0.
        int originX = pos.method_10263() >> 4;
        int originZ = pos.method_10260() >> 4;

        Class<?> dimPosClass = Class.forName("dev.ftb.mods.ftblibrary.math.ChunkDimPos");
        Constructor<?> dimPosCtor =
                dimPosClass.getConstructor(class_5321.class, int.class, int.class);
        Method getClaim =
                manager.getClass().getMethod("getChunk", dimPosClass);

        // Coarse grid sample, every 4 chunks in each direction.
        for (int dx = -chunkRadius; dx <= chunkRadius; dx += 4) {
            for (int dz = -chunkRadius; dz <= chunkRadius; dz += 4) {
                Object dimPos = dimPosCtor.newInstance(level.method_27983(), originX + dx, originZ + dz);
                Object claimed = getClaim.invoke(manager, dimPos);
                // Any non-null chunk entry counts as claimed.
                if (claimed != null) {
                    return true;
                }
            }
        }
        return false;
    }
}
