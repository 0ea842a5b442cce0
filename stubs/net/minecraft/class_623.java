// Stand-in for Minecraft 1.20.1 net.minecraft.client.render.entity.model.ZombieEntityModel (intermediary net.minecraft.class_623): members the mod uses only.
package net.minecraft;

public class class_623 extends class_3968 {
}
