// Stand-in for Minecraft 1.20.1 net.minecraft.world.biome.source.util.MultiNoiseUtil (intermediary net.minecraft.class_6544): members the mod uses only.
package net.minecraft;

public class class_6544 {
    private class_6544() {}

    /** Stand-in for net.minecraft.world.biome.source.util.MultiNoiseUtil$MultiNoiseSampler: the flat worlds have no climate noise. */
    public static final class class_6552 {
        public class_6552() {}
    }
}
