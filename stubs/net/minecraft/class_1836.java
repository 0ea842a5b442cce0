// Stand-in for Minecraft 1.20.1 net.minecraft.client.item.TooltipContext (intermediary net.minecraft.class_1836): members the mod uses only.
package net.minecraft;

public interface class_1836 {
}
