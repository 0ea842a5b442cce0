// Stand-in for Minecraft 1.20.1 net.minecraft.enchantment.EnchantmentTarget (intermediary net.minecraft.class_1886): members the mod uses only.
package net.minecraft;

/**
 * Only five targets exist in this stub, unlike Minecraft's enum, which also has ARMOR_LEGS, BOW,
 * TRIDENT and others.
 */
public enum class_1886 {
    // ARMOR_FEET
    field_9079 { @Override public boolean method_8177(class_1792 item) { return armorIn(item, class_1304.field_6166); } },
    // ARMOR_CHEST
    field_9071 { @Override public boolean method_8177(class_1792 item) { return armorIn(item, class_1304.field_6174); } },
    // ARMOR_HEAD
    field_9080 { @Override public boolean method_8177(class_1792 item) { return armorIn(item, class_1304.field_6169); } },
    // WEAPON
    field_9074 { @Override public boolean method_8177(class_1792 item) { return item instanceof class_1829; } },
    // BREAKABLE
    field_9082 { @Override public boolean method_8177(class_1792 item) { return item.method_7846(); } };

    // boolean isAcceptableItem(Item)
    public abstract boolean method_8177(class_1792 item);

    private static boolean armorIn(class_1792 item, class_1304 slot) {
        return item instanceof class_1738 armor && armor.method_7685() == slot;
    }
}
