// Stand-in for Minecraft 1.20.1 net.minecraft.client.render.entity.model.WitchEntityModel (intermediary net.minecraft.class_622): the witch model.
package net.minecraft;

public class class_622<T extends class_1297> extends class_620<T> {
    public class_622(class_630 root) { super(root); }
}
