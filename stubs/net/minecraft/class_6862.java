// Stand-in for Minecraft 1.20.1 net.minecraft.registry.tag.TagKey (intermediary net.minecraft.class_6862): members the mod uses only.
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class class_6862<T> {
    /**
     * Every key stays in this map for the whole process, keyed by the text of the registry id and
     * tag id, while Minecraft holds interned tag keys only weakly.
     */
    private static final Map<String, class_6862<?>> INTERNED = new ConcurrentHashMap<>();
    private final class_5321<? extends class_2378<T>> registry;
    private final class_2960 id;

    private class_6862(class_5321<? extends class_2378<T>> registry, class_2960 id) { this.registry = registry; this.id = id; }

    // TagKey of(RegistryKey,Identifier)
    @SuppressWarnings("unchecked")
    public static <T> class_6862<T> method_40092(class_5321<? extends class_2378<T>> p0, class_2960 p1) {
        return (class_6862<T>) INTERNED.computeIfAbsent(p0.method_29177() + " / " + p1, k -> new class_6862<>(p0, p1));
    }
    // RegistryKey registry()
    public class_5321<? extends class_2378<T>> comp_326() { return registry; }
    // Identifier id()
    public class_2960 comp_327() { return id; }
    // boolean isOf(RegistryKey)
    public boolean method_41007(class_5321<? extends class_2378<?>> otherRegistry) { return registry == otherRegistry; }

    @Override public String toString() { return "TagKey[" + registry.method_29177() + " / " + id + "]"; }
}
