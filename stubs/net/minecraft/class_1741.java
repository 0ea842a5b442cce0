// Stand-in for Minecraft 1.20.1 net.minecraft.item.ArmorMaterial (intermediary net.minecraft.class_1741): members the mod uses only.
package net.minecraft;

public interface class_1741 {
    // int getDurability(ArmorItem.Type)
    int method_48402(class_1738.class_8051 type);
    // int getProtection(ArmorItem.Type)
    int method_48403(class_1738.class_8051 type);
    // int getEnchantability()
    int method_7699();
    // SoundEvent getEquipSound()
    class_3414 method_7698();
    // Ingredient getRepairIngredient()
    class_1856 method_7695();
    // String getName()
    String method_7694();
    // float getToughness()
    float method_7700();
    // float getKnockbackResistance()
    float method_24355();
}
