// Stand-in for Minecraft 1.20.1 net.minecraft.client.render.entity.model.ZombieEntityModel (intermediary net.minecraft.class_623): the zombie model.
package net.minecraft;

public class class_623<T extends class_1642> extends class_3968<T> {
    public class_623(class_630 root) { super(root); }
}
