// Stand-in for Minecraft 1.20.1 net.minecraft.util.Unit (intermediary net.minecraft.class_3902): members the mod uses only.
package net.minecraft;

public enum class_3902 {
    // INSTANCE
    field_17274;
}
