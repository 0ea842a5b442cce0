// Stand-in for Minecraft 1.20.1 net.minecraft.recipe.ShapedRecipe (intermediary net.minecraft.class_1869): members the mod uses only.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A crafting pattern (width x height ingredients) that may sit anywhere in the grid, also mirrored. */
public class class_1869 implements class_3955 {
    private final class_2960 id;
    private final class_7710 category;
    private final int width;
    private final int height;
    private final List<class_1856> ingredients;
    private final class_1799 output;

    public class_1869(class_2960 id, class_7710 category, int width, int height, List<class_1856> ingredients, class_1799 output) {
        this.id = id;
        this.category = category;
        this.width = width;
        this.height = height;
        this.ingredients = ingredients;
        this.output = output;
    }

    // ItemStack outputFromJson(JsonObject): {"item": id, "count": n}
    public static class_1799 method_35228(JsonObject json) {
        String itemId = json.get("item").getAsString();
        class_1792 item = class_1792.registry().method_10223(new class_2960(itemId));
        if (item == null || item == class_1802.field_8162) throw new JsonSyntaxException("Unknown item '" + itemId + "'");
        int count = json.has("count") ? json.get("count").getAsInt() : 1;
        if (count < 1) throw new JsonSyntaxException("Invalid output count: " + count);
        return new class_1799(item, count);
    }

    @Override public class_2960 method_8114() { return id; }
    @Override public class_1865<?> method_8119() { return class_1865.field_9035; }
    @Override public class_7710 method_45441() { return category; }
    @Override public class_1799 method_8110(class_5455 registryManager) { return output; }
    @Override public boolean method_8113(int w, int h) { return w >= width && h >= height; }
    @Override public class_1799 method_8116(class_8566 inventory, class_5455 registryManager) { return output.method_7972(); }

    @Override
    public boolean method_8115(class_8566 inventory, class_1937 world) {
        int gridW = inventory.method_17398();
        int gridH = inventory.method_17397();
        for (int dx = 0; dx <= gridW - width; dx++) {
            for (int dy = 0; dy <= gridH - height; dy++) {
                if (matchesAt(inventory, dx, dy, false) || matchesAt(inventory, dx, dy, true)) return true;
            }
        }
        return false;
    }

    private boolean matchesAt(class_8566 inventory, int offsetX, int offsetY, boolean mirrored) {
        int gridW = inventory.method_17398();
        for (int x = 0; x < gridW; x++) {
            for (int y = 0; y < inventory.method_17397(); y++) {
                int px = x - offsetX;
                int py = y - offsetY;
                class_1856 wanted = class_1856.field_9017;
                if (px >= 0 && py >= 0 && px < width && py < height) {
                    wanted = ingredients.get((mirrored ? width - px - 1 : px) + py * width);
                }
                if (!wanted.method_8093(inventory.method_5438(x + y * gridW))) return false;
            }
        }
        return true;
    }

    /** Stand-in for net.minecraft.recipe.ShapedRecipe$Serializer: "pattern" rows, "key" symbols, "result". */
    public static class class_1870 implements class_1865<class_1869> {
        @Override
        public class_1869 method_8121(class_2960 id, JsonObject json) {
            Map<Character, class_1856> key = new HashMap<>();
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject("key").entrySet()) {
                if (e.getKey().length() != 1 || e.getKey().equals(" ")) throw new JsonSyntaxException("Invalid key entry: '" + e.getKey() + "'");
                key.put(e.getKey().charAt(0), class_1856.method_52177(e.getValue()));
            }
            List<String> pattern = new ArrayList<>();
            for (JsonElement row : json.getAsJsonArray("pattern")) pattern.add(row.getAsString());
            if (pattern.isEmpty()) throw new JsonSyntaxException("Invalid pattern: empty pattern not allowed");
            int w = pattern.get(0).length();
            List<class_1856> ingredients = new ArrayList<>();
            for (String row : pattern) {
                if (row.length() != w) throw new JsonSyntaxException("Invalid pattern: each row must be the same width");
                for (char c : row.toCharArray()) {
                    class_1856 ingredient = c == ' ' ? class_1856.field_9017 : key.get(c);
                    if (ingredient == null) throw new JsonSyntaxException("Pattern references symbol '" + c + "' but it's not defined in the key");
                    ingredients.add(ingredient);
                }
            }
            String category = json.has("category") ? json.get("category").getAsString() : "misc";
            return new class_1869(id, class_7710.byName(category), w, pattern.size(), ingredients,
                    method_35228(json.getAsJsonObject("result")));
        }

        @Override
        public class_1869 method_8122(class_2960 id, class_2540 buf) {
            int w = buf.method_10816();
            int h = buf.method_10816();
            class_7710 category = buf.method_10818(class_7710.class);
            List<class_1856> ingredients = new ArrayList<>();
            for (int i = 0; i < w * h; i++) ingredients.add(class_1856.method_8086(buf));
            return new class_1869(id, category, w, h, ingredients, buf.method_10819());
        }

        @Override
        public void method_8124(class_2540 buf, class_1869 recipe) {
            buf.method_10804(recipe.width);
            buf.method_10804(recipe.height);
            buf.method_10817(recipe.category);
            for (class_1856 ingredient : recipe.ingredients) ingredient.method_8088(buf);
            buf.method_10793(recipe.output);
        }
    }
}
