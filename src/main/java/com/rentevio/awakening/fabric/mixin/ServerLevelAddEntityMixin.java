package com.rentevio.awakening.fabric.mixin;

import com.rentevio.awakening.corruption.SpawnerCaps;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Lets {@link SpawnerCaps} veto a mob before it is added to a server level; a vetoed mob is
 * rejected and the add reports failure.
 */
@Mixin(class_3218.class)
public abstract class ServerLevelAddEntityMixin {

	@Inject(method = "addFreshEntity", at = @At("HEAD"), cancellable = true)
	private void herobrine_awakening$cap(class_1297 entity, CallbackInfoReturnable<Boolean> cir) {
		// Only mobs are checked; every other entity goes through to vanilla unchanged.
		if (entity instanceof class_1308 mob
				&& !SpawnerCaps.allow((class_3218) (Object) this, mob)) {
			// Setting a return value at HEAD cancels the call, so the mob is never added and the
			// caller sees false.
			cir.setReturnValue(false);
		}
	}
}
