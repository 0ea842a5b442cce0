// Stand-in for Minecraft 1.20.1 net.minecraft.fluid.Fluid (intermediary net.minecraft.class_3611): members the mod uses only.
package net.minecraft;

import java.util.function.Supplier;

public abstract class class_3611 {
    private final class_3610 defaultState = new class_3610(this, java.util.Map.of());
    private final Supplier<class_2248> block;

    protected class_3611(Supplier<class_2248> block) { this.block = block; }

    // FluidState getDefaultState()
    public final class_3610 getDefaultState() { return defaultState; }
    // BlockState toBlockState(FluidState): the block that holds this fluid in the world
    public class_2680 toBlockState(class_3610 state) { return block.get().method_9564(); }
    // boolean matchesType(Fluid)
    public boolean matchesType(class_3611 fluid) { return fluid == this; }
}
