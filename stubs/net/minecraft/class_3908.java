// Stand-in for Minecraft 1.20.1 net.minecraft.screen.NamedScreenHandlerFactory (intermediary net.minecraft.class_3908): members the mod uses only.
package net.minecraft;

public interface class_3908 extends class_1270 {
    // Text getDisplayName()
    class_2561 method_5476();
}
