// Stand-in for Minecraft 1.20.1 net.minecraft.recipe.ShapelessRecipe (intermediary net.minecraft.class_1867).
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import java.util.ArrayList;
import java.util.List;

/** A crafting recipe whose ingredients may lie anywhere in the grid: each must be matched by a different stack. */
public class class_1867 implements class_3955 {
    private final class_2960 id;
    private final class_7710 category;
    private final List<class_1856> ingredients;
    private final class_1799 output;

    public class_1867(class_2960 id, class_7710 category, class_1799 output, List<class_1856> ingredients) {
        this.id = id;
        this.category = category;
        this.output = output;
        this.ingredients = ingredients;
    }

    @Override public class_2960 method_8114() { return id; }
    @Override public class_1865<?> method_8119() { return class_1865.field_9031; }
    @Override public class_7710 method_45441() { return category; }
    @Override public class_1799 method_8110(class_5455 registryManager) { return output; }
    @Override public boolean method_8113(int w, int h) { return w * h >= ingredients.size(); }
    @Override public class_1799 method_8116(class_8566 inventory, class_5455 registryManager) { return output.method_7972(); }

    @Override
    public boolean method_8115(class_8566 inventory, class_1937 world) {
        List<class_1799> stacks = new ArrayList<>();
        for (int i = 0; i < inventory.method_5439(); i++) {
            if (!inventory.method_5438(i).method_7960()) stacks.add(inventory.method_5438(i));
        }
        return stacks.size() == ingredients.size() && assign(stacks, 0, new boolean[ingredients.size()]);
    }

    // backtracking: stack i takes any ingredient still free that accepts it
    private boolean assign(List<class_1799> stacks, int i, boolean[] used) {
        if (i == stacks.size()) return true;
        for (int k = 0; k < ingredients.size(); k++) {
            if (used[k] || !ingredients.get(k).method_8093(stacks.get(i))) continue;
            used[k] = true;
            if (assign(stacks, i + 1, used)) return true;
            used[k] = false;
        }
        return false;
    }

    /** Stand-in for net.minecraft.recipe.ShapelessRecipe$Serializer: "ingredients" list and "result". */
    public static class class_1868 implements class_1865<class_1867> {
        @Override
        public class_1867 method_8121(class_2960 id, JsonObject json) {
            List<class_1856> ingredients = new ArrayList<>();
            for (JsonElement element : json.getAsJsonArray("ingredients")) {
                class_1856 ingredient = class_1856.method_52177(element);
                if (!ingredient.method_8103()) ingredients.add(ingredient);
            }
            if (ingredients.isEmpty()) throw new JsonSyntaxException("No ingredients for shapeless recipe");
            if (ingredients.size() > 9) throw new JsonSyntaxException("Too many ingredients for shapeless recipe");
            String category = json.has("category") ? json.get("category").getAsString() : "misc";
            return new class_1867(id, class_7710.byName(category), class_1869.method_35228(json.getAsJsonObject("result")), ingredients);
        }

        @Override
        public class_1867 method_8122(class_2960 id, class_2540 buf) {
            class_7710 category = buf.method_10818(class_7710.class);
            int n = buf.method_10816();
            List<class_1856> ingredients = new ArrayList<>();
            for (int i = 0; i < n; i++) ingredients.add(class_1856.method_8086(buf));
            return new class_1867(id, category, buf.method_10819(), ingredients);
        }

        @Override
        public void method_8124(class_2540 buf, class_1867 recipe) {
            buf.method_10817(recipe.category);
            buf.method_10804(recipe.ingredients.size());
            for (class_1856 ingredient : recipe.ingredients) ingredient.method_8088(buf);
            buf.method_10793(recipe.output);
        }
    }
}
