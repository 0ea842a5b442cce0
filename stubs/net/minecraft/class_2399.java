// Stand-in for Minecraft 1.20.1 net.minecraft.block.LadderBlock (intermediary net.minecraft.class_2399): members the mod uses only.
package net.minecraft;

/**
 * Unlike Minecraft's ladder, which can only be placed against a solid side and breaks when that
 * support goes, this stub declares no placement or neighbor-update check.
 */
public class class_2399 extends class_2248 implements class_3737 {
    // DirectionProperty FACING
    public static final class_2753 field_11253 = class_2741.HORIZONTAL_FACING;

    public class_2399(class_4970.class_2251 settings) {
        super(settings);
        method_9590(field_10647.method_11664().method_11657(field_11253, class_2350.field_11043).method_11657(class_2741.field_12508, false));
    }

    @Override protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_11253, class_2741.field_12508); }
    // A 3/16 plate against the block the ladder faces away from
    @Override public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        class_2350 facing = state.method_11654(field_11253);
        int dx = facing.method_10148(), dz = facing.method_10165();
        if (dz < 0) return class_2248.method_9541(0, 0, 13, 16, 16, 16);
        if (dz > 0) return class_2248.method_9541(0, 0, 0, 16, 16, 3);
        if (dx < 0) return class_2248.method_9541(13, 0, 0, 16, 16, 16);
        return class_2248.method_9541(0, 0, 0, 3, 16, 16);
    }
    @Override public class_3610 method_9545(class_2680 state) {
        return state.method_11654(class_2741.field_12508) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }
    @Override public class_2680 method_9598(class_2680 state, class_2470 rotation) {
        return state.method_11657(field_11253, rotation.method_10503(state.method_11654(field_11253)));
    }
}
