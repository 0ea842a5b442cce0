// Stand-in for Minecraft 1.20.1 net.minecraft.world.LightType (intermediary net.minecraft.class_1944): members the mod uses only.
package net.minecraft;

public enum class_1944 {
    // SKY (name recalled, not in the tables), BLOCK
    field_9284, field_9282;
}
