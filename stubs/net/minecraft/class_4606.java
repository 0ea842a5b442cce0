// Stand-in for Minecraft 1.20.1 net.minecraft.client.render.entity.feature.EyesFeatureRenderer (intermediary net.minecraft.class_4606): members the mod uses only.
package net.minecraft;

public abstract class class_4606 extends class_3887 {
    public class_4606(class_3883 p0) {}
    // RenderLayer getEyesTexture()
    public class_1921 method_23193() { return null; }
}
