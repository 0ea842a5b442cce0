// Stand-in for Minecraft 1.20.1 net.minecraft.block.Fertilizable (intermediary net.minecraft.class_2256): members the mod uses only.
package net.minecraft;

public interface class_2256 {
}
