// Stand-in for Minecraft 1.20.1 net.minecraft.recipe.SmithingRecipe (intermediary net.minecraft.class_8059): members the mod uses only.
package net.minecraft;

public interface class_8059 extends class_1860<class_1263> {
    @Override
    default class_3956<?> method_17716() { return class_3956.field_25388; }
    // the smithing table has three inputs in one row
    @Override
    default boolean method_8113(int width, int height) { return width >= 3 && height >= 1; }
    // boolean testTemplate(ItemStack)
    boolean method_48453(class_1799 stack);
    // boolean testBase(ItemStack)
    boolean method_48454(class_1799 stack);
    // boolean testAddition(ItemStack)
    boolean method_30029(class_1799 stack);
}
