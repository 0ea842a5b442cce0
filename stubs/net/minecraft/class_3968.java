// Stand-in for Minecraft 1.20.1 net.minecraft.client.render.entity.model.AbstractZombieModel (intermediary net.minecraft.class_3968): members the mod uses only.
package net.minecraft;

public abstract class class_3968 extends class_572 {
}
