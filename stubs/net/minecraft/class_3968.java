// Stand-in for Minecraft 1.20.1 net.minecraft.client.render.entity.model.AbstractZombieModel (intermediary net.minecraft.class_3968): zombie-like models.
package net.minecraft;

public abstract class class_3968<T extends class_1588> extends class_572<T> {
    protected class_3968(class_630 root) { super(root); }
}
