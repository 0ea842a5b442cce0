// Stand-in for Minecraft 1.20.1 net.minecraft.client.util.Window (intermediary net.minecraft.class_1041): the game
// window, an 854x480 framebuffer at GUI scale 2; its handle names it to the GLFW stand-in.
package net.minecraft;

public class class_1041 {
    private final long handle;
    private final int scaledWidth, scaledHeight;

    public class_1041(long handle, int scaledWidth, int scaledHeight) {
        this.handle = handle;
        this.scaledWidth = scaledWidth;
        this.scaledHeight = scaledHeight;
    }

    // int getScaledWidth()
    public int method_4486() { return scaledWidth; }
    // long getHandle()
    public long method_4490() { return handle; }
    // int getScaledHeight()
    public int method_4502() { return scaledHeight; }
}
