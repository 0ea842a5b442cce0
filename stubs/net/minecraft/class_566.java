// Stand-in for Minecraft 1.20.1 net.minecraft.client.render.entity.model.EndermanEntityModel (intermediary net.minecraft.class_566): the enderman model.
package net.minecraft;

public class class_566<T extends class_1309> extends class_572<T> {
    public class_566(class_630 root) { super(root); }
}
