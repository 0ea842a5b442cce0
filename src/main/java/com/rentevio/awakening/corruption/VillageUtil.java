package com.rentevio.awakening.corruption;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_4153;
import net.minecraft.class_4158;
import net.minecraft.class_6880;
import net.minecraft.class_7477;

import org.jetbrains.annotations.Nullable;

/**
 * Village/POI helpers.
 */
public final class VillageUtil {

    private VillageUtil() {
    }

    private static final Predicate<class_6880<class_4158>> MEETING =
            holder -> holder.method_40225(class_7477.field_39292);
    private static final Predicate<class_6880<class_4158>> HOME =
            holder -> holder.method_40225(class_7477.field_39291);

    /**
     * The centre of the nearest village within {@code radius} blocks — a meeting
     * point if one exists, else any home point — or {@code null} if there is
     * none nearby.
     */
    @Nullable
    public static class_2338 findVillageCentre(class_3218 level, class_2338 around, int radius) {
        class_4153 poi = level.method_19494();
        // A meeting point always takes precedence. Home points are searched only when no meeting
        // point is within range.
        Optional<class_2338> meeting = poi.method_20006(MEETING, around, radius, class_4153.class_4155.field_18489);
        if (meeting.isPresent()) return meeting.get();
        return poi.method_20006(HOME, around, radius, class_4153.class_4155.field_18489).orElse(null);
    }

    /** True if there is a village centre ({@link #findVillageCentre}) near {@code around}. */
    public static boolean isInhabitedNear(class_3218 level, class_2338 around, int radius) {
        // The same two lookups as findVillageCentre, so this is true exactly when that call would
        // return a position.
        class_4153 poi = level.method_19494();
        return poi.method_20006(MEETING, around, radius, class_4153.class_4155.field_18489).isPresent()
                || poi.method_20006(HOME, around, radius, class_4153.class_4155.field_18489).isPresent();
    }

    /** Number of home points near {@code centre} (a rough village-size measure). */
    public static int countHomes(class_3218 level, class_2338 centre, int radius) {
        // Counts home points within the radius; the stream count is cast to int.
        return (int) level.method_19494()
                .method_19125(HOME, centre, radius, class_4153.class_4155.field_18489).count();
    }
}
