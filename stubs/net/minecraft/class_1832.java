// Stand-in for Minecraft 1.20.1 net.minecraft.item.ToolMaterial (intermediary net.minecraft.class_1832): members the mod uses only.
package net.minecraft;

public interface class_1832 {
    // int getDurability()
    int method_8025();
    // float getMiningSpeedMultiplier()
    float method_8027();
    // float getAttackDamage()
    float method_8028();
    // int getMiningLevel()
    int method_8024();
    // int getEnchantability()
    int method_8026();
    // Ingredient getRepairIngredient()
    class_1856 method_8023();
}
