// Stand-in for Minecraft 1.20.1 net.minecraft.client.render.entity.FlyingItemEntityRenderer (intermediary net.minecraft.class_953): members the mod uses only.
package net.minecraft;

public class class_953 extends class_897 {
}
