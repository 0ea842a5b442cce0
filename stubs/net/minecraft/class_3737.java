// Stand-in for Minecraft 1.20.1 net.minecraft.block.Waterloggable (intermediary net.minecraft.class_3737): members the mod uses only.
package net.minecraft;

public interface class_3737 extends class_2263, class_2402 {
}
