package com.rentevio.awakening.fabric.mixin;

import com.rentevio.awakening.fabric.duck.CustomArrowSource;

import net.minecraft.class_1665;
import net.minecraft.class_1753;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/** Hands the arrow a bow makes to the bow, when it is a {@link CustomArrowSource}, before it is fired. */
@Mixin(class_1753.class)
public abstract class BowItemMixin {

    @ModifyVariable(method = "releaseUsing", at = @At("STORE"))
    private class_1665 herobrine_awakening$customArrow(class_1665 arrow) {
        return (Object) this instanceof CustomArrowSource source ? source.customArrow(arrow) : arrow;
    }
}
