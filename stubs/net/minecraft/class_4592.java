// Stand-in for Minecraft 1.20.1 net.minecraft.client.render.entity.model.AnimalModel (intermediary net.minecraft.class_4592): a model with head and body parts.
package net.minecraft;

public abstract class class_4592<E extends class_1297> extends class_583<E> {
    protected class_4592(class_630 root) { super(root); }
}
