// Stand-in for Minecraft 1.20.1 net.minecraft.screen.ForgingScreenHandler (intermediary net.minecraft.class_4861): members the mod uses only.
package net.minecraft;

/**
 * A block menu with input slots (0..n-1), one output slot (n) and then the player's 27 main and 9 hotbar slots.
 * Taking the output runs onTakeOutput.
 */
public abstract class class_4861 extends class_1703 {
    // CraftingResultInventory output
    protected final class_1277 field_22479 = new class_1277(1);
    // Inventory input
    protected final class_1277 field_22480;
    // ScreenHandlerContext context
    protected final class_3914 field_22481;
    // PlayerEntity player
    protected final class_1657 field_22482;
    private final int inputCount;

    protected class_4861(class_3917<?> type, int syncId, class_1661 playerInventory, class_3914 context, int inputCount) {
        super(type, syncId);
        this.field_22481 = context;
        this.field_22482 = playerInventory.field_7546;
        this.inputCount = inputCount;
        this.field_22480 = new class_1277(inputCount);
        this.field_22480.method_5489(this::method_7609);
        // The input slots are laid out in one row at fixed spots in this stub, unlike Minecraft
        // 1.20.1, where each subclass places its input and output slots through its forging slots
        // manager.
        for (int i = 0; i < inputCount; i++) method_7621(new class_1735(field_22480, i, 8 + i * 18, 48));
        method_7621(new class_1735(field_22479, 0, 98, 48) {
            @Override public boolean method_7680(class_1799 stack) { return false; }
            @Override public boolean method_7674(class_1657 player) { return method_24927(player, method_7681()); }
            @Override public void method_7667(class_1657 player, class_1799 stack) { method_24923(player, stack); }
        });
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) method_7621(new class_1735(playerInventory, 9 + row * 9 + col, 8 + col * 18, 84 + row * 18));
        }
        for (int col = 0; col < 9; col++) method_7621(new class_1735(playerInventory, col, 8 + col * 18, 142));
    }

    // boolean canTakeOutput(PlayerEntity,boolean)
    protected abstract boolean method_24927(class_1657 player, boolean present);
    // void onTakeOutput(PlayerEntity,ItemStack)
    protected abstract void method_24923(class_1657 player, class_1799 stack);
    // boolean canUse(BlockState)
    protected abstract boolean method_24925(class_2680 state);
    // void updateResult()
    public abstract void method_24928();

    @Override
    public void method_7609(class_1263 inventory) {
        if (inventory == field_22480) method_24928();
        super.method_7609(inventory);
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return field_22481.method_17396((world, pos) -> method_24925(world.method_8320(pos))
                && player.method_5649(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5) <= 64.0, true);
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        field_22481.method_17393((world, pos) -> method_7607(player, field_22480));
    }

    // shift-click: output to the inventory (taking it), inputs to the inventory, inventory to the first input that takes it
    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1735 slot = field_7761.get(index);
        if (!slot.method_7681()) return class_1799.field_8037;
        int out = inputCount;
        int invStart = out + 1;
        int invEnd = invStart + 36;
        if (index == out && !slot.method_7674(player)) return class_1799.field_8037;
        class_1799 stack = slot.method_7677();
        class_1799 original = stack.method_7972();
        boolean moved = index <= out ? method_7616(stack, invStart, invEnd, index == out) : method_7616(stack, 0, out, false);
        if (!moved) return class_1799.field_8037;
        if (index == out) {
            field_22479.method_5447(0, class_1799.field_8037);
            slot.method_7667(player, original);
            return original;
        }
        if (stack.method_7960()) slot.method_7673(class_1799.field_8037);
        else slot.method_7668();
        return original;
    }
}
