// Stand-in for Minecraft 1.20.1 net.minecraft.loot.context.LootContextParameters (intermediary net.minecraft.class_181): members the mod uses only.
package net.minecraft;

public class class_181 {
    // LootContextParameter THIS_ENTITY
    public static final class_169<class_1297> field_1226 = register("this_entity");
    // LootContextParameter LAST_DAMAGE_PLAYER
    public static final class_169<class_1657> field_1233 = register("last_damage_player");
    // LootContextParameter DAMAGE_SOURCE
    public static final class_169<class_1282> field_1231 = register("damage_source");
    // LootContextParameter KILLER_ENTITY
    public static final class_169<class_1297> field_1230 = register("killer_entity");
    // LootContextParameter DIRECT_KILLER_ENTITY
    public static final class_169<class_1297> field_1227 = register("direct_killer_entity");
    // LootContextParameter ORIGIN
    public static final class_169<class_243> field_24424 = register("origin");
    // LootContextParameter BLOCK_STATE
    public static final class_169<class_2680> field_1224 = register("block_state");
    // LootContextParameter BLOCK_ENTITY
    public static final class_169<class_2586> field_1228 = register("block_entity");
    // LootContextParameter TOOL
    public static final class_169<class_1799> field_1229 = register("tool");
    // LootContextParameter EXPLOSION_RADIUS
    public static final class_169<Float> field_1225 = register("explosion_radius");

    private static <T> class_169<T> register(String name) { return new class_169<>(new class_2960("minecraft", name)); }
}
