// Stand-in for Minecraft 1.20.1 net.minecraft.block.BlockEntityProvider (intermediary net.minecraft.class_2343): members the mod uses only.
package net.minecraft;

public interface class_2343 {
    // BlockEntity createBlockEntity(BlockPos,BlockState)
    class_2586 method_10123(class_2338 p0, class_2680 p1);
    // BlockEntityTicker getTicker(World,BlockState,BlockEntityType): null when the block entity does not tick
    default <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) { return null; }
}
