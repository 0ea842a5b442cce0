/*
 * At the end of dropAllDeathLoot on a level whose field_9236 is false, asks
 * CorruptedMobDrops.extraDrops for extra stacks and drops each one through method_5775.
 */
package com.rentevio.awakening.fabric.mixin;

import com.rentevio.awakening.combat.CorruptedMobDrops;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1890;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Adds the mod's extra loot to deaths on the server. */
@Mixin(class_1309.class)
public abstract class LivingEntityDropsMixin {

    @Inject(method = "dropAllDeathLoot", at = @At("TAIL"))
    private void herobrine_awakening$extraDrops(class_1282 source, CallbackInfo ci) {
        class_1309 self = (class_1309) (Object) this;
        class_1937 level = self.method_37908();
        if (level.field_9236) {
            return;
        }
        // The killer is method_6124() only when that is a class_1657, and null otherwise. The
        // boolean argument just restates killer != null.
        class_1657 killer = self.method_6124() instanceof class_1657 player ? player : null;
        // The looting level comes from class_1890.method_8226 only when the source's method_5529()
        // is a class_1309. Any other source, or none, gives 0.
        int looting = source.method_5529() instanceof class_1309 attacker
                ? class_1890.method_8226(attacker) : 0;
        for (class_1799 stack : CorruptedMobDrops.extraDrops(self, killer, killer != null, looting)) {
            self.method_5775(stack);
        }
    }
}
