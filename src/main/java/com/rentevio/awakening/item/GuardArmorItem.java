/*
 * Defines armour pieces on the GUARD material, with a fixed set-bonus tooltip that ignores the
 * stack, level and flag.
 */
package com.rentevio.awakening.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1738;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

/** The Guard armour set. */
public class GuardArmorItem extends class_1738 {

    public GuardArmorItem(class_1738.class_8051 type, class_1792.class_1793 properties) {
        super(ModArmorMaterials.GUARD, type, properties);
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level,
                            List<class_2561> tooltip, class_1836 flag) {
        tooltip.add(class_2561.method_43471("tooltip.herobrine_awakening.set_bonus_header")
                .method_27692(class_124.field_1065));
        // These literals match multipliers hard-coded in GearCombat: 0.85 damage taken within 100
        // blocks of the shrine, and 1.2 against followers and undead. Editing one side does not
        // update the other.
        tooltip.add(class_2561.method_43469("tooltip.herobrine_awakening.guard_set.resistance",
                15, 100)
                .method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43469("tooltip.herobrine_awakening.guard_set.undead",
                20)
                .method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43471("tooltip.herobrine_awakening.not_craftable")
                .method_27692(class_124.field_1063));
    }
}
