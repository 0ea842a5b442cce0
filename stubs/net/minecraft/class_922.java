// Stand-in for Minecraft 1.20.1 net.minecraft.client.render.entity.LivingEntityRenderer (intermediary net.minecraft.class_922):
// a living entity's renderer: its model and its feature layers, in the order added.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class class_922<T extends class_1309, M extends class_583<T>> extends class_897<T> implements class_3883<T, M> {
    // EntityModel model (intermediary recalled)
    protected M field_4737;
    // List features (intermediary recalled)
    protected final List<class_3887<T, M>> field_4738 = new ArrayList<>();

    protected class_922(class_5617.class_5618 context, M model, float shadowRadius) {
        super(context);
        this.field_4737 = model;
        this.field_4673 = shadowRadius;
    }

    // EntityModel getModel()
    @Override public M method_4038() { return field_4737; }
    // boolean addFeature(FeatureRenderer)
    protected final boolean method_4046(class_3887<T, M> feature) { return field_4738.add(feature); }
    // void scale(LivingEntity,MatrixStack,float): no scaling by default
    protected void method_4042(T entity, class_4587 matrices, float tickDelta) {}

    /** Stand-in helper: the feature layers, in order. */
    public List<class_3887<T, M>> features() { return Collections.unmodifiableList(field_4738); }
}
