// Stand-in for Minecraft 1.20.1 net.minecraft.block.entity.LidOpenable (intermediary net.minecraft.class_2618): members the mod uses only.
package net.minecraft;

public interface class_2618 {
}
