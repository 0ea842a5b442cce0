/*
 * method_7886 returns true for every stack, and method_7851 adds four lines. They are a line with
 * the fixed value 25, an effects line with Balance.HEART_DURATION in seconds, a lore line with two
 * styles, and Balance.HEART_COOLDOWN in seconds.
 */
package com.rentevio.awakening.item.relic;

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
 * The corrupted heart. Always rendered with the enchantment glint; it has no use action
 * of its own and only describes itself in its tooltip.
 */
public class CorruptedHeartItem extends class_1792 {
    public CorruptedHeartItem(class_1792.class_1793 props) {
        super(props);
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        return true;
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltip,
                                class_1836 flag) {
        // The 25 is a literal passed to the translation rather than read from Balance, so changing
        // a related Balance value leaves this line unchanged.
        tooltip.add(class_2561.method_43469("tooltip.herobrine_awakening.corrupted_heart",
                25).method_27692(class_124.field_1061));
        // Both durations are divided by 20 into whole seconds, rounding down, e.g. 600 ticks shows
        // 30.
        tooltip.add(class_2561.method_43469("tooltip.herobrine_awakening.corrupted_heart.effects",
                Balance.HEART_DURATION / 20).method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43471("tooltip.herobrine_awakening.corrupted_heart.lore")
                .method_27695(class_124.field_1063, class_124.field_1056));
        tooltip.add(class_2561.method_43469("tooltip.herobrine_awakening.cooldown_seconds",
                Balance.HEART_COOLDOWN / 20).method_27692(class_124.field_1063));
    }
}
