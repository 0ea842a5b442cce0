// Stand-in for Minecraft 1.20.1 net.minecraft.client.option.KeyBinding (intermediary net.minecraft.class_304): members the mod uses only.
package net.minecraft;

public class class_304 {
    // InputUtil.Key boundKey
    public class_3675.class_306 field_1655;
    // boolean isUnbound()
    public boolean method_1415() { return false; }
    // boolean matchesKey(int,int)
    public boolean method_1417(int p0, int p1) { return false; }
    // String getTranslationKey()
    public String method_1431() { return null; }
    // boolean isPressed()
    public boolean method_1434() { return false; }
    // boolean wasPressed()
    public boolean method_1436() { return false; }
    // Text getBoundKeyLocalizedText()
    public class_2561 method_16007() { return null; }
}
