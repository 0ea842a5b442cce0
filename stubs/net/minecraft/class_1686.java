// Stand-in for Minecraft 1.20.1 net.minecraft.entity.projectile.thrown.PotionEntity (intermediary net.minecraft.class_1686): members the mod uses only.
package net.minecraft;

/** A thrown splash potion: on impact its effects reach living entities within 4 blocks, weaker with distance. */
public class class_1686 extends class_3857 implements class_3856 {
    public class_1686(class_1299<? extends class_1686> p0, class_1937 p1) { super(p0, p1); }

    public class_1686(class_1937 world, class_1309 owner) { super(class_1299.field_6045, owner, world); }

    public class_1686(class_1937 world, double x, double y, double z) { super(class_1299.field_6045, x, y, z, world); }

    @Override
    protected class_1792 method_16942() { return class_1802.field_8436; }

    @Override
    protected float method_7490() { return 0.05F; }

    @Override
    protected void method_7488(class_239 p0) {
        super.method_7488(p0);
        if (method_37908().field_9236) return;
        class_2487 nbt = method_7495().method_7969();
        // Only CustomPotionEffects are read here; Minecraft also applies the effects of the base
        // potion in the item's Potion tag.
        class_2499 list = nbt == null ? new class_2499() : nbt.method_10554("CustomPotionEffects", 10);
        class_1297 direct = p0 instanceof class_3966 hit ? hit.method_17782() : null;
        class_1297 cause = method_24921() != null ? method_24921() : this;
        for (class_1309 e : method_37908().method_8390(class_1309.class, method_5829().method_1009(4.0, 2.0, 4.0), class_1309::method_5805)) {
            double d = method_5858(e);
            if (d >= 16.0) continue;
            double strength = e == direct ? 1.0 : 1.0 - Math.sqrt(d) / 4.0;
            for (int i = 0; i < list.size(); i++) {
                class_1293 inst = class_1293.method_5583(list.method_10602(i));
                if (inst == null) continue;
                int duration = (int) (strength * inst.method_5584() + 0.5);
                if (duration > 20) e.method_37222(new class_1293(inst.method_5579(), duration, inst.method_5578(), inst.method_5591(), inst.method_5581()), cause);
            }
        }
        LOGGER.debug("[particle] splash potion at {}", method_24515());
        method_31472();
    }
}
