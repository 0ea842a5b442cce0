package com.rentevio.awakening.recipe;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3956;
import net.minecraft.class_4862;
import net.minecraft.class_8059;

/**
 * Charges the extra inputs a matching {@link CorruptedSmithingRecipe} demands beyond vanilla's
 * single item of each role.
 */
public final class SmithingCost {
    private SmithingCost() {
    }

    /**
     * Runs only when the level is not client-side and the player's open menu is a smithing menu;
     * otherwise nothing is charged. Matching uses the current slot contents, so the inputs must
     * still meet the recipe's counts when this is called.
     */
    public static void chargeExtras(class_1937 level, class_1657 player) {
        if (level.field_9236 || !(player.field_7512 instanceof class_4862 menu)) {
            return;
        }
        class_1799 template = menu.method_7611(0).method_7677();
        class_1799 base = menu.method_7611(1).method_7677();
        class_1799 addition = menu.method_7611(2).method_7677();
        // Stops at the first counted recipe that matches, so extras are charged once. Other
        // smithing recipes cost nothing extra here.
        for (class_8059 recipe : level.method_8433().method_30027(class_3956.field_25388)) {
            if (recipe instanceof CorruptedSmithingRecipe counted
                    && counted.matchesStacks(template, base, addition)) {
                shrinkExtra(menu, 0, counted.templateCount());
                shrinkExtra(menu, 1, counted.baseCount());
                shrinkExtra(menu, 2, counted.additionCount());
                return;
            }
        }
    }

    private static void shrinkExtra(class_4862 menu, int slotIndex, int required) {
        // One of each role is consumed by the normal smithing take.
        int extra = required - 1;
        if (extra <= 0) {
            return;
        }
        class_1799 stack = menu.method_7611(slotIndex).method_7677();
        // Never removes more than the slot holds. With required 3 the extra is 2; a slot holding
        // only 1 is emptied.
        stack.method_7934(Math.min(extra, stack.method_7947()));
        // Mark the slot changed so the shrunk stack is synced.
        menu.method_7611(slotIndex).method_7668();
    }
}
