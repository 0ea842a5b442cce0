// Stand-in for Minecraft 1.20.1 net.minecraft.inventory.InventoryChangedListener (intermediary net.minecraft.class_1265).
package net.minecraft;

@FunctionalInterface
public interface class_1265 {
    // void onInventoryChanged(Inventory)
    void method_5453(class_1263 sender);
}
