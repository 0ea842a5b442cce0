/*
 * Container menu for the upgrade altar: one altar slot at index 0, followed by nine player
 * inventory slots at indices 1 to 9. The altar slot holds a single item that
 * UpgradeAltarBlockEntity.accepts allows. The buffer constructor builds a local one-slot container
 * and reads the position from the buffer, while the other constructor receives the real altar
 * container and access. Quick-move moves stacks between the altar slot and those nine slots, and
 * held() exposes the altar stack to code that acts on it, such as AltarActionPacket.
 */
package com.rentevio.awakening.menu;

import com.rentevio.awakening.block.entity.UpgradeAltarBlockEntity;
import com.rentevio.awakening.registry.ModBlocks;
import com.rentevio.awakening.registry.ModMenus;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_3914;

public class UpgradeAltarMenu extends class_1703 {
    public static final int ALTAR_SLOT = 0;
    private static final int INVENTORY_START = 1;
    /**
     * This is an exclusive end, so the inventory range covers slots 1 through 9.
     */
    private static final int INVENTORY_END = 10;
    private final class_1263 altar;
    private final class_3914 access;
    private final class_2338 pos;

    public UpgradeAltarMenu(int id, class_1661 inventory, class_2540 buffer) {
        this(id, inventory, new class_1277(1), class_3914.field_17304, buffer.method_10811());
    }

    public UpgradeAltarMenu(int id, class_1661 inventory, class_1263 altar, class_3914 access, class_2338 pos) {
        super(ModMenus.UPGRADE_ALTAR.get(), id);
        this.altar = altar;
        this.access = access;
        this.pos = pos;
        method_17359(altar, 1);
        method_7621(new class_1735(altar, 0, 102, 20) {
            public boolean method_7680(class_1799 stack) {
                return UpgradeAltarBlockEntity.accepts(stack);
            }

            public int method_7675() {
                return 1;
            }
        });

        // Only inventory indices 0 to 8 are added, as one row. For example, column 3 gets x = 29 +
        // 3 * 18 = 83.
        for (int column = 0; column < 9; ++column) {
            this.method_7621(new class_1735(inventory, column, 29 + column * 18, 198));
        }
    }


    public class_2338 pos() {
        return this.pos;
    }

    public class_1799 held() {
        return this.altar.method_5438(0);
    }

    public boolean method_7597(class_1657 player) {
        // With the field_17304 access, which the buffer constructor passes, the menu always counts
        // as valid; otherwise method_17695 checks against the altar block.
        return this.access == class_3914.field_17304 || method_17695(this.access, player, ModBlocks.UPGRADE_ALTAR.get());
    }

    public class_1799 method_7601(class_1657 player, int index) {
        class_1735 slot = this.field_7761.get(index);
        if (!slot.method_7681()) {
            return class_1799.field_8037;
        } else {
            class_1799 stack = slot.method_7677();
            class_1799 original = stack.method_7972();
            if (index == ALTAR_SLOT) {
                // The altar stack goes into the inventory range [1, 10) with the true flag; if the
                // move fails, the method returns the empty stack and changes nothing else.
                if (!method_7616(stack, INVENTORY_START, INVENTORY_END, true)) {
                    return class_1799.field_8037;
                }
            } else {
                // Stacks the altar slot would refuse are not moved, and the empty stack is
                // returned.
                if (!UpgradeAltarBlockEntity.accepts(stack)) {
                    return class_1799.field_8037;
                }

                if (!method_7616(stack, ALTAR_SLOT, INVENTORY_START, false)) {
                    return class_1799.field_8037;
                }
            }

            if (stack.method_7960()) {
                slot.method_7673(class_1799.field_8037);
            } else {
                slot.method_7668();
            }

            return original;
        }
    }

    public void method_7595(class_1657 player) {
        super.method_7595(player);
        this.access.method_17393((level, blockPos) -> {
            this.method_7607(player, this.altar);
        });
    }
}
