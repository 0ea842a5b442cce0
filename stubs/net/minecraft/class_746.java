// Stand-in for Minecraft 1.20.1 net.minecraft.client.network.ClientPlayerEntity (intermediary net.minecraft.class_746): members the mod uses only.
package net.minecraft;

public class class_746 extends class_742 {
}
