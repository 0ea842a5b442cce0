// Stand-in for Minecraft 1.20.1 net.minecraft.registry.Registry (intermediary net.minecraft.class_2378): members the mod uses only.
package net.minecraft;

public interface class_2378<T> {
}
