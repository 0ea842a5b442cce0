// Stand-in for Minecraft 1.20.1 net.minecraft.client.option.GameOptions (intermediary net.minecraft.class_315): members the mod uses only.
package net.minecraft;

public class class_315 {
    // KeyBinding[] allKeys
    public class_304[] field_1839;
    // boolean hudHidden
    public boolean field_1842;
}
