package com.rentevio.awakening.fabric.duck;

import net.minecraft.class_2487;

/**
 * A lazily created NBT compound stored on an entity or block entity and
 * written into its own save under a fixed key.
 *
 * Implemented onto entities and block entities via
 * {@link com.rentevio.awakening.fabric.mixin.EntityMixin} and
 * {@link com.rentevio.awakening.fabric.mixin.BlockEntityMixin}.
 */
public interface PersistentDataHolder {

    /** @return this holder's persistent data compound, created lazily */
    default class_2487 getPersistentData() {
        // The mixin overrides this; reaching here means the mixin did not apply.
        throw new IllegalStateException(
                "EntityMixin did not apply; this default must never run.");
    }
}
