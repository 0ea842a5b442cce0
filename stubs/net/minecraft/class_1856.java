// Stand-in for Minecraft 1.20.1 net.minecraft.recipe.Ingredient (intermediary net.minecraft.class_1856): members the mod uses only.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** Items that fit a recipe slot: a list of single items and item tags; an empty ingredient matches only empty stacks. */
public final class class_1856 implements Predicate<class_1799> {
    // Ingredient EMPTY
    public static final class_1856 field_9017 = new class_1856(List.of(), List.of());

    private final List<class_1792> items;
    private final List<class_6862<class_1792>> tags;

    private class_1856(List<class_1792> items, List<class_6862<class_1792>> tags) {
        this.items = items;
        this.tags = tags;
    }

    // Ingredient ofItems(ItemConvertible[])
    public static class_1856 method_8091(class_1935... items) {
        List<class_1792> list = new ArrayList<>();
        for (class_1935 item : items) {
            class_1792 asItem = item.method_8389();
            if (asItem != class_1802.field_8162) list.add(asItem);
        }
        return list.isEmpty() ? field_9017 : new class_1856(List.copyOf(list), List.of());
    }
    // Ingredient ofStacks(ItemStack[])
    public static class_1856 method_8101(class_1799... stacks) {
        class_1935[] items = new class_1935[stacks.length];
        for (int i = 0; i < stacks.length; i++) items[i] = stacks[i].method_7909();
        return method_8091(items);
    }
    // Ingredient fromTag(TagKey)
    public static class_1856 method_8106(class_6862<class_1792> tag) { return new class_1856(List.of(), List.of(tag)); }

    // boolean test(ItemStack)
    @Override
    public boolean test(class_1799 stack) { return method_8093(stack); }
    public boolean method_8093(class_1799 stack) {
        if (stack == null) return false;
        if (method_8103()) return stack.method_7960();
        if (stack.method_7960()) return false;
        class_1792 item = stack.method_7909();
        if (items.contains(item)) return true;
        for (class_6862<class_1792> tag : tags) if (stack.method_31573(tag)) return true;
        return false;
    }
    // boolean isEmpty()
    public boolean method_8103() { return items.isEmpty() && tags.isEmpty(); }
    // ItemStack[] getMatchingStacks(): the items plus every registered item in the tags
    public class_1799[] method_8105() {
        List<class_1799> stacks = new ArrayList<>();
        for (class_1792 item : items) stacks.add(new class_1799(item));
        if (!tags.isEmpty()) {
            for (class_1792 item : class_1792.registry()) {
                class_1799 stack = new class_1799(item);
                if (!stack.method_7960() && !items.contains(item) && tags.stream().anyMatch(stack::method_31573)) stacks.add(stack);
            }
        }
        return stacks.toArray(new class_1799[0]);
    }

    // void write(PacketByteBuf): the matching item ids
    public void method_8088(class_2540 buf) {
        // Sends each matching item as its id string, unlike Minecraft, which writes the full item
        // stacks. Only this stub's fromPacket reads that form back, and it drops ids it cannot
        // find.
        class_1799[] stacks = method_8105();
        buf.method_10804(stacks.length);
        for (class_1799 stack : stacks) buf.method_10814(String.valueOf(class_1792.registry().method_10221(stack.method_7909())));
    }
    // Ingredient fromPacket(PacketByteBuf)
    public static class_1856 method_8086(class_2540 buf) {
        int n = buf.method_10816();
        List<class_1792> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            class_1792 item = class_1792.registry().method_10223(new class_2960(buf.method_10800(32767)));
            if (item != null && item != class_1802.field_8162) list.add(item);
        }
        return list.isEmpty() ? field_9017 : new class_1856(List.copyOf(list), List.of());
    }

    // Ingredient fromJson(JsonElement): {"item": id} | {"tag": id} | [ ...those ]
    public static class_1856 method_52177(JsonElement json) {
        if (json == null || json.isJsonNull()) throw new JsonParseException("Item cannot be null");
        List<class_1792> list = new ArrayList<>();
        List<class_6862<class_1792>> tagList = new ArrayList<>();
        if (json.isJsonArray()) {
            JsonArray array = json.getAsJsonArray();
            if (array.isEmpty()) throw new JsonParseException("Item array cannot be empty, at least one item must be defined");
            for (JsonElement element : array) readEntry(element.getAsJsonObject(), list, tagList);
        } else if (json.isJsonObject()) {
            readEntry(json.getAsJsonObject(), list, tagList);
        } else {
            throw new JsonParseException("Expected item to be object or array of objects");
        }
        return new class_1856(List.copyOf(list), List.copyOf(tagList));
    }

    @SuppressWarnings("unchecked")
    private static void readEntry(JsonObject json, List<class_1792> items, List<class_6862<class_1792>> tags) {
        if (json.has("item") && json.has("tag")) throw new JsonParseException("An ingredient entry is either a tag or an item, not both");
        if (json.has("item")) {
            String id = json.get("item").getAsString();
            class_1792 item = class_1792.registry().method_10223(new class_2960(id));
            if (item == null || item == class_1802.field_8162) throw new JsonParseException("Unknown item '" + id + "'");
            items.add(item);
        } else if (json.has("tag")) {
            tags.add((class_6862<class_1792>) class_6862.method_40092(class_7924.field_41197, new class_2960(json.get("tag").getAsString())));
        } else {
            throw new JsonParseException("An ingredient entry needs either a tag or an item");
        }
    }
}
