// Stand-in for Minecraft 1.20.1 net.minecraft.network.packet.Packet (intermediary net.minecraft.class_2596): members the mod uses only.
package net.minecraft;

public interface class_2596<T extends class_2547> {
    // void write(PacketByteBuf)
    void method_11052(class_2540 buf);
    // void apply(PacketListener)
    void method_11054(T listener);
}
