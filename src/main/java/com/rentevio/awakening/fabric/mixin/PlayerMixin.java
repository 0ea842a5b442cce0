/*
 * Hooks the end of each player tick and, on the server only, runs four tickers in a fixed order
 * after vanilla tick logic has finished.
 */
package com.rentevio.awakening.fabric.mixin;

import com.rentevio.awakening.enchant.EnchantmentCombat;
import com.rentevio.awakening.fabric.FabricArmourTicker;
import com.rentevio.awakening.gauntlet.GauntletCompanions;
import com.rentevio.awakening.item.GearTicker;

import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Runs the mod's per-player server tick hooks: Gauntlet companions, armour, enchantments and gear.
 * Nothing runs on the client side.
 */
@Mixin(class_1657.class)
public abstract class PlayerMixin {

	@Inject(method = "tick", at = @At("TAIL"))
	private void herobrine_awakening$tick(CallbackInfo info) {
		class_1657 self = (class_1657) (Object) this;
		// The level's side flag is checked first, so a player's copy on the client skips every
		// ticker.
		if (self.method_37908().field_9236) {
			return;
		}
		// Each ticker sees whatever earlier ones changed during this same tick.
		GauntletCompanions.tickPlayer(self);
		FabricArmourTicker.tick(self);
		EnchantmentCombat.tickPlayer(self);
		GearTicker.tickPlayer(self);
	}
}
