package com.rentevio.awakening.item;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.recipe.SmithingCost;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

/**
 * Shadowfang: a shadow-tier sword with 8 damage and 1.8 speed.
 */
public class ShadowfangItem extends ModSwordItem {
    public ShadowfangItem(class_1792.class_1793 properties) {
        // 1.8F is widened to double as 1.8000000476837158, so the stored speed modifier is about
        // -2.2 rather than exactly -2.2.
        super(ModTiers.SHADOW, Balance.SHADOWFANG_DAMAGE, Balance.SHADOWFANG_SPEED, properties);
    }

    @Override
    public void method_7843(class_1799 stack, class_1937 level, class_1657 player) {
        // The superclass runs first, then the extra smithing costs are charged on every call,
        // using this level and player.
        super.method_7843(stack, level, player);
        // Charge the extra smithing costs when the blade is crafted.
        SmithingCost.chargeExtras(level, player);
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltip, class_1836 flag) {
        // 10 is a literal number in the text and is not read from Balance.
        tooltip.add(class_2561.method_43469("tooltip.herobrine_awakening.shadowfang",
                10,
                Balance.SHADOWFANG_TELEPORT_DISTANCE)
                .method_27692(class_124.field_1080));
        // The cooldown in ticks is divided by 20 with integer division, so fractions of a second
        // are dropped.
        tooltip.add(class_2561.method_43469("tooltip.herobrine_awakening.cooldown_seconds",
                Balance.SHADOWFANG_TELEPORT_COOLDOWN / 20)
                .method_27692(class_124.field_1063));
    }
}
