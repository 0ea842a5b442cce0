// Stand-in for Minecraft 1.20.1 net.minecraft.client.render.entity.feature.ArmorFeatureRenderer (intermediary net.minecraft.class_970): members the mod uses only.
package net.minecraft;

public class class_970 extends class_3887 {
}
