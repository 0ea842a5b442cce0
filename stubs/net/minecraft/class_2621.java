// Stand-in for Minecraft 1.20.1 net.minecraft.block.entity.LootableContainerBlockEntity (intermediary net.minecraft.class_2621): members the mod uses only.
package net.minecraft;

public abstract class class_2621 extends class_2624 {
    protected class_2960 lootTableId;
    protected long lootTableSeed;

    protected class_2621(class_2591<?> type, class_2338 pos, class_2680 state) { super(type, pos, state); }

    // DefaultedList getInvStackList()
    protected abstract class_2371<class_1799> getInvStackList();
    // void setInvStackList(DefaultedList)
    protected abstract void setInvStackList(class_2371<class_1799> list);

    // void setLootTable(Identifier,long): rolled into the slots the first time the inventory is read
    public void method_11285(class_2960 p0, long p1) {
        this.lootTableId = p0;
        this.lootTableSeed = p1;
    }
    public class_2960 getLootTableId() { return lootTableId; }

    // void checkLootInteraction(PlayerEntity): rolls the pending loot table (with its seed) into random empty slots
    public void checkLootInteraction(class_1657 player) {
        if (lootTableId == null || !(field_11863 instanceof class_3218 world)) return;
        class_52 table = world.method_8503().method_3857().getLootTable(lootTableId);
        // No advancement criterion is fired here, while Minecraft triggers the container-loot
        // criterion when the player is a server player.
        lootTableId = null;
        class_8567.class_8568 builder = new class_8567.class_8568(world).method_51874(class_181.field_24424, class_243.method_24953(field_11867));
        if (player != null) builder.method_51871(player.method_7292()).method_51874(class_181.field_1226, player);
        table.method_329(this, builder.method_51875(class_173.field_1179), lootTableSeed);
        method_5431();
    }

    // Reads LootTable/LootTableSeed when present, the items otherwise
    protected boolean deserializeLootTable(class_2487 nbt) {
        if (nbt.method_10573("LootTable", 8)) {
            lootTableId = new class_2960(nbt.method_10558("LootTable"));
            lootTableSeed = nbt.method_10537("LootTableSeed");
            return true;
        }
        return false;
    }
    protected boolean serializeLootTable(class_2487 nbt) {
        if (lootTableId == null) return false;
        nbt.method_10582("LootTable", lootTableId.toString());
        if (lootTableSeed != 0L) nbt.method_10544("LootTableSeed", lootTableSeed);
        return true;
    }

    @Override public int method_5439() { return getInvStackList().size(); }
    @Override public boolean method_5442() {
        checkLootInteraction(null);
        for (class_1799 stack : getInvStackList()) if (!stack.method_7960()) return false;
        return true;
    }
    @Override public class_1799 method_5438(int slot) { checkLootInteraction(null); return getInvStackList().get(slot); }
    @Override public class_1799 method_5434(int slot, int amount) {
        checkLootInteraction(null);
        class_1799 stack = class_1262.method_5430(getInvStackList(), slot, amount);
        if (!stack.method_7960()) method_5431();
        return stack;
    }
    @Override public class_1799 method_5441(int slot) { checkLootInteraction(null); return class_1262.method_5428(getInvStackList(), slot); }
    @Override public void method_5447(int slot, class_1799 stack) {
        checkLootInteraction(null);
        // The stack is stored as given; Minecraft also trims its count to the inventory's maximum
        // stack size before marking the block dirty.
        getInvStackList().set(slot, stack);
        method_5431();
    }
    @Override public void method_5448() { getInvStackList().clear(); }
    @Override public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        // No lock or spectator check is made, so a menu is always returned; Minecraft gives null
        // for a locked container and keeps a spectator out of one with loot still unrolled.
        checkLootInteraction(player);
        return super.createMenu(syncId, playerInventory, player);
    }
}
