// Stand-in for Minecraft 1.20.1 net.minecraft.world.StructureWorldAccess (intermediary net.minecraft.class_5281): members the mod uses only.
package net.minecraft;

public interface class_5281 extends class_5425 {
    // long getSeed()
    long method_8412();
}
