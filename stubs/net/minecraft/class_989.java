// Stand-in for Minecraft 1.20.1 net.minecraft.client.render.entity.feature.HeldItemFeatureRenderer (intermediary net.minecraft.class_989): members the mod uses only.
package net.minecraft;

public class class_989 extends class_3887 {
}
