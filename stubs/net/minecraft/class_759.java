// Stand-in for Minecraft 1.20.1 net.minecraft.client.render.item.HeldItemRenderer (intermediary net.minecraft.class_759): members the mod uses only.
package net.minecraft;

public class class_759 {
}
