// Stand-in for Minecraft 1.20.1 net.minecraft.loot.context.LootContextParameter (intermediary net.minecraft.class_169): members the mod uses only.
package net.minecraft;

/** A typed key for a value a loot roll may use (the entity, the origin, the tool...). */
public class class_169<T> {
    private final class_2960 id;

    public class_169(class_2960 id) { this.id = id; }

    // Identifier getId()
    public class_2960 method_746() { return id; }

    @Override
    public String toString() { return "<parameter " + id + ">"; }
}
