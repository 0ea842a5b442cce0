// Stand-in for Minecraft 1.20.1 net.minecraft.world.biome.source.BiomeSource (intermediary net.minecraft.class_1966): members the mod uses only.
package net.minecraft;

/** Here every biome source is a fixed one: the same biome everywhere (the flat dimensions). */
public abstract class class_1966 implements class_6780 {
    private final class_6880<class_1959> biome;

    protected class_1966(class_6880<class_1959> biome) { this.biome = biome; }

    @Override public class_6880<class_1959> method_38109(int p0, int p1, int p2, class_6544.class_6552 p3) { return biome; }
}
