// Stand-in for Minecraft 1.20.1 net.minecraft.client.util.Window (intermediary net.minecraft.class_1041): members the mod uses only.
package net.minecraft;

public class class_1041 {
    // int getScaledWidth()
    public int method_4486() { return 0; }
    // long getHandle()
    public long method_4490() { return 0; }
    // int getScaledHeight()
    public int method_4502() { return 0; }
}
