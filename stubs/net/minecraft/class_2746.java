// Stand-in for Minecraft 1.20.1 net.minecraft.state.property.BooleanProperty (intermediary net.minecraft.class_2746): members the mod uses only.
package net.minecraft;

import java.util.Collection;
import java.util.List;
import java.util.Optional;

public class class_2746 extends class_2769<Boolean> {
    private static final List<Boolean> VALUES = List.of(true, false);

    protected class_2746(String name) { super(name, Boolean.class); }

    // BooleanProperty of(String)
    public static class_2746 method_11825(String p0) { return new class_2746(p0); }

    @Override public Collection<Boolean> getValues() { return VALUES; }
    @Override public String name(Boolean value) { return value.toString(); }
    @Override public Optional<Boolean> parse(String name) {
        return "true".equals(name) ? Optional.of(true) : "false".equals(name) ? Optional.of(false) : Optional.empty();
    }
}
