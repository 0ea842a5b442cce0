// Stand-in for Minecraft 1.20.1 net.minecraft.client.model.ModelPart (intermediary net.minecraft.class_630): members the mod uses only.
package net.minecraft;

public class class_630 {
}
