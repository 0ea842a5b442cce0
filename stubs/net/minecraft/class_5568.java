// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.EntityLike (intermediary net.minecraft.class_5568): members the mod uses only.
package net.minecraft;

public interface class_5568 {
    // BlockPos getBlockPos()
    class_2338 method_24515();
    // int getId()
    int method_5628();
    // UUID getUuid()
    java.util.UUID method_5667();
    // Box getBoundingBox()
    class_238 method_5829();
}
