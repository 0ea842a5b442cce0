// Stand-in for Minecraft 1.20.1 net.minecraft.particle.DefaultParticleType (intermediary net.minecraft.class_2400): members the mod uses only.
package net.minecraft;

public class class_2400 extends class_2396<class_2400> implements class_2394 {
    public class_2400(boolean alwaysShow) { super(alwaysShow); }

    // DefaultParticleType getType()
    @Override public class_2400 method_10295() { return this; }
}
