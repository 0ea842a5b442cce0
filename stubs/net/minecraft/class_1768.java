// Stand-in for Minecraft 1.20.1 net.minecraft.item.DyeableItem (intermediary net.minecraft.class_1768): members the mod uses only.
package net.minecraft;

public interface class_1768 {
    // boolean hasColor(ItemStack)
    default boolean method_7801(class_1799 stack) {
        class_2487 display = stack.method_7941("display");
        return display != null && display.method_10573("color", 99);
    }
    // int getColor(ItemStack): display.color, leather brown when undyed
    default int method_7800(class_1799 stack) { return method_7801(stack) ? stack.method_7941("display").method_10550("color") : 0xA06540; }
    // void removeColor(ItemStack)
    default void method_7798(class_1799 stack) {
        class_2487 display = stack.method_7941("display");
        if (display != null) display.method_10551("color");
    }
    // void setColor(ItemStack,int)
    default void method_7799(class_1799 stack, int color) { stack.method_7911("display").method_10569("color", color); }
}
