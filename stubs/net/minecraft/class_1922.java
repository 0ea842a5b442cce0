// Stand-in for Minecraft 1.20.1 net.minecraft.world.BlockView (intermediary net.minecraft.class_1922): members the mod uses only.
package net.minecraft;

public interface class_1922 extends class_5539 {
    // BlockEntity getBlockEntity(BlockPos)
    class_2586 method_8321(class_2338 p0);
    // BlockState getBlockState(BlockPos)
    class_2680 method_8320(class_2338 p0);
    // FluidState getFluidState(BlockPos)
    class_3610 method_8316(class_2338 p0);

    // int getLuminance(BlockPos)
    default int getLuminance(class_2338 pos) { return method_8320(pos).getLuminance(); }

    // BlockHitResult raycast(RaycastContext): the first block whose shape the segment meets
    default class_3965 method_17742(class_3959 p0) { return class_3959.raycast(this, p0); }
}
