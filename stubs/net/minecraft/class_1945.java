// Stand-in for Minecraft 1.20.1 net.minecraft.world.ModifiableWorld (intermediary net.minecraft.class_1945): members the mod uses only.
package net.minecraft;

public interface class_1945 {
    // boolean spawnEntity(Entity)
    boolean method_8649(class_1297 p0);
    // boolean breakBlock(BlockPos,boolean,Entity)
    boolean method_8651(class_2338 p0, boolean p1, class_1297 p2);
    // boolean setBlockState(BlockPos,BlockState,int): flags 1 = notify neighbours, 2 = send to clients
    boolean method_8652(class_2338 p0, class_2680 p1, int p2);
    // boolean removeBlock(BlockPos,boolean)
    boolean removeBlock(class_2338 pos, boolean move);
}
