// Stand-in for Minecraft 1.20.1 net.minecraft.inventory.Inventory (intermediary net.minecraft.class_1263): members the mod uses only.
package net.minecraft;

public interface class_1263 extends class_3829 {
    // int size()
    int method_5439();
    // boolean isEmpty()
    boolean method_5442();
    // ItemStack getStack(int)
    class_1799 method_5438(int slot);
    // ItemStack removeStack(int,int)
    class_1799 method_5434(int slot, int amount);
    // ItemStack removeStack(int)
    class_1799 method_5441(int slot);
    // void setStack(int,ItemStack)
    void method_5447(int slot, class_1799 stack);
    // void markDirty()
    void method_5431();
    // boolean canPlayerUse(PlayerEntity)
    boolean method_5443(class_1657 player);
    // int getMaxCountPerStack()
    default int method_5444() { return 64; }
    // boolean isValid(int,ItemStack)
    default boolean method_5437(int slot, class_1799 stack) { return true; }
    // void onOpen(PlayerEntity)
    default void method_5435(class_1657 player) {}
    // void onClose(PlayerEntity)
    default void method_5432(class_1657 player) {}
    // int count(Item)
    default int method_18861(class_1792 item) {
        int total = 0;
        for (int i = 0; i < method_5439(); i++) {
            class_1799 stack = method_5438(i);
            if (stack.method_7909() == item) total += stack.method_7947();
        }
        return total;
    }
}
