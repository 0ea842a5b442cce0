// Stand-in for Minecraft 1.20.1 net.minecraft.entity.FlyingItemEntity (intermediary net.minecraft.class_3856): members the mod uses only.
package net.minecraft;

public interface class_3856 {
    // ItemStack getStack()
    class_1799 method_7495();
}
