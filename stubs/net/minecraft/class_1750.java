// Stand-in for Minecraft 1.20.1 net.minecraft.item.ItemPlacementContext (intermediary net.minecraft.class_1750): members the mod uses only.
package net.minecraft;

public class class_1750 extends class_1838 {
    private final class_2338 placementPos;
    private final boolean canReplaceExisting;

    public class_1750(class_1838 context) {
        this(context.method_8045(), context.method_8036(), context.method_20287(), context.method_8041(), context.method_30344());
    }

    public class_1750(class_1937 world, class_1657 player, class_1268 hand, class_1799 stack, class_3965 hit) {
        super(world, player, hand, stack, hit);
        // a replaceable clicked block (air, grass...) is placed into; otherwise the block goes against the clicked side
        this.canReplaceExisting = world.method_8320(hit.method_17777()).method_45474();
        this.placementPos = canReplaceExisting ? hit.method_17777() : hit.method_17777().method_10093(hit.method_17780());
    }

    @Override
    public class_2338 method_8037() { return placementPos; }
    // boolean canPlace()
    public boolean method_7716() { return canReplaceExisting || method_8045().method_8320(placementPos).method_45474(); }
    // boolean canReplaceExisting()
    public boolean method_7717() { return canReplaceExisting; }
}
