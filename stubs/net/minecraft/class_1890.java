// Stand-in for Minecraft 1.20.1 net.minecraft.enchantment.EnchantmentHelper (intermediary net.minecraft.class_1890): members the mod uses only.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_1890 {
    @SuppressWarnings("unchecked")
    static class_2378<class_1887> registry() {
        return (class_2378<class_1887>) class_7923.field_41167.method_29107(class_7924.field_41265);
    }

    // Identifier getEnchantmentId(Enchantment)
    public static class_2960 method_37423(class_1887 enchantment) { return registry().method_10221(enchantment); }
    // NbtCompound createNbt(Identifier,int): {id:"ns:path", lvl:short}
    public static class_2487 method_37426(class_2960 id, int level) {
        class_2487 nbt = new class_2487();
        nbt.method_10582("id", String.valueOf(id));
        nbt.method_10575("lvl", (short) level);
        return nbt;
    }
    // Identifier getIdFromNbt(NbtCompound)
    public static class_2960 method_37427(class_2487 nbt) { return class_2960.method_12829(nbt.method_10558("id")); }
    // int getLevelFromNbt(NbtCompound)
    public static int method_37424(class_2487 nbt) { return Math.max(0, Math.min(255, nbt.method_10550("lvl"))); }

    /** Level of the enchantment with this id in the stack's Enchantments list (0 when absent). */
    static int levelOf(String id, class_1799 stack) {
        if (stack.method_7960()) return 0;
        class_2960 wanted = class_2960.method_12829(id);
        class_2499 list = stack.method_7921();
        for (int i = 0; i < list.size(); i++) {
            class_2487 entry = list.method_10602(i);
            if (wanted.equals(method_37427(entry))) return method_37424(entry);
        }
        return 0;
    }

    // int getLevel(Enchantment,ItemStack)
    public static int method_8225(class_1887 enchantment, class_1799 stack) {
        class_2960 id = method_37423(enchantment);
        return id == null ? 0 : levelOf(id.toString(), stack);
    }
    // int getEquipmentLevel(Enchantment,LivingEntity): highest level over the enchantment's slots
    public static int method_8203(class_1887 enchantment, class_1309 entity) {
        int best = 0;
        for (class_1799 stack : enchantment.method_8185(entity).values()) best = Math.max(best, method_8225(enchantment, stack));
        return best;
    }
    // int getLooting(LivingEntity)
    public static int method_8226(class_1309 entity) { return levelOf("minecraft:looting", entity.method_6047()); }
    // boolean hasVanishingCurse(ItemStack)
    public static boolean method_8221(class_1799 stack) { return levelOf("minecraft:vanishing_curse", stack) > 0; }

    // Map get(ItemStack): the enchantments on a stack; an enchanted book's stored ones
    public static Map<class_1887, Integer> method_8222(class_1799 stack) {
        class_2499 list = stack.method_31574(class_1802.field_8598) ? class_1772.method_7806(stack) : stack.method_7921();
        Map<class_1887, Integer> map = new LinkedHashMap<>();
        for (int i = 0; i < list.size(); i++) {
            class_2487 entry = list.method_10602(i);
            class_2960 id = method_37427(entry);
            class_1887 enchantment = id == null ? null : registry().method_10223(id);
            if (enchantment != null) map.put(enchantment, method_37424(entry));
        }
        return map;
    }
    // void set(Map,ItemStack): replaces the enchantments (the stored ones on a book)
    public static void method_8214(Map<class_1887, Integer> enchantments, class_1799 stack) {
        class_2499 list = new class_2499();
        for (Map.Entry<class_1887, Integer> e : enchantments.entrySet()) {
            // Entries with a level of zero or less are dropped here, while Minecraft writes them
            // as they are.
            if (e.getKey() != null && e.getValue() > 0) list.add(method_37426(method_37423(e.getKey()), e.getValue()));
        }
        // On an enchanted book this replaces StoredEnchantments outright, and an empty map removes
        // that list. Minecraft instead merges each entry into the stored list, and on an empty map
        // it clears only Enchantments.
        String key = stack.method_31574(class_1802.field_8598) ? "StoredEnchantments" : "Enchantments";
        if (list.isEmpty()) stack.method_7983(key);
        else stack.method_7959(key, list);
    }

    // List getPossibleEntries(int,ItemStack,boolean): for each enchantment that fits the item (any, for a book),
    // the highest level whose power window holds the given power
    public static List<class_1889> method_8229(int power, class_1799 stack, boolean treasureAllowed) {
        List<class_1889> entries = new ArrayList<>();
        boolean book = stack.method_31574(class_1802.field_8529);
        for (class_1887 enchantment : registry()) {
            if (enchantment.method_8193() && !treasureAllowed) continue;
            if (!enchantment.method_25950()) continue;
            if (!book && !enchantment.field_9083.method_8177(stack.method_7909())) continue;
            for (int level = enchantment.method_8183(); level >= enchantment.method_8187(); level--) {
                if (power >= enchantment.method_8182(level) && power <= enchantment.method_20742(level)) {
                    entries.add(new class_1889(enchantment, level));
                    break;
                }
            }
        }
        return entries;
    }

    // List generateEnchantments(Random,ItemStack,int,boolean): a weighted pick from getPossibleEntries, then
    // further compatible picks with a falling chance
    public static List<class_1889> method_8230(class_5819 random, class_1799 stack, int level, boolean treasureAllowed) {
        List<class_1889> chosen = new ArrayList<>();
        int enchantability = stack.method_7909().method_7837();
        if (enchantability <= 0) return chosen;
        // The power gets no random spread here. Minecraft also scales it by (nextFloat + nextFloat
        // - 1) * 0.15 and rounds it before looking up the entries.
        int power = Math.max(1, level + 1 + random.method_43048(enchantability / 4 + 1) + random.method_43048(enchantability / 4 + 1));
        List<class_1889> pool = method_8229(power, stack, treasureAllowed);
        while (!pool.isEmpty()) {
            class_1889 pick = pickWeighted(random, pool);
            chosen.add(pick);
            pool.removeIf(e -> !e.field_9093.method_8188(pick.field_9093));
            if (random.method_43048(50) > power) break;
            power /= 2;
        }
        return chosen;
    }

    private static class_1889 pickWeighted(class_5819 random, List<class_1889> pool) {
        int total = 0;
        for (class_1889 e : pool) total += e.field_9093.method_8186().method_8197();
        int roll = random.method_43048(Math.max(1, total));
        for (class_1889 e : pool) {
            roll -= e.field_9093.method_8186().method_8197();
            if (roll < 0) return e;
        }
        return pool.get(pool.size() - 1);
    }

    // ItemStack enchant(Random,ItemStack,int,boolean): a book becomes an enchanted book
    public static class_1799 method_8233(class_5819 random, class_1799 stack, int level, boolean treasureAllowed) {
        List<class_1889> entries = method_8230(random, stack, level, treasureAllowed);
        boolean book = stack.method_31574(class_1802.field_8529);
        if (book) {
            class_1799 enchantedBook = new class_1799(class_1802.field_8598);
            // The book's NBT carries over to the enchanted book, unlike Minecraft, which starts
            // from a new enchanted book.
            if (stack.method_7985()) enchantedBook.method_7980(stack.method_7969().method_10553());
            stack = enchantedBook;
        }
        for (class_1889 entry : entries) {
            if (book) class_1772.method_7807(stack, entry);
            else stack.method_7978(entry.field_9093, entry.field_9094);
        }
        return stack;
    }
}
