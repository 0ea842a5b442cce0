// Stand-in for Minecraft 1.20.1 net.minecraft.item.BlockItem (intermediary net.minecraft.class_1747): members the mod uses only.
package net.minecraft;

public class class_1747 extends class_1792 {
    private static final org.slf4j.Logger LOGGER = com.mojang.logging.LogUtils.getLogger();
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
        // the game files the block -> item link when the item is registered; the stand-in does it here
        field_8003.put(block, this);
    }

    // Block getBlock()
    public class_2248 method_7711() { return block; }

    @Override
    public class_1269 method_7884(class_1838 context) {
        return method_7712(new class_1750(context));
    }

    // ActionResult place(ItemPlacementContext): the block's placement state is set, the block is told it was
    // placed, BlockEntityTag data is loaded, and one item is used up outside creative
    public class_1269 method_7712(class_1750 context) {
        if (!context.method_7716()) return class_1269.field_5814;
        class_2680 state = block.method_9605(context);
        if (state == null) return class_1269.field_5814;
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        if (!world.method_8652(pos, state, 11)) return class_1269.field_5814;
        class_1657 player = context.method_8036();
        class_1799 stack = context.method_8041();
        class_2680 placed = world.method_8320(pos);
        if (placed.method_27852(block)) {
            method_7714(world, player, pos, stack);
            block.method_9567(world, pos, placed, player, stack);
        }
        LOGGER.debug("sound: place {} at {}", class_7923.field_41175.method_10221(block), pos);
        if (player == null || !player.method_7337()) stack.method_7934(1);
        return world.field_9236 ? class_1269.field_5812 : class_1269.field_21466;
    }

    // boolean writeNbtToBlockEntity(World,PlayerEntity,BlockPos,ItemStack): merges BlockEntityTag into the new block entity
    public static boolean method_7714(class_1937 world, class_1657 player, class_2338 pos, class_1799 stack) {
        class_2487 tag = stack.method_7941("BlockEntityTag");
        if (tag == null || world.field_9236) return false;
        class_2586 blockEntity = world.method_8321(pos);
        if (blockEntity == null) return false;
        class_2487 merged = blockEntity.method_38242();
        for (String key : tag.method_10541()) {
            if (!key.equals("x") && !key.equals("y") && !key.equals("z")) merged.method_10566(key, tag.method_10580(key).method_10707());
        }
        blockEntity.method_11014(merged);
        blockEntity.method_5431();
        return true;
    }

    // a block item is named after its block: "block.<namespace>.<path>"
    @Override
    public String method_7876() {
        class_2960 id = class_7923.field_41175.method_10221(block);
        return id == null ? super.method_7876() : "block." + id.method_12836() + "." + id.method_12832();
    }
}
