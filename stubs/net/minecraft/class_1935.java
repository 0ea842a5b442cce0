// Stand-in for Minecraft 1.20.1 net.minecraft.item.ItemConvertible (intermediary net.minecraft.class_1935): members the mod uses only.
package net.minecraft;

public interface class_1935 {
    // Item asItem(): items return themselves; a block answers with its BlockItem (air when it has none)
    default class_1792 method_8389() {
        return this instanceof class_2248 block ? class_1792.method_7867(block) : class_1802.field_8162;
    }
}
