// Stand-in for Minecraft 1.20.1 net.minecraft.block.SlabBlock (intermediary net.minecraft.class_2482): members the mod uses only.
package net.minecraft;

/**
 * This stub has no placement, replace or fluid-fill overrides, while Minecraft's slab merges a
 * second slab into a double one and keeps water out of a double slab.
 */
public class class_2482 extends class_2248 implements class_3737 {
    // EnumProperty TYPE
    public static final class_2754<class_2771> field_11501 = class_2741.SLAB_TYPE;
    private static final class_265 BOTTOM = class_2248.method_9541(0, 0, 0, 16, 8, 16);
    private static final class_265 TOP = class_2248.method_9541(0, 8, 0, 16, 16, 16);

    public class_2482(class_4970.class_2251 settings) {
        super(settings);
        method_9590(field_10647.method_11664().method_11657(field_11501, class_2771.field_12681).method_11657(class_2741.field_12508, false));
    }

    @Override protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_11501, class_2741.field_12508); }
    @Override public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        class_2771 type = state.method_11654(field_11501);
        return type == class_2771.field_12682 ? class_259.method_1077() : type == class_2771.field_12679 ? TOP : BOTTOM;
    }
    @Override public class_3610 method_9545(class_2680 state) {
        return state.method_11654(class_2741.field_12508) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }
}
