// Stand-in for Minecraft 1.20.1 net.minecraft.recipe.SpecialRecipeSerializer (intermediary net.minecraft.class_1866): members the mod uses only.
package net.minecraft;

import java.util.function.BiFunction;

/** Serializer of a code-defined crafting recipe: only the id and the "category" travel. */
public class class_1866<T extends class_3955> implements class_1865<T> {
    private final BiFunction<class_2960, class_7710, T> factory;

    public class_1866(BiFunction<class_2960, class_7710, T> factory) { this.factory = factory; }

    @Override
    public T method_8121(class_2960 id, com.google.gson.JsonObject json) {
        String name = json.has("category") ? json.get("category").getAsString() : "misc";
        return factory.apply(id, class_7710.byName(name));
    }
    @Override
    public T method_8122(class_2960 id, class_2540 buf) {
        return factory.apply(id, buf.method_10818(class_7710.class));
    }
    @Override
    public void method_8124(class_2540 buf, T recipe) { buf.method_10817(recipe.method_45441()); }
}
