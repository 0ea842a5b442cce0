// Stand-in for Minecraft 1.20.1 net.minecraft.recipe.RecipeSerializer (intermediary net.minecraft.class_1865): members the mod uses only.
package net.minecraft;

public interface class_1865<T extends class_1860<?>> {
    // RecipeSerializer SHAPED ("minecraft:crafting_shaped")
    class_1865<class_1869> field_9035 = class_1865.method_17724("crafting_shaped", new class_1869.class_1870());
    // RecipeSerializer SHAPELESS ("minecraft:crafting_shapeless")
    class_1865<class_1867> field_9031 = class_1865.method_17724("crafting_shapeless", new class_1867.class_1868());

    // Recipe read(Identifier,JsonObject)
    T method_8121(class_2960 id, com.google.gson.JsonObject json);
    // Recipe read(Identifier,PacketByteBuf)
    T method_8122(class_2960 id, class_2540 buf);
    // void write(PacketByteBuf,Recipe)
    void method_8124(class_2540 buf, T recipe);

    // RecipeSerializer register(String,RecipeSerializer)
    @SuppressWarnings("unchecked")
    static <S extends class_1865<?>> S method_17724(String id, S serializer) {
        class_2378<class_1865<?>> registry = (class_2378<class_1865<?>>) class_7923.field_41167.method_29107(class_7924.field_41216);
        return class_2378.method_10230(registry, new class_2960("minecraft", id), serializer);
    }
}
