// Stand-in for Minecraft 1.20.1 net.minecraft.registry.tag.StructureTags (intermediary net.minecraft.class_7045): members the mod uses only.
package net.minecraft;

public interface class_7045 {
    // TagKey VILLAGE
    class_6862<class_3195> field_37045 = class_6862.method_40092(class_7924.field_41246, new class_2960("village"));
}
