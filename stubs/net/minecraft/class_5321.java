// Stand-in for Minecraft 1.20.1 net.minecraft.registry.RegistryKey (intermediary net.minecraft.class_5321): members the mod uses only.
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class class_5321<T> {
    /**
     * Holds every key strongly for the life of the process, where Minecraft's key map holds its
     * keys by weak reference.
     */
    private static final Map<String, class_5321<?>> INTERNED = new ConcurrentHashMap<>();
    private static final class_2960 ROOT = new class_2960("minecraft", "root");
    private final class_2960 registry;
    private final class_2960 value;

    private class_5321(class_2960 registry, class_2960 value) { this.registry = registry; this.value = value; }

    @SuppressWarnings("unchecked")
    private static <T> class_5321<T> intern(class_2960 registry, class_2960 value) {
        return (class_5321<T>) INTERNED.computeIfAbsent(registry + " / " + value, k -> new class_5321<>(registry, value));
    }

    // Identifier getValue()
    public class_2960 method_29177() { return value; }
    // Identifier getRegistry()
    public class_2960 method_41185() { return registry; }
    // boolean isOf(RegistryKey)
    public boolean method_31163(class_5321<? extends class_2378<?>> registryKey) { return registry.equals(registryKey.value); }
    // RegistryKey of(RegistryKey,Identifier)
    public static <T> class_5321<T> method_29179(class_5321<? extends class_2378<T>> p0, class_2960 p1) { return intern(p0.value, p1); }
    // RegistryKey ofRegistry(Identifier)
    public static <T> class_5321<class_2378<T>> method_29180(class_2960 id) { return intern(ROOT, id); }

    @Override public String toString() { return "ResourceKey[" + registry + " / " + value + "]"; }
}
