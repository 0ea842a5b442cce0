// Stand-in for Minecraft 1.20.1 net.minecraft.client.render.entity.model.SkeletonEntityModel (intermediary net.minecraft.class_606): the skeleton model.
package net.minecraft;

public class class_606<T extends class_1308> extends class_572<T> {
    public class_606(class_630 root) { super(root); }
}
