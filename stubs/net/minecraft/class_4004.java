// Stand-in for Minecraft 1.20.1 net.minecraft.client.render.entity.feature.VillagerHeldItemFeatureRenderer (intermediary net.minecraft.class_4004): members the mod uses only.
package net.minecraft;

public class class_4004 extends class_3887 {
}
