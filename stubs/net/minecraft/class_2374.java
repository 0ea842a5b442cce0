// Stand-in for Minecraft 1.20.1 net.minecraft.util.math.Position (intermediary net.minecraft.class_2374): members the mod uses only.
package net.minecraft;

public interface class_2374 {
    // double getX()
    double method_10216();
    // double getY()
    double method_10214();
    // double getZ()
    double method_10215();
}
