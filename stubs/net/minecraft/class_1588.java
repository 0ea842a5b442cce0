// Stand-in for Minecraft 1.20.1 net.minecraft.entity.mob.HostileEntity (intermediary net.minecraft.class_1588): members the mod uses only.
package net.minecraft;

public abstract class class_1588 extends class_1314 implements class_1569 {
    public class_1588(class_1299<? extends class_1588> p0, class_1937 p1) {
        super(p0, p1);
        this.field_6194 = 5;
    }

    // DefaultAttributeContainer.Builder createHostileAttributes()
    public static class_5132.class_5133 method_26918() { return class_1308.method_26828().method_26867(class_5134.field_23721); }

    // boolean canSpawnIgnoreLightLevel(EntityType,WorldAccess,SpawnReason,BlockPos,Random): not peaceful, solid block below
    public static boolean method_20681(class_1299<? extends class_1308> p0, class_1936 p1, class_3730 p2, class_2338 p3, class_5819 p4) {
        if (p1.method_8407() == class_1267.field_5801) return false;
        class_2680 below = p1.method_8320(p3.method_10074());
        return p2 == class_3730.field_16469 || below != null && !below.method_26215() && below.method_51367();
    }

    @Override
    public class_3419 method_5634() { return class_3419.field_15251; }

    // ItemStack getProjectileType(ItemStack): arrows for a bow
    @Override
    public class_1799 method_18808(class_1799 p0) {
        return p0.method_7909() instanceof class_1753 ? new class_1799(class_1802.field_8107) : class_1799.field_8037;
    }
}
