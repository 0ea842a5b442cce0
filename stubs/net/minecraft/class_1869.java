// Stand-in for Minecraft 1.20.1 net.minecraft.recipe.ShapedRecipe (intermediary net.minecraft.class_1869): members the mod uses only.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

/** Only the result reader is used (by the mod's smithing serializer); the stand-in has no shaped crafting. */
public abstract class class_1869 implements class_3955 {
    // ItemStack outputFromJson(JsonObject): {"item": id, "count": n}
    public static class_1799 method_35228(JsonObject json) {
        String itemId = json.get("item").getAsString();
        class_1792 item = class_1792.registry().method_10223(new class_2960(itemId));
        if (item == null || item == class_1802.field_8162) throw new JsonSyntaxException("Unknown item '" + itemId + "'");
        int count = json.has("count") ? json.get("count").getAsInt() : 1;
        if (count < 1) throw new JsonSyntaxException("Invalid output count: " + count);
        return new class_1799(item, count);
    }
}
