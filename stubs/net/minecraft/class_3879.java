// Stand-in for Minecraft 1.20.1 net.minecraft.client.model.Model (intermediary net.minecraft.class_3879): members the mod uses only.
package net.minecraft;

public abstract class class_3879 {
}
