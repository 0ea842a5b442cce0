// Stand-in for Minecraft 1.20.1 net.minecraft.network.listener.PacketListener (intermediary net.minecraft.class_2547): members the mod uses only.
package net.minecraft;

public interface class_2547 {
}
