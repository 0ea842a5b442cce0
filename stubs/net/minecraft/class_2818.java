// Stand-in for Minecraft 1.20.1 net.minecraft.world.chunk.WorldChunk (intermediary net.minecraft.class_2818): members the mod uses only.
package net.minecraft;

/** A loaded 16x16 column; the blocks themselves live in the world's sparse map. */
public class class_2818 {
    private final class_1937 world;
    private final class_1923 pos;

    public class_2818(class_1937 world, class_1923 pos) {
        this.world = world;
        this.pos = pos;
    }

    // ChunkPos getPos()
    public class_1923 getPos() { return pos; }
    // World getWorld()
    public class_1937 getWorld() { return world; }
    // BlockState getBlockState(BlockPos)
    public class_2680 getBlockState(class_2338 pos) { return world.method_8320(pos); }
    @Override public String toString() { return "WorldChunk[" + pos.field_9181 + ", " + pos.field_9180 + "]"; }
}
