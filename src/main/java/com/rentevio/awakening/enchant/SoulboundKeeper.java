/*
 * Moves items carrying the SOULBOUND entry out of a dying player's inventory into a list stored
 * under a PlayerPersisted compound in the player's persistent data, then puts them back on
 * respawn. onDeath empties each slot it stashes, so it has to run while the inventory still holds
 * the items. onRespawn reads and then removes the list, so each stash is restored at most once.
 */
package com.rentevio.awakening.enchant;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1890;
import net.minecraft.class_1928;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_3222;

/**
 * Soulbound custom enchantment: flagged armour/items are kept through death (Curse of Vanishing items
 * are NOT). On respawn the stash is returned to the same slots when they are still empty.
 */
public final class SoulboundKeeper {

    private static final String TAG_STASH = "herobrine_awakening_soulbound";
    private static final String TAG_SLOT = "Slot";
    private static final String TAG_ITEM = "Item";

    private SoulboundKeeper() {}

    public static void onDeath(class_3222 player) {
        // When the game rule field_19389 is on, nothing is stashed and the inventory is left as
        // is.
        if (player.method_37908().method_8450().method_8355(class_1928.field_19389)) {
            return;
        }
        class_2499 stash = new class_2499();
        class_1661 inventory = player.method_31548();
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            class_1799 stack = inventory.method_5438(slot);
            if (stack.method_7960()) {
                continue;
            }
            // A soulbound stack for which class_1890.method_8221 is true stays in the inventory
            // and is not stashed.
            if (ModEnchantments.level(ModEnchantments.SOULBOUND, stack) > 0
                    && !class_1890.method_8221(stack)) {
                class_2487 entry = new class_2487();
                // The slot index is saved so that onRespawn can try the same slot first.
                entry.method_10569(TAG_SLOT, slot);
                entry.method_10566(TAG_ITEM, stack.method_7953(new class_2487()));
                stash.add(entry);
                // Clearing the slot stops the stashed copy from also staying in the inventory,
                // which would duplicate the item on restore.
                inventory.method_5447(slot, class_1799.field_8037);
            }
        }
        // An empty stash writes nothing, so any list stored earlier is left untouched.
        if (!stash.isEmpty()) {
            persisted(player).method_10566(TAG_STASH, stash);
        }
    }

    public static void onRespawn(class_3222 player) {
        class_2487 persisted = persisted(player);
        // 9 = list tag
        if (!persisted.method_10573(TAG_STASH, 9)) {
            return;
        }
        // 10 = compound tag
        class_2499 stash = persisted.method_10554(TAG_STASH, 10);
        // The key is removed before restoring, so a second call returns early at the type check.
        persisted.method_10551(TAG_STASH);
        class_1661 inventory = player.method_31548();
        List<class_1799> leftovers = new ArrayList<>();
        for (int i = 0; i < stash.size(); i++) {
            class_2487 entry = stash.method_10602(i);
            // Entries that decode to an empty stack are skipped.
            class_1799 stack = class_1799.method_7915(entry.method_10562(TAG_ITEM));
            if (stack.method_7960()) {
                continue;
            }
            int slot = entry.method_10550(TAG_SLOT);
            // Out-of-range or occupied slots fall back to method_7394. When that returns false,
            // the stack is collected and passed to method_7328 after the loop.
            if (slot >= 0 && slot < inventory.method_5439() && inventory.method_5438(slot).method_7960()) {
                inventory.method_5447(slot, stack);
            } else if (!inventory.method_7394(stack)) {
                leftovers.add(stack);
            }
        }
        for (class_1799 leftover : leftovers) {
            player.method_7328(leftover, false);
        }
        player.field_7498.method_7623();
    }

    /**
     * Creates PlayerPersisted as a compound (type 10) on first use, so callers always get a
     * compound they can write to. A value of another type under that key is replaced.
     */
    private static class_2487 persisted(class_3222 player) {
        class_2487 data = player.getPersistentData();
        if (!data.method_10573("PlayerPersisted", 10)) {
            data.method_10566("PlayerPersisted", new class_2487());
        }
        return data.method_10562("PlayerPersisted");
    }
}
