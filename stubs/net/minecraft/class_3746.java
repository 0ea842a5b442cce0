// Stand-in for Minecraft 1.20.1 net.minecraft.world.TestableWorld (intermediary net.minecraft.class_3746): members the mod uses only.
package net.minecraft;

public interface class_3746 {
    // BlockPos getTopPosition(Heightmap.Type,BlockPos)
    class_2338 method_8598(class_2902.class_2903 p0, class_2338 p1);
}
