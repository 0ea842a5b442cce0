// Stand-in for Minecraft 1.20.1 net.minecraft.client.render.Camera (intermediary net.minecraft.class_4184): members the mod uses only.
package net.minecraft;

public class class_4184 {
    // CameraSubmersionType getSubmersionType()
    public class_5636 method_19334() { return null; }
}
