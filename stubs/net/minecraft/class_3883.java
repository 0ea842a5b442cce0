// Stand-in for Minecraft 1.20.1 net.minecraft.client.render.entity.feature.FeatureRendererContext (intermediary net.minecraft.class_3883): members the mod uses only.
package net.minecraft;

public interface class_3883 {
    // Identifier getTexture(Entity)
    default class_2960 method_3931(class_1297 p0) { return null; }
}
