// Stand-in for Minecraft 1.20.1 net.minecraft.world.gen.chunk.ChunkGenerator (intermediary net.minecraft.class_2794): members the mod uses only.
package net.minecraft;

import java.util.List;

/** Flat terrain: fixed layers of blocks from the bottom of the world up, the same in every column. */
public abstract class class_2794 {
    private final class_1966 biomeSource;
    private final int bottomY;
    private final List<class_2680> layers;
    private final int seaLevel;

    protected class_2794(class_1966 biomeSource, int bottomY, List<class_2680> layers, int seaLevel) {
        this.biomeSource = biomeSource;
        this.bottomY = bottomY;
        this.layers = List.copyOf(layers);
        this.seaLevel = seaLevel;
    }

    // BiomeSource getBiomeSource()
    public class_1966 method_12098() { return biomeSource; }
    // int getHeight(int,int,Heightmap.Type,HeightLimitView,NoiseConfig): one above the top layer the type counts
    public int method_16397(int p0, int p1, class_2902.class_2903 p2, class_5539 p3, class_7138 p4) {
        for (int i = layers.size() - 1; i >= 0; i--) {
            if (p2.test(layers.get(i))) return bottomY + i + 1;
        }
        return p3.method_31607();
    }
    // int getSeaLevel()
    public int getSeaLevel() { return seaLevel; }
    /** The generated block at height y (air above the layers). */
    public class_2680 groundAt(int y) {
        int i = y - bottomY;
        return i >= 0 && i < layers.size() ? layers.get(i) : class_2246.field_10124.method_9564();
    }
    /** One above the top layer. */
    public int groundTop() { return bottomY + layers.size(); }
}
