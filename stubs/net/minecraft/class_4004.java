// Stand-in for Minecraft 1.20.1 net.minecraft.client.render.entity.feature.VillagerHeldItemFeatureRenderer (intermediary net.minecraft.class_4004): the item a villager-like mob holds.
package net.minecraft;

public class class_4004<T extends class_1309, M extends class_583<T>> extends class_3887<T, M> {
    public class_4004(class_3883<T, M> context, class_759 heldItemRenderer) { super(context); }
}
