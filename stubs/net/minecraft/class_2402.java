// Stand-in for Minecraft 1.20.1 net.minecraft.block.FluidFillable (intermediary net.minecraft.class_2402): members the mod uses only.
package net.minecraft;

public interface class_2402 {
}
