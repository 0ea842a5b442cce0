// Stand-in for Minecraft 1.20.1 net.minecraft.client.render.entity.model.EntityModel (intermediary net.minecraft.class_583): members the mod uses only.
package net.minecraft;

public abstract class class_583 extends class_3879 {
}
