package com.rentevio.awakening.fabric.duck;

import net.minecraft.class_3675;

/** Exposes a KeyMapping's current binding, applied via {@link com.rentevio.awakening.fabric.mixin.KeyMappingMixin}. */
public interface KeyMappingAccess {

    /** @return the bound key */
    default class_3675.class_306 getKey() {
        // Overridden by KeyMappingMixin.
        throw new IllegalStateException(
                "KeyMappingMixin did not apply; this default must never run.");
    }
}
