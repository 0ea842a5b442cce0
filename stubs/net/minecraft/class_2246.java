// Stand-in for Minecraft 1.20.1 net.minecraft.block.Blocks (intermediary net.minecraft.class_2246): members the mod uses only.
package net.minecraft;

public class class_2246 {
    private static class_4970.class_2251 s(float hardness, float resistance) { return class_4970.class_2251.method_9637().method_9629(hardness, resistance); }
    private static class_4970.class_2251 s(float strength) { return class_4970.class_2251.method_9637().method_9632(strength); }
    private static class_4970.class_2251 lit(class_4970.class_2251 settings, int light) { return settings.method_9631(state -> light); }
    private static class_2248 block(String id, class_4970.class_2251 settings) { return register(id, new class_2248(settings)); }
    private static class_2248 register(String id, class_2248 block) { return class_2378.method_10230(class_7923.field_41175, new class_2960(id), block); }

    // Block AIR
    public static final class_2248 field_10124 = register("air", new class_2248(s(0).air()));
    // Block STONE
    public static final class_2248 field_10340 = block("stone", s(1.5F, 6).method_31710(class_3620.field_16023).method_29292());
    // Block ANDESITE
    public static final class_2248 field_10115 = block("andesite", s(1.5F, 6).method_29292());
    // Block GRASS_BLOCK
    public static final class_2248 field_10219 = block("grass_block", s(0.6F));
    // Block DIRT
    public static final class_2248 field_10566 = block("dirt", s(0.5F));
    // Block COARSE_DIRT
    public static final class_2248 field_10253 = block("coarse_dirt", s(0.5F));
    // Block PODZOL
    public static final class_2248 field_10520 = block("podzol", s(0.5F));
    // Block COBBLESTONE
    public static final class_2248 field_10445 = block("cobblestone", s(2, 6).method_29292());
    // Block BEDROCK (name recalled, not in the tables)
    public static final class_2248 field_9987 = block("bedrock", s(-1, 3600000));
    // Block WATER
    public static final class_2248 field_10382 = register("water", new FluidBlock(s(100).replaceable().noCollision().notSolid()));
    // Block GRAVEL
    public static final class_2248 field_10255 = block("gravel", s(0.6F));
    // Block GOLD_BLOCK
    public static final class_2248 field_10205 = block("gold_block", s(3, 6).method_29292());
    // Block GLASS
    public static final class_2248 field_10033 = block("glass", s(0.3F).method_22488());
    // Block COBWEB
    public static final class_2248 field_10343 = block("cobweb", s(4).noCollision().method_29292());
    // Block GRASS
    public static final class_2248 field_10479 = register("grass", new class_2261(s(0).replaceable()));
    // Block FERN
    public static final class_2248 field_10112 = register("fern", new class_2261(s(0).replaceable()));
    // Block BOOKSHELF
    public static final class_2248 field_10504 = block("bookshelf", s(1.5F));
    // Block MOSSY_COBBLESTONE
    public static final class_2248 field_9989 = block("mossy_cobblestone", s(2, 6).method_29292());
    // Block OBSIDIAN
    public static final class_2248 field_10540 = block("obsidian", s(50, 1200).method_31710(class_3620.field_16009).method_29292());
    // Block TORCH
    public static final class_2248 field_10336 = register("torch", new class_2527(lit(s(0), 14)));
    // Block WALL_TORCH
    public static final class_2248 field_10099 = register("wall_torch", new WallTorch(lit(s(0), 14)));
    // Block FIRE
    public static final class_2248 field_10036 = block("fire", lit(s(0), 15).replaceable().noCollision().notSolid());
    // Block SOUL_FIRE
    public static final class_2248 field_22089 = block("soul_fire", lit(s(0), 10).replaceable().noCollision().notSolid());
    // Block SPAWNER
    public static final class_2248 field_10260 = register("spawner", new Spawner(s(5).method_29292().method_22488()));
    // Block CHEST
    public static final class_2248 field_10034 = register("chest", new class_2281(s(2.5F), () -> class_2591.CHEST));
    // Block REDSTONE_WIRE
    public static final class_2248 field_10091 = block("redstone_wire", s(0).noCollision().shape(class_2248.method_9541(0, 0, 0, 16, 1, 16)));
    // Block CRAFTING_TABLE
    public static final class_2248 field_9980 = block("crafting_table", s(2.5F));
    // Block FARMLAND
    public static final class_2248 field_10362 = block("farmland", s(0.6F).shape(class_2248.method_9541(0, 0, 0, 16, 15, 16)));
    // Block FURNACE
    public static final class_2248 field_10181 = register("furnace", new Facing(s(3.5F).method_29292()));
    // Block LADDER
    public static final class_2248 field_9983 = register("ladder", new class_2399(s(0.4F).method_22488()));
    // Block REDSTONE_TORCH
    public static final class_2248 field_10523 = register("redstone_torch", new class_2527(lit(s(0), 7)));
    // Block SNOW (one layer: replaceable, no collision)
    public static final class_2248 field_10477 = block("snow", s(0.1F).replaceable().noCollision().notSolid().shape(class_2248.method_9541(0, 0, 0, 16, 2, 16)));
    // Block SOUL_SAND
    public static final class_2248 field_10114 = block("soul_sand", s(0.5F).shape(class_2248.method_9541(0, 0, 0, 16, 14, 16)));
    // Block NETHERRACK (name recalled, not in the tables)
    public static final class_2248 field_10515 = block("netherrack", s(0.4F).method_29292());
    // Block IRON_BARS
    public static final class_2248 field_10576 = block("iron_bars", s(5, 6).method_29292().method_22488().shape(class_2248.method_9541(7, 0, 7, 9, 16, 9)));
    // Block CHAIN
    public static final class_2248 field_23985 = register("chain", new class_2465(s(5, 6).method_29292().method_22488().shape(class_2248.method_9541(6.5, 0, 6.5, 9.5, 16, 9.5))));
    // Block GLASS_PANE
    public static final class_2248 field_10285 = block("glass_pane", s(0.3F).method_22488().shape(class_2248.method_9541(7, 0, 7, 9, 16, 9)));
    // Block STONE_BRICKS
    public static final class_2248 field_10056 = block("stone_bricks", s(1.5F, 6).method_29292());
    // Block MOSSY_STONE_BRICKS
    public static final class_2248 field_10065 = block("mossy_stone_bricks", s(1.5F, 6).method_29292());
    // Block CRACKED_STONE_BRICKS
    public static final class_2248 field_10416 = block("cracked_stone_bricks", s(1.5F, 6).method_29292());
    // Block MYCELIUM
    public static final class_2248 field_10402 = block("mycelium", s(0.6F));
    // Block END_STONE (name recalled, not in the tables)
    public static final class_2248 field_10471 = block("end_stone", s(3, 9).method_29292());
    // Block CAULDRON
    public static final class_2248 field_10593 = block("cauldron", s(2).method_29292().method_22488());
    // Block ENDER_CHEST
    public static final class_2248 field_10443 = register("ender_chest", new Facing(s(22.5F, 600).method_29292().shape(class_2248.method_9541(1, 0, 1, 15, 14, 15))));
    // Block TRAPPED_CHEST
    public static final class_2248 field_10380 = register("trapped_chest", new class_2281(s(2.5F), () -> class_2591.TRAPPED_CHEST));
    // Block SKELETON_SKULL
    public static final class_2248 field_10481 = block("skeleton_skull", s(1).shape(class_2248.method_9541(4, 0, 4, 12, 8, 12)));
    // Block ANVIL
    public static final class_2248 field_10535 = register("anvil", new Facing(s(5, 1200).method_29292().method_22488()));
    // Block DAMAGED_ANVIL
    public static final class_2248 field_10414 = register("damaged_anvil", new Facing(s(5, 1200).method_29292().method_22488()));
    // Block HAY_BLOCK
    public static final class_2248 field_10359 = register("hay_block", new class_2465(s(0.5F)));
    // Block TALL_GRASS
    public static final class_2248 field_10214 = register("tall_grass", new class_2261(s(0).replaceable()));
    // Block LARGE_FERN
    public static final class_2248 field_10313 = register("large_fern", new class_2261(s(0).replaceable()));
    // Block BONE_BLOCK
    public static final class_2248 field_10166 = register("bone_block", new class_2465(s(2).method_29292()));
    // Block BARREL
    public static final class_2248 field_16328 = block("barrel", s(2.5F));
    // Block SMITHING_TABLE
    public static final class_2248 field_16329 = register("smithing_table", new SmithingTable(s(2.5F)));
    // Block LECTERN
    public static final class_2248 field_16330 = register("lectern", new Facing(s(2.5F)));
    // Block BLAST_FURNACE
    public static final class_2248 field_16333 = register("blast_furnace", new Facing(s(3.5F).method_29292()));
    // Block SOUL_SOIL
    public static final class_2248 field_22090 = block("soul_soil", s(0.5F));
    // Block CRYING_OBSIDIAN
    public static final class_2248 field_22423 = block("crying_obsidian", lit(s(50, 1200), 10).method_29292());
    // Block SOUL_CAMPFIRE (lit while LIT)
    public static final class_2248 field_23860 = register("soul_campfire", new Campfire(s(2).method_22488().method_9631(state -> state.method_11654(class_2741.LIT) ? 10 : 0)
            .shape(class_2248.method_9541(0, 0, 0, 16, 7, 16))));
    // Block BLACKSTONE
    public static final class_2248 field_23869 = block("blackstone", s(1.5F, 6).method_29292());
    // Block POLISHED_BLACKSTONE_BRICKS
    public static final class_2248 field_23874 = block("polished_blackstone_bricks", s(1.5F, 6).method_29292());
    // Block CAVE_AIR
    public static final class_2248 field_10543 = register("cave_air", new class_2248(s(0).air()));
    // Block CHISELED_BOOKSHELF
    public static final class_2248 field_40276 = register("chiseled_bookshelf", new Facing(s(1.5F)));
    // Block PIGLIN_HEAD
    public static final class_2248 field_41305 = block("piglin_head", s(1).shape(class_2248.method_9541(3, 0, 3, 13, 8, 13)));
    // Blocks the mod never names, here for the console's setblock: a village's bell and bed (points of interest,
    // class_7477), its wheat, a forest's logs. The bed is one block: its head and foot halves are not modelled.
    static final class_2248 BELL = block("bell", s(5).method_22488());
    static {
        block("red_bed", s(0.2F).method_22488().shape(class_2248.method_9541(0, 0, 0, 16, 9, 16)));
        register("wheat", new class_2302(s(0)));
        register("oak_log", new class_2465(s(2)));
    }

    /** A block that holds water: the world reads its fluid state. */
    private static final class FluidBlock extends class_2248 {
        FluidBlock(class_4970.class_2251 settings) { super(settings); }
        @Override public class_3610 method_9545(class_2680 state) { return class_3612.field_15910.method_15729(false); }
        @Override public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return class_259.method_1073(); }
    }

    /** Vanilla blocks with only a horizontal FACING here (furnaces, anvils, lectern ...). */
    private static final class Facing extends class_2383 {
        Facing(class_4970.class_2251 settings) {
            super(settings);
            method_9590(field_10647.method_11664().method_11657(field_11177, class_2350.field_11043));
        }
        @Override protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_11177); }
        @Override public class_2680 method_9605(class_1750 ctx) { return method_9564().method_11657(field_11177, ctx.method_8042().method_10153()); }
    }

    /** The smithing table opens the smithing screen. */
    private static final class SmithingTable extends class_2248 {
        SmithingTable(class_4970.class_2251 settings) { super(settings); }
        @Override public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
            if (world.field_9236) return class_1269.field_5812;
            player.method_17355(new class_747((syncId, inv, p) -> new class_4862(syncId, inv, class_3914.method_17392(world, pos)), class_2561.method_43471("container.upgrade")));
            return class_1269.field_21466;
        }
    }

    /** The wall torch: a torch with the horizontal FACING it points to. */
    private static final class WallTorch extends class_2527 {
        WallTorch(class_4970.class_2251 settings) {
            super(settings);
            method_9590(field_10647.method_11664().method_11657(class_2741.HORIZONTAL_FACING, class_2350.field_11043));
        }
        @Override protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(class_2741.HORIZONTAL_FACING); }
    }

    /** The campfire: LIT (lit when placed) and FACING. */
    private static final class Campfire extends class_2248 {
        Campfire(class_4970.class_2251 settings) {
            super(settings);
            method_9590(field_10647.method_11664().method_11657(class_2741.LIT, true).method_11657(class_2741.HORIZONTAL_FACING, class_2350.field_11043));
        }
        @Override protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(class_2741.LIT, class_2741.HORIZONTAL_FACING); }
    }

    /** The mob spawner: its block entity runs the spawner logic on the server. */
    private static final class Spawner extends class_2248 implements class_2343 {
        Spawner(class_4970.class_2251 settings) { super(settings); }
        @Override public class_2586 method_10123(class_2338 pos, class_2680 state) { return new class_2636(pos, state); }
        @Override public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
            if (world.field_9236 || type != class_2591.MOB_SPAWNER) return null;
            return (w, pos, s, be) -> ((class_2636) be).method_11390().method_31588((class_3218) w, pos);
        }
    }
}
