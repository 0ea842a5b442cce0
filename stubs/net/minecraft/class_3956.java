// Stand-in for Minecraft 1.20.1 net.minecraft.recipe.RecipeType (intermediary net.minecraft.class_3956): members the mod uses only.
package net.minecraft;

public interface class_3956<T extends class_1860<?>> {
    // RecipeType CRAFTING
    class_3956<class_3955> field_17545 = class_3956.method_17726("crafting");
    // RecipeType SMITHING
    class_3956<class_8059> field_25388 = class_3956.method_17726("smithing");

    // RecipeType register(String): a plain named type (the stand-in keeps no recipe type registry)
    static <T extends class_1860<?>> class_3956<T> method_17726(String id) {
        return new class_3956<T>() {
            @Override public String toString() { return id; }
        };
    }
}
