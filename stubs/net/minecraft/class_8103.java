// Stand-in for Minecraft 1.20.1 net.minecraft.registry.tag.DamageTypeTags (intermediary net.minecraft.class_8103): members the mod uses only.
package net.minecraft;

public interface class_8103 {
    // TagKey IS_DROWNING
    class_6862<class_8110> field_42251 = class_6862.method_40092(class_7924.field_42534, new class_2960("is_drowning"));
}
