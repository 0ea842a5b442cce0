// Stand-in for Minecraft 1.20.1 net.minecraft.entity.ai.pathing.PathNodeType (intermediary net.minecraft.class_7): members the mod uses only.
package net.minecraft;

public enum class_7 {
    // WATER
    field_18(8.0F),
    // DANGER_FIRE
    field_9(8.0F),
    // DAMAGE_FIRE
    field_3(16.0F);

    private final float defaultPenalty;

    class_7(float defaultPenalty) { this.defaultPenalty = defaultPenalty; }

    /** The penalty a mob uses when none was set. */
    float defaultPenalty() { return defaultPenalty; }
}
