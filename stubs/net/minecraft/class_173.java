// Stand-in for Minecraft 1.20.1 net.minecraft.loot.context.LootContextTypes (intermediary net.minecraft.class_173): members the mod uses only.
package net.minecraft;

import java.util.Set;

/** The kinds of loot roll. Only CHEST is named by the mod; the other constant names are assumed. */
public class class_173 {
    // LootContextType EMPTY
    public static final class_176 field_1175 = new class_176(Set.of(), Set.of());
    // LootContextType CHEST: origin required, the opener optional
    public static final class_176 field_1179 = new class_176(Set.of(class_181.field_24424), Set.of(class_181.field_24424, class_181.field_1226));
    // LootContextType ENTITY: a mob's death
    public static final class_176 field_1173 = new class_176(Set.of(class_181.field_1226, class_181.field_24424, class_181.field_1231),
            Set.of(class_181.field_1226, class_181.field_24424, class_181.field_1231, class_181.field_1230, class_181.field_1227, class_181.field_1233));
    // LootContextType BLOCK: a broken block
    public static final class_176 field_1172 = new class_176(Set.of(class_181.field_1224, class_181.field_24424, class_181.field_1229),
            Set.of(class_181.field_1224, class_181.field_24424, class_181.field_1229, class_181.field_1226, class_181.field_1228, class_181.field_1225));
}
