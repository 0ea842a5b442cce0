// Stand-in for Minecraft 1.20.1 net.minecraft.text.StringVisitable (intermediary net.minecraft.class_5348): members the mod uses only.
package net.minecraft;

public interface class_5348 {
    /** The plain text. */
    String getString();
}
