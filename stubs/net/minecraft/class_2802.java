// Stand-in for Minecraft 1.20.1 net.minecraft.world.chunk.ChunkManager (intermediary net.minecraft.class_2802): members the mod uses only.
package net.minecraft;

public abstract class class_2802 {
    // WorldChunk getWorldChunk(int,int): null when the chunk is not loaded
    public abstract class_2818 method_21730(int p0, int p1);
    // boolean isChunkLoaded(int,int)
    public boolean isChunkLoaded(int x, int z) { return method_21730(x, z) != null; }
}
