// Stand-in for Minecraft 1.20.1 net.minecraft.registry.RegistryKeys (intermediary net.minecraft.class_7924): members the mod uses only.
package net.minecraft;

public class class_7924 {
    private static <T> class_5321<class_2378<T>> of(String id) { return class_5321.method_29180(new class_2960(id)); }

    // RegistryKey ITEM
    public static final class_5321<class_2378<class_1792>> field_41197 = of("item");
    // RegistryKey LOOT_CONDITION_TYPE
    public static final class_5321<class_2378<class_5342>> field_41198 = of("loot_condition_type");
    // RegistryKey SCREEN_HANDLER
    public static final class_5321<class_2378<class_3917<?>>> field_41207 = of("menu");
    // RegistryKey STATUS_EFFECT
    public static final class_5321<class_2378<class_1291>> field_41208 = of("mob_effect");
    // RegistryKey PARTICLE_TYPE
    public static final class_5321<class_2378<class_2396<?>>> field_41210 = of("particle_type");
    // RegistryKey RECIPE_SERIALIZER
    public static final class_5321<class_2378<class_1865<?>>> field_41216 = of("recipe_serializer");
    // RegistryKey WORLD
    public static final class_5321<class_2378<class_1937>> field_41223 = of("dimension");
    // RegistryKey SOUND_EVENT
    public static final class_5321<class_2378<class_3414>> field_41225 = of("sound_event");
    // RegistryKey BIOME
    public static final class_5321<class_2378<class_1959>> field_41236 = of("worldgen/biome");
    // RegistryKey DIMENSION_TYPE
    public static final class_5321<class_2378<class_2874>> field_41241 = of("dimension_type");
    // RegistryKey STRUCTURE
    public static final class_5321<class_2378<class_3195>> field_41246 = of("worldgen/structure");
    // RegistryKey BLOCK
    public static final class_5321<class_2378<class_2248>> field_41254 = of("block");
    // RegistryKey BLOCK_ENTITY_TYPE
    public static final class_5321<class_2378<class_2591<?>>> field_41255 = of("block_entity_type");
    // RegistryKey ENCHANTMENT
    public static final class_5321<class_2378<class_1887>> field_41265 = of("enchantment");
    // RegistryKey ENTITY_TYPE
    public static final class_5321<class_2378<class_1299<?>>> field_41266 = of("entity_type");
    // RegistryKey DAMAGE_TYPE
    public static final class_5321<class_2378<class_8110>> field_42534 = of("damage_type");
    // RegistryKey ITEM_GROUP
    public static final class_5321<class_2378<class_1761>> field_44688 = of("creative_mode_tab");
}
