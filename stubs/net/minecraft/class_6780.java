// Stand-in for Minecraft 1.20.1 net.minecraft.world.biome.source.BiomeSupplier (intermediary net.minecraft.class_6780): members the mod uses only.
package net.minecraft;

public interface class_6780 {
    // RegistryEntry getBiome(int,int,int,MultiNoiseUtil.MultiNoiseSampler): biome coordinates (blocks >> 2)
    class_6880<class_1959> method_38109(int p0, int p1, int p2, class_6544.class_6552 p3);
}
