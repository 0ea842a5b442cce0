// Stand-in for Minecraft 1.20.1 net.minecraft.block.ChestBlock (intermediary net.minecraft.class_2281): members the mod uses only.
package net.minecraft;

import java.util.function.Supplier;

public class class_2281 extends class_4739 implements class_3737 {
    // DirectionProperty FACING
    public static final class_2753 field_10768 = class_2741.HORIZONTAL_FACING;
    private static final class_265 SHAPE = class_2248.method_9541(1, 0, 1, 15, 14, 15);

    public class_2281(class_4970.class_2251 settings, Supplier<? extends class_2591<? extends class_2595>> entityTypeSupplier) {
        super(settings, entityTypeSupplier);
        method_9590(field_10647.method_11664().method_11657(field_10768, class_2350.field_11043).method_11657(class_2741.field_12508, false));
    }

    /**
     * Only FACING and WATERLOGGED exist here, but Minecraft's chest also has a chest-type
     * property, so these chests never pair into double chests.
     */
    @Override protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_10768, class_2741.field_12508); }
    @Override public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return SHAPE; }
    @Override public class_2586 method_10123(class_2338 pos, class_2680 state) { return entityTypeRetriever.get().instantiate(pos, state); }
    @Override public class_2680 method_9605(class_1750 ctx) {
        boolean water = ctx.method_8045().method_8316(ctx.method_8037()).method_15772() == class_3612.field_15910;
        return method_9564().method_11657(field_10768, ctx.method_8042().method_10153()).method_11657(class_2741.field_12508, water);
    }
    @Override public class_3610 method_9545(class_2680 state) {
        return state.method_11654(class_2741.field_12508) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }
    // Opens the chest's 27 slots on the server
    @Override public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        if (world.field_9236) return class_1269.field_5812;
        // Unlike Minecraft, this stub does not check for a solid block or sitting cat above the
        // lid and does not count the open-chest statistic.
        if (world.method_8321(pos) instanceof class_2595 chest) player.method_17355(chest);
        return class_1269.field_21466;
    }
    // The contents spill when the chest is replaced by another block
    @Override public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        if (!state.method_27852(newState.method_26204()) && world.method_8321(pos) instanceof class_2595 chest) class_1264.method_5451(world, pos, chest);
        super.method_9536(state, world, pos, newState, moved);
    }
    @Override public class_2680 method_9598(class_2680 state, class_2470 rotation) {
        return state.method_11657(field_10768, rotation.method_10503(state.method_11654(field_10768)));
    }
    @Override public class_2680 method_9569(class_2680 state, class_2415 mirror) {
        return state.method_26186(mirror.method_10345(state.method_11654(field_10768)));
    }
}
