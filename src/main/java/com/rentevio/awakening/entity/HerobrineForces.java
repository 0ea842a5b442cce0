/*
 * Decides whether an entity belongs to Herobrine's side, by class or by the followers entity-type
 * tag.
 */
package com.rentevio.awakening.entity;

import com.rentevio.awakening.registry.ModTags;

import net.minecraft.class_1297;

import org.jetbrains.annotations.Nullable;

/** One definition of Herobrine's own forces. */
public final class HerobrineForces {

    private HerobrineForces() {
    }

    /**
     * Null yields false: each instanceof fails on null, and the null check guards the tag lookup.
     */
    public static boolean contains(@Nullable class_1297 entity) {
        return entity instanceof CorruptedMob
                || entity instanceof ShadowCloneEntity
                || entity instanceof HerobrineEntity
                || entity != null && entity.method_5864().method_20210(ModTags.HEROBRINE_FOLLOWERS);
    }
}
