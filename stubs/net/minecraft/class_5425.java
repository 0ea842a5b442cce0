// Stand-in for Minecraft 1.20.1 net.minecraft.world.ServerWorldAccess (intermediary net.minecraft.class_5425): members the mod uses only.
package net.minecraft;

public interface class_5425 extends class_1936 {
    // ServerWorld toServerWorld()
    class_3218 toServerWorld();
}
