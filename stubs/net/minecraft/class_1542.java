// Stand-in for Minecraft 1.20.1 net.minecraft.entity.ItemEntity (intermediary net.minecraft.class_1542): members the mod uses only.
package net.minecraft;

import java.util.UUID;

/** A dropped item stack: falls, slides, can be picked up after its delay, despawns after 5 minutes, burns in fire. */
public class class_1542 extends class_1297 implements class_8046 {
    private class_1799 stack = class_1799.field_8037;
    private int itemAge;
    private int pickupDelay;
    private int health = 5;
    private UUID thrower;
    private UUID owner;

    public class_1542(class_1299<? extends class_1542> type, class_1937 world) { super(type, world); }

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        this(world, x, y, z, stack, world.field_9229.method_43058() * 0.2 - 0.1, 0.2, world.field_9229.method_43058() * 0.2 - 0.1);
    }

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack, double vx, double vy, double vz) {
        this(class_1299.field_6052, world);
        method_5814(x, y, z);
        method_18800(vx, vy, vz);
        method_36456(world.field_9229.method_43057() * 360.0F);
        this.stack = stack;
    }

    // ItemStack getStack() / setStack(ItemStack)
    public class_1799 method_6983() { return stack; }
    public void method_6979(class_1799 p0) { stack = p0; }
    // void setToDefaultPickupDelay()
    public void method_6988() { pickupDelay = 10; }
    // void setPickupDelay(int)
    public void method_6982(int p0) { pickupDelay = p0; }
    // void setNeverDespawn()
    public void method_35190() { itemAge = -32768; }
    // void setThrower(UUID) / setOwner(UUID)
    public void method_6981(UUID p0) { thrower = p0; }

    // Entity getOwner(): the thrower
    @Override
    public class_1297 method_24921() {
        return thrower != null && method_37908() instanceof class_3218 w ? w.method_14190(thrower) : null;
    }

    @Override
    public void method_5773() {
        if (stack.method_7960()) { method_31472(); return; }
        super.method_5773();
        if (pickupDelay > 0 && pickupDelay != 32767) pickupDelay--;
        class_243 v = method_18798();
        if (method_5799()) method_18800(v.field_1352 * 0.99, v.field_1351 + (v.field_1351 < 0.06 ? 5.0E-4 : 0.0), v.field_1350 * 0.99);
        else if (!method_5740()) method_18800(v.field_1352, v.field_1351 - 0.04, v.field_1350);
        v = method_18798();
        moveBy(v.field_1352, v.field_1351, v.field_1350);
        v = method_18798();
        // The game takes the slipperiness of the block below instead of a fixed 0.6, and it also
        // merges nearby matching stacks.
        double drag = method_24828() ? 0.6 * 0.98 : 0.98;
        method_18800(v.field_1352 * drag, v.field_1351 * 0.98 * (method_24828() ? -0.5 : 1.0), v.field_1350 * drag);
        if (itemAge != -32768) itemAge++;
        if (!method_37908().field_9236 && itemAge >= 6000) method_31472();
    }

    @Override
    public boolean method_5643(class_1282 p0, float p1) {
        if (method_5679(p0) || method_37908().field_9236) return false;
        // The game also keeps a nether star from taking explosion damage.
        if (p0.isFire() && method_5753()) return false;
        // The game subtracts the float amount and then truncates, so a hit of 0.5 on 5 health
        // leaves 4 there but 5 here.
        health -= (int) p1;
        if (health <= 0) method_31472();
        return true;
    }

    // void onPlayerCollision(PlayerEntity): goes into the inventory when its delay is over
    public void method_5694(class_1657 p0) {
        if (method_37908().field_9236 || pickupDelay > 0 || method_31481()) return;
        if (owner != null && !owner.equals(p0.method_5667())) return;
        int before = stack.method_7947();
        if (p0.method_31548().method_7394(stack) || stack.method_7947() < before) {
            LOGGER.debug("[sound] {} picked up {}", p0, stack);
            if (stack.method_7960()) method_31472();
        }
    }

    @Override
    public class_2561 method_5477() { return method_5797() != null ? method_5797() : stack.method_7964(); }

    @Override
    public void method_5652(class_2487 p0) {
        // The game stores Health, Age and PickupDelay as shorts; this stub writes ints.
        p0.method_10569("Health", health);
        p0.method_10569("Age", itemAge);
        p0.method_10569("PickupDelay", pickupDelay);
        if (thrower != null) p0.method_25927("Thrower", thrower);
        if (owner != null) p0.method_25927("Owner", owner);
        if (!stack.method_7960()) p0.method_10566("Item", stack.method_7953(new class_2487()));
    }

    @Override
    public void method_5749(class_2487 p0) {
        health = p0.method_10550("Health");
        itemAge = p0.method_10550("Age");
        if (p0.method_10545("PickupDelay")) pickupDelay = p0.method_10550("PickupDelay");
        if (p0.method_25928("Thrower")) thrower = p0.method_25926("Thrower");
        if (p0.method_25928("Owner")) owner = p0.method_25926("Owner");
        stack = class_1799.method_7915(p0.method_10562("Item"));
        if (stack.method_7960()) method_31472();
    }
}
