package com.rentevio.awakening.item.relic;

import com.rentevio.awakening.item.ModArmorMaterials;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1738;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

/**
 * Hollow Crown — a relic worn in the helmet slot. Unlike the other relics, it has
 * no active ability; its power lives in the armour stats of
 * {@link ModArmorMaterials#RELIC}.
 */
public class HollowCrownItem extends class_1738 {

    public HollowCrownItem(class_1792.class_1793 properties) {
        // Uses the helmet armour type with the relic material.
        super(ModArmorMaterials.RELIC, class_1738.class_8051.field_41934, properties);
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        // Always true, so the crown always renders with the enchantment glint.
        return true; // "Legendary"
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltip, class_1836 flag) {
        // The 10 is a literal and is not read from the armour material, so change both together.
        tooltip.add(class_2561.method_43469("tooltip.herobrine_awakening.hollow_crown", 10).method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43471("tooltip.herobrine_awakening.hollow_crown.lore").method_27695(class_124.field_1063, class_124.field_1056));
    }
}
