// Stand-in for Minecraft 1.20.1 net.minecraft.screen.SimpleNamedScreenHandlerFactory (intermediary net.minecraft.class_747).
package net.minecraft;

/** A menu factory with a fixed title, e.g. for a block that opens a vanilla menu. */
public final class class_747 implements class_3908 {
    private final class_2561 name;
    private final class_1270 baseFactory;

    public class_747(class_1270 baseFactory, class_2561 name) {
        this.name = name;
        this.baseFactory = baseFactory;
    }

    @Override public class_2561 method_5476() { return name; }
    @Override public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        return baseFactory.createMenu(syncId, playerInventory, player);
    }
}
