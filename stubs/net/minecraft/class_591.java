// Stand-in for Minecraft 1.20.1 net.minecraft.client.render.entity.model.PlayerEntityModel (intermediary net.minecraft.class_591): members the mod uses only.
package net.minecraft;

public class class_591 extends class_572 {
}
