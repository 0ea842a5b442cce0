// Stand-in for Minecraft 1.20.1 net.minecraft.client.render.entity.LivingEntityRenderer (intermediary net.minecraft.class_922): members the mod uses only.
package net.minecraft;

public abstract class class_922 extends class_897 implements class_3883 {
    // void scale(LivingEntity,MatrixStack,float)
    public void method_4042(class_1309 p0, class_4587 p1, float p2) {}
    // boolean addFeature(FeatureRenderer)
    public boolean method_4046(class_3887 p0) { return false; }
}
