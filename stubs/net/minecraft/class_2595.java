// Stand-in for Minecraft 1.20.1 net.minecraft.block.entity.ChestBlockEntity (intermediary net.minecraft.class_2595): members the mod uses only.
package net.minecraft;

/**
 * The stub keeps no viewer count or lid animation, so opening or closing it plays no sound and
 * sends no block event, as Minecraft's chest does.
 */
public class class_2595 extends class_2621 implements class_2618 {
    private class_2371<class_1799> inventory = class_2371.method_10213(27, class_1799.field_8037);

    protected class_2595(class_2591<?> type, class_2338 pos, class_2680 state) { super(type, pos, state); }
    public class_2595(class_2338 pos, class_2680 state) { this(class_2591.CHEST, pos, state); }

    @Override public int method_5439() { return 27; }
    @Override protected class_2561 getContainerName() { return class_2561.method_43471("container.chest"); }
    @Override protected class_2371<class_1799> getInvStackList() { return inventory; }
    @Override protected void setInvStackList(class_2371<class_1799> list) { this.inventory = list; }
    @Override protected class_1703 createScreenHandler(int syncId, class_1661 playerInventory) {
        return class_1707.method_19245(syncId, playerInventory, this);
    }

    @Override public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        inventory = class_2371.method_10213(method_5439(), class_1799.field_8037);
        if (!deserializeLootTable(nbt)) class_1262.method_5429(nbt, inventory);
    }
    @Override protected void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        if (!serializeLootTable(nbt)) class_1262.method_5426(nbt, inventory);
    }
}
