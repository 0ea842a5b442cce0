// Stand-in for Minecraft 1.20.1 net.minecraft.screen.GenericContainerScreenHandler (intermediary net.minecraft.class_1707).
package net.minecraft;

/** A chest-like menu: rows x 9 container slots, then the player's 27 main and 9 hotbar slots. */
public class class_1707 extends class_1703 {
    private final class_1263 inventory;
    private final int rows;

    public class_1707(class_3917<?> type, int syncId, class_1661 playerInventory, class_1263 inventory, int rows) {
        super(type, syncId);
        method_17359(inventory, rows * 9);
        this.inventory = inventory;
        this.rows = rows;
        inventory.method_5435(playerInventory.field_7546);
        for (int i = 0; i < rows * 9; i++) method_7621(new class_1735(inventory, i, 8 + (i % 9) * 18, 18 + (i / 9) * 18));
        int top = 18 + rows * 18 + 13;
        for (int i = 0; i < 27; i++) method_7621(new class_1735(playerInventory, 9 + i, 8 + (i % 9) * 18, top + (i / 9) * 18));
        for (int i = 0; i < 9; i++) method_7621(new class_1735(playerInventory, i, 8 + i * 18, top + 58));
    }

    // GenericContainerScreenHandler createGeneric9x3(int,PlayerInventory,Inventory)
    public static class_1707 method_19245(int syncId, class_1661 playerInventory, class_1263 inventory) {
        return new class_1707(class_3917.field_17326, syncId, playerInventory, inventory, 3);
    }

    // Inventory getInventory()
    public class_1263 method_7629() { return inventory; }
    // int getRows()
    public int method_17388() { return rows; }

    @Override
    public boolean method_7597(class_1657 player) { return inventory.method_5443(player); }

    // shift-click: container slots to the player (from the end), player slots into the container
    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1735 slot = field_7761.get(index);
        if (!slot.method_7681()) return class_1799.field_8037;
        class_1799 stack = slot.method_7677();
        class_1799 original = stack.method_7972();
        int size = rows * 9;
        // This stub's insertItem keeps filling further empty slots after the first one; the game's
        // stops at the first empty slot, which matters only for a stack above the slot's limit.
        boolean moved = index < size ? method_7616(stack, size, field_7761.size(), true) : method_7616(stack, 0, size, false);
        if (!moved) return class_1799.field_8037;
        if (stack.method_7960()) slot.method_7673(class_1799.field_8037);
        else slot.method_7668();
        return original;
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        inventory.method_5432(player);
    }
}
