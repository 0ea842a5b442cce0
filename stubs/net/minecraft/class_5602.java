// Stand-in for Minecraft 1.20.1 net.minecraft.client.render.entity.model.EntityModelLayers (intermediary net.minecraft.class_5602): members the mod uses only.
package net.minecraft;

public class class_5602 {
    // EntityModelLayer ENDERMAN
    public static class_5601 field_27560;
    // EntityModelLayer PLAYER
    public static class_5601 field_27577;
    // EntityModelLayer SKELETON
    public static class_5601 field_27599;
    // EntityModelLayer WITCH
    public static class_5601 field_27628;
    // EntityModelLayer WITHER_SKELETON
    public static class_5601 field_27631;
    // EntityModelLayer WITHER_SKELETON_INNER_ARMOR
    public static class_5601 field_27632;
    // EntityModelLayer WITHER_SKELETON_OUTER_ARMOR
    public static class_5601 field_27633;
    // EntityModelLayer ZOMBIE
    public static class_5601 field_27638;
    // EntityModelLayer ZOMBIE_INNER_ARMOR
    public static class_5601 field_27642;
    // EntityModelLayer ZOMBIE_OUTER_ARMOR
    public static class_5601 field_27643;
    // EntityModelLayer SKELETON_INNER_ARMOR
    public static class_5601 field_27651;
    // EntityModelLayer SKELETON_OUTER_ARMOR
    public static class_5601 field_27652;
}
