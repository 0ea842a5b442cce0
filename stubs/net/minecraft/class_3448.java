// Stand-in for Minecraft 1.20.1 net.minecraft.stat.StatType (intermediary net.minecraft.class_3448): members the mod uses only.
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;

public class class_3448<T> implements Iterable<class_3445<T>> {
    private final class_2378<T> registry;
    private final Map<T, class_3445<T>> stats = new IdentityHashMap<>();

    public class_3448(class_2378<T> registry) { this.registry = registry; }

    // Registry getRegistry()
    public class_2378<T> method_14959() { return registry; }
    // boolean hasStat(Object)
    public boolean method_14958(T key) { return stats.containsKey(key); }
    // Stat getOrCreateStat(Object)
    public class_3445<T> method_14956(T p0) { return stats.computeIfAbsent(p0, k -> new class_3445<>(this, k)); }
    @Override public Iterator<class_3445<T>> iterator() { return stats.values().iterator(); }
}
