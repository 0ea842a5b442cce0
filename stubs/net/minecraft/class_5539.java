// Stand-in for Minecraft 1.20.1 net.minecraft.world.HeightLimitView (intermediary net.minecraft.class_5539): members the mod uses only.
package net.minecraft;

public interface class_5539 {
    // int getHeight()
    int getHeight();
    // int getBottomY()
    int method_31607();
    // int getTopY(): one above the highest buildable y
    default int method_31600() { return method_31607() + getHeight(); }
    // boolean isOutOfHeightLimit(BlockPos)
    default boolean method_31606(class_2338 p0) { return p0.method_10264() < method_31607() || p0.method_10264() >= method_31600(); }
}
