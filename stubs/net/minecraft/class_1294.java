// Stand-in for Minecraft 1.20.1 net.minecraft.entity.effect.StatusEffects (intermediary net.minecraft.class_1294): members the mod uses only.
package net.minecraft;

/**
 * Each modifier UUID here differs from the one vanilla uses for the same effect, so the attribute
 * modifiers carry other ids than in the game.
 */
public class class_1294 {
    // StatusEffect SPEED
    public static final class_1291 field_5904 = register("speed", new class_1291(class_4081.field_18271, 0x33EBFF)
            .method_5566(class_5134.field_23719, "7c4e0a4b-2b4f-3d62-9f3a-1b2b9d1e0a01", 0.2, class_1322.class_1323.field_6331));
    // StatusEffect SLOWNESS
    public static final class_1291 field_5909 = register("slowness", new class_1291(class_4081.field_18272, 0x8BAFE0)
            .method_5566(class_5134.field_23719, "7c4e0a4b-2b4f-3d62-9f3a-1b2b9d1e0a02", -0.15, class_1322.class_1323.field_6331));
    // StatusEffect MINING_FATIGUE
    public static final class_1291 field_5901 = register("mining_fatigue", new class_1291(class_4081.field_18272, 0x4A4217)
            .method_5566(class_5134.field_23723, "7c4e0a4b-2b4f-3d62-9f3a-1b2b9d1e0a03", -0.1, class_1322.class_1323.field_6331));
    // StatusEffect STRENGTH
    public static final class_1291 field_5910 = register("strength", new class_1291(class_4081.field_18271, 0xFFC700)
            .method_5566(class_5134.field_23721, "7c4e0a4b-2b4f-3d62-9f3a-1b2b9d1e0a04", 3.0, class_1322.class_1323.field_6328));
    // StatusEffect JUMP_BOOST
    public static final class_1291 field_5913 = register("jump_boost", new class_1291(class_4081.field_18271, 0xFDFF84));
    // StatusEffect REGENERATION
    public static final class_1291 field_5924 = register("regeneration", new class_1291(class_4081.field_18271, 0xCD5CAB));
    // StatusEffect RESISTANCE
    public static final class_1291 field_5907 = register("resistance", new class_1291(class_4081.field_18271, 0x9146F0));
    // StatusEffect FIRE_RESISTANCE
    public static final class_1291 field_5918 = register("fire_resistance", new class_1291(class_4081.field_18271, 0xFF9900));
    // StatusEffect INVISIBILITY
    public static final class_1291 field_5905 = register("invisibility", new class_1291(class_4081.field_18271, 0xF6F6F6));
    // StatusEffect BLINDNESS
    public static final class_1291 field_5919 = register("blindness", new class_1291(class_4081.field_18272, 0x1F1F23));
    // StatusEffect NIGHT_VISION
    public static final class_1291 field_5925 = register("night_vision", new class_1291(class_4081.field_18271, 0xC2FF66));
    // StatusEffect WEAKNESS
    public static final class_1291 field_5911 = register("weakness", new class_1291(class_4081.field_18272, 0x484D48)
            .method_5566(class_5134.field_23721, "7c4e0a4b-2b4f-3d62-9f3a-1b2b9d1e0a05", -4.0, class_1322.class_1323.field_6328));
    // StatusEffect POISON
    public static final class_1291 field_5899 = register("poison", new class_1291(class_4081.field_18272, 0x87A363));
    // StatusEffect WITHER
    public static final class_1291 field_5920 = register("wither", new class_1291(class_4081.field_18272, 0x736156));
    // StatusEffect ABSORPTION
    public static final class_1291 field_5898 = register("absorption", new class_1291(class_4081.field_18271, 0x2552A5));
    // StatusEffect GLOWING
    public static final class_1291 field_5912 = register("glowing", new class_1291(class_4081.field_18273, 0x94A061));
    // StatusEffect SLOW_FALLING
    public static final class_1291 field_5906 = register("slow_falling", new class_1291(class_4081.field_18271, 0xF3CFB9));

    /** The status-effect registry (Registries.STATUS_EFFECT), found through REGISTRIES by its key. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static class_2378<class_1291> registry() {
        return (class_2378<class_1291>) ((class_2378) class_7923.field_41167).method_29107((class_5321) class_7924.field_41208);
    }

    private static class_1291 register(String id, class_1291 effect) {
        // Vanilla also gives each effect a fixed raw numeric id (speed is 1); this passes only the
        // name, and only the effects listed here are registered.
        return class_2378.method_10230(registry(), new class_2960("minecraft", id), effect);
    }
}
