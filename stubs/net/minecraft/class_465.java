// Stand-in for Minecraft 1.20.1 net.minecraft.client.gui.screen.ingame.HandledScreen (intermediary net.minecraft.class_465): members the mod uses only.
package net.minecraft;

public abstract class class_465 extends class_437 implements class_3936 {
    public class_465(class_1703 p0, class_1661 p1, class_2561 p2) { super(p2); }
    // int titleX
    public int field_25267;
    // int titleY
    public int field_25268;
    // int playerInventoryTitleX
    public int field_25269;
    // int playerInventoryTitleY
    public int field_25270;
    // int x
    public int field_2776;
    // int backgroundHeight
    public int field_2779;
    // int backgroundWidth
    public int field_2792;
    // ScreenHandler handler
    public class_1703 field_2797;
    // int y
    public int field_2800;
    // void drawMouseoverTooltip(DrawContext,int,int)
    public void method_2380(class_332 p0, int p1, int p2) {}
    // void drawBackground(DrawContext,float,int,int)
    public void method_2389(class_332 p0, float p1, int p2, int p3) {}
}
