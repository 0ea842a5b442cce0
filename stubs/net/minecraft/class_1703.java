// Stand-in for Minecraft 1.20.1 net.minecraft.screen.ScreenHandler (intermediary net.minecraft.class_1703): members the mod uses only.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** A menu: slots over inventories, shift-click moving, and change tracking (the revision counts synced changes). */
public abstract class class_1703 {
    private static final org.slf4j.Logger LOGGER = com.mojang.logging.LogUtils.getLogger();

    // DefaultedList slots
    public final class_2371<class_1735> field_7761 = class_2371.method_10211();
    private final List<class_1799> trackedStacks = new ArrayList<>();
    private final class_3917<?> type;
    // int syncId
    public final int field_7763;
    private int revision;
    private class_1799 cursorStack = class_1799.field_8037;

    protected class_1703(class_3917<?> type, int syncId) {
        this.type = type;
        this.field_7763 = syncId;
    }

    // ScreenHandlerType getType()
    public class_3917<?> method_17358() {
        if (type == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return type;
    }

    // void checkSize(Inventory,int)
    public static void method_17359(class_1263 inventory, int expectedSize) {
        int size = inventory.method_5439();
        if (size < expectedSize) throw new IllegalArgumentException("Container size " + size + " is smaller than expected " + expectedSize);
    }
    // boolean canUse(ScreenHandlerContext,PlayerEntity,Block): the block is still there and the player within 8 blocks
    public static boolean method_17695(class_3914 context, class_1657 player, class_2248 block) {
        return context.method_17396((world, pos) -> world.method_8320(pos).method_27852(block)
                && player.method_5649(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5) <= 64.0, true);
    }

    // Slot addSlot(Slot)
    protected class_1735 method_7621(class_1735 slot) {
        slot.field_7874 = field_7761.size();
        field_7761.add(slot);
        trackedStacks.add(class_1799.field_8037);
        return slot;
    }
    // Slot getSlot(int)
    public class_1735 method_7611(int index) { return field_7761.get(index); }
    // int getRevision()
    public int method_37421() { return revision; }
    // int nextRevision()
    public int method_37422() { return ++revision; }
    // ItemStack getCursorStack()
    public class_1799 method_34255() { return cursorStack; }
    // void setCursorStack(ItemStack)
    public void method_34254(class_1799 stack) { this.cursorStack = stack; }

    // void sendContentUpdates(): records slot changes since the last call; each round with a change is a new revision
    public void method_7623() {
        boolean changed = false;
        for (int i = 0; i < field_7761.size(); i++) {
            class_1799 now = field_7761.get(i).method_7677();
            if (!class_1799.method_7973(trackedStacks.get(i), now)) {
                trackedStacks.set(i, now.method_7972());
                changed = true;
            }
        }
        if (changed) LOGGER.debug("menu {} changed, revision {}", field_7763, method_37422());
    }
    // void onContentChanged(Inventory)
    public void method_7609(class_1263 inventory) { method_7623(); }

    /**
     * Stand-in for onSlotClick(int,int,SlotActionType,PlayerEntity) with its PICKUP and QUICK_MOVE actions, as the
     * server applies a player's click: a quick move runs quickMove on the slot; a pickup takes the slot's stack (the
     * right button half of it) onto the cursor, or puts the cursor stack (the right button one item) into the slot,
     * merging or swapping.
     */
    public void clickSlot(int index, int button, boolean quickMove, class_1657 player) {
        if (index < 0 || index >= field_7761.size()) return;
        class_1735 slot = field_7761.get(index);
        class_1799 inSlot = slot.method_7677();
        if (quickMove) {
            method_7601(player, index);
        } else if (cursorStack.method_7960()) {
            if (!inSlot.method_7960() && slot.method_7674(player)) {
                cursorStack = slot.method_7671(button == 0 ? inSlot.method_7947() : (inSlot.method_7947() + 1) / 2);
                slot.method_7667(player, cursorStack);
            }
        } else if (slot.method_7680(cursorStack)) {
            if (inSlot.method_7960() || class_1799.method_31577(inSlot, cursorStack)) {
                int move = Math.min(button == 0 ? cursorStack.method_7947() : 1, slot.method_7676(cursorStack) - inSlot.method_7947());
                if (move > 0 && inSlot.method_7960()) slot.method_7673(cursorStack.method_7971(move));
                else if (move > 0) {
                    inSlot.method_7933(move);
                    cursorStack.method_7934(move);
                    slot.method_7668();
                }
            } else if (cursorStack.method_7947() <= slot.method_7676(cursorStack) && slot.method_7674(player)) {
                slot.method_7673(cursorStack);
                cursorStack = inSlot;
            }
        }
        method_7623();
    }

    // boolean canUse(PlayerEntity)
    public abstract boolean method_7597(class_1657 player);
    // ItemStack quickMove(PlayerEntity,int)
    public abstract class_1799 method_7601(class_1657 player, int slot);

    // void onClosed(PlayerEntity): a stack still held on the cursor goes back to the player
    public void method_7595(class_1657 player) {
        if (!cursorStack.method_7960()) {
            giveOrDrop(player, cursorStack);
            cursorStack = class_1799.field_8037;
        }
    }
    // void dropInventory(PlayerEntity,Inventory): every stack goes to the player, or on the ground when it does not fit
    protected void method_7607(class_1657 player, class_1263 inventory) {
        for (int i = 0; i < inventory.method_5439(); i++) giveOrDrop(player, inventory.method_5441(i));
    }

    private static void giveOrDrop(class_1657 player, class_1799 stack) {
        if (stack.method_7960()) return;
        if (!player.method_31548().method_7394(stack) && !stack.method_7960()) player.method_7328(stack, false);
    }

    // boolean insertItem(ItemStack,int,int,boolean): merges into matching stacks of slots [start,end), then fills empty
    // ones; the stack shrinks by what moved; true when anything moved
    protected boolean method_7616(class_1799 stack, int start, int end, boolean fromLast) {
        boolean moved = false;
        if (stack.method_7946()) {
            for (int k = 0; k < end - start && !stack.method_7960(); k++) {
                class_1735 slot = field_7761.get(fromLast ? end - 1 - k : start + k);
                class_1799 here = slot.method_7677();
                if (here.method_7960() || !class_1799.method_31577(stack, here)) continue;
                int limit = slot.method_7676(here);
                int move = Math.min(stack.method_7947(), limit - here.method_7947());
                if (move > 0) {
                    here.method_7933(move);
                    stack.method_7934(move);
                    slot.method_7668();
                    moved = true;
                }
            }
        }
        for (int k = 0; k < end - start && !stack.method_7960(); k++) {
            class_1735 slot = field_7761.get(fromLast ? end - 1 - k : start + k);
            if (slot.method_7681() || !slot.method_7680(stack)) continue;
            int move = Math.min(stack.method_7947(), slot.method_7676(stack));
            slot.method_7673(stack.method_7971(move));
            moved = true;
        }
        return moved;
    }
}
