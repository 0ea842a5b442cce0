/*
 * Exposes the shadowed field_6253 through the LastHurtAccess getter and setter. It also rewrites
 * the first float argument of actuallyHurt at its start. On the server, a HurtEvent is built with
 * that amount and passed to ModCombat.dispatch, and the event's result becomes the amount the rest
 * of actuallyHurt works with.
 */
package com.rentevio.awakening.fabric.mixin;

import com.rentevio.awakening.combat.HurtEvent;
import com.rentevio.awakening.combat.ModCombat;
import com.rentevio.awakening.fabric.duck.LastHurtAccess;

import net.minecraft.class_1282;
import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/** Dispatches {@link HurtEvent} on the server before armour is applied, and exposes {@link LastHurtAccess}. */
@Mixin(class_1309.class)
public abstract class LivingEntityHurtMixin implements LastHurtAccess {

    @Shadow protected float field_6253;

    @Override
    public float getLastHurt() {
        return this.field_6253;
    }

    @Override
    public void setLastHurt(float amount) {
        this.field_6253 = amount;
    }

    @ModifyVariable(method = "actuallyHurt", at = @At("HEAD"), argsOnly = true, ordinal = 0)
    private float herobrine_awakening$dispatch(float damageAmount, class_1282 source,
                                               float originalAmount) {
        class_1309 self = (class_1309) (Object) this;
        // Client-side calls keep the amount as given and dispatch no event.
        if (self.method_37908().field_9236) {
            return damageAmount;
        }
        HurtEvent event = new HurtEvent(self, source, damageAmount);
        ModCombat.dispatch(event);
        // A cancelled event does not skip actuallyHurt; the method still runs with 0. Otherwise
        // the amount left in the event by the listeners is used, which may differ from
        // damageAmount.
        return event.isCancelled() ? 0.0F : event.amount();
    }
}
