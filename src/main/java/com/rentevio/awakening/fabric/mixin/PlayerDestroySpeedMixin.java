/*
 * When class_1657.getDestroySpeed returns on a level whose field_9236 is false, casts a ray from
 * the player. If the hit is a class_3965 of type field_1332, ShrineSpawnerRules.breakSpeed may
 * replace the returned speed, given the player, the state, the hit position and the original
 * speed.
 */
package com.rentevio.awakening.fabric.mixin;

import com.rentevio.awakening.corruption.ShrineSpawnerRules;

import net.minecraft.class_1657;
import net.minecraft.class_239;
import net.minecraft.class_2680;
import net.minecraft.class_3965;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * On the server, lets {@link ShrineSpawnerRules} adjust the break speed of
 * the block the player is looking at.
 */
@Mixin(class_1657.class)
public abstract class PlayerDestroySpeedMixin {

    @Inject(method = "getDestroySpeed", at = @At("RETURN"), cancellable = true)
    private void herobrine_awakening$destroySpeed(class_2680 state,
                                                  CallbackInfoReturnable<Float> callback) {
        class_1657 self = (class_1657) (Object) this;
        if (self.method_37908().field_9236) {
            return;
        }
        // The position comes from this cast, with 6.0, 0.0F and false as arguments, not from the
        // state parameter. A miss or any other hit type leaves the vanilla speed in place.
        if (self.method_5745(6.0, 0.0F, false) instanceof class_3965 hit
                && hit.method_17783() == class_239.class_240.field_1332) {
            float adjusted = ShrineSpawnerRules.breakSpeed(self, state, hit.method_17777(),
                    callback.getReturnValue());
            // The return value is only set when the adjusted speed differs, so an unchanged result
            // leaves the callback untouched.
            if (adjusted != callback.getReturnValue()) {
                callback.setReturnValue(adjusted);
            }
        }
    }
}
