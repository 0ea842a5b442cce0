// Stand-in for Minecraft 1.20.1 net.minecraft.block.AbstractBlock (intermediary net.minecraft.class_4970): members the mod uses only.
package net.minecraft;

import java.util.List;
import java.util.function.ToIntFunction;

public abstract class class_4970 implements class_7695 {
    protected final class_4970.class_2251 settings;
    private class_2960 lootTableId;

    protected class_4970(class_4970.class_2251 settings) { this.settings = settings; }

    // VoxelShape getOutlineShape(BlockState,BlockView,BlockPos,ShapeContext)
    public class_265 method_9530(class_2680 p0, class_1922 p1, class_2338 p2, class_3726 p3) { return settings.shape; }
    // VoxelShape getCollisionShape(BlockState,BlockView,BlockPos,ShapeContext)
    public class_265 getCollisionShape(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return settings.collidable ? method_9530(state, world, pos, context) : class_259.method_1073();
    }
    // ActionResult onUse(BlockState,World,BlockPos,PlayerEntity,Hand,BlockHitResult)
    public class_1269 method_9534(class_2680 p0, class_1937 p1, class_2338 p2, class_1657 p3, class_1268 p4, class_3965 p5) { return class_1269.field_5811; }
    // void onStateReplaced(BlockState,World,BlockPos,BlockState,boolean): a block entity goes with its block
    public void method_9536(class_2680 p0, class_1937 p1, class_2338 p2, class_2680 p3, boolean p4) {
        if (p0.hasBlockEntity() && !p0.method_27852(p3.method_26204())) p1.removeBlockEntity(p2);
    }
    // FluidState getFluidState(BlockState)
    public class_3610 method_9545(class_2680 p0) { return class_3612.field_15906.getDefaultState(); }
    // List getDroppedStacks(BlockState,LootContextParameterSet.Builder): the block's loot table "<ns>:blocks/<path>";
    // a block without a table drops nothing
    public List<class_1799> method_9560(class_2680 p0, class_8567.class_8568 p1) {
        // Minecraft returns an empty list before this lookup when the id is the empty loot table;
        // this stub always looks the table up and rolls it.
        class_52 table = p1.method_51863().method_8503().method_3857().getLootTable(getLootTableId());
        return table.method_51878(p1.method_51874(class_181.field_1224, p0).method_51875(class_173.field_1172));
    }
    // float calcBlockBreakingDelta(BlockState,PlayerEntity,BlockView,BlockPos): the share of the block one tick of mining breaks
    public float calcBlockBreakingDelta(class_2680 state, class_1657 player, class_1922 world, class_2338 pos) {
        float hardness = state.method_26214(world, pos);
        if (hardness == -1.0F) return 0.0F;
        int factor = player.canHarvest(state) ? 30 : 100;
        return player.method_7351(state) / hardness / factor;
    }
    // void onStacksDropped(BlockState,ServerWorld,BlockPos,ItemStack,boolean)
    public void onStacksDropped(class_2680 state, class_3218 world, class_2338 pos, class_1799 tool, boolean dropExperience) {}
    // BlockState mirror(BlockState,BlockMirror)
    public class_2680 method_9569(class_2680 p0, class_2415 p1) { return p0; }
    // BlockState rotate(BlockState,BlockRotation)
    public class_2680 method_9598(class_2680 p0, class_2470 p1) { return p0; }

    // Identifier getLootTableId()
    public final class_2960 getLootTableId() {
        if (lootTableId == null) {
            class_2960 id = class_7923.field_41175.method_10221((class_2248) this);
            lootTableId = id == null ? new class_2960("empty") : new class_2960(id.method_12836(), "blocks/" + id.method_12832());
        }
        return lootTableId;
    }

    /** Stand-in for net.minecraft.block.AbstractBlock$Settings. */
    public static class class_2251 {
        class_3620 mapColor;
        class_2498 soundGroup;
        float hardness, resistance;
        boolean requiresTool, opaque = true, collidable = true, air, replaceable;
        Boolean solid; // null: from the collision shape
        ToIntFunction<class_2680> luminance = state -> 0;
        /**
         * The outline shape is kept in the settings in this stub and method_9530 returns it for
         * every state; Minecraft's settings have no shape, and AbstractBlock returns a full cube
         * unless a block overrides that method.
         */
        class_265 shape = class_259.method_1077();

        // AbstractBlock.Settings create()
        public static class_4970.class_2251 method_9637() { return new class_2251(); }
        // AbstractBlock.Settings nonOpaque()
        public class_4970.class_2251 method_22488() { opaque = false; return this; }
        // AbstractBlock.Settings requiresTool()
        public class_4970.class_2251 method_29292() { requiresTool = true; return this; }
        // AbstractBlock.Settings mapColor(MapColor)
        public class_4970.class_2251 method_31710(class_3620 p0) { mapColor = p0; return this; }
        // AbstractBlock.Settings sounds(BlockSoundGroup)
        public class_4970.class_2251 method_9626(class_2498 p0) { soundGroup = p0; return this; }
        // AbstractBlock.Settings strength(float,float)
        public class_4970.class_2251 method_9629(float p0, float p1) { hardness = p0; resistance = Math.max(0, p1); return this; }
        // AbstractBlock.Settings luminance(ToIntFunction)
        public class_4970.class_2251 method_9631(ToIntFunction<class_2680> p0) { luminance = p0; return this; }
        // AbstractBlock.Settings strength(float)
        public class_4970.class_2251 method_9632(float p0) { return method_9629(p0, p0); }

        // Helpers for the vanilla blocks built in class_2246 (yarn: air(), replaceable(), noCollision(), notSolid(), solid())
        class_2251 air() { air = true; return replaceable().noCollision().notSolid(); }
        class_2251 replaceable() { replaceable = true; return this; }
        class_2251 noCollision() { collidable = false; opaque = false; return this; }
        class_2251 notSolid() { solid = false; return this; }
        class_2251 shape(class_265 outline) { shape = outline; return this; }

        public float getHardness() { return hardness; }
        public float getResistance() { return resistance; }
        public boolean isToolRequired() { return requiresTool; }
    }

    /** Stand-in for net.minecraft.block.AbstractBlock$AbstractBlockState. */
    public static abstract class class_4971 extends class_2688<class_2248, class_2680> {
        private static final class_2338 ORIGIN = new class_2338(0, 0, 0);
        private int luminance = -1;

        protected class_4971(class_2248 block, java.util.Map<class_2769<?>, Comparable<?>> entries) { super(block, entries); }

        private class_2680 self() { return (class_2680) this; }
        private class_4970.class_2251 settings() { return owner.settings; }

        // boolean isIn(TagKey): through the block registry's tags (data/*/tags/blocks/*.json)
        public boolean method_26164(class_6862<class_2248> p0) {
            class_7922<class_2248> blocks = class_7923.field_41175;
            return blocks.method_40266(p0).map(list -> list.method_40241(blocks.method_47983(owner))).orElse(false);
        }
        // BlockState rotate(BlockRotation)
        public class_2680 method_26186(class_2470 p0) { return owner.method_9598(self(), p0); }
        // BlockState mirror(BlockMirror)
        public class_2680 mirror(class_2415 mirror) { return owner.method_9569(self(), mirror); }
        // Block getBlock()
        public class_2248 method_26204() { return owner; }
        // float getHardness(BlockView,BlockPos)
        public float method_26214(class_1922 p0, class_2338 p1) { return settings().hardness; }
        // float calcBlockBreakingDelta(PlayerEntity,BlockView,BlockPos)
        public float calcBlockBreakingDelta(class_1657 player, class_1922 world, class_2338 pos) { return owner.calcBlockBreakingDelta(self(), player, world, pos); }
        // boolean isToolRequired()
        public boolean isToolRequired() { return settings().requiresTool; }
        // boolean isAir()
        public boolean method_26215() { return settings().air; }
        // boolean isOpaqueFullCube(BlockView,BlockPos)
        public boolean method_26216(class_1922 p0, class_2338 p1) { return settings().opaque && class_259.isFullCube(getOutlineShape(p0, p1)); }
        // VoxelShape getOutlineShape(BlockView,BlockPos)
        public class_265 getOutlineShape(class_1922 world, class_2338 pos) { return owner.method_9530(self(), world, pos, class_3726.absent()); }
        // VoxelShape getCollisionShape(BlockView,BlockPos)
        public class_265 method_26220(class_1922 p0, class_2338 p1) { return owner.getCollisionShape(self(), p0, p1, class_3726.absent()); }
        // FluidState getFluidState()
        public class_3610 method_26227() { return owner.method_9545(self()); }
        // boolean isOf(Block)
        public boolean method_27852(class_2248 p0) { return owner == p0; }
        // boolean isReplaceable()
        public boolean method_45474() { return settings().replaceable; }
        // boolean isSolid(): forced by the settings, else a collision shape that is big enough
        public boolean method_51367() {
            if (settings().solid != null) return settings().solid;
            class_265 shape = method_26220(null, ORIGIN);
            if (shape.method_1110()) return false;
            class_238 b = shape.getBoundingBox();
            double avg = ((b.field_1320 - b.field_1323) + (b.field_1325 - b.field_1322) + (b.field_1324 - b.field_1321)) / 3.0;
            // Minecraft works this out once per state from its cached collision shape and compares
            // the average side with 0.7291666; this stub uses 0.73 and recomputes on each call, so
            // a 1 by 1 box 0.1875 high (average 0.7291666) is solid in Minecraft but not here.
            return avg >= 0.73 || b.field_1325 - b.field_1322 >= 1.0;
        }
        // int getLuminance(): from the settings' function, once per state
        public int getLuminance() {
            // Here the value is computed on the first call and clamped to 0..15; Minecraft
            // computes it in the state's constructor from the settings' function without clamping.
            if (luminance < 0) luminance = Math.max(0, Math.min(15, settings().luminance.applyAsInt(self())));
            return luminance;
        }
        // boolean hasBlockEntity()
        public boolean hasBlockEntity() { return owner instanceof class_2343; }
        // ActionResult onUse(World,PlayerEntity,Hand,BlockHitResult)
        public class_1269 onUse(class_1937 world, class_1657 player, class_1268 hand, class_3965 hit) {
            return owner.method_9534(self(), world, hit.method_17777(), player, hand, hit);
        }
        /** Blocks motion (heightmap MOTION_BLOCKING): a collision shape or a fluid. */
        boolean blocksMotion() { return !method_26220(null, ORIGIN).method_1110() || !method_26227().method_15769(); }
    }
}
