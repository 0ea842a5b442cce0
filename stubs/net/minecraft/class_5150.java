// Stand-in for Minecraft 1.20.1 net.minecraft.item.Vanishable (intermediary net.minecraft.class_5150): members the mod uses only.
package net.minecraft;

/** Marker: items that can take the vanishing curse. */
public interface class_5150 {
}
