// Stand-in for Minecraft 1.20.1 net.minecraft.resource.ResourceFactory (intermediary net.minecraft.class_5912): members the mod uses only.
package net.minecraft;

import java.util.Optional;

public interface class_5912 {
    // Optional getResource(Identifier)
    Optional<class_3298> method_14486(class_2960 p0);
}
