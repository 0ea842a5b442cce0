// Stand-in for Minecraft 1.20.1 net.minecraft.item.ArrowItem (intermediary net.minecraft.class_1744): the arrow item makes the arrow a bow fires.
package net.minecraft;

public class class_1744 extends class_1792 {
    public class_1744(class_1792.class_1793 settings) { super(settings); }

    // PersistentProjectileEntity createArrow(World,ItemStack,LivingEntity): a tipped arrow carries its effects
    public class_1665 method_7702(class_1937 world, class_1799 stack, class_1309 shooter) {
        class_1667 arrow = new class_1667(world, shooter);
        if (stack.method_31574(class_1802.field_8087)) arrow.method_7459(stack);
        return arrow;
    }
}
