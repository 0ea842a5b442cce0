// Stand-in for Minecraft 1.20.1 net.minecraft.world.BlockRenderView (intermediary net.minecraft.class_1920): members the mod uses only.
package net.minecraft;

public interface class_1920 extends class_1922 {
    // int getLightLevel(LightType,BlockPos)
    int method_8314(class_1944 p0, class_2338 p1);
}
