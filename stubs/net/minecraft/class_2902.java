// Stand-in for Minecraft 1.20.1 net.minecraft.world.Heightmap (intermediary net.minecraft.class_2902): members the mod uses only.
package net.minecraft;

import java.util.function.Predicate;

public class class_2902 {

    /** Stand-in for net.minecraft.world.Heightmap$Type (OCEAN_FLOOR types not used). */
    public enum class_2903 implements class_3542 {
        // WORLD_SURFACE_WG, WORLD_SURFACE: any non-air block
        field_13194("WORLD_SURFACE_WG", s -> !s.method_26215()),
        field_13202("WORLD_SURFACE", s -> !s.method_26215()),
        // MOTION_BLOCKING, MOTION_BLOCKING_NO_LEAVES: a collision shape or a fluid (no leaves exist here)
        field_13197("MOTION_BLOCKING", class_2680::blocksMotion),
        field_13203("MOTION_BLOCKING_NO_LEAVES", class_2680::blocksMotion);

        private final String name;
        private final Predicate<class_2680> counts;

        class_2903(String name, Predicate<class_2680> counts) { this.name = name; this.counts = counts; }

        // Predicate getBlockPredicate()
        public boolean test(class_2680 state) { return counts.test(state); }
        @Override public String method_15434() { return name; }
    }
}
