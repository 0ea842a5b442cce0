// Stand-in for Minecraft 1.20.1 net.minecraft.client.gui.screen.ingame.HandledScreens (intermediary net.minecraft.class_3929): members the mod uses only.
package net.minecraft;

public class class_3929 {
    // void register(ScreenHandlerType,HandledScreens.Provider)
    public static void method_17542(class_3917 p0, class_3929.class_3930 p1) {}

    /** Stand-in for net.minecraft.client.gui.screen.ingame.HandledScreens$Provider. */
    public interface class_3930 {
    }
}
