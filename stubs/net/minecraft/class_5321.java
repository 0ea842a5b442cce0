// Stand-in for Minecraft 1.20.1 net.minecraft.registry.RegistryKey (intermediary net.minecraft.class_5321): members the mod uses only.
package net.minecraft;

public class class_5321<T> {
}
