package com.rentevio.awakening.fabric.duck;

/**
 * Exposes a living entity's last damage taken, which its damage-immunity window compares a new hit
 * against; applied via {@link com.rentevio.awakening.fabric.mixin.LivingEntityHurtMixin}.
 */
public interface LastHurtAccess {

    float getLastHurt();

    void setLastHurt(float amount);
}
