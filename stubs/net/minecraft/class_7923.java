// Stand-in for Minecraft 1.20.1 net.minecraft.registry.Registries (intermediary net.minecraft.class_7923): members the mod uses only.
package net.minecraft;

public class class_7923 {
    private static final org.slf4j.Logger LOGGER = com.mojang.logging.LogUtils.getLogger();

    // Registry REGISTRIES: every registry below, under its key
    @SuppressWarnings("rawtypes")
    public static final class_2378 field_41167 = new class_2370<class_2378<?>>(class_5321.method_29180(new class_2960("root")));

    private static <T> class_2370<T> create(class_5321<class_2378<T>> key) { return add(key, new class_2370<>(key)); }
    private static <T> class_2348<T> defaulted(class_5321<class_2378<T>> key, String defaultId) { return add(key, new class_2348<>(defaultId, key)); }
    @SuppressWarnings("unchecked")
    private static <R extends class_2378<?>> R add(class_5321<? extends class_2378<?>> key, R registry) {
        field_41167.add(class_5321.method_29179((class_5321) field_41167.method_30517(), key.method_29177()), registry);
        return registry;
    }

    // Registry SOUND_EVENT
    public static final class_2378<class_3414> field_41172 = create(class_7924.field_41225);
    // DefaultedRegistry BLOCK
    public static final class_7922<class_2248> field_41175 = defaulted(class_7924.field_41254, "air");
    // DefaultedRegistry ENTITY_TYPE
    public static final class_7922<class_1299<?>> field_41177 = defaulted(class_7924.field_41266, "pig");
    // DefaultedRegistry ITEM
    public static final class_7922<class_1792> field_41178 = defaulted(class_7924.field_41197, "air");
    // Registry STATUS_EFFECT
    public static final class_2378<class_1291> field_41174 = create(class_7924.field_41208);
    // Registry ENCHANTMENT
    public static final class_2378<class_1887> field_41176 = create(class_7924.field_41265);
    // Registry PARTICLE_TYPE
    public static final class_2378<class_2396<?>> field_41180 = create(class_7924.field_41210);
    // Registry BLOCK_ENTITY_TYPE
    public static final class_2378<class_2591<?>> field_41181 = create(class_7924.field_41255);
    // Registry SCREEN_HANDLER
    public static final class_2378<class_3917<?>> field_41187 = create(class_7924.field_41207);
    // Registry RECIPE_SERIALIZER
    public static final class_2378<class_1865<?>> field_41189 = create(class_7924.field_41216);
    // Registry LOOT_CONDITION_TYPE (no field the mod names)
    static final class_2378<class_5342> LOOT_CONDITION_TYPE = create(class_7924.field_41198);
    // Registry STAT_TYPE (no field the mod names)
    static final class_2378<class_3448<?>> STAT_TYPE = create(class_5321.method_29180(new class_2960("stat_type")));
    // Registry ITEM_GROUP (no field the mod names)
    static final class_2378<class_1761> ITEM_GROUP = create(class_7924.field_44688);

    // The vanilla content classes register their objects from their static initialisers (blocks before items).
    private static final String[] CONTENT = {"class_3417", "class_2398", "class_1294", "class_2246", "class_1802",
            "class_1299", "class_2591", "class_3917", "class_1865", "class_3956", "class_3468", "class_7706"};

    static {
        for (String name : CONTENT) {
            try {
                Class.forName("net.minecraft." + name, true, class_7923.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                LOGGER.debug("No vanilla content class {}", name);
            } catch (Throwable e) {
                LOGGER.error("Vanilla content class {} failed to initialise", name, e);
            }
        }
    }
}
