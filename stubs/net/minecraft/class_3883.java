// Stand-in for Minecraft 1.20.1 net.minecraft.client.render.entity.feature.FeatureRendererContext (intermediary net.minecraft.class_3883): the renderer a feature layer belongs to.
package net.minecraft;

public interface class_3883<T extends class_1297, M extends class_583<T>> {
    // EntityModel getModel() (intermediary recalled)
    M method_4038();
    // Identifier getTexture(Entity)
    class_2960 method_3931(T entity);
}
