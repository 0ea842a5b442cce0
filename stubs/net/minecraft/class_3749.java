// Stand-in for Minecraft 1.20.1 net.minecraft.block.LanternBlock (intermediary net.minecraft.class_3749): members the mod uses only.
package net.minecraft;

public class class_3749 extends class_2248 implements class_3737 {
    // BooleanProperty HANGING
    public static final class_2746 field_16545 = class_2741.HANGING;
    private static final class_265 STANDING = class_259.method_1084(class_2248.method_9541(5, 0, 5, 11, 7, 11), class_2248.method_9541(6, 7, 6, 10, 9, 10));
    private static final class_265 HANGING_SHAPE = class_259.method_1084(class_2248.method_9541(5, 1, 5, 11, 8, 11), class_2248.method_9541(6, 8, 6, 10, 10, 10));

    public class_3749(class_4970.class_2251 settings) {
        super(settings);
        method_9590(field_10647.method_11664().method_11657(field_16545, false).method_11657(class_2741.field_12508, false));
    }

    @Override protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_16545, class_2741.field_12508); }
    @Override public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return state.method_11654(field_16545) ? HANGING_SHAPE : STANDING;
    }
    @Override public class_3610 method_9545(class_2680 state) {
        // In this stub the waterlogged lantern's fluid state carries no falling flag or level,
        // because the stub fluid has only one state; in Minecraft it is water's still, non-falling
        // source state.
        return state.method_11654(class_2741.field_12508) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }
}
