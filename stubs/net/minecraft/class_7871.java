// Stand-in for Minecraft 1.20.1 net.minecraft.registry.RegistryEntryLookup (intermediary net.minecraft.class_7871): members the mod uses only.
package net.minecraft;

import java.util.Optional;

public interface class_7871<T> {
    // Optional getOptional(RegistryKey)
    Optional<class_6880.class_6883<T>> method_46746(class_5321<T> key);
    // Optional getOptional(TagKey)
    Optional<class_6885.class_6888<T>> method_46733(class_6862<T> tag);

    // RegistryEntry.Reference getOrThrow(RegistryKey)
    default class_6880.class_6883<T> method_46747(class_5321<T> key) {
        return method_46746(key).orElseThrow(() -> new IllegalStateException("Missing element " + key));
    }
}
