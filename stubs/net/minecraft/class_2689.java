// Stand-in for Minecraft 1.20.1 net.minecraft.state.StateManager (intermediary net.minecraft.class_2689): members the mod uses only.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_2689<O, S extends class_2688<O, S>> {
    private final O owner;
    private final Map<String, class_2769<?>> properties;
    private final List<S> states;

    private class_2689(O owner, Map<String, class_2769<?>> properties, class_2691<O, S> factory) {
        this.owner = owner;
        // Properties keep the order they were added in; Minecraft's StateManager sorts them by
        // name, so getProperties and the order of getStates can differ from it.
        this.properties = properties;
        // Every combination of values; the first property varies slowest, so states.get(0) holds each first value.
        List<Map<class_2769<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<>());
        for (class_2769<?> property : properties.values()) {
            List<Map<class_2769<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<class_2769<?>, Comparable<?>> combo : combos) {
                for (Comparable<?> value : property.getValues()) {
                    Map<class_2769<?>, Comparable<?>> m = new LinkedHashMap<>(combo);
                    m.put(property, value);
                    next.add(m);
                }
            }
            combos = next;
        }
        Map<Map<class_2769<?>, Comparable<?>>, S> byValues = new HashMap<>();
        List<S> list = new ArrayList<>();
        for (Map<class_2769<?>, Comparable<?>> combo : combos) {
            S state = factory.create(owner, combo);
            byValues.put(state.getEntries(), state);
            list.add(state);
        }
        for (S state : list) state.setSiblings(byValues);
        this.states = List.copyOf(list);
    }

    // State getDefaultState()
    public S method_11664() { return states.get(0); }
    // ImmutableList getStates()
    public List<S> getStates() { return states; }
    // Property getProperty(String)
    public class_2769<?> getProperty(String name) { return properties.get(name); }
    // Collection getProperties()
    public Collection<class_2769<?>> getProperties() { return properties.values(); }
    // Object getOwner()
    public O getOwner() { return owner; }

    /** Stand-in for net.minecraft.state.StateManager$Factory (here without a codec). */
    public interface class_2691<O, S> {
        S create(O owner, Map<class_2769<?>, Comparable<?>> entries);
    }

    /** Stand-in for net.minecraft.state.StateManager$Builder. */
    public static class class_2690<O, S extends class_2688<O, S>> {
        private final O owner;
        private final Map<String, class_2769<?>> properties = new LinkedHashMap<>();

        public class_2690(O owner) { this.owner = owner; }

        // StateManager.Builder add(Property[])
        public class_2689.class_2690<O, S> method_11667(class_2769<?>... p0) {
            for (class_2769<?> property : p0) {
                // Only a repeated name is rejected; Minecraft's builder also rejects names outside
                // lowercase letters, digits and underscores, and properties with fewer than two
                // values.
                if (properties.containsKey(property.getName())) throw new IllegalArgumentException(owner + " has duplicate property " + property.getName());
                properties.put(property.getName(), property);
            }
            return this;
        }

        // StateManager build(Function,StateManager.Factory)
        public class_2689<O, S> build(class_2691<O, S> factory) { return new class_2689<>(owner, properties, factory); }
    }
}
