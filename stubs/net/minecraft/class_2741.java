// Stand-in for Minecraft 1.20.1 net.minecraft.state.property.Properties (intermediary net.minecraft.class_2741): members the mod uses only.
package net.minecraft;

public class class_2741 {
    // BooleanProperty WATERLOGGED
    public static final class_2746 field_12508 = class_2746.method_11825("waterlogged");
    // The shared properties of the vanilla blocks here (names not in the tables: readable names)
    public static final class_2753 HORIZONTAL_FACING = class_2753.horizontal("facing");
    public static final class_2746 HANGING = class_2746.method_11825("hanging");
    public static final class_2746 LIT = class_2746.method_11825("lit");
    public static final class_2754<class_2350.class_2351> AXIS = class_2754.of("axis", class_2350.class_2351.class);
    public static final class_2754<class_2771> SLAB_TYPE = class_2754.of("type", class_2771.class);
    public static final class_2754<class_2760> BLOCK_HALF = class_2754.of("half", class_2760.class);
}
