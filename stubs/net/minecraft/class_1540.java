// Stand-in for Minecraft 1.20.1 net.minecraft.entity.FallingBlockEntity (intermediary net.minecraft.class_1540): members the mod uses only.
package net.minecraft;

/** A falling block: falls until it lands, then places its block there (or drops nothing if the spot is taken). */
public class class_1540 extends class_1297 {
    private class_2680 block;

    public class_1540(class_1299<? extends class_1540> type, class_1937 world) { super(type, world); }

    // BlockState getBlockState()
    public class_2680 method_6962() { return block; }

    /** Stand-in helper: the block this entity carries. */
    public void setBlockState(class_2680 state) { block = state; }

    @Override
    public void method_5773() {
        super.method_5773();
        if (block == null) { method_31472(); return; }
        class_243 v = method_18798();
        if (!method_5740()) method_18800(v.field_1352, v.field_1351 - 0.04, v.field_1350);
        v = method_18798();
        moveBy(v.field_1352, v.field_1351, v.field_1350);
        method_18799(method_18798().method_1021(0.98));
        if (!method_37908().field_9236 && (method_24828() || field_6012 > 600)) {
            if (method_24828()) {
                class_2338 pos = method_24515();
                class_2680 there = method_37908().method_8320(pos);
                if (there == null || there.method_26215() || there.method_45474()) method_37908().method_8652(pos, block, 3);
            }
            method_31472();
        }
    }
}
