// Stand-in for Minecraft 1.20.1 net.minecraft.registry.entry.RegistryEntry (intermediary net.minecraft.class_6880): members the mod uses only.
package net.minecraft;

import java.util.Optional;

/**
 * Reference.value() here returns the stored value even when it is null, while Minecraft's
 * reference throws for an unbound value.
 */
public interface class_6880<T> {
    // Object value()
    T comp_349();
    // boolean isIn(TagKey)
    boolean method_40220(class_6862<T> p0);
    // Optional getKey()
    Optional<class_5321<T>> method_40230();

    // boolean matchesKey(RegistryKey)
    default boolean method_40225(class_5321<T> p0) { return method_40230().map(k -> k == p0).orElse(false); }
    // boolean matchesId(Identifier)
    default boolean method_40226(class_2960 id) { return method_40230().map(k -> k.method_29177().equals(id)).orElse(false); }
    // RegistryEntry of(Object): an entry outside any registry
    static <T> class_6880<T> method_40223(T value) { return new class_6881<>(value); }

    /** Stand-in for net.minecraft.registry.entry.RegistryEntry$Direct. */
    record class_6881<T>(T comp_349) implements class_6880<T> {
        @Override public boolean method_40220(class_6862<T> tag) { return false; }
        @Override public Optional<class_5321<T>> method_40230() { return Optional.empty(); }
    }

    /** Stand-in for net.minecraft.registry.entry.RegistryEntry$Reference. */
    public static class class_6883<T> implements class_6880<T> {
        private final class_2370<T> owner;
        private final class_5321<T> key;
        private final T value;

        class_6883(class_2370<T> owner, class_5321<T> key, T value) { this.owner = owner; this.key = key; this.value = value; }

        // RegistryKey registryKey()
        public class_5321<T> method_40237() { return key; }
        @Override public T comp_349() { return value; }
        /**
         * Asks the owning registry, after a tag-registry check, where Minecraft reads a tag set
         * bound on the entry and throws while it is unbound.
         */
        @Override public boolean method_40220(class_6862<T> tag) { return tag.method_41007(owner.method_30517()) && owner.isInTag(tag, this); }
        @Override public Optional<class_5321<T>> method_40230() { return Optional.of(key); }
        @Override public String toString() { return "Reference{" + key + "=" + value + "}"; }
    }
}
