package com.rentevio.awakening;

import com.mojang.logging.LogUtils;

import net.minecraft.class_2960;

import org.slf4j.Logger;

/**
 * Mod-wide constants. Loader initialisers reference this for the mod id and {@link #id(String)} for a namespaced
 * {@link class_2960}.
 */
public final class HerobrineAwakening {

    /**
     * Namespace used by id(String) and spelled out in translation keys such as
     * message.herobrine_awakening.*; the two must stay in step.
     */
    public static final String MOD_ID = "herobrine_awakening";

    public static final Logger LOGGER = LogUtils.getLogger();

    private HerobrineAwakening() {
    }

    /**
     * Builds a namespaced identifier under this mod.
     */
    public static class_2960 id(String path) {
        return new class_2960(MOD_ID, path);
    }
}
