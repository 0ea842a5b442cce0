// Stand-in for Minecraft 1.20.1 net.minecraft.world.gen.chunk.placement.StructurePlacementCalculator (intermediary net.minecraft.class_7869): members the mod uses only.
package net.minecraft;

import java.util.List;

/** The placements of the world's structures: none in the flat worlds. */
public class class_7869 {
    private final long structureSeed;

    public class_7869(long structureSeed) { this.structureSeed = structureSeed; }

    // List getPlacements(RegistryEntry)
    public List<class_6874> method_46708(class_6880<class_3195> p0) { return List.of(); }
    // long getStructureSeed()
    public long method_46714() { return structureSeed; }
}
