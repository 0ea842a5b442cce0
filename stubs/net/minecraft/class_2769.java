// Stand-in for Minecraft 1.20.1 net.minecraft.state.property.Property (intermediary net.minecraft.class_2769): members the mod uses only.
package net.minecraft;

import java.util.Collection;
import java.util.Optional;

public abstract class class_2769<T extends Comparable<T>> {
    private final String name;
    private final Class<T> type;

    protected class_2769(String name, Class<T> type) { this.name = name; this.type = type; }

    // String getName()
    public String getName() { return name; }
    // Class getType()
    public Class<T> getType() { return type; }
    // Collection getValues(): in declaration order; the first one is the value of a fresh state
    public abstract Collection<T> getValues();
    // String name(Comparable)
    public abstract String name(T value);
    // Optional parse(String)
    public abstract Optional<T> parse(String name);

    @Override public String toString() { return getClass().getSimpleName() + "{name=" + name + ", values=" + getValues() + "}"; }
}
