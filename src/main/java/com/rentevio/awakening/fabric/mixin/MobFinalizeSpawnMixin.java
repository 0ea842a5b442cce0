/*
 * Hooks the return of class_1308.finalizeSpawn and passes the mob, with its class_3730 spawn type,
 * to HiddenWitchSpawns.mark. The level, difficulty, spawn data, tag and returned value are all
 * ignored.
 */
package com.rentevio.awakening.fabric.mixin;

import com.rentevio.awakening.entity.HiddenWitchSpawns;

import net.minecraft.class_1266;
import net.minecraft.class_1308;
import net.minecraft.class_1315;
import net.minecraft.class_2487;
import net.minecraft.class_3730;
import net.minecraft.class_5425;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Passes every finalized mob spawn and its spawn type to {@link HiddenWitchSpawns}. */
@Mixin(class_1308.class)
public abstract class MobFinalizeSpawnMixin {

    @Inject(method = "finalizeSpawn", at = @At("RETURN"))
    private void herobrine_awakening$finalizeSpawn(
            class_5425 level, class_1266 difficulty, class_3730 spawnType,
            @Nullable class_1315 spawnData, @Nullable class_2487 tag,
            CallbackInfoReturnable<class_1315> callback) {
        // Nothing is filtered here by side, spawn type or subclass, so any choice about which mobs
        // count is made inside HiddenWitchSpawns.mark.
        HiddenWitchSpawns.mark((class_1308) (Object) this, spawnType);
    }
}
