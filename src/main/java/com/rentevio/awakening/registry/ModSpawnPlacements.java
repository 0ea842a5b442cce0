package com.rentevio.awakening.registry;

import net.minecraft.class_1299;
import net.minecraft.class_1317;
import net.minecraft.class_1588;
import net.minecraft.class_2902;

/**
 * Spawn-placement rules for the white-eyed crew, registered on each loader through an injected sink.
 *
 * <p>Every type gets the same rule: the ground placement type, the window's heightmap, and the
 * hostile-mob spawn predicate.
 */
public final class ModSpawnPlacements {
    /**
     * Never instantiated; all access goes through register.
     */
    private ModSpawnPlacements() {}

    /** Registration seam implemented by each loader's spawn placement registry call. */
    @FunctionalInterface
    public interface PlacementSink {
        <T extends class_1588> void accept(
                class_1299<T> type,
                class_1317.class_1319 placementType,
                class_2902.class_2903 heightmap,
                class_1317.class_4306<T> predicate);
    }

    /**
     * Each entity holder is resolved with get() here, so this must run after the entity types are
     * registered.
     */
    public static void register(PlacementSink sink) {
        anyLight(sink, ModEntities.WHITE_EYED_ZOMBIE.get());
        anyLight(sink, ModEntities.WHITE_EYED_SKELETON.get());
        anyLight(sink, ModEntities.WHITE_EYED_BREAKER.get());
        anyLight(sink, ModEntities.WHITE_EYED_WITHER_SKELETON.get());
        anyLight(sink, ModEntities.HEROBRINE_ELITE_GUARD.get());
    }

    /**
     * All five types share this one rule. A type that needs different placement needs its own sink
     * call, not a change here, which would move all five.
     */
    private static <T extends class_1588> void anyLight(PlacementSink sink, class_1299<T> type) {
        sink.accept(
                type,
                class_1317.class_1319.field_6317,
                class_2902.class_2903.field_13203,
                class_1588::method_20681);
    }
}
