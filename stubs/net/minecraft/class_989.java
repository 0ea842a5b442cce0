// Stand-in for Minecraft 1.20.1 net.minecraft.client.render.entity.feature.HeldItemFeatureRenderer (intermediary net.minecraft.class_989): the items in hand.
package net.minecraft;

public class class_989<T extends class_1309, M extends class_583<T> & class_3881> extends class_3887<T, M> {
    public class_989(class_3883<T, M> context, class_759 heldItemRenderer) { super(context); }
}
