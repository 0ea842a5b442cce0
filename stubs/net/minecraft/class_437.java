// Stand-in for Minecraft 1.20.1 net.minecraft.client.gui.screen.Screen (intermediary net.minecraft.class_437): members the mod uses only.
package net.minecraft;

public abstract class class_437 extends class_362 implements class_4068 {
    // Text title
    public class_2561 field_22785;
    // MinecraftClient client
    public class_310 field_22787;
    // int width, height
    public int field_22789;
    public int field_22790;
    // TextRenderer textRenderer
    public class_327 field_22793;

    public class_437(class_2561 title) { this.field_22785 = title; }

    /** Called by the client when the screen opens or the window is resized. */
    public final void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        method_25426();
    }

    // void tick()
    public void method_25393() {}
    // void close()
    public void method_25419() { if (field_22787 != null) field_22787.method_1507(null); }
    // void renderBackground(DrawContext)
    public void method_25420(class_332 context) { context.method_25294(0, 0, field_22789, field_22790, 0xC0101010); }
    // boolean shouldPause()
    public boolean method_25421() { return true; }
    // void init()
    public void method_25426() {}
}
