package com.rentevio.awakening.registry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;

/**
 * A family of deferred entries for one Minecraft registry, with no knowledge of which loader is
 * running it.
 *
 * <p>
 * A content class declares a {@code static final ModRegister<T>} and adds {@code static final
 * ModEntry<U>} holders through {@code register}; the loader module reads every family back
 * through {@link #all()} and {@link #entries()}.
 */
public final class ModRegister<T> {

    /**
     * create fills this while content classes initialise, and it is never cleared. Its order is
     * the order in which those classes first ran, which bootstrap sets.
     */
    private static final List<ModRegister<?>> ALL = new ArrayList<>();

    private final class_5321<? extends class_2378<T>> registry;
    private final String namespace;
    private final List<ModEntry<? extends T>> entries = new ArrayList<>();

    private ModRegister(class_5321<? extends class_2378<T>> registry, String namespace) {
        this.registry = registry;
        this.namespace = namespace;
    }

    /**
     * Creates a family for one Minecraft registry and records it in {@link #all()}.
     */
    public static <T> ModRegister<T> create(class_5321<? extends class_2378<T>> registry, String namespace) {
        ModRegister<T> created = new ModRegister<>(registry, namespace);
        // Nothing checks for an earlier family on the same registry. A second create adds a second
        // family, and both are listed.
        ALL.add(created);
        return created;
    }

    /** Declares an entry. Its identifier is the family's namespace plus the given path. */
    public <U extends T> ModEntry<U> register(String name, Supplier<? extends U> factory) {
        // Names are not checked for repeats, so registering the same name twice gives two entries
        // with equal ids.
        ModEntry<U> entry = new ModEntry<>(new class_2960(namespace, name), factory);
        entries.add(entry);
        return entry;
    }

    public class_5321<? extends class_2378<T>> registry() {
        return registry;
    }

    public String namespace() {
        return namespace;
    }

    /**
     * The entries in declaration order, as an unmodifiable view.
     */
    public List<ModEntry<? extends T>> entries() {
        // This is a view, not a copy: entries declared after this call still appear in it.
        return Collections.unmodifiableList(entries);
    }

    /** Every family in the mod, in creation order. */
    public static List<ModRegister<?>> all() {
        return Collections.unmodifiableList(ALL);
    }
}
