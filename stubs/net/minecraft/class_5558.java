// Stand-in for Minecraft 1.20.1 net.minecraft.block.entity.BlockEntityTicker (intermediary net.minecraft.class_5558): members the mod uses only.
package net.minecraft;

@FunctionalInterface
public interface class_5558<T extends class_2586> {
    // void tick(World,BlockPos,BlockState,BlockEntity)
    void method_31639(class_1937 world, class_2338 pos, class_2680 state, T blockEntity);
}
