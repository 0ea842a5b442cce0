// Stand-in for Minecraft 1.20.1 net.minecraft.client.render.entity.feature.FeatureRenderer (intermediary net.minecraft.class_3887): a layer drawn over an entity's model.
package net.minecraft;

public abstract class class_3887<T extends class_1297, M extends class_583<T>> {
    private final class_3883<T, M> context;

    public class_3887(class_3883<T, M> context) { this.context = context; }

    @Override public String toString() { return getClass().getSimpleName(); }
}
