// Stand-in for Minecraft 1.20.1 net.minecraft.client.render.entity.feature.ArmorFeatureRenderer (intermediary net.minecraft.class_970): worn armour, inner and outer models.
package net.minecraft;

public class class_970<T extends class_1309, M extends class_572<T>, A extends class_572<T>> extends class_3887<T, M> {
    private final A innerModel, outerModel;

    /**
     * The model manager is ignored here; vanilla takes its armor-trim atlas from it.
     */
    public class_970(class_3883<T, M> context, A innerModel, A outerModel, class_1092 modelManager) {
        super(context);
        this.innerModel = innerModel;
        this.outerModel = outerModel;
    }

    @Override public String toString() { return getClass().getSimpleName() + "[" + innerModel.root() + ", " + outerModel.root() + "]"; }
}
