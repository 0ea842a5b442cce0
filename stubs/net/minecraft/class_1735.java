// Stand-in for Minecraft 1.20.1 net.minecraft.screen.slot.Slot (intermediary net.minecraft.class_1735): members the mod uses only.
package net.minecraft;

public class class_1735 {
    // Inventory inventory
    public final class_1263 field_7871;
    private final int index;
    // int x, y (screen position)
    public final int field_7873;
    public final int field_7872;
    // int id (index in its screen handler, set by addSlot)
    public int field_7874;

    public class_1735(class_1263 inventory, int index, int x, int y) {
        this.field_7871 = inventory;
        this.index = index;
        this.field_7873 = x;
        this.field_7872 = y;
    }

    // int getIndex(): index in the inventory
    public int method_34266() { return index; }
    // ItemStack getStack()
    public class_1799 method_7677() { return field_7871.method_5438(index); }
    // boolean hasStack()
    public boolean method_7681() { return !method_7677().method_7960(); }
    // void setStack(ItemStack)
    public void method_48931(class_1799 stack) { method_7673(stack); }
    // void setStackNoCallbacks(ItemStack)
    public void method_7673(class_1799 stack) {
        field_7871.method_5447(index, stack);
        method_7668();
    }
    // void markDirty()
    public void method_7668() { field_7871.method_5431(); }
    // boolean canInsert(ItemStack)
    public boolean method_7680(class_1799 stack) { return true; }
    // int getMaxItemCount()
    public int method_7675() { return field_7871.method_5444(); }
    // int getMaxItemCount(ItemStack)
    public int method_7676(class_1799 stack) { return Math.min(method_7675(), stack.method_7914()); }
    // boolean canTakeItems(PlayerEntity)
    public boolean method_7674(class_1657 player) { return true; }
    // ItemStack takeStack(int)
    public class_1799 method_7671(int amount) { return field_7871.method_5434(index, amount); }
    // void onTakeItem(PlayerEntity,ItemStack)
    public void method_7667(class_1657 player, class_1799 stack) { method_7668(); }
    // void onQuickTransfer(ItemStack,ItemStack): a shift-click moved (original - new) items out
    public void method_7670(class_1799 newStack, class_1799 originalStack) {}
}
