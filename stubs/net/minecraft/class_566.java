// Stand-in for Minecraft 1.20.1 net.minecraft.client.render.entity.model.EndermanEntityModel (intermediary net.minecraft.class_566): members the mod uses only.
package net.minecraft;

public class class_566 extends class_572 {
}
