// Stand-in for Minecraft 1.20.1 net.minecraft.loot.condition.LootCondition (intermediary net.minecraft.class_5341): members the mod uses only.
package net.minecraft;

import java.util.function.Predicate;

/** A test a loot pool, entry or function must pass ("conditions" in a loot table). */
public interface class_5341 extends class_46, Predicate<class_47> {
    // LootConditionType getType()
    class_5342 method_29325();
}
