// Stand-in for Minecraft 1.20.1 net.minecraft.client.render.RenderPhase (intermediary net.minecraft.class_4668): members the mod uses only.
package net.minecraft;

public abstract class class_4668 {
}
