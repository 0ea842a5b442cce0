// Stand-in for Minecraft 1.20.1 net.minecraft.client.render.entity.model.BipedEntityModel (intermediary net.minecraft.class_572): members the mod uses only.
package net.minecraft;

public class class_572 extends class_4592 implements class_3881, class_3882 {
}
