// Stand-in for Minecraft 1.20.1 net.minecraft.recipe.Recipe (intermediary net.minecraft.class_1860): members the mod uses only.
package net.minecraft;

public interface class_1860<C extends class_1263> {
    // boolean matches(Inventory,World)
    boolean method_8115(C inventory, class_1937 world);
    // ItemStack craft(Inventory,DynamicRegistryManager)
    class_1799 method_8116(C inventory, class_5455 registryManager);
    // boolean fits(int,int)
    boolean method_8113(int width, int height);
    // ItemStack getOutput(DynamicRegistryManager)
    class_1799 method_8110(class_5455 registryManager);
    // Identifier getId()
    class_2960 method_8114();
    // RecipeSerializer getSerializer()
    class_1865<?> method_8119();
    // RecipeType getType()
    class_3956<?> method_17716();

    // DefaultedList getRemainder(Inventory): what stays in each slot after crafting (e.g. an empty bucket)
    default class_2371<class_1799> method_8111(C inventory) {
        class_2371<class_1799> remainder = class_2371.method_10213(inventory.method_5439(), class_1799.field_8037);
        for (int i = 0; i < remainder.size(); i++) {
            class_1792 item = inventory.method_5438(i).method_7909();
            if (item.method_7857()) remainder.set(i, new class_1799(item.method_7858()));
        }
        return remainder;
    }
    // boolean isIgnoredInRecipeBook()
    default boolean method_8118() { return false; }
}
