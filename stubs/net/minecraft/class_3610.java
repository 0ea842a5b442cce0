// Stand-in for Minecraft 1.20.1 net.minecraft.fluid.FluidState (intermediary net.minecraft.class_3610): members the mod uses only.
package net.minecraft;

import java.util.Map;

public class class_3610 extends class_2688<class_3611, class_3610> {
    public class_3610(class_3611 fluid, Map<class_2769<?>, Comparable<?>> entries) { super(fluid, entries); }

    // boolean isEmpty()
    public boolean method_15769() { return owner == class_3612.field_15906; }
    // Fluid getFluid()
    public class_3611 method_15772() { return owner; }
    // BlockState getBlockState()
    public class_2680 getBlockState() { return owner.toBlockState(this); }
    // boolean isOf(Fluid)
    public boolean isOf(class_3611 fluid) { return owner == fluid; }
}
