package com.rentevio.awakening.fabric.mixin;

import com.rentevio.awakening.fabric.duck.DataPacketReceiver;
import com.rentevio.awakening.fabric.duck.PersistentDataHolder;

import net.minecraft.class_2487;
import net.minecraft.class_2586;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Fabric-side persistent-data support: stores a lazily-created compound on
 * the block entity itself and writes it into the block entity's save when
 * it is not empty. Also gives every block entity the no-op
 * {@link DataPacketReceiver} hook.
 */
@Mixin(class_2586.class)
public abstract class BlockEntityMixin implements PersistentDataHolder, DataPacketReceiver {

    @Unique
    private class_2487 herobrine_awakening$persistentData;

    /**
     * The compound is created on first access, so callers can write into it directly. Holders that
     * never call this stay null.
     */
    @Override
    public class_2487 getPersistentData() {
        if (herobrine_awakening$persistentData == null) {
            herobrine_awakening$persistentData = new class_2487();
        }
        return herobrine_awakening$persistentData;
    }

    @Inject(method = "saveAdditional", at = @At("TAIL"))
    private void herobrine_awakening$save(class_2487 tag, CallbackInfo ci) {
        // Empty or never-created data is not written, so an untouched block entity saves exactly
        // as before.
        if (herobrine_awakening$persistentData != null
                && !herobrine_awakening$persistentData.method_33133()) {
            tag.method_10566("herobrine_awakening:data", herobrine_awakening$persistentData);
        }
    }

    @Inject(method = "load", at = @At("TAIL"))
    private void herobrine_awakening$load(class_2487 tag, CallbackInfo ci) {
        // Without the key, any compound already on this instance is kept rather than cleared.
        if (tag.method_10545("herobrine_awakening:data")) {
            herobrine_awakening$persistentData = tag.method_10562("herobrine_awakening:data");
        }
    }
}
