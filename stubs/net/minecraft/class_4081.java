// Stand-in for Minecraft 1.20.1 net.minecraft.entity.effect.StatusEffectCategory (intermediary net.minecraft.class_4081): members the mod uses only.
package net.minecraft;

public enum class_4081 {
    // BENEFICIAL
    field_18271,
    // HARMFUL
    field_18272,
    // NEUTRAL
    field_18273;
}
