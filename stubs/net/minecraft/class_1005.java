// Stand-in for Minecraft 1.20.1 net.minecraft.client.render.entity.feature.WitchHeldItemFeatureRenderer (intermediary net.minecraft.class_1005): members the mod uses only.
package net.minecraft;

public class class_1005 extends class_4004 {
}
