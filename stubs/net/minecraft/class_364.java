// Stand-in for Minecraft 1.20.1 net.minecraft.client.gui.Element (intermediary net.minecraft.class_364): members the mod uses only.
package net.minecraft;

public interface class_364 {
    // boolean keyReleased(int,int,int)
    default boolean method_16803(int p0, int p1, int p2) { return false; }
    // boolean mouseScrolled(double,double,double)
    default boolean method_25401(double p0, double p1, double p2) { return false; }
    // boolean mouseClicked(double,double,int)
    default boolean method_25402(double p0, double p1, int p2) { return false; }
}
