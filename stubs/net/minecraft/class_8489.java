// Stand-in for Minecraft 1.20.1 net.minecraft.loot.LootDataLookup (intermediary net.minecraft.class_8489): members the mod uses only.
package net.minecraft;

public interface class_8489 {
    // LootTable getLootTable(Identifier): EMPTY when there is none
    class_52 getLootTable(class_2960 id);
}
