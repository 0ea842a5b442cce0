// Stand-in for Minecraft 1.20.1 net.minecraft.world.biome.source.BiomeCoords (intermediary net.minecraft.class_5742): members the mod uses only.
package net.minecraft;

public final class class_5742 {
    private class_5742() {}

    // int fromBlock(int): a biome cell is 4 blocks wide
    public static int method_33100(int p0) { return p0 >> 2; }
    // int toBlock(int)
    public static int toBlock(int biomeCoord) { return biomeCoord << 2; }
}
