// Stand-in for Minecraft 1.20.1 net.minecraft.item.EnchantedBookItem (intermediary net.minecraft.class_1772): members the mod uses only.
package net.minecraft;

public class class_1772 extends class_1792 {
    public class_1772(class_1792.class_1793 settings) { super(settings); }

    // NbtList getEnchantmentNbt(ItemStack): the StoredEnchantments list
    public static class_2499 method_7806(class_1799 stack) {
        class_2487 nbt = stack.method_7969();
        return nbt != null ? nbt.method_10554("StoredEnchantments", 10) : new class_2499();
    }

    // void addEnchantment(ItemStack,EnchantmentLevelEntry): adds or raises a stored enchantment
    public static void method_7807(class_1799 stack, class_1889 entry) {
        class_2499 list = method_7806(stack);
        class_2960 id = class_1890.method_37423(entry.field_9093);
        for (int i = 0; i < list.size(); i++) {
            class_2487 stored = list.method_10602(i);
            if (id != null && id.equals(class_1890.method_37427(stored))) {
                if (class_1890.method_37424(stored) < entry.field_9094) stored.method_10575("lvl", (short) entry.field_9094);
                return;
            }
        }
        list.add(class_1890.method_37426(id, entry.field_9094));
        stack.method_7959("StoredEnchantments", list);
    }

    // ItemStack forEnchantment(EnchantmentLevelEntry)
    public static class_1799 method_7808(class_1889 entry) {
        class_1799 stack = new class_1799(class_1802.field_8598);
        method_7807(stack, entry);
        return stack;
    }

    @Override
    public boolean method_7886(class_1799 stack) { return true; }
    @Override
    public boolean method_7870(class_1799 stack) { return false; }
}
