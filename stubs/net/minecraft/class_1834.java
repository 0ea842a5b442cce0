// Stand-in for Minecraft 1.20.1 net.minecraft.item.ToolMaterials (intermediary net.minecraft.class_1834): members the mod uses only.
package net.minecraft;

public enum class_1834 implements class_1832 {
    // IRON: mining level 2, 250 uses, speed 6, +2 damage, enchantability 14, repaired with iron ingots
    field_8923(2, 250, 6.0f, 2.0f, 14, "minecraft:iron_ingot"),
    // GOLD: mining level 0, 32 uses, speed 12, no extra damage, enchantability 22, repaired with gold ingots
    field_8929(0, 32, 12.0f, 0.0f, 22, "minecraft:gold_ingot"),
    // NETHERITE: mining level 4, 2031 uses, speed 9, +4 damage, enchantability 15, repaired with netherite ingots
    field_22033(4, 2031, 9.0f, 4.0f, 15, "minecraft:netherite_ingot");

    private final int miningLevel;
    private final int durability;
    private final float miningSpeed;
    private final float attackDamage;
    private final int enchantability;
    private final String repairItem;

    class_1834(int miningLevel, int durability, float miningSpeed, float attackDamage, int enchantability, String repairItem) {
        this.miningLevel = miningLevel;
        this.durability = durability;
        this.miningSpeed = miningSpeed;
        this.attackDamage = attackDamage;
        this.enchantability = enchantability;
        this.repairItem = repairItem;
    }

    @Override public int method_8025() { return durability; }
    @Override public float method_8027() { return miningSpeed; }
    @Override public float method_8028() { return attackDamage; }
    @Override public int method_8024() { return miningLevel; }
    @Override public int method_8026() { return enchantability; }
    @Override public class_1856 method_8023() {
        class_1792 item = class_1792.registry().method_10223(new class_2960(repairItem));
        return item == null ? class_1856.field_9017 : class_1856.method_8091(item);
    }
}
