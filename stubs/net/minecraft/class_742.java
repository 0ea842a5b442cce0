// Stand-in for Minecraft 1.20.1 net.minecraft.client.network.AbstractClientPlayerEntity (intermediary net.minecraft.class_742): members the mod uses only.
package net.minecraft;

public abstract class class_742 extends class_1657 {
}
