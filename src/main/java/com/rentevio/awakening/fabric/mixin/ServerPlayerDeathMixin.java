/*
 * Injects at the head of the server player's die method, so SoulboundKeeper sees the player's
 * state before any vanilla death handling changes it.
 */
package com.rentevio.awakening.fabric.mixin;

import com.rentevio.awakening.enchant.SoulboundKeeper;

import net.minecraft.class_1282;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hands a dying player to {@link SoulboundKeeper} before vanilla death handling runs.
 */
@Mixin(class_3222.class)
public abstract class ServerPlayerDeathMixin {

	@Inject(method = "die", at = @At("HEAD"))
	private void herobrine_awakening$stashSoulbound(class_1282 source, CallbackInfo info) {
		// Only the player is passed on; the damage source is ignored.
		SoulboundKeeper.onDeath((class_3222) (Object) this);
	}
}
