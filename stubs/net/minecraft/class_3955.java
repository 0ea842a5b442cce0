// Stand-in for Minecraft 1.20.1 net.minecraft.recipe.CraftingRecipe (intermediary net.minecraft.class_3955): members the mod uses only.
package net.minecraft;

public interface class_3955 extends class_1860<class_8566> {
    @Override
    default class_3956<?> method_17716() { return class_3956.field_17545; }
    // CraftingRecipeCategory getCategory()
    class_7710 method_45441();
}
