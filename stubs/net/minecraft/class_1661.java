// Stand-in for Minecraft 1.20.1 net.minecraft.entity.player.PlayerInventory (intermediary net.minecraft.class_1661): members the mod uses only.
package net.minecraft;

import java.util.List;

/** The player's inventory: indices 0-8 hotbar, 9-35 main, 36-39 armour (feet to head), 40 offhand. */
public class class_1661 implements class_1263, class_1275 {
    // DefaultedList main
    public final class_2371<class_1799> field_7547 = class_2371.method_10213(36, class_1799.field_8037);
    // DefaultedList armor
    public final class_2371<class_1799> field_7548 = class_2371.method_10213(4, class_1799.field_8037);
    // DefaultedList offHand
    public final class_2371<class_1799> field_7544 = class_2371.method_10213(1, class_1799.field_8037);
    // int selectedSlot
    public int field_7545;
    // PlayerEntity player
    public final class_1657 field_7546;
    private final List<class_2371<class_1799>> combined = List.of(field_7547, field_7548, field_7544);
    private int changeCount;

    public class_1661(class_1657 player) { this.field_7546 = player; }

    // ItemStack getMainHandStack()
    public class_1799 method_7391() { return field_7545 >= 0 && field_7545 < 9 ? field_7547.get(field_7545) : class_1799.field_8037; }

    // int getEmptySlot()
    public int method_7376() {
        for (int i = 0; i < field_7547.size(); i++) if (field_7547.get(i).method_7960()) return i;
        return -1;
    }

    // int getOccupiedSlotWithRoomForStack(ItemStack)
    public int method_7390(class_1799 p0) {
        if (canStack(method_5438(field_7545), p0)) return field_7545;
        if (canStack(method_5438(40), p0)) return 40;
        for (int i = 0; i < field_7547.size(); i++) if (canStack(field_7547.get(i), p0)) return i;
        return -1;
    }

    private boolean canStack(class_1799 existing, class_1799 stack) {
        return !existing.method_7960() && class_1799.method_31577(existing, stack) && existing.method_7946()
                && existing.method_7947() < Math.min(existing.method_7914(), method_5444());
    }

    // boolean insertStack(ItemStack): merges into matching stacks, then empty slots; the stack keeps what did not fit
    public boolean method_7394(class_1799 p0) {
        if (p0.method_7960()) return false;
        int before = p0.method_7947();
        if (p0.method_7986()) {
            int slot = method_7376();
            if (slot >= 0) {
                field_7547.set(slot, p0.method_7972());
                p0.method_7939(0);
                method_5431();
                return true;
            }
        } else {
            while (!p0.method_7960()) {
                int slot = method_7390(p0);
                if (slot < 0) slot = method_7376();
                if (slot < 0) break;
                class_1799 existing = method_5438(slot);
                if (existing.method_7960()) {
                    int n = Math.min(p0.method_7947(), Math.min(p0.method_7914(), method_5444()));
                    method_5447(slot, p0.method_46651(n));
                    p0.method_7934(n);
                } else {
                    int n = Math.min(p0.method_7947(), Math.min(existing.method_7914(), method_5444()) - existing.method_7947());
                    existing.method_7933(n);
                    p0.method_7934(n);
                }
                method_5431();
            }
        }
        if (!p0.method_7960() && field_7546.method_31549().field_7477) {
            p0.method_7939(0);
            return true;
        }
        return p0.method_7947() < before;
    }


    // void dropAll()
    public void method_7388() {
        for (class_2371<class_1799> list : combined) {
            for (int i = 0; i < list.size(); i++) {
                class_1799 stack = list.get(i);
                if (!stack.method_7960()) {
                    field_7546.method_7329(stack, true, false);
                    list.set(i, class_1799.field_8037);
                }
            }
        }
    }

    // void updateItems(): inventory tick of every stack
    public void method_7381() {
        for (class_2371<class_1799> list : combined) {
            for (int i = 0; i < list.size(); i++) {
                class_1799 stack = list.get(i);
                // This passes true as the selected flag only at the main list's selected index,
                // whereas Minecraft passes it at whichever index equals the selected slot in every
                // list, so armour and offhand index 0 also tick as selected while slot 0 is held.
                if (!stack.method_7960()) stack.method_7917(field_7546.method_37908(), field_7546, i, field_7545 == i && list == field_7547);
            }
        }
    }

    // float getBlockBreakingSpeed(BlockState)
    public float method_7370(class_2680 p0) { return method_7391().method_7924(p0); }

    // ---- Inventory ----

    @Override
    public int method_5439() { return 41; }

    @Override
    public boolean method_5442() {
        for (class_2371<class_1799> list : combined) for (class_1799 s : list) if (!s.method_7960()) return false;
        return true;
    }

    private class_2371<class_1799> listFor(int slot) { return slot < 36 ? field_7547 : slot < 40 ? field_7548 : field_7544; }

    private int indexIn(int slot) { return slot < 36 ? slot : slot < 40 ? slot - 36 : slot - 40; }

    @Override
    public class_1799 method_5438(int p0) { return p0 < 0 || p0 > 40 ? class_1799.field_8037 : listFor(p0).get(indexIn(p0)); }

    @Override
    public class_1799 method_5434(int p0, int p1) {
        class_1799 stack = method_5438(p0);
        if (stack.method_7960() || p1 <= 0) return class_1799.field_8037;
        class_1799 taken = stack.method_7971(p1);
        if (stack.method_7960()) listFor(p0).set(indexIn(p0), class_1799.field_8037);
        method_5431();
        return taken;
    }

    @Override
    public class_1799 method_5441(int p0) {
        class_1799 stack = method_5438(p0);
        if (p0 >= 0 && p0 <= 40) listFor(p0).set(indexIn(p0), class_1799.field_8037);
        return stack;
    }

    @Override
    public void method_5447(int p0, class_1799 p1) {
        if (p0 < 0 || p0 > 40) return;
        // In this stub a null stack is stored as the empty stack. Minecraft's list rejects null
        // with an exception, and its setStack does not mark the inventory dirty as this one does.
        listFor(p0).set(indexIn(p0), p1 == null ? class_1799.field_8037 : p1);
        method_5431();
    }

    @Override
    public void method_5431() { changeCount++; }

    @Override
    public boolean method_5443(class_1657 p0) { return !field_7546.method_31481() && p0.method_5858(field_7546) <= 64.0; }

    @Override
    public void method_5448() {
        for (class_2371<class_1799> list : combined) for (int i = 0; i < list.size(); i++) list.set(i, class_1799.field_8037);
        method_5431();
    }

    // Text getName()
    public class_2561 method_5477() { return class_2561.method_43471("container.inventory"); }

    @Override
    public class_2561 method_5476() { return method_5477(); }

    // NbtList writeNbt(NbtList): slots 0-35, 100-103 armour, 150 offhand
    public class_2499 method_7384(class_2499 p0) {
        for (int i = 0; i < 41; i++) {
            class_1799 stack = method_5438(i);
            if (stack.method_7960()) continue;
            class_2487 nbt = new class_2487();
            // Slot is written here as an int tag, while Minecraft writes it as a byte; the slot
            // numbers are the same.
            nbt.method_10569("Slot", i < 36 ? i : i < 40 ? 100 + i - 36 : 150);
            stack.method_7953(nbt);
            p0.add(nbt);
        }
        return p0;
    }

    // void readNbt(NbtList)
    public void method_7397(class_2499 p0) {
        method_5448();
        for (int i = 0; i < p0.size(); i++) {
            class_2487 nbt = p0.method_10602(i);
            int slot = nbt.method_10550("Slot");
            class_1799 stack = class_1799.method_7915(nbt);
            if (stack.method_7960()) continue;
            if (slot >= 0 && slot < 36) field_7547.set(slot, stack);
            else if (slot >= 100 && slot < 104) field_7548.set(slot - 100, stack);
            else if (slot == 150) field_7544.set(0, stack);
        }
    }

    // void clone(PlayerInventory)
    public void method_7377(class_1661 p0) {
        for (int i = 0; i < 41; i++) method_5447(i, p0.method_5438(i));
        field_7545 = p0.field_7545;
    }
}
