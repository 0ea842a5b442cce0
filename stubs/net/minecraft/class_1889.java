// Stand-in for Minecraft 1.20.1 net.minecraft.enchantment.EnchantmentLevelEntry (intermediary net.minecraft.class_1889): members the mod uses only.
package net.minecraft;

public class class_1889 {
    // Enchantment enchantment
    public final class_1887 field_9093;
    // int level
    public final int field_9094;

    public class_1889(class_1887 enchantment, int level) {
        this.field_9093 = enchantment;
        this.field_9094 = level;
    }

    @Override
    public String toString() { return field_9093 + " " + field_9094; }
}
