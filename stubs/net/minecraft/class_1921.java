// Stand-in for Minecraft 1.20.1 net.minecraft.client.render.RenderLayer (intermediary net.minecraft.class_1921): members the mod uses only.
package net.minecraft;

public abstract class class_1921 extends class_4668 {
    // RenderLayer getEyes(Identifier)
    public static class_1921 method_23026(class_2960 p0) { return null; }
    // RenderLayer getCutout()
    public static class_1921 method_23581() { return null; }
}
