/*
 * Edits the list returned by class_1890.getAvailableEnchantmentResults in place. It drops each
 * entry whose field_9093 is a ModEnchantment for which method_8192 rejects the stack. Stacks
 * matching class_1802.field_8529 keep the full list.
 */
package com.rentevio.awakening.fabric.mixin;

import com.rentevio.awakening.enchant.ModEnchantment;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1889;
import net.minecraft.class_1890;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Removes mod enchantments from the enchanting-table offers for items that
 * fail their own item test. Books are left untouched.
 */
@Mixin(class_1890.class)
public abstract class EnchantmentHelperMixin {

    @Inject(method = "getAvailableEnchantmentResults", at = @At("RETURN"))
    private static void herobrine_awakening$respectItemTest(
            int enchantingPower, class_1799 stack, boolean allowTreasure,
            CallbackInfoReturnable<List<class_1889>> callback) {
        if (stack.method_31574(class_1802.field_8529)) {
            return;
        }
        List<class_1889> results = callback.getReturnValue();
        // The list is changed with removeIf rather than replaced, so it must be mutable. A null or
        // empty result is left alone.
        if (results != null && !results.isEmpty()) {
            // Only ModEnchantment entries are tested. For example, a list with one vanilla entry
            // and one ModEnchantment entry that fails method_8192 ends up with just the vanilla
            // entry.
            results.removeIf(instance ->
                    instance.field_9093 instanceof ModEnchantment mod
                            && !mod.method_8192(stack));
        }
    }
}
