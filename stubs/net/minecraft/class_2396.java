// Stand-in for Minecraft 1.20.1 net.minecraft.particle.ParticleType (intermediary net.minecraft.class_2396): members the mod uses only.
package net.minecraft;

public abstract class class_2396<T extends class_2394> {
    private final boolean alwaysShow;

    protected class_2396(boolean alwaysShow) { this.alwaysShow = alwaysShow; }

    // boolean shouldAlwaysSpawn()
    public boolean method_10299() { return alwaysShow; }

    @Override public String toString() { return "ParticleType[" + class_7923.field_41180.method_10221(this) + "]"; }
}
