// Stand-in for Minecraft 1.20.1 net.minecraft.recipe.RecipeSerializer (intermediary net.minecraft.class_1865): members the mod uses only.
package net.minecraft;

public interface class_1865<T extends class_1860<?>> {
    // Recipe read(Identifier,JsonObject)
    T method_8121(class_2960 id, com.google.gson.JsonObject json);
    // Recipe read(Identifier,PacketByteBuf)
    T method_8122(class_2960 id, class_2540 buf);
    // void write(PacketByteBuf,Recipe)
    void method_8124(class_2540 buf, T recipe);
}
