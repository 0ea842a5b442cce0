// Stand-in for Minecraft 1.20.1 net.minecraft.client.world.ClientWorld (intermediary net.minecraft.class_638): members the mod uses only.
package net.minecraft;

public class class_638 extends class_1937 {
}
