/*
 * Herobrine armor piece whose stats come from the shared HEROBRINE armor material. Its tooltip is
 * built in a fixed order: a set-bonus header, four bonus lines, any weapon upgrades held on the
 * stack, then the lore line. The slot type passed to the constructor decides which piece it is.
 */
package com.rentevio.awakening.item;

import com.rentevio.awakening.gauntlet.WeaponUpgradeEffects;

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
 * A piece of the Herobrine armor set. The tooltip lists the full-set bonus,
 * any weapon upgrades on the stack and the set's lore line.
 */
public class HerobrineArmorItem extends class_1738 {
    /**
     * Every instance uses the HEROBRINE material, so defense, durability and repair item come from
     * that enum entry for the given slot type.
     */
    public HerobrineArmorItem(class_1738.class_8051 type, class_1792.class_1793 properties) {
        super(ModArmorMaterials.HEROBRINE, type, properties);
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltip, class_1836 flag) {
        tooltip.add(class_2561.method_43471("tooltip.herobrine_awakening.set_bonus_header")
                .method_27692(class_124.field_1065));
        // The 12 and 15 are literal numbers placed into the translated text. They are not read
        // from Balance, so changing the real bonus does not update them.
        tooltip.add(class_2561.method_43469("tooltip.herobrine_awakening.herobrine_set.resistance",
                12)
                .method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43469("tooltip.herobrine_awakening.herobrine_set.damage",
                15)
                .method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43471("tooltip.herobrine_awakening.herobrine_set.wither")
                .method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43471("tooltip.herobrine_awakening.herobrine_set.soul_stride")
                .method_27692(class_124.field_1080));
        // Upgrade lines go between the bonus lines and the lore, so the lore stays last.
        WeaponUpgradeEffects.appendUpgradeText(stack, tooltip, flag);
        tooltip.add(class_2561.method_43471("tooltip.herobrine_awakening.herobrine_set.lore")
                .method_27695(class_124.field_1063, class_124.field_1056));
    }
}
