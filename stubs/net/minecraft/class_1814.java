// Stand-in for Minecraft 1.20.1 net.minecraft.util.Rarity (intermediary net.minecraft.class_1814): members the mod uses only.
package net.minecraft;

public enum class_1814 {
    // COMMON, UNCOMMON, RARE, EPIC
    field_8906(class_124.field_1068), field_8907(class_124.field_1054), field_8903(class_124.field_1075), field_8904(class_124.field_1076);

    // Formatting formatting
    public final class_124 field_8908;

    class_1814(class_124 formatting) { this.field_8908 = formatting; }
}
