package com.rentevio.awakening.enchant;

import com.rentevio.awakening.registry.ModEntry;

import java.util.List;
import java.util.Map;

import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_2561;

/**
 * Shared enchantment-description tooltips: one line under the tooltip for each of the mod's
 * enchantments on the stack, enchanted books' stored enchantments included.
 */
public final class EnchantmentTooltipLines {

    private EnchantmentTooltipLines() {
    }

    public static void append(class_1799 stack, List<class_2561> lines) {
        if (stack.method_7960()) {
            return;
        }
        Map<class_1887, Integer> present = class_1890.method_8222(stack);
        for (ModEntry<class_1887> enchantment : ModEnchantments.all()) {
            if (present.containsKey(enchantment.get())) {
                lines.add(class_2561.method_43471("enchantment.herobrine_awakening." + enchantment.name() + ".desc")
                        .method_27692(class_124.field_1063));
            }
        }
    }
}
