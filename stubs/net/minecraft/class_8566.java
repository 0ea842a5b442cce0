// Stand-in for Minecraft 1.20.1 net.minecraft.inventory.RecipeInputInventory (intermediary net.minecraft.class_8566): members the mod uses only.
package net.minecraft;

public interface class_8566 extends class_1263, class_1737 {
    // int getWidth()
    int method_17398();
    // int getHeight()
    int method_17397();
    // List getInputStacks()
    java.util.List<class_1799> method_51305();
}
