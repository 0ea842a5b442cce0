// Stand-in for Minecraft 1.20.1 net.minecraft.client.gui.Drawable (intermediary net.minecraft.class_4068): members the mod uses only.
package net.minecraft;

public interface class_4068 {
    // void render(DrawContext,int,int,float)
    default void method_25394(class_332 p0, int p1, int p2, float p3) {}
}
