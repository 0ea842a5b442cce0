// Stand-in for Minecraft 1.20.1 net.minecraft.client.gui.screen.ingame.ScreenHandlerProvider (intermediary net.minecraft.class_3936): members the mod uses only.
package net.minecraft;

public interface class_3936 {
}
