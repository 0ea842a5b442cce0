/*
 * Two class_1309 hooks hand effect handling to GearEffects. canBeAffected is cut short with false
 * whenever GearEffects.blocks says so. After addEffect reports success, GearEffects.shorten
 * receives the same effect instance.
 */
package com.rentevio.awakening.fabric.mixin;

import com.rentevio.awakening.item.GearEffects;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Lets mod gear block effects outright in {@code canBeAffected} and shorten
 * effects that were successfully added.
 */
@Mixin(class_1309.class)
public abstract class LivingEntityEffectMixin {

    @Inject(method = "canBeAffected", at = @At("HEAD"), cancellable = true)
    private void herobrine_awakening$immunity(class_1293 effect,
                                              CallbackInfoReturnable<Boolean> cir) {
        // When blocks returns false, no value is set, so the original canBeAffected logic runs and
        // decides.
        if (GearEffects.blocks((class_1309) (Object) this, effect)) {
            cir.setReturnValue(false);
        }
    }

    @Inject(method = "addEffect(Lnet/minecraft/world/effect/MobEffectInstance;Lnet/minecraft/world/entity/Entity;)Z",
            at = @At("RETURN"))
    private void herobrine_awakening$shorten(class_1293 effect, @Nullable class_1297 source,
                                             CallbackInfoReturnable<Boolean> cir) {
        // Boolean.TRUE.equals treats a false or null return the same way, so shorten only runs for
        // effects that addEffect reported as added.
        if (Boolean.TRUE.equals(cir.getReturnValue())) {
            GearEffects.shorten((class_1309) (Object) this, effect);
        }
    }
}
