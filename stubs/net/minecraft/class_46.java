// Stand-in for Minecraft 1.20.1 net.minecraft.loot.context.LootContextAware (intermediary net.minecraft.class_46): members the mod uses only.
package net.minecraft;

import java.util.Set;

public interface class_46 {
    // Set getRequiredParameters()
    default Set<class_169<?>> method_293() { return Set.of(); }
}
