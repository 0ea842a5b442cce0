// Stand-in for Minecraft 1.20.1 net.minecraft.world.dimension.DimensionType (intermediary net.minecraft.class_2874): members the mod uses only.
package net.minecraft;

import java.util.OptionalLong;

/** The dimension's fixed properties (a record in 1.20.1; comp_642 is hasSkyLight). */
public record class_2874(OptionalLong fixedTime, boolean comp_642, boolean hasCeiling, int minY, int height) {
    static final class_2874 OVERWORLD = new class_2874(OptionalLong.empty(), true, false, -64, 384);
    static final class_2874 THE_NETHER = new class_2874(OptionalLong.of(18000L), false, true, 0, 256);
    static final class_2874 THE_END = new class_2874(OptionalLong.of(6000L), false, false, 0, 256);

    // boolean hasFixedTime()
    public boolean hasFixedTime() { return fixedTime.isPresent(); }
}
