/*
 * Heavy SHADOW-tier sword whose damage and speed totals come from Balance and pass through
 * ModSwordItem. Its tooltip shows a bonus line and a penalty line.
 */
package com.rentevio.awakening.item;

import com.rentevio.awakening.Balance;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

/**
 * Shrinebreaker: a heavy shadow-tier sword with 22 damage and 0.7 speed. Its
 * tooltip lists a damage bonus and a penalty.
 */
public class ShrinebreakerItem extends ModSwordItem {
    public ShrinebreakerItem(class_1792.class_1793 properties) {
        super(ModTiers.SHADOW, Balance.SHRINEBREAKER_DAMAGE, Balance.SHRINEBREAKER_SPEED, properties);
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltip, class_1836 flag) {
        // The 50 and 20 are literals in the text and do not follow any Balance value, so changing
        // the real numbers leaves the tooltip unchanged.
        tooltip.add(class_2561.method_43469("tooltip.herobrine_awakening.shrinebreaker.bonus",
                50)
                .method_27692(class_124.field_1064));
        tooltip.add(class_2561.method_43469("tooltip.herobrine_awakening.shrinebreaker.penalty",
                20)
                .method_27692(class_124.field_1061));
    }
}
