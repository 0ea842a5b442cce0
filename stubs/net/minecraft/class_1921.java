// Stand-in for Minecraft 1.20.1 net.minecraft.client.render.RenderLayer (intermediary net.minecraft.class_1921): how a
// block or model is drawn: the block layers, and per-texture layers such as the emissive eyes.
package net.minecraft;

public abstract class class_1921 extends class_4668 {
    private static final class_1921 SOLID = new class_1921("solid", null) {};
    private static final class_1921 CUTOUT_MIPPED = new class_1921("cutout_mipped", null) {};
    private static final class_1921 CUTOUT = new class_1921("cutout", null) {};
    private static final class_1921 TRANSLUCENT = new class_1921("translucent", null) {};
    private final class_2960 texture;

    protected class_1921(String name, class_2960 texture) {
        super(name);
        this.texture = texture;
    }

    /** Stand-in helper: the texture of a per-texture layer, or null. */
    public class_2960 texture() { return texture; }

    // RenderLayer getSolid() (intermediary recalled)
    public static class_1921 method_23577() { return SOLID; }
    // RenderLayer getCutoutMipped() (intermediary recalled)
    public static class_1921 method_23579() { return CUTOUT_MIPPED; }
    // RenderLayer getCutout()
    public static class_1921 method_23581() { return CUTOUT; }
    // RenderLayer getTranslucent() (intermediary recalled)
    public static class_1921 method_23583() { return TRANSLUCENT; }
    // RenderLayer getEyes(Identifier): drawn at full brightness
    public static class_1921 method_23026(class_2960 texture) { return new class_1921("eyes", texture) {}; }

    @Override public String toString() { return texture == null ? name : name + " " + texture; }
}
