// Stand-in for Minecraft 1.20.1 net.minecraft.entity.Attackable (intermediary net.minecraft.class_8149): members the mod uses only.
package net.minecraft;

public interface class_8149 {
}
