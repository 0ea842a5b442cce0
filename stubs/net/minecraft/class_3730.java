// Stand-in for Minecraft 1.20.1 net.minecraft.entity.SpawnReason (intermediary net.minecraft.class_3730): members the mod uses only.
package net.minecraft;

public enum class_3730 {
    // NATURAL
    field_16459,
    // CHUNK_GENERATION
    field_16472,
    // SPAWNER
    field_16469,
    // STRUCTURE
    field_16474,
    // MOB_SUMMONED
    field_16471,
    // EVENT
    field_16467,
    // CONVERSION
    field_16468,
    // TRIGGERED
    field_16461,
    // SPAWN_EGG
    field_16465,
    // COMMAND
    field_16462;
}
