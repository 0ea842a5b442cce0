package com.rentevio.awakening.util;

import com.rentevio.awakening.HerobrineAwakening;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_8110;
import net.minecraft.class_8111;

import org.jetbrains.annotations.Nullable;

/**
 * Builders for the damage sources Herobrine's attacks use.
 *
 * <p>Sources resolve through the damage type registry, on vanilla types or the mod's own, with
 * whatever attacker is supplied.
 */
public final class ModDamage {
    private ModDamage() {}

    /** Builds a damage source of {@code type}, attributed to {@code attacker} when present. */
    public static class_1282 of(class_1937 level, class_5321<class_8110> type, @Nullable class_1297 attacker) {
        // A null attacker gives a source with no attacker attached.
        return new class_1282(
                level.method_30349().method_30530(class_7924.field_42534)
                        .method_40290(type),
                attacker);
    }

    /** Lightning, on a vanilla damage type. */
    public static class_1282 lightning(class_1937 level, @Nullable class_1297 attacker) {
        return of(level, class_8111.field_42336, attacker);
    }

    /** A shadow strike, on a vanilla damage type. */
    public static class_1282 shadowStrike(class_1937 level, @Nullable class_1297 attacker) {
        return of(level, class_8111.field_42360, attacker);
    }

    /** Falling off the world's edge, on the mod's own void-edge damage type. */
    public static class_1282 voidEdge(class_1937 level, @Nullable class_1297 attacker) {
        // Same registry lookup as of(), written out. A change to how sources are built has to be
        // made in both places.
        return new class_1282(level.method_30349()
                .method_30530(class_7924.field_42534).method_40290(VOID_EDGE_TYPE), attacker);
    }

    /**
     * Declared below voidEdge but still initialised before any call, because static fields are set
     * when the class loads.
     */
    private static final class_5321<class_8110> VOID_EDGE_TYPE =
            class_5321.method_29179(class_7924.field_42534,
                    HerobrineAwakening.id("void_edge"));

    /** Whether {@code source} is of the void-edge damage type. */
    public static boolean isVoidEdge(class_1282 source) {
        // Matches by type key alone, so any attacker, or none, still counts.
        return source.method_49708(VOID_EDGE_TYPE);
    }

    /** Corruption hit, on a vanilla damage type. */
    public static class_1282 corruption(class_1937 level, @Nullable class_1297 attacker) {
        // Uses a vanilla damage type, unlike corruptionTick, so the two need not share handling.
        return of(level, class_8111.field_42320, attacker);
    }

    /** A corruption tick, on the mod's own corruption damage type. */
    public static class_1282 corruptionTick(class_1937 level, @Nullable class_1297 attacker) {
        return of(level, CORRUPTION_TYPE, attacker);
    }

    /**
     * The id must match a damage type present in the level's damage type registry, since sources
     * resolve it from there.
     */
    private static final class_5321<class_8110> CORRUPTION_TYPE =
            class_5321.method_29179(class_7924.field_42534,
                    HerobrineAwakening.id("corruption"));
}
