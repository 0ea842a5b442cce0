/*
 * Defines armour pieces built on the CORRUPTED material. When the inherited method_7843 hook runs
 * for a stack, the superclass behaviour runs first and then SmithingCost.chargeExtras is called
 * with the same level and player. Every piece shows the same three-line tooltip, whatever the
 * stack, level or flag.
 */
package com.rentevio.awakening.item;

import com.rentevio.awakening.recipe.SmithingCost;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_1738;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

/** The Corrupted armour set; crafting a piece charges the extra smithing cost. */
public class CorruptedArmorItem extends class_1738 {

    public CorruptedArmorItem(class_1738.class_8051 type, class_1792.class_1793 properties) {
        super(ModArmorMaterials.CORRUPTED, type, properties);
    }

    @Override
    public void method_7843(class_1799 stack, class_1937 level, class_1657 player) {
        super.method_7843(stack, level, player);
        SmithingCost.chargeExtras(level, player);
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level,
                            List<class_2561> tooltip, class_1836 flag) {
        tooltip.add(class_2561.method_43471("tooltip.herobrine_awakening.set_bonus_header")
                .method_27692(class_124.field_1065));
        // The 10 and 8 are literals filled into the translated lines, so the tooltip text changes
        // only when they are edited here.
        tooltip.add(class_2561.method_43469("tooltip.herobrine_awakening.corrupted_set.effects",
                10)
                .method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43469("tooltip.herobrine_awakening.corrupted_set.night",
                8)
                .method_27692(class_124.field_1080));
    }
}
