/*
 * Shapeless crafting recipe that turns one relic totem plus Herobrine Essences into a recharged
 * copy of that totem. matches scans the grid and accepts only empty slots, a single totem and
 * essences, and it also requires the totem to be below Balance.TOTEM_MAX_CHARGES. assemble scans
 * the grid again and adds charges per essence. The overridden method_8115 and method_8116 hand off
 * to these two methods.
 */
package com.rentevio.awakening.recipe;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.item.relic.AncientTotemOfRecallItem;
import com.rentevio.awakening.registry.ModItems;
import com.rentevio.awakening.registry.ModRecipes;

import net.minecraft.class_1799;
import net.minecraft.class_1852;
import net.minecraft.class_1865;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_5455;
import net.minecraft.class_7710;
import net.minecraft.class_8566;

/**
 * Shapeless crafting recipe that recharges a relic: one Ancient Totem of Recall plus Herobrine
 * Essences, each essence adding two charges. The result is a copy of the totem.
 */
public class TotemRechargeRecipe extends class_1852 {
    public TotemRechargeRecipe(class_2960 id, class_7710 category) {
        super(id, category);
    }

    public boolean matches(class_8566 container, class_1937 level) {
        class_1799 totem = class_1799.field_8037;
        // totem stays empty until one is found, which lets the duplicate check below tell whether
        // a totem was already seen.
        int essences = 0;
        for (int slot = 0; slot < container.method_5439(); slot++) {
            class_1799 stack = container.method_5438(slot);
            if (stack.method_7960()) {
                continue;
            }
            if (stack.method_31574(ModItems.ANCIENT_TOTEM_OF_RECALL.get())) {
                // A second totem rejects the grid, so a matching grid holds exactly one totem.
                if (!totem.method_7960()) {
                    return false;
                }
                totem = stack;
            } else if (stack.method_31574(ModItems.HEROBRINE_ESSENCE.get())) {
                essences++;
            } else {
                // Any other item rejects the grid, so unrelated ingredients cannot share the grid
                // with the totem and essences.
                return false;
            }
        }
        // A match needs at least one essence and spare capacity; a totem already at
        // TOTEM_MAX_CHARGES does not match, however many essences are added.
        return !totem.method_7960() && essences != 0
                && AncientTotemOfRecallItem.getCharges(totem) < Balance.TOTEM_MAX_CHARGES;
    }

    public class_1799 assemble(class_8566 container, class_5455 registries) {
        class_1799 totem = class_1799.field_8037;
        int essences = 0;
        // Unlike matches, this loop neither skips empty slots nor rejects other items, so it
        // relies on matches having accepted the grid first.
        for (int slot = 0; slot < container.method_5439(); slot++) {
            class_1799 stack = container.method_5438(slot);
            if (stack.method_31574(ModItems.ANCIENT_TOTEM_OF_RECALL.get())) {
                totem = stack;
            } else if (stack.method_31574(ModItems.HEROBRINE_ESSENCE.get())) {
                essences++;
            }
        }
        if (totem.method_7960()) {
            return class_1799.field_8037;
        }
        class_1799 result = totem.method_7972();
        result.method_7939(1);
        // The new charge is the old one plus essences times TOTEM_RECHARGE_PER_ESSENCE; for
        // example, 1 charge and 3 essences give 1 + 3 × TOTEM_RECHARGE_PER_ESSENCE.
        AncientTotemOfRecallItem.setCharges(result,
                AncientTotemOfRecallItem.getCharges(totem) + essences * Balance.TOTEM_RECHARGE_PER_ESSENCE);
        return result;
    }

    @Override
    public boolean method_8113(int width, int height) {
        // The grid must hold at least the totem and one essence; a 1×1 grid gives 1 and is
        // refused.
        return width * height >= 2;
    }

    @Override
    public class_1865<?> method_8119() {
        return ModRecipes.TOTEM_RECHARGE.get();
    }

    @Override
    public class_1799 method_8116(class_8566 container, class_5455 registries) {
        return assemble(container, registries);
    }

    @Override
    public boolean method_8115(class_8566 container, class_1937 level) {
        return matches(container, level);
    }
}
