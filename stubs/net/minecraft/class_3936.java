// Stand-in for Minecraft 1.20.1 net.minecraft.client.gui.screen.ingame.ScreenHandlerProvider (intermediary net.minecraft.class_3936): a screen showing a menu.
package net.minecraft;

public interface class_3936<T extends class_1703> {
    // T getScreenHandler() (intermediary recalled, not in the tables)
    T method_17577();
}
