// Stand-in for Minecraft 1.20.1 net.minecraft.world.gen.noise.NoiseConfig (intermediary net.minecraft.class_7138): members the mod uses only.
package net.minecraft;

public class class_7138 {
    private final class_6544.class_6552 sampler = new class_6544.class_6552();

    // MultiNoiseUtil.MultiNoiseSampler getMultiNoiseSampler()
    public class_6544.class_6552 method_42371() { return sampler; }
}
