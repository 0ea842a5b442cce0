// Stand-in for Minecraft 1.20.1 net.minecraft.client.render.entity.BipedEntityRenderer (intermediary net.minecraft.class_909): a two-legged mob's renderer.
package net.minecraft;

public abstract class class_909<T extends class_1308, M extends class_572<T>> extends class_927<T, M> {
    public class_909(class_5617.class_5618 context, M model, float shadowRadius) { super(context, model, shadowRadius); }
}
