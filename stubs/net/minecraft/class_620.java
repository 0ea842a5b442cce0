// Stand-in for Minecraft 1.20.1 net.minecraft.client.render.entity.model.VillagerResemblingModel (intermediary net.minecraft.class_620): members the mod uses only.
package net.minecraft;

public class class_620 extends class_583 {
}
