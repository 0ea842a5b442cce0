/*
 * Adds KeyMappingAccess to class_304 and answers getKey from the shadowed field_1655, so the
 * throwing interface default is never reached while this mixin applies.
 */
package com.rentevio.awakening.fabric.mixin;

import com.rentevio.awakening.fabric.duck.KeyMappingAccess;

import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

/** Exposes the private binding field behind {@link KeyMappingAccess}. */
@Mixin(class_304.class)
public abstract class KeyMappingMixin implements KeyMappingAccess {

    @Shadow private class_3675.class_306 field_1655;

    @Override
    public class_3675.class_306 getKey() {
        return this.field_1655;
    }
}
