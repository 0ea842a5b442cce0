/*
 * Once class_758.setupFog has run, replaces the fog start and end through RenderSystem. This
 * happens only when ClientCorruptionState reports stage 4 or higher, field_1687 and field_1724 are
 * both present, field_1687.method_23886() is true and camera.method_19334() equals
 * class_5636.field_27888.
 */
package com.rentevio.awakening.fabric.mixin;

import com.rentevio.awakening.client.ClientCorruptionState;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_5636;
import net.minecraft.class_758;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Fabric-side oppressive fog for stages 4+ at night, when the camera is not
 * inside a fluid: just tightens the fog distance, nothing more.
 */
@Mixin(class_758.class)
public abstract class FogRendererMixin {

    @Inject(method = "setupFog",
            at = @At("TAIL"))
    private static void herobrine_awakening$corruptionFog(class_4184 camera, class_758.class_4596 fogType,
                                                          float farPlaneDistance, boolean isFoggy,
                                                          float partialTicks, CallbackInfo ci) {
        // The stage test needs no world access, so below stage 4 the hook returns before class_310
        // is read.
        if (ClientCorruptionState.getStage() < 4) {
            return;
        }
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null || mc.field_1724 == null) {
            return;
        }
        if (!mc.field_1687.method_23886()) {
            return;
        }
        if (camera.method_19334() != class_5636.field_27888) {
            return;
        }

        // The fog end becomes 80% of the far-plane distance and the start a quarter of that. For
        // example, 192 gives an end of 153.6 and a start of 38.4; for positive distances the min
        // always picks the quarter.
        float tightened = farPlaneDistance * 0.8F;
        RenderSystem.setShaderFogStart(Math.min(tightened * 0.25F, tightened));
        RenderSystem.setShaderFogEnd(tightened);
    }
}
