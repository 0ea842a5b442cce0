// Stand-in for Minecraft 1.20.1 net.minecraft.client.render.entity.model.EntityModelLayer (intermediary net.minecraft.class_5601): members the mod uses only.
package net.minecraft;

public class class_5601 {
}
