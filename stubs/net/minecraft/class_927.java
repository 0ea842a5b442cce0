// Stand-in for Minecraft 1.20.1 net.minecraft.client.render.entity.MobEntityRenderer (intermediary net.minecraft.class_927): a mob's renderer.
package net.minecraft;

public abstract class class_927<T extends class_1308, M extends class_583<T>> extends class_922<T, M> {
    public class_927(class_5617.class_5618 context, M model, float shadowRadius) { super(context, model, shadowRadius); }
}
