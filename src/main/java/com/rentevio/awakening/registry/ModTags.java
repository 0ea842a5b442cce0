package com.rentevio.awakening.registry;

import com.rentevio.awakening.HerobrineAwakening;

import net.minecraft.class_1299;
import net.minecraft.class_2248;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

/**
 * Datapack tag keys shared by gameplay systems on every loader.
 */
public final class ModTags {
    private ModTags() {}

    /** Entity types counted as Herobrine's followers. */
    public static final class_6862<class_1299<?>> HEROBRINE_FOLLOWERS = class_6862.method_40092(
            class_7924.field_41266,
            HerobrineAwakening.id("herobrine_followers"));

    /** Blocks tagged for Herobrine's structures. */
    public static final class_6862<class_2248> HEROBRINE_STRUCTURE_BLOCKS = class_6862.method_40092(
            class_7924.field_41254,
            HerobrineAwakening.id("herobrine_structure_blocks"));
}
