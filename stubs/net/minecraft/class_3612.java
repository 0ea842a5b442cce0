// Stand-in for Minecraft 1.20.1 net.minecraft.fluid.Fluids (intermediary net.minecraft.class_3612): members the mod uses only.
package net.minecraft;

public class class_3612 {
    // Fluid EMPTY
    public static final class_3611 field_15906 = new class_3611(() -> class_2246.field_10124) {};
    // FlowableFluid WATER
    public static final class_3609 field_15910 = new class_3609(() -> class_2246.field_10382) {};
}
