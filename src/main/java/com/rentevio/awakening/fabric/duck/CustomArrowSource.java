package com.rentevio.awakening.fabric.duck;

import net.minecraft.class_1665;

/**
 * Lets a bow name the arrow entity it fires.
 */
public interface CustomArrowSource {

    /** @return replacement projectile entity, or the input arrow unchanged */
    default class_1665 customArrow(class_1665 arrow) {
        // By default the input arrow comes back unchanged, so an implementing bow overrides this
        // only to swap the projectile.
        return arrow;
    }
}
