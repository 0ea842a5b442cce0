// Stand-in for Minecraft 1.20.1 net.minecraft.client.render.entity.model.EntityModelLayers (intermediary net.minecraft.class_5602): the vanilla model layers the mod uses.
package net.minecraft;

public class class_5602 {
    // EntityModelLayer ENDERMAN
    public static final class_5601 field_27560 = layer("enderman", "main");
    // EntityModelLayer PLAYER
    public static final class_5601 field_27577 = layer("player", "main");
    // EntityModelLayer SKELETON
    public static final class_5601 field_27599 = layer("skeleton", "main");
    // EntityModelLayer WITCH
    public static final class_5601 field_27628 = layer("witch", "main");
    // EntityModelLayer WITHER_SKELETON
    public static final class_5601 field_27631 = layer("wither_skeleton", "main");
    // EntityModelLayer WITHER_SKELETON_INNER_ARMOR
    public static final class_5601 field_27632 = layer("wither_skeleton", "inner_armor");
    // EntityModelLayer WITHER_SKELETON_OUTER_ARMOR
    public static final class_5601 field_27633 = layer("wither_skeleton", "outer_armor");
    // EntityModelLayer ZOMBIE
    public static final class_5601 field_27638 = layer("zombie", "main");
    // EntityModelLayer ZOMBIE_INNER_ARMOR
    public static final class_5601 field_27642 = layer("zombie", "inner_armor");
    // EntityModelLayer ZOMBIE_OUTER_ARMOR
    public static final class_5601 field_27643 = layer("zombie", "outer_armor");
    // EntityModelLayer SKELETON_INNER_ARMOR
    public static final class_5601 field_27651 = layer("skeleton", "inner_armor");
    // EntityModelLayer SKELETON_OUTER_ARMOR
    public static final class_5601 field_27652 = layer("skeleton", "outer_armor");
    /** EntityModelLayer WARDEN (intermediary not in the tables) */
    public static final class_5601 WARDEN = layer("warden", "main");

    private static class_5601 layer(String id, String name) { return new class_5601(new class_2960("minecraft", id), name); }
}
