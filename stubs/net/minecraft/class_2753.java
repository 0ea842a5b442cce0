// Stand-in for Minecraft 1.20.1 net.minecraft.state.property.DirectionProperty (intermediary net.minecraft.class_2753): members the mod uses only.
package net.minecraft;

import java.util.Arrays;
import java.util.Collection;
import java.util.function.Predicate;

public class class_2753 extends class_2754<class_2350> {
    protected class_2753(String name, Collection<class_2350> values) { super(name, class_2350.class, values); }

    // DirectionProperty of(String,Predicate)
    public static class_2753 of(String name, Predicate<class_2350> filter) {
        return new class_2753(name, Arrays.stream(class_2350.values()).filter(filter).toList());
    }

    /** The four horizontal directions: those with an x or z offset. */
    static class_2753 horizontal(String name) {
        return of(name, d -> d.method_10148() != 0 || d.method_10165() != 0);
    }
}
