// Stand-in for Minecraft 1.20.1 net.minecraft.network.listener.ClientPlayPacketListener (intermediary net.minecraft.class_2602): members the mod uses only.
package net.minecraft;

public interface class_2602 extends class_2547 {
    // void onBlockEntityUpdate(BlockEntityUpdateS2CPacket)
    default void method_11094(class_2622 packet) {}
    // void onPlaySound(PlaySoundS2CPacket)
    default void method_11146(class_2767 packet) {}
}
