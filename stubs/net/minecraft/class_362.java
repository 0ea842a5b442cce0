// Stand-in for Minecraft 1.20.1 net.minecraft.client.gui.AbstractParentElement (intermediary net.minecraft.class_362): members the mod uses only.
package net.minecraft;

public abstract class class_362 implements class_364 {
}
