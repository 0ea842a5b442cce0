// Stand-in for Minecraft 1.20.1 net.minecraft.entity.mob.Monster (intermediary net.minecraft.class_1569): members the mod uses only.
package net.minecraft;

/** Marker of hostile monsters (removed in peaceful). */
public interface class_1569 {
}
