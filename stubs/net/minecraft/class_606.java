// Stand-in for Minecraft 1.20.1 net.minecraft.client.render.entity.model.SkeletonEntityModel (intermediary net.minecraft.class_606): members the mod uses only.
package net.minecraft;

public class class_606 extends class_572 {
}
