// Stand-in for Minecraft 1.20.1 net.minecraft.block.Block (intermediary net.minecraft.class_2248): members the mod uses only.
package net.minecraft;

import java.util.List;

public class class_2248 extends class_4970 implements class_1935 {
    // StateManager stateManager
    protected final class_2689<class_2248, class_2680> field_10647;
    private class_2680 defaultState;

    public class_2248(class_4970.class_2251 p0) {
        super(p0);
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>(this);
        method_9515(builder);
        field_10647 = builder.build(class_2680::new);
        method_9590(field_10647.method_11664());
    }

    // void appendProperties(StateManager.Builder)
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> p0) {}
    // VoxelShape createCuboidShape(double,double,double,double,double,double): in sixteenths of a block
    public static class_265 method_9541(double p0, double p1, double p2, double p3, double p4, double p5) {
        return class_259.method_1081(p0 / 16.0, p1 / 16.0, p2 / 16.0, p3 / 16.0, p4 / 16.0, p5 / 16.0);
    }
    // BlockState getDefaultState()
    public final class_2680 method_9564() { return defaultState; }
    // void setDefaultState(BlockState)
    protected final void method_9590(class_2680 p0) { defaultState = p0; }
    // StateManager getStateManager()
    public class_2689<class_2248, class_2680> getStateManager() { return field_10647; }
    // void randomDisplayTick(BlockState,World,BlockPos,Random): client-side effects; nothing on the server
    public void method_9496(class_2680 p0, class_1937 p1, class_2338 p2, class_5819 p3) {}
    // void onPlaced(World,BlockPos,BlockState,LivingEntity,ItemStack)
    public void method_9567(class_1937 p0, class_2338 p1, class_2680 p2, class_1309 p3, class_1799 p4) {}
    // ItemStack getPickStack(BlockView,BlockPos,BlockState)
    public class_1799 method_9574(class_1922 p0, class_2338 p1, class_2680 p2) { return new class_1799(this); }
    // BlockState getPlacementState(ItemPlacementContext)
    public class_2680 method_9605(class_1750 p0) { return method_9564(); }
    // void onBreak(World,BlockPos,BlockState,PlayerEntity)
    public void onBreak(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {}
    // String getTranslationKey()
    public String getTranslationKey() {
        class_2960 id = class_7923.field_41175.method_10221(this);
        return id == null ? "block.unregistered" : "block." + id.method_12836() + "." + id.method_12832().replace('/', '.');
    }

    // List getDroppedStacks(BlockState,ServerWorld,BlockPos,BlockEntity,Entity,ItemStack)
    public static List<class_1799> getDroppedStacks(class_2680 state, class_3218 world, class_2338 pos, class_2586 blockEntity, class_1297 entity, class_1799 tool) {
        class_8567.class_8568 builder = new class_8567.class_8568(world)
                .method_51874(class_181.field_24424, class_243.method_24953(pos))
                .method_51874(class_181.field_1229, tool);
        if (blockEntity != null) builder.method_51874(class_181.field_1228, blockEntity);
        if (entity != null) builder.method_51874(class_181.field_1226, entity);
        return state.method_26204().method_9560(state, builder);
    }
    // void dropStacks(BlockState,World,BlockPos,BlockEntity,Entity,ItemStack)
    public static void dropStacks(class_2680 state, class_1937 world, class_2338 pos, class_2586 blockEntity, class_1297 entity, class_1799 tool) {
        if (world instanceof class_3218 server) {
            for (class_1799 stack : getDroppedStacks(state, server, pos, blockEntity, entity, tool)) dropStack(world, pos, stack);
            state.method_26204().onStacksDropped(state, server, pos, tool, true);
        }
    }
    // void dropStack(World,BlockPos,ItemStack): an item entity near the block centre
    public static void dropStack(class_1937 world, class_2338 pos, class_1799 stack) {
        // This stub returns early only on a client world or an empty stack and never reads the
        // doTileDrops game rule, whereas Minecraft's dropStack also spawns nothing when that rule
        // is off.
        if (world.field_9236 || stack.method_7960()) return;
        double x = pos.method_10263() + 0.5 + (world.field_9229.method_43058() - 0.5) * 0.5;
        double y = pos.method_10264() + 0.5 + (world.field_9229.method_43058() - 0.5) * 0.5 - 0.125;
        double z = pos.method_10260() + 0.5 + (world.field_9229.method_43058() - 0.5) * 0.5;
        class_1542 item = new class_1542(world, x, y, z, stack);
        item.method_6988();
        world.method_8649(item);
    }

    @Override public String toString() {
        class_2960 id = class_7923.field_41175.method_10221(this);
        return "Block{" + (id == null ? getClass().getSimpleName() : id) + "}";
    }
}
