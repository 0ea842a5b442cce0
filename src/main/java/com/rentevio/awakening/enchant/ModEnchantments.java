/*
 * Registers nine entries in the ENCHANTMENTS register under the herobrine_awakening namespace,
 * each built from a supplier as a ModEnchantment with a rarity constant, a category, a slot array
 * and three numbers. The slot arrays are shared constants, and NIGHT_HUNTER_ITEMS feeds both the
 * platform-made category and the constructor for night_hunter. all() lists the entries in
 * declaration order. level and levelOnSlot read a stack's level of an entry, and
 * randomHighLevelBook uses all() to pick one entry and build a book stack at or one below its max.
 */
package com.rentevio.awakening.enchant;

import com.rentevio.awakening.platform.ModPlatform;
import com.rentevio.awakening.registry.ModEntry;
import com.rentevio.awakening.registry.ModRegister;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1743;
import net.minecraft.class_1753;
import net.minecraft.class_1764;
import net.minecraft.class_1772;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1829;
import net.minecraft.class_1886;
import net.minecraft.class_1887;
import net.minecraft.class_1889;
import net.minecraft.class_1890;
import net.minecraft.class_5819;
import net.minecraft.class_7924;

/** All custom enchantments, slot helpers and the night hunter item predicate. */
public final class ModEnchantments {

    private ModEnchantments() {}

    /**
     * Every registration below goes through this one register, so it has to be declared first;
     * Java runs static initialisers in textual order, which guarantees that.
     */
    public static final ModRegister<class_1887> ENCHANTMENTS =
            ModRegister.create(class_7924.field_41265, "herobrine_awakening");

    /**
     * One-element slot arrays passed as the slot argument: FEET is shared by shadow_step and
     * shrine_walker, and HAND by four entries.
     */
    private static final class_1304[] FEET = {class_1304.field_6166};
    private static final class_1304[] HEAD = {class_1304.field_6169};
    private static final class_1304[] CHEST = {class_1304.field_6174};
    private static final class_1304[] HAND = {class_1304.field_6173};
    /**
     * Six slot constants, passed only for soulbound.
     */
    private static final class_1304[] EVERY_SLOT = {class_1304.field_6173, class_1304.field_6171, class_1304.field_6169,
            class_1304.field_6174, class_1304.field_6172, class_1304.field_6166};

    /**
     * register returns a ModEntry, and level and randomHighLevelBook call get() on it to reach the
     * built object.
     */
    public static final ModEntry<class_1887> CORRUPTION_STRIKE = ENCHANTMENTS.register("corruption_strike", () ->
            new ModEnchantment(class_1887.class_1888.field_9087, class_1886.field_9074, HAND, 5, 5, 8));
    public static final ModEntry<class_1887> SHADOW_STEP = ENCHANTMENTS.register("shadow_step", () ->
            new ModEnchantment(class_1887.class_1888.field_9088, class_1886.field_9079, FEET, 3, 12, 9));
    public static final ModEntry<class_1887> WATCHERS_SIGHT = ENCHANTMENTS.register("watchers_sight", () ->
            new ModEnchantment(class_1887.class_1888.field_9091, class_1886.field_9080, HEAD, 3, 15, 12));
    public static final ModEntry<class_1887> SOULBOUND = ENCHANTMENTS.register("soulbound", () ->
            new ModEnchantment(class_1887.class_1888.field_9091, class_1886.field_9082, EVERY_SLOT, 1, 25, 0));
    public static final ModEntry<class_1887> VOID_EDGE = ENCHANTMENTS.register("void_edge", () ->
            new ModEnchantment(class_1887.class_1888.field_9090, class_1886.field_9074, HAND, 4, 8, 10));

    /**
     * Accepts an item that is an instance of any of the four classes. The same predicate goes to
     * the platform category factory and to the constructor, so one test governs both.
     */
    public static final Predicate<class_1792> NIGHT_HUNTER_ITEMS = item ->
            item instanceof class_1829 || item instanceof class_1743
                    || item instanceof class_1753 || item instanceof class_1764;

    /**
     * The only entry whose category comes from ModPlatform instead of a class_1886 constant, and
     * the only one using the longer constructor with the item predicate.
     */
    public static final ModEntry<class_1887> NIGHT_HUNTER = ENCHANTMENTS.register("night_hunter", () ->
            new ModEnchantment(class_1887.class_1888.field_9088,
                    ModPlatform.get().enchantmentCategory("herobrine_awakening_night_hunter", NIGHT_HUNTER_ITEMS),
                    HAND, 5, 10, 9, NIGHT_HUNTER_ITEMS));
    public static final ModEntry<class_1887> DARK_RECOVERY = ENCHANTMENTS.register("dark_recovery", () ->
            new ModEnchantment(class_1887.class_1888.field_9088, class_1886.field_9071, CHEST, 3, 14, 10));
    public static final ModEntry<class_1887> SHRINE_WALKER = ENCHANTMENTS.register("shrine_walker", () ->
            new ModEnchantment(class_1887.class_1888.field_9090, class_1886.field_9079, FEET, 3, 10, 9));
    public static final ModEntry<class_1887> SOUL_FIRE = ENCHANTMENTS.register("soul_fire", () ->
            new ModEnchantment(class_1887.class_1888.field_9088, class_1886.field_9074, HAND, 1, 20, 0));

    /**
     * A fixed, unmodifiable list. randomHighLevelBook draws from it uniformly, so a new
     * registration only enters that pool if it is added here too.
     */
    public static List<ModEntry<class_1887>> all() {
        return List.of(CORRUPTION_STRIKE, SHADOW_STEP, WATCHERS_SIGHT, SOULBOUND, VOID_EDGE,
                NIGHT_HUNTER, DARK_RECOVERY, SHRINE_WALKER, SOUL_FIRE);
    }

    /**
     * Returns 0 for a stack whose method_7960 is true without calling get() on the entry;
     * otherwise it returns the level class_1890.method_8225 reports.
     */
    public static int level(ModEntry<class_1887> enchantment, class_1799 stack) {
        return stack.method_7960() ? 0 : class_1890.method_8225(enchantment.get(), stack);
    }

    /**
     * Reads the stack the entity has in the given slot and delegates to level, so an empty slot
     * yields 0.
     */
    public static int levelOnSlot(ModEntry<class_1887> enchantment, class_1309 entity, class_1304 slot) {
        return level(enchantment, entity.method_6118(slot));
    }

    /**
     * Each of the nine entries has a 1 in 9 chance. A max of 1 or less is kept as is; otherwise
     * method_43048(2) subtracts 0 or 1 with equal odds. For example, max 5 gives level 5 or 4, and
     * max 1 always gives 1.
     */
    public static class_1799 randomHighLevelBook(class_5819 random) {
        List<ModEntry<class_1887>> pool = all();
        class_1887 chosen = pool.get(random.method_43048(pool.size())).get();
        int max = chosen.method_8183();
        int level = max <= 1 ? max : max - random.method_43048(2);
        return class_1772.method_7808(new class_1889(chosen, level));
    }
}
