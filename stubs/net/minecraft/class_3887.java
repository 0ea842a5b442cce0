// Stand-in for Minecraft 1.20.1 net.minecraft.client.render.entity.feature.FeatureRenderer (intermediary net.minecraft.class_3887): members the mod uses only.
package net.minecraft;

public abstract class class_3887 {
}
