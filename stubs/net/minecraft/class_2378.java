// Stand-in for Minecraft 1.20.1 net.minecraft.registry.Registry (intermediary net.minecraft.class_2378): members the mod uses only.
package net.minecraft;

import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

/** The one implementation is class_2370 (SimpleRegistry). */
public interface class_2378<T> extends class_2359<T> {
    // RegistryKey getKey()
    class_5321<? extends class_2378<T>> method_30517();
    // Identifier getId(Object): null when absent (the default id for a defaulted registry)
    class_2960 method_10221(T p0);
    // Optional getKey(Object)
    Optional<class_5321<T>> method_29113(T value);
    // Object get(RegistryKey)
    T method_29107(class_5321<T> p0);
    // Object get(Identifier)
    T method_10223(class_2960 id);
    // Set getIds()
    Set<class_2960> method_10235();
    // Set getEntrySet()
    Set<Map.Entry<class_5321<T>, T>> method_29722();
    // Optional getEntry(RegistryKey)
    Optional<class_6880.class_6883<T>> method_40264(class_5321<T> p0);
    // RegistryEntry getEntry(Object)
    class_6880<T> method_47983(T p0);
    // Optional getEntryList(TagKey): the tag, read from data/<ns>/tags/<dir>/<name>.json on the class path
    Optional<class_6885.class_6888<T>> method_40266(class_6862<T> p0);
    // Stream streamEntries()
    Stream<class_6880.class_6883<T>> method_40270();
    // RegistryEntry.Reference add(RegistryKey,Object,Lifecycle) -- here without a lifecycle
    class_6880.class_6883<T> add(class_5321<T> key, T value);

    // Optional getOrEmpty(Identifier)
    default Optional<T> method_17966(class_2960 id) { return Optional.ofNullable(method_10223(id)); }
    // Optional getOrEmpty(RegistryKey)
    default Optional<T> method_31189(class_5321<T> key) { return Optional.ofNullable(method_29107(key)); }
    // Object getOrThrow(RegistryKey)
    default T method_31140(class_5321<T> key) {
        T value = method_29107(key);
        if (value == null) throw new IllegalStateException("Missing key in " + method_30517() + ": " + key);
        return value;
    }
    // boolean containsId(Identifier)
    default boolean method_10250(class_2960 p0) { return method_40264(class_5321.method_29179(method_30517(), p0)).isPresent(); }
    // boolean contains(RegistryKey)
    default boolean method_35842(class_5321<T> key) { return method_40264(key).isPresent(); }
    // RegistryEntry.Reference entryOf(RegistryKey)
    default class_6880.class_6883<T> method_40290(class_5321<T> p0) {
        return method_40264(p0).orElseThrow(() -> new IllegalStateException("Missing key in " + method_30517() + ": " + p0));
    }
    // Iterable iterateEntries(TagKey)
    default Iterable<class_6880<T>> method_40286(class_6862<T> tag) {
        return method_40266(tag).<Iterable<class_6880<T>>>map(n -> n).orElse(java.util.List.of());
    }

    // Object register(Registry,Identifier,Object)
    static <V, T extends V> T method_10230(class_2378<V> p0, class_2960 p1, T p2) {
        return method_39197(p0, class_5321.method_29179(p0.method_30517(), p1), p2);
    }
    // Object register(Registry,String,Object)
    static <T> T method_10226(class_2378<? super T> registry, String id, T value) {
        return method_10230(registry, new class_2960(id), value);
    }
    // Object register(Registry,RegistryKey,Object)
    static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T value) {
        registry.add(key, value);
        return value;
    }
}
