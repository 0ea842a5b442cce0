// Stand-in for Minecraft 1.20.1 net.minecraft.client.item.ModelPredicateProviderRegistry (intermediary net.minecraft.class_5272): the model predicates registered for each item.
package net.minecraft;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_5272 {
    private static final Map<class_1792, Map<class_2960, class_6395>> ITEM_SPECIFIC = new HashMap<>();

    // void register(Item,Identifier,ClampedModelPredicateProvider)
    public static void method_27879(class_1792 item, class_2960 id, class_6395 provider) {
        ITEM_SPECIFIC.computeIfAbsent(item, i -> new LinkedHashMap<>()).put(id, provider);
    }

    /** ModelPredicateProvider get(Item,Identifier) (intermediary not in the tables): null when none is registered. */
    public static class_6395 get(class_1792 item, class_2960 id) { return forItem(item).get(id); }

    /** Stand-in helper: an item's predicates by id, in registration order. */
    public static Map<class_2960, class_6395> forItem(class_1792 item) {
        return Collections.unmodifiableMap(ITEM_SPECIFIC.getOrDefault(item, Map.of()));
    }
}
