// Stand-in for Minecraft 1.20.1 net.minecraft.resource.featuretoggle.ToggleableFeature (intermediary net.minecraft.class_7695): members the mod uses only.
package net.minecraft;

/** Every feature is enabled here. */
public interface class_7695 {
}
