// Stand-in for Minecraft 1.20.1 net.minecraft.state.State (intermediary net.minecraft.class_2688): members the mod uses only.
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

public class class_2688<O, S> {
    protected final O owner;
    private final Map<class_2769<?>, Comparable<?>> entries;
    /** Every state of the owner by its property values, set by the StateManager that built them. */
    private Map<Map<class_2769<?>, Comparable<?>>, S> siblings = Map.of();

    protected class_2688(O owner, Map<class_2769<?>, Comparable<?>> entries) {
        this.owner = owner;
        this.entries = Collections.unmodifiableMap(new LinkedHashMap<>(entries));
    }

    void setSiblings(Map<Map<class_2769<?>, Comparable<?>>, S> siblings) { this.siblings = siblings; }

    // Comparable get(Property)
    public <T extends Comparable<T>> T method_11654(class_2769<T> p0) {
        Comparable<?> value = entries.get(p0);
        if (value == null) throw new IllegalArgumentException("Cannot get property " + p0 + " as it does not exist in " + owner);
        return p0.getType().cast(value);
    }

    // Object with(Property,Comparable)
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>, V extends T> S method_11657(class_2769<T> p0, V p1) {
        Comparable<?> current = entries.get(p0);
        if (current == null) throw new IllegalArgumentException("Cannot set property " + p0 + " as it does not exist in " + owner);
        if (current.equals(p1)) return (S) this;
        if (!p0.getValues().contains(p1)) throw new IllegalArgumentException("Cannot set property " + p0 + " to " + p1 + " on " + owner + ", it is not an allowed value");
        Map<class_2769<?>, Comparable<?>> next = new LinkedHashMap<>(entries);
        next.put(p0, p1);
        // Minecraft takes the neighbour state from a table per property and value; here the whole
        // changed map is looked up, so a state whose siblings were never set throws on any real
        // change.
        S state = siblings.get(next);
        if (state == null) throw new IllegalStateException("No state " + next + " for " + owner);
        return state;
    }

    // boolean contains(Property)
    public boolean contains(class_2769<?> property) { return entries.containsKey(property); }
    // Map getEntries(): property -> value, in the order the properties were added
    public Map<class_2769<?>, Comparable<?>> getEntries() { return entries; }
    public O getOwner() { return owner; }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override public String toString() {
        if (entries.isEmpty()) return String.valueOf(owner);
        return owner + entries.entrySet().stream()
                .map(e -> e.getKey().getName() + "=" + ((class_2769) e.getKey()).name((Comparable) e.getValue()))
                .collect(Collectors.joining(",", "[", "]"));
    }
}
