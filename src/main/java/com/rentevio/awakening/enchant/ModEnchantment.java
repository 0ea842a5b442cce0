/*
 * Wraps an enchantment with a fixed maximum level and a linear cost curve. It can also swap the
 * inherited item check for a predicate on the stack's item.
 */
package com.rentevio.awakening.enchant;

import java.util.function.Predicate;

import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1886;
import net.minecraft.class_1887;

import org.jetbrains.annotations.Nullable;

/**
 * Base enchantment for the mod's enchantments, with a configurable max level,
 * linear enchanting costs and an optional item filter.
 */
public class ModEnchantment extends class_1887 {
    private final int maxLevel;
    private final int minCost;
    private final int costPerLevel;
    @Nullable private final Predicate<class_1792> accepts;

    public ModEnchantment(class_1887.class_1888 rarity, class_1886 category, class_1304[] slots,
            int maxLevel, int minCost, int costPerLevel) {
        this(rarity, category, slots, maxLevel, minCost, costPerLevel, null);
    }

    public ModEnchantment(class_1887.class_1888 rarity, class_1886 category, class_1304[] slots,
            int maxLevel, int minCost, int costPerLevel,
            @Nullable Predicate<class_1792> accepts) {
        super(rarity, category, slots);
        this.maxLevel = maxLevel;
        this.minCost = minCost;
        this.costPerLevel = costPerLevel;
        this.accepts = accepts;
    }

    @Override
    public boolean method_8192(class_1799 stack) {
        // When a predicate is supplied, it alone decides and the superclass check is skipped; with
        // null, the inherited category-based rule applies.
        if (accepts != null) return accepts.test(stack.method_7909());
        return super.method_8192(stack);
    }

    @Override
    public int method_8183() {
        return maxLevel;
    }

    @Override
    public int method_8182(int level) {
        // Grows linearly from minCost at level 1, so minCost 10 and costPerLevel 8 give 10, 18 and
        // 26 for levels 1 to 3.
        return minCost + (level - 1) * costPerLevel;
    }

    @Override
    public int method_20742(int level) {
        // Always 30 above the linear value for the same level, so level 2 in the example above
        // spans 18 to 48.
        return method_8182(level) + 30;
    }
}
