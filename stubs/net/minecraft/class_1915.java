// Stand-in for Minecraft 1.20.1 net.minecraft.village.Merchant (intermediary net.minecraft.class_1915): members the mod uses only.
package net.minecraft;

public interface class_1915 {
}
