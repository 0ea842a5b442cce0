// Stand-in for Minecraft 1.20.1 net.minecraft.fluid.FlowableFluid (intermediary net.minecraft.class_3609): members the mod uses only.
package net.minecraft;

import java.util.function.Supplier;

public abstract class class_3609 extends class_3611 {
    protected class_3609(Supplier<class_2248> block) { super(block); }

    // FluidState getStill(boolean): the level and falling flag are not modelled, so this is the fluid's one state
    public class_3610 method_15729(boolean p0) { return getDefaultState(); }
}
