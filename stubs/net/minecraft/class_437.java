// Stand-in for Minecraft 1.20.1 net.minecraft.client.gui.screen.Screen (intermediary net.minecraft.class_437): a screen
// laid out at the client's GUI size when opened; it draws itself, ticks, and takes keys and clicks (Escape closes it).
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public abstract class class_437 extends class_362 implements class_4068 {
    // Text title
    protected final class_2561 field_22785;
    // MinecraftClient client
    protected class_310 field_22787;
    // int width, height
    public int field_22789;
    public int field_22790;
    // TextRenderer textRenderer
    protected class_327 field_22793;

    protected class_437(class_2561 title) { this.field_22785 = title; }

    // void init(MinecraftClient,int,int): called by the client when the screen opens or the window is resized
    public final void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        method_25426();
    }

    // void init()
    protected void method_25426() {}
    // void tick()
    public void method_25393() {}
    // void removed() (intermediary recalled): the screen was replaced or closed
    public void method_25432() {}
    // void close()
    public void method_25419() { if (field_22787 != null) field_22787.method_1507(null); }
    // boolean shouldCloseOnEsc() (intermediary recalled)
    public boolean method_25422() { return true; }
    // boolean shouldPause()
    public boolean method_25421() { return true; }
    // void renderBackground(DrawContext)
    public void method_25420(class_332 context) { context.method_25294(0, 0, field_22789, field_22790, 0xC0101010); }
    // void render(DrawContext,int,int,float): the screen's own widgets; none here
    @Override public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {}

    // boolean keyPressed(int,int,int)
    @Override public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == GLFW.GLFW_KEY_ESCAPE && method_25422()) {
            method_25419();
            return true;
        }
        return false;
    }

    // static boolean hasShiftDown() (intermediary recalled)
    public static boolean method_25442() {
        long window = class_310.method_1551().method_22683().method_4490();
        return GLFW.glfwGetKey(window, GLFW.GLFW_KEY_LEFT_SHIFT) == GLFW.GLFW_PRESS
                || GLFW.glfwGetKey(window, GLFW.GLFW_KEY_RIGHT_SHIFT) == GLFW.GLFW_PRESS;
    }

    @Override public String toString() { return getClass().getSimpleName() + " \"" + field_22785.getString() + "\""; }
}
