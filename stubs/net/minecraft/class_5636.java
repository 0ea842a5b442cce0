// Stand-in for Minecraft 1.20.1 net.minecraft.client.render.CameraSubmersionType (intermediary net.minecraft.class_5636):
// what the camera is inside (yarn order LAVA, WATER, POWDER_SNOW, NONE; only NONE's intermediary name is in the tables).
package net.minecraft;

public enum class_5636 {
    // LAVA
    field_27885,
    // WATER
    field_27886,
    // POWDER_SNOW
    field_27887,
    // NONE
    field_27888;
}
