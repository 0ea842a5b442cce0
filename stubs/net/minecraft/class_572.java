// Stand-in for Minecraft 1.20.1 net.minecraft.client.render.entity.model.BipedEntityModel (intermediary net.minecraft.class_572): a two-legged model.
package net.minecraft;

public class class_572<T extends class_1309> extends class_4592<T> implements class_3881, class_3882 {
    public class_572(class_630 root) { super(root); }
}
