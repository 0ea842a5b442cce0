// Stand-in for Minecraft 1.20.1 net.minecraft.block.enums.BlockHalf (intermediary net.minecraft.class_2760): members the mod uses only.
package net.minecraft;

public enum class_2760 implements class_3542 {
    // TOP, BOTTOM
    field_12619("top"), field_12617("bottom");

    private final String name;
    class_2760(String name) { this.name = name; }
    @Override public String method_15434() { return name; }
    @Override public String toString() { return name; }
}
