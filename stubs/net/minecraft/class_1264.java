// Stand-in for Minecraft 1.20.1 net.minecraft.util.ItemScatterer (intermediary net.minecraft.class_1264): members the mod uses only.
package net.minecraft;

public class class_1264 {
    // void spawn(World,BlockPos,Inventory): drops every stack of the inventory at the block
    public static void method_5451(class_1937 p0, class_2338 p1, class_1263 p2) {
        for (int i = 0; i < p2.method_5439(); i++) {
            method_5449(p0, p1.method_10263(), p1.method_10264(), p1.method_10260(), p2.method_5438(i));
        }
    }
    // void spawn(World,double,double,double,ItemStack): the stack as item entities of at most 64, with a small random spread
    public static void method_5449(class_1937 world, double x, double y, double z, class_1799 stack) {
        class_5819 random = world.field_9229;
        while (!stack.method_7960()) {
            int count = Math.min(stack.method_7947(), 10 + random.method_43048(21));
            class_1542 item = new class_1542(world, x + 0.25 + random.method_43058() * 0.5, y + 0.25 + random.method_43058() * 0.5,
                    z + 0.25 + random.method_43058() * 0.5, stack.method_7971(count));
            world.method_8649(item);
        }
    }
}
