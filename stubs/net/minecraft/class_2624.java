// Stand-in for Minecraft 1.20.1 net.minecraft.block.entity.LockableContainerBlockEntity (intermediary net.minecraft.class_2624): members the mod uses only.
package net.minecraft;

public abstract class class_2624 extends class_2586 implements class_1263, class_3908 {
    private class_2561 customName;

    protected class_2624(class_2591<?> type, class_2338 pos, class_2680 state) { super(type, pos, state); }

    // Text getContainerName()
    protected abstract class_2561 getContainerName();
    // ScreenHandler createScreenHandler(int,PlayerInventory)
    protected abstract class_1703 createScreenHandler(int syncId, class_1661 playerInventory);

    // void setCustomName(Text)
    public void setCustomName(class_2561 name) { this.customName = name; }
    // Text getDisplayName()
    @Override public class_2561 method_5476() { return customName != null ? customName : getContainerName(); }
    // ScreenHandler createMenu(int,PlayerInventory,PlayerEntity)
    @Override public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) { return createScreenHandler(syncId, playerInventory); }
    // boolean canPlayerUse(PlayerEntity): still in place and within 8 blocks
    @Override public boolean method_5443(class_1657 player) {
        return field_11863 != null && field_11863.method_8321(field_11867) == this
                && player.method_5649(field_11867.method_10263() + 0.5, field_11867.method_10264() + 0.5, field_11867.method_10260() + 0.5) <= 64.0;
    }
    @Override public void method_5431() { super.method_5431(); }
}
