// Stand-in for Minecraft 1.20.1 net.minecraft.client.render.entity.model.AnimalModel (intermediary net.minecraft.class_4592): members the mod uses only.
package net.minecraft;

public abstract class class_4592 extends class_583 {
}
