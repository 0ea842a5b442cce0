package com.rentevio.awakening.registry;

import java.util.function.Supplier;

import net.minecraft.class_2960;

/**
 * One deferred registration: an identifier bound to a factory for its content. Once the loader
 * has registered the entry it binds a handle, and {@link #get} reads through that handle.
 *
 * <p>
 * Reading an entry before its loader registered it is a lifecycle error and throws.
 */
public final class ModEntry<T> implements Supplier<T> {

    private final class_2960 id;
    private final Supplier<? extends T> factory;

    /**
     * This is null until bind runs. get throws while it is null and a second bind throws, so it
     * goes from null to set exactly once.
     */
    private Supplier<? extends T> bound;

    ModEntry(class_2960 id, Supplier<? extends T> factory) {
        this.id = id;
        // The factory is only stored; the entry never calls it, the loader does.
        this.factory = factory;
    }

    /**
     * Returns the registered object. Throws if the loader has not bound a handle yet.
     */
    @Override
    public T get() {
        Supplier<? extends T> resolved = bound;
        if (resolved == null) {
            throw new IllegalStateException(id + " was read before the loader had registered it. "
                    + "Registry entries are only readable once mod construction has run; "
                    + "reading one from a static initialiser is the usual cause.");
        }
        // Reads through the handle on every call, so the entry holds no copy of the object itself.
        return resolved.get();
    }

    public class_2960 id() {
        return id;
    }

    public String name() {
        return id.method_12832();
    }

    /** The deferred factory the loader uses to build the content. */
    public Supplier<? extends T> factory() {
        return factory;
    }

    /** Connects the loader's handle. May be called only once. */
    public void bind(Supplier<? extends T> handle) {
        // Any second call throws, even with the same handle.
        if (bound != null) {
            throw new IllegalStateException(id + " was bound twice. "
                    + "Each loader module must register the shared entries exactly once.");
        }
        bound = handle;
    }
}
