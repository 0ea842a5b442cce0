// Stand-in for Minecraft 1.20.1 net.minecraft.registry.DefaultedRegistry (intermediary net.minecraft.class_7922): members the mod uses only.
package net.minecraft;

public interface class_7922<T> extends class_2378<T> {
    // Identifier getDefaultId()
    class_2960 method_10137();
}
