// Stand-in for Minecraft 1.20.1 net.minecraft.inventory.SimpleInventory (intermediary net.minecraft.class_1277): members the mod uses only.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1277 implements class_1263, class_1737 {
    private final int size;
    private final List<class_1799> stacks;
    private List<class_1265> listeners;

    public class_1277(int size) {
        this.size = size;
        this.stacks = new ArrayList<>(java.util.Collections.nCopies(size, class_1799.field_8037));
    }

    public class_1277(class_1799... items) {
        this(items.length);
        for (int i = 0; i < items.length; i++) stacks.set(i, items[i]);
    }

    // void addListener(InventoryChangedListener)
    public void method_5489(class_1265 listener) {
        if (listeners == null) listeners = new ArrayList<>();
        listeners.add(listener);
    }
    // void removeListener(InventoryChangedListener)
    public void method_5488(class_1265 listener) { if (listeners != null) listeners.remove(listener); }

    @Override public int method_5439() { return size; }
    @Override public boolean method_5442() {
        for (class_1799 stack : stacks) if (!stack.method_7960()) return false;
        return true;
    }
    @Override public class_1799 method_5438(int slot) { return slot >= 0 && slot < size ? stacks.get(slot) : class_1799.field_8037; }
    @Override public class_1799 method_5434(int slot, int amount) {
        class_1799 taken = class_1262.method_5430(stacks, slot, amount);
        if (!taken.method_7960()) method_5431();
        return taken;
    }
    /**
     * In this stub a slot outside 0..size-1 gives the empty stack, where vanilla SimpleInventory
     * throws from its list.
     */
    @Override public class_1799 method_5441(int slot) {
        class_1799 stack = method_5438(slot);
        if (stack.method_7960()) return class_1799.field_8037;
        stacks.set(slot, class_1799.field_8037);
        return stack;
    }
    @Override public void method_5447(int slot, class_1799 stack) {
        stacks.set(slot, stack);
        if (!stack.method_7960() && stack.method_7947() > method_5444()) stack.method_7939(method_5444());
        method_5431();
    }
    @Override public void method_5431() {
        if (listeners != null) for (class_1265 listener : List.copyOf(listeners)) listener.method_5453(this);
    }
    @Override public boolean method_5443(class_1657 player) { return true; }
    @Override public void method_5448() {
        for (int i = 0; i < size; i++) stacks.set(i, class_1799.field_8037);
        method_5431();
    }

    // ItemStack addStack(ItemStack): merges into matching stacks, then empty slots; returns what did not fit
    public class_1799 method_5491(class_1799 stack) {
        class_1799 rest = stack.method_7972();
        for (int i = 0; i < size && !rest.method_7960(); i++) {
            class_1799 here = stacks.get(i);
            if (!here.method_7960() && class_1799.method_31577(here, rest)) {
                int move = Math.min(rest.method_7947(), Math.min(method_5444(), here.method_7914()) - here.method_7947());
                if (move > 0) {
                    here.method_7933(move);
                    rest.method_7934(move);
                }
            }
        }
        for (int i = 0; i < size && !rest.method_7960(); i++) {
            if (stacks.get(i).method_7960()) {
                stacks.set(i, rest.method_7972());
                rest.method_7939(0);
            }
        }
        // Listeners are told of a change here even when nothing moved, unlike vanilla, which marks
        // the inventory dirty only when some items were moved or placed.
        method_5431();
        return rest.method_7960() ? class_1799.field_8037 : rest;
    }
    // boolean canInsert(ItemStack)
    public boolean method_27070(class_1799 stack) {
        for (class_1799 here : stacks) {
            if (here.method_7960() || (class_1799.method_31577(here, stack) && here.method_7947() < here.method_7914())) return true;
        }
        return false;
    }
    // List clearToList(): takes every non-empty stack out
    public List<class_1799> method_24514() {
        // No listener hears of this clearing in this stub; vanilla clears through clear(), which
        // marks the inventory dirty.
        List<class_1799> out = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            if (!stacks.get(i).method_7960()) out.add(stacks.get(i));
            stacks.set(i, class_1799.field_8037);
        }
        return out;
    }

    /**
     * Vanilla leaves empty stacks out of this string; here every slot is listed.
     */
    @Override
    public String toString() { return stacks.toString(); }
}
