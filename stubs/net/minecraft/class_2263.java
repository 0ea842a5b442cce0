// Stand-in for Minecraft 1.20.1 net.minecraft.block.FluidDrainable (intermediary net.minecraft.class_2263): members the mod uses only.
package net.minecraft;

public interface class_2263 {
}
