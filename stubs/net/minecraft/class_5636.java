// Stand-in for Minecraft 1.20.1 net.minecraft.client.render.CameraSubmersionType (intermediary net.minecraft.class_5636): members the mod uses only.
package net.minecraft;

public enum class_5636 {
    field_27888;
}
