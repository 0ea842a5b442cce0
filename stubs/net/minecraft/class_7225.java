// Stand-in for Minecraft 1.20.1 net.minecraft.registry.RegistryWrapper (intermediary net.minecraft.class_7225): members the mod uses only.
package net.minecraft;

import java.util.Optional;
import java.util.stream.Stream;

public interface class_7225<T> extends class_7871<T> {
    // Stream streamEntries()
    Stream<class_6880.class_6883<T>> method_42017();

    /** Stand-in for net.minecraft.registry.RegistryWrapper$Impl. */
    public interface class_7226<T> extends class_7225<T> {
        // RegistryKey getRegistryKey()
        class_5321<? extends class_2378<? extends T>> method_46765();

        /** A read-only view of a registry. */
        static <T> class_7226<T> of(class_2378<T> registry) {
            return new class_7226<>() {
                public class_5321<? extends class_2378<? extends T>> method_46765() { return registry.method_30517(); }
                public Stream<class_6880.class_6883<T>> method_42017() { return registry.method_40270(); }
                public Optional<class_6880.class_6883<T>> method_46746(class_5321<T> key) { return registry.method_40264(key); }
                public Optional<class_6885.class_6888<T>> method_46733(class_6862<T> tag) { return registry.method_40266(tag); }
            };
        }
    }

    /** Stand-in for net.minecraft.registry.RegistryWrapper$WrapperLookup. */
    public interface class_7874 {
        // Optional getOptionalWrapper(RegistryKey)
        <T> Optional<class_7225.class_7226<T>> method_46759(class_5321<? extends class_2378<? extends T>> key);

        // RegistryWrapper.Impl getWrapperOrThrow(RegistryKey)
        default <T> class_7225.class_7226<T> method_46762(class_5321<? extends class_2378<? extends T>> p0) {
            return this.<T>method_46759(p0).orElseThrow(() -> new IllegalStateException("Missing registry: " + p0));
        }
    }
}
