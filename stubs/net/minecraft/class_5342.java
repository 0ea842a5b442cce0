// Stand-in for Minecraft 1.20.1 net.minecraft.loot.condition.LootConditionType (intermediary net.minecraft.class_5342): members the mod uses only.
package net.minecraft;

/** A registered kind of loot condition: the serializer that reads it from a loot table's JSON. */
public class class_5342 extends class_5336<class_5341> {
    public class_5342(class_5335<? extends class_5341> serializer) { super(serializer); }
}
