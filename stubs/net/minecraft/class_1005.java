// Stand-in for Minecraft 1.20.1 net.minecraft.client.render.entity.feature.WitchHeldItemFeatureRenderer (intermediary net.minecraft.class_1005): the item a witch holds.
package net.minecraft;

public class class_1005<T extends class_1309> extends class_4004<T, class_622<T>> {
    public class_1005(class_3883<T, class_622<T>> context, class_759 heldItemRenderer) { super(context, heldItemRenderer); }
}
