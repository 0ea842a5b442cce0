// Stand-in for Minecraft 1.20.1 net.minecraft.client.render.entity.model.EntityModel (intermediary net.minecraft.class_583): an entity's model.
package net.minecraft;

public abstract class class_583<T extends class_1297> extends class_3879 {
    protected class_583(class_630 root) { super(root); }
}
