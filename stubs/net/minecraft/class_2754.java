// Stand-in for Minecraft 1.20.1 net.minecraft.state.property.EnumProperty (intermediary net.minecraft.class_2754): members the mod uses only.
package net.minecraft;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

public class class_2754<T extends Enum<T> & class_3542> extends class_2769<T> {
    private final List<T> values;

    protected class_2754(String name, Class<T> type, Collection<T> values) {
        super(name, type);
        if (values.isEmpty()) throw new IllegalArgumentException("Property " + name + " has no values");
        // Two values with the same name are accepted here, and parse then returns the earlier one;
        // Minecraft's EnumProperty throws on such a pair.
        this.values = List.copyOf(values);
    }

    // EnumProperty of(String,Class)
    public static <T extends Enum<T> & class_3542> class_2754<T> of(String name, Class<T> type) {
        return of(name, type, t -> true);
    }
    // EnumProperty of(String,Class,Predicate)
    public static <T extends Enum<T> & class_3542> class_2754<T> of(String name, Class<T> type, Predicate<T> filter) {
        return new class_2754<>(name, type, Arrays.stream(type.getEnumConstants()).filter(filter).toList());
    }

    @Override public Collection<T> getValues() { return values; }
    @Override public String name(T value) { return value.method_15434(); }
    @Override public Optional<T> parse(String name) {
        return values.stream().filter(v -> v.method_15434().equals(name)).findFirst();
    }
}
