// Stand-in for Minecraft 1.20.1 net.minecraft.client.font.TextRenderer (intermediary net.minecraft.class_327): a fixed-width font of 6 pixels a character, 9 a line.
package net.minecraft;

public class class_327 {
    public final int field_2000 = 9;

    // int getWidth(String)
    public int method_1727(String text) { return text == null ? 0 : text.length() * 6; }
    // TextHandler getTextHandler()
    public class_5225 method_27527() { return new class_5225(this); }
}
