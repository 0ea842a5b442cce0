// Stand-in for Minecraft 1.20.1 net.minecraft.particle.ParticleEffect (intermediary net.minecraft.class_2394): members the mod uses only.
package net.minecraft;

public interface class_2394 {
    // ParticleType getType()
    class_2396<?> method_10295();
    // String asString(): the registry id of the type
    default String method_10293() { return String.valueOf(class_7923.field_41180.method_10221(method_10295())); }
}
