// Stand-in for Minecraft 1.20.1 net.minecraft.client.render.entity.model.WitchEntityModel (intermediary net.minecraft.class_622): members the mod uses only.
package net.minecraft;

public class class_622 extends class_620 {
}
