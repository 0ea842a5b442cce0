// Stand-in for Minecraft 1.20.1 net.minecraft.block.StairsBlock (intermediary net.minecraft.class_2510): members the mod uses only.
package net.minecraft;

public class class_2510 extends class_2248 implements class_3737 {
    // DirectionProperty FACING
    public static final class_2753 field_11571 = class_2741.HORIZONTAL_FACING;
    // EnumProperty HALF
    public static final class_2754<class_2760> field_11572 = class_2741.BLOCK_HALF;
    private final class_2680 baseBlockState;

    public class_2510(class_2680 baseBlockState, class_4970.class_2251 settings) {
        super(settings);
        this.baseBlockState = baseBlockState;
        method_9590(field_10647.method_11664().method_11657(field_11571, class_2350.field_11043)
                .method_11657(field_11572, class_2760.field_12617).method_11657(class_2741.field_12508, false));
    }

    /**
     * No SHAPE property is appended, so every state here is straight, whereas Minecraft's stairs
     * also carry SHAPE for inner and outer corners.
     */
    @Override protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_11571, field_11572, class_2741.field_12508); }
    // A half slab plus the raised half on the facing side (straight stairs only)
    @Override public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        boolean top = state.method_11654(field_11572) == class_2760.field_12619;
        class_265 slab = top ? class_2248.method_9541(0, 8, 0, 16, 16, 16) : class_2248.method_9541(0, 0, 0, 16, 8, 16);
        double y0 = top ? 0 : 8, y1 = top ? 8 : 16;
        class_2350 f = state.method_11654(field_11571);
        class_265 step = f.method_10165() < 0 ? class_2248.method_9541(0, y0, 0, 16, y1, 8)
                : f.method_10165() > 0 ? class_2248.method_9541(0, y0, 8, 16, y1, 16)
                : f.method_10148() < 0 ? class_2248.method_9541(0, y0, 0, 8, y1, 16)
                : class_2248.method_9541(8, y0, 0, 16, y1, 16);
        return class_259.method_1084(slab, step);
    }
    @Override public class_3610 method_9545(class_2680 state) {
        return state.method_11654(class_2741.field_12508) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }
    @Override public class_2680 method_9598(class_2680 state, class_2470 rotation) {
        return state.method_11657(field_11571, rotation.method_10503(state.method_11654(field_11571)));
    }
    @Override public class_2680 method_9569(class_2680 state, class_2415 mirror) {
        return state.method_26186(mirror.method_10345(state.method_11654(field_11571)));
    }
    public class_2680 getBaseBlockState() { return baseBlockState; }
}
