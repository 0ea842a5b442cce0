/*
 * At the end of every class_1309 tick on a level whose field_9236 is false, runs three per-entity
 * updates in a fixed order: GauntletCompanions.tickMob, then EnchantmentCombat.tickSoulFire, then
 * SignWatchers.tick.
 */
package com.rentevio.awakening.fabric.mixin;

import com.rentevio.awakening.enchant.EnchantmentCombat;
import com.rentevio.awakening.gauntlet.GauntletCompanions;
import com.rentevio.awakening.world.sign.SignWatchers;

import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Per-tick server maintenance: gauntlet companions, Soul Fire and sign watchers. */
@Mixin(class_1309.class)
public abstract class LivingEntityMixin {

    @Inject(method = "tick", at = @At("TAIL"))
    private void herobrine_awakening$tick(CallbackInfo ci) {
        class_1309 self = (class_1309) (Object) this;
        // Client-side ticks stop here, so none of the three updates runs for a level with
        // field_9236 set.
        if (self.method_37908().field_9236) {
            return;
        }
        GauntletCompanions.tickMob(self);
        EnchantmentCombat.tickSoulFire(self);
        SignWatchers.tick(self);
    }
}
