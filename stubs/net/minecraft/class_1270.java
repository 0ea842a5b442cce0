// Stand-in for Minecraft 1.20.1 net.minecraft.screen.ScreenHandlerFactory (intermediary net.minecraft.class_1270): members the mod uses only.
package net.minecraft;

@FunctionalInterface
public interface class_1270 {
    // ScreenHandler createMenu(int,PlayerInventory,PlayerEntity)
    class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player);
}
