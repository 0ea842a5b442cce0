// Stand-in for Minecraft 1.20.1 net.minecraft.client.render.BackgroundRenderer (intermediary net.minecraft.class_758):
// sets the shader fog for the frame. Plain distances: in the air the fog runs up to the far plane (the sky from 0,
// the terrain over its last tenth); in a fluid or powder snow it closes in.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

public class class_758 {
    // void applyFog(Camera,BackgroundRenderer.FogType,float,boolean,float)
    public static void method_3211(class_4184 camera, class_758.class_4596 fogType, float viewDistance, boolean thickFog, float tickDelta) {
        float start, end;
        switch (camera.method_19334()) {
            case field_27885 -> { start = 0.25F; end = 1.0F; }
            case field_27886 -> { start = -8.0F; end = Math.min(96.0F, viewDistance); }
            case field_27887 -> { start = 0.0F; end = 2.0F; }
            default -> {
                end = thickFog ? viewDistance / 2.0F : viewDistance;
                start = fogType == class_4596.field_20945 ? 0.0F : end * 0.9F;
            }
        }
        RenderSystem.setShaderFogStart(start);
        RenderSystem.setShaderFogEnd(end);
    }

    /** Stand-in for net.minecraft.client.render.BackgroundRenderer$FogType (intermediary names recalled, not in the tables). */
    public enum class_4596 {
        // FOG_SKY
        field_20945,
        // FOG_TERRAIN
        field_20946;
    }
}
