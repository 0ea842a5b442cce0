// Stand-in for Minecraft 1.20.1 net.minecraft.registry.tag.BiomeTags (intermediary net.minecraft.class_6908): members the mod uses only.
package net.minecraft;

public class class_6908 {
    // TagKey IS_DEEP_OCEAN
    public static final class_6862<class_1959> field_36508 = class_6862.method_40092(class_7924.field_41236, new class_2960("is_deep_ocean"));
    // TagKey IS_OCEAN
    public static final class_6862<class_1959> field_36509 = class_6862.method_40092(class_7924.field_41236, new class_2960("is_ocean"));
    // TagKey IS_BEACH
    public static final class_6862<class_1959> field_36510 = class_6862.method_40092(class_7924.field_41236, new class_2960("is_beach"));
    // TagKey IS_RIVER
    public static final class_6862<class_1959> field_36511 = class_6862.method_40092(class_7924.field_41236, new class_2960("is_river"));
    // TagKey IS_MOUNTAIN
    public static final class_6862<class_1959> field_36512 = class_6862.method_40092(class_7924.field_41236, new class_2960("is_mountain"));
    // TagKey IS_HILL
    public static final class_6862<class_1959> field_36514 = class_6862.method_40092(class_7924.field_41236, new class_2960("is_hill"));
    // TagKey IS_TAIGA
    public static final class_6862<class_1959> field_36515 = class_6862.method_40092(class_7924.field_41236, new class_2960("is_taiga"));
    // TagKey IS_JUNGLE
    public static final class_6862<class_1959> field_36516 = class_6862.method_40092(class_7924.field_41236, new class_2960("is_jungle"));
    // TagKey IS_FOREST
    public static final class_6862<class_1959> field_36517 = class_6862.method_40092(class_7924.field_41236, new class_2960("is_forest"));
    // TagKey IS_NETHER
    public static final class_6862<class_1959> field_36518 = class_6862.method_40092(class_7924.field_41236, new class_2960("is_nether"));
    // TagKey IS_SAVANNA
    public static final class_6862<class_1959> field_37392 = class_6862.method_40092(class_7924.field_41236, new class_2960("is_savanna"));
    // TagKey IS_END
    public static final class_6862<class_1959> field_37394 = class_6862.method_40092(class_7924.field_41236, new class_2960("is_end"));
}
