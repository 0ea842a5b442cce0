// Stand-in for Minecraft 1.20.1 net.minecraft.block.WallBlock (intermediary net.minecraft.class_2544): members the mod uses only.
package net.minecraft;

/**
 * Wall block cut down to its post: outline and collision are always the post box, whereas the real
 * WallBlock's shapes follow its side connections.
 */
public class class_2544 extends class_2248 implements class_3737 {
    private static final class_265 POST = class_2248.method_9541(4, 0, 4, 12, 16, 12);

    public class_2544(class_4970.class_2251 settings) {
        super(settings);
        method_9590(field_10647.method_11664().method_11657(class_2741.field_12508, false));
    }

    // Only the post and WATERLOGGED: the side connections are not modelled
    @Override protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(class_2741.field_12508); }
    @Override public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return POST; }
    @Override public class_265 getCollisionShape(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return class_2248.method_9541(4, 0, 4, 12, 24, 12);
    }
    @Override public class_3610 method_9545(class_2680 state) {
        return state.method_11654(class_2741.field_12508) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }
}
