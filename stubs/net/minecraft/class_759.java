// Stand-in for Minecraft 1.20.1 net.minecraft.client.render.item.HeldItemRenderer (intermediary net.minecraft.class_759): draws held items (nothing drawn here).
package net.minecraft;

public class class_759 {
}
