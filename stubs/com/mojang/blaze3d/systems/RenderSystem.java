// Stand-in for Mojang's com.mojang.blaze3d.systems.RenderSystem: the render state the mod sets (blending, shader fog
// start and end), kept as plain values that nothing draws with but anyone can read back.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private RenderSystem() {}

    private static boolean blend;
    private static float fogStart, fogEnd = 1.0F;
    private static final float[] shaderColor = {1, 1, 1, 1};

    public static void enableBlend() { blend = true; }
    public static void disableBlend() { blend = false; }
    /** Stand-in helper: whether blending is on. */
    public static boolean isBlendEnabled() { return blend; }

    public static void setShaderFogStart(float start) { fogStart = start; }
    public static void setShaderFogEnd(float end) { fogEnd = end; }
    public static float getShaderFogStart() { return fogStart; }
    public static float getShaderFogEnd() { return fogEnd; }

    public static void setShaderColor(float r, float g, float b, float a) {
        shaderColor[0] = r; shaderColor[1] = g; shaderColor[2] = b; shaderColor[3] = a;
    }
    public static float[] getShaderColor() { return shaderColor.clone(); }
}
