// Stand-in for Minecraft 1.20.1 net.minecraft.server.world.EntityTrackingListener (intermediary net.minecraft.class_5629): members the mod uses only.
package net.minecraft;

public interface class_5629 {
    // void sendPacket(Packet)
    void method_14364(class_2596<?> p0);
}
