// Stand-in for Minecraft 1.20.1 net.minecraft.client.gui.Drawable (intermediary net.minecraft.class_4068): something drawn each frame.
package net.minecraft;

public interface class_4068 {
    // void render(DrawContext,int,int,float)
    void method_25394(class_332 context, int mouseX, int mouseY, float delta);
}
