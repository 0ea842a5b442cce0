// Stand-in for Minecraft 1.20.1 net.minecraft.client.render.entity.feature.EyesFeatureRenderer (intermediary net.minecraft.class_4606): an emissive eyes layer.
package net.minecraft;

public abstract class class_4606<T extends class_1297, M extends class_583<T>> extends class_3887<T, M> {
    public class_4606(class_3883<T, M> context) { super(context); }

    // RenderLayer getEyesTexture()
    public abstract class_1921 method_23193();

    @Override public String toString() { return getClass().getSimpleName() + "[" + method_23193() + "]"; }
}
