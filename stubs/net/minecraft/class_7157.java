// Stand-in for Minecraft 1.20.1 net.minecraft.command.CommandRegistryAccess (intermediary net.minecraft.class_7157): registry view handed to command registration.
package net.minecraft;

public class class_7157 {
    // The mod ignores it; it only carries the dynamic registries, which may be null.
    private final class_5455 registries;

    public class_7157() { this(null); }

    public class_7157(class_5455 registries) { this.registries = registries; }

    public class_5455 registries() { return registries; }
}
