// Stand-in for Minecraft 1.20.1 net.minecraft.enchantment.Enchantment (intermediary net.minecraft.class_1887): members the mod uses only.
package net.minecraft;

public abstract class class_1887 {
    // EnchantmentTarget target
    public final class_1886 field_9083;
    private final class_1887.class_1888 rarity;
    private final class_1304[] slotTypes;
    private String translationKey;

    protected class_1887(class_1887.class_1888 rarity, class_1886 target, class_1304[] slotTypes) {
        this.rarity = rarity;
        this.field_9083 = target;
        this.slotTypes = slotTypes;
    }

    // Rarity getRarity()
    public class_1887.class_1888 method_8186() { return rarity; }
    // Map getEquipment(LivingEntity): the entity's stacks in this enchantment's slots
    public java.util.Map<class_1304, class_1799> method_8185(class_1309 entity) {
        java.util.Map<class_1304, class_1799> map = new java.util.EnumMap<>(class_1304.class);
        for (class_1304 slot : slotTypes) {
            class_1799 stack = entity.method_6118(slot);
            if (!stack.method_7960()) map.put(slot, stack);
        }
        return map;
    }
    // int getMinLevel()
    public int method_8187() { return 1; }
    // int getMaxLevel()
    public int method_8183() { return 1; }
    // int getMinPower(int)
    public int method_8182(int level) { return 1 + level * 10; }
    // int getMaxPower(int)
    public int method_20742(int level) { return method_8182(level) + 5; }
    // boolean canAccept(Enchantment)
    protected boolean method_8180(class_1887 other) { return this != other; }
    // boolean canCombine(Enchantment)
    public final boolean method_8188(class_1887 other) { return method_8180(other) && other.method_8180(this); }
    // boolean isAcceptableItem(ItemStack)
    public boolean method_8192(class_1799 stack) { return field_9083.method_8177(stack.method_7909()); }
    // boolean isTreasure()
    public boolean method_8193() { return false; }
    // boolean isCursed()
    public boolean method_8195() { return false; }
    // boolean isAvailableForEnchantedBookOffer()
    public boolean method_25949() { return true; }
    // boolean isAvailableForRandomSelection()
    public boolean method_25950() { return true; }

    // String getTranslationKey(): "enchantment.<namespace>.<path>"
    public String method_8184() {
        if (translationKey == null) {
            class_2960 id = class_1890.method_37423(this);
            translationKey = id == null ? "enchantment.unregistered" : "enchantment." + id.method_12836() + "." + id.method_12832();
        }
        return translationKey;
    }
    // Text getName(int): name plus the level (as enchantment.level.N) unless the maximum is 1
    public class_2561 method_8179(int level) {
        class_5250 name = class_2561.method_43471(method_8184());
        if (level != 1 || method_8183() != 1) name.method_27693(" ").method_10852(class_2561.method_43471("enchantment.level." + level));
        return name;
    }

    @Override
    public String toString() {
        class_2960 id = class_1890.method_37423(this);
        return id == null ? getClass().getSimpleName() : id.toString();
    }

    /** Stand-in for net.minecraft.enchantment.Enchantment$Rarity. */
    public enum class_1888 {
        // COMMON
        field_9087(10),
        // UNCOMMON
        field_9090(5),
        // RARE
        field_9088(2),
        // VERY_RARE
        field_9091(1);

        private final int weight;

        class_1888(int weight) { this.weight = weight; }

        // int getWeight()
        public int method_8197() { return weight; }
    }
}
