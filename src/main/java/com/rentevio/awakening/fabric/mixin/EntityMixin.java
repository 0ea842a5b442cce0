/*
 * Adds a unique compound field to every class_1297 and supplies
 * PersistentDataHolder.getPersistentData, which creates that compound on first request. When
 * saveWithoutId returns, a non-empty compound is put under "herobrine_awakening:data" in the
 * returned tag. When load finishes, a compound under that key replaces the field. The key and the
 * empty-check match BlockEntityMixin, so entities and block entities store this data the same way.
 */
package com.rentevio.awakening.fabric.mixin;

import com.rentevio.awakening.fabric.duck.PersistentDataHolder;

import net.minecraft.class_1297;
import net.minecraft.class_2487;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Fabric-side getPersistentData() support: stores a lazily-created
 * compound on the entity itself. Saved and loaded with the entity once at
 * least one key has been written.
 */
@Mixin(class_1297.class)
public abstract class EntityMixin implements PersistentDataHolder {

    @Unique
    private class_2487 herobrine_awakening$persistentData;

    @Override
    public class_2487 getPersistentData() {
        if (herobrine_awakening$persistentData == null) {
            herobrine_awakening$persistentData = new class_2487();
        }
        return herobrine_awakening$persistentData;
    }

    @Inject(method = "saveWithoutId", at = @At("RETURN"))
    private void herobrine_awakening$save(class_2487 tag,
                                          CallbackInfoReturnable<class_2487> callback) {
        // An empty compound is not written. An entity whose data was only requested, never filled,
        // therefore saves no extra key, and on the next load its field stays null until requested
        // again.
        if (herobrine_awakening$persistentData != null
                && !herobrine_awakening$persistentData.method_33133()) {
            callback.getReturnValue().method_10566("herobrine_awakening:data", herobrine_awakening$persistentData);
        }
    }

    @Inject(method = "load", at = @At("TAIL"))
    private void herobrine_awakening$load(class_2487 tag, CallbackInfo ci) {
        if (tag.method_10545("herobrine_awakening:data")) {
            // If the tag lacks the key, the field keeps whatever it held before load, including a
            // compound created earlier by getPersistentData.
            herobrine_awakening$persistentData = tag.method_10562("herobrine_awakening:data");
        }
    }
}
