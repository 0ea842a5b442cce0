// Stand-in for Minecraft 1.20.1 net.minecraft.screen.PlayerScreenHandler (intermediary net.minecraft.class_1723): members the mod uses only.
package net.minecraft;

/**
 * The player's own menu, vanilla slot layout: 0 crafting result, 1-4 the 2x2 grid, 5-8 armour (head to feet),
 * 9-35 main inventory, 36-44 hotbar, 45 offhand. Player inventory indices: 0-8 hotbar, 9-35 main, 36-39 armour
 * (feet to head), 40 offhand.
 */
public class class_1723 extends class_1703 {
    private static final class_1304[] ARMOR_ORDER = {class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166};

    private final class_1715 craftingInput = new class_1715(this, 2, 2);
    private final class_1277 craftingResult = new class_1277(1);
    // boolean onServer
    public final boolean field_7815;
    private final class_1657 owner;

    public class_1723(class_1661 inventory, boolean onServer, class_1657 owner) {
        super(null, 0);
        this.field_7815 = onServer;
        this.owner = owner;
        method_7621(new class_1735(craftingResult, 0, 154, 28) {
            @Override public boolean method_7680(class_1799 stack) { return false; }
            @Override public class_1799 method_7671(int amount) { return craftingResult.method_5441(0); }
            @Override public void method_7667(class_1657 player, class_1799 stack) { takeCrafted(player, craftingInput, stack); }
        });
        for (int i = 0; i < 4; i++) method_7621(new class_1735(craftingInput, i, 98 + (i % 2) * 18, 18 + (i / 2) * 18));
        for (int i = 0; i < 4; i++) {
            class_1304 slot = ARMOR_ORDER[i];
            method_7621(new class_1735(inventory, 39 - i, 8, 8 + i * 18) {
                @Override public int method_7675() { return 1; }
                // Unlike the game, nothing stops taking out a stack with Curse of Binding, since
                // this slot keeps the default canTakeItems.
                @Override public boolean method_7680(class_1799 stack) {
                    return stack.method_7909() instanceof class_5151 equipment && equipment.method_7685() == slot;
                }
            });
        }
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) method_7621(new class_1735(inventory, 9 + row * 9 + col, 8 + col * 18, 84 + row * 18));
        }
        for (int col = 0; col < 9; col++) method_7621(new class_1735(inventory, col, 8 + col * 18, 142));
        method_7621(new class_1735(inventory, 40, 77, 62));
    }

    /** What taking a crafted stack does: the item hears it was crafted, then each grid slot gives up one item and
     *  gets the recipe's remainder (or the remainder goes to the player). */
    static void takeCrafted(class_1657 player, class_8566 input, class_1799 crafted) {
        class_1937 world = player.method_37908();
        crafted.method_7982(world, player, crafted.method_7947());
        java.util.List<class_1799> remainders = world.method_8433().method_8128(class_3956.field_17545, input, world);
        for (int i = 0; i < input.method_5439(); i++) {
            class_1799 here = input.method_5438(i);
            class_1799 remainder = i < remainders.size() ? remainders.get(i) : class_1799.field_8037;
            if (!here.method_7960()) input.method_5434(i, 1);
            if (remainder.method_7960()) continue;
            // The game merges a remainder into a matching stack left in the slot; here it goes to
            // the inventory or the ground instead.
            if (input.method_5438(i).method_7960()) input.method_5447(i, remainder);
            else if (!player.method_31548().method_7394(remainder)) player.method_7328(remainder, false);
        }
    }

    // the grid changed: find the crafting recipe it matches (server side only)
    @Override
    public void method_7609(class_1263 inventory) {
        if (inventory == craftingInput && field_7815) {
            class_1937 world = owner.method_37908();
            class_1799 result = world.method_8433().method_8132(class_3956.field_17545, craftingInput, world)
                    .map(recipe -> recipe.method_8116(craftingInput, world.method_30349()))
                    .orElse(class_1799.field_8037);
            craftingResult.method_5447(0, result);
        }
        super.method_7609(inventory);
    }

    @Override
    public boolean method_7597(class_1657 player) { return true; }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        craftingResult.method_5448();
        if (!player.method_37908().field_9236) method_7607(player, craftingInput);
    }

    // shift-click: result and grid/armour/offhand go to the inventory, main <-> hotbar
    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1735 slot = field_7761.get(index);
        if (!slot.method_7681()) return class_1799.field_8037;
        class_1799 stack = slot.method_7677();
        class_1799 original = stack.method_7972();
        if (index == 0) {
            if (!method_7616(stack, 9, 45, true)) return class_1799.field_8037;
            craftingResult.method_5447(0, class_1799.field_8037);
            slot.method_7667(player, original);
            return original;
        }
        boolean moved;
        // Unlike the game, armour or a shield shift-clicked from the inventory is not sent to its
        // empty equipment slot; it only moves between main inventory and hotbar.
        if (index < 9 || index == 45) moved = method_7616(stack, 9, 45, false);
        else if (index < 36) moved = method_7616(stack, 36, 45, false);
        else moved = method_7616(stack, 9, 36, false);
        if (!moved) return class_1799.field_8037;
        if (stack.method_7960()) slot.method_7673(class_1799.field_8037);
        else slot.method_7668();
        return original;
    }
}
