// Stand-in for Minecraft 1.20.1 net.minecraft.registry.tag.BlockTags (intermediary net.minecraft.class_3481): members the mod uses only.
package net.minecraft;

/**
 * Only the block tag keys declared below exist here, where Minecraft's BlockTags declares many
 * more.
 */
public class class_3481 {
    // TagKey SAPLINGS
    public static final class_6862<class_2248> field_15462 = class_6862.method_40092(class_7924.field_41254, new class_2960("saplings"));
    // TagKey WOODEN_SLABS
    public static final class_6862<class_2248> field_15468 = class_6862.method_40092(class_7924.field_41254, new class_2960("wooden_slabs"));
    // TagKey PLANKS
    public static final class_6862<class_2248> field_15471 = class_6862.method_40092(class_7924.field_41254, new class_2960("planks"));
    // TagKey LOGS
    public static final class_6862<class_2248> field_15475 = class_6862.method_40092(class_7924.field_41254, new class_2960("logs"));
    // TagKey WOOL
    public static final class_6862<class_2248> field_15481 = class_6862.method_40092(class_7924.field_41254, new class_2960("wool"));
    // TagKey TRAPDOORS
    public static final class_6862<class_2248> field_15487 = class_6862.method_40092(class_7924.field_41254, new class_2960("trapdoors"));
    // TagKey DOORS
    public static final class_6862<class_2248> field_15495 = class_6862.method_40092(class_7924.field_41254, new class_2960("doors"));
    // TagKey WOODEN_STAIRS
    public static final class_6862<class_2248> field_15502 = class_6862.method_40092(class_7924.field_41254, new class_2960("wooden_stairs"));
    // TagKey LEAVES
    public static final class_6862<class_2248> field_15503 = class_6862.method_40092(class_7924.field_41254, new class_2960("leaves"));
    // TagKey BEDS
    public static final class_6862<class_2248> field_16443 = class_6862.method_40092(class_7924.field_41254, new class_2960("beds"));
    // TagKey WOODEN_FENCES
    public static final class_6862<class_2248> field_17619 = class_6862.method_40092(class_7924.field_41254, new class_2960("wooden_fences"));
    // TagKey FLOWERS
    public static final class_6862<class_2248> field_20339 = class_6862.method_40092(class_7924.field_41254, new class_2960("flowers"));
    // TagKey FENCE_GATES
    public static final class_6862<class_2248> field_25147 = class_6862.method_40092(class_7924.field_41254, new class_2960("fence_gates"));
    // TagKey DIRT
    public static final class_6862<class_2248> field_29822 = class_6862.method_40092(class_7924.field_41254, new class_2960("dirt"));
    // TagKey PICKAXE_MINEABLE
    public static final class_6862<class_2248> field_33715 = class_6862.method_40092(class_7924.field_41254, new class_2960("mineable/pickaxe"));
    // TagKey ANIMALS_SPAWNABLE_ON
    public static final class_6862<class_2248> field_35567 = class_6862.method_40092(class_7924.field_41254, new class_2960("animals_spawnable_on"));
}
