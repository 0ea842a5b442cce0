// Stand-in for Minecraft 1.20.1 net.minecraft.entity.mob.AbstractSkeletonEntity (intermediary net.minecraft.class_1547): members the mod uses only.
package net.minecraft;

/** Skeleton base: undead archer; shoots with a bow (bow goal) or fights in melee otherwise; burns in daylight. */
public abstract class class_1547 extends class_1588 implements class_1603 {
    private final class_1380<class_1547> bowAttackGoal = new class_1380<>(this, 1.0, 20, 15.0F);
    private final class_1366 meleeAttackGoal = new class_1366(this, 1.2, false);

    public class_1547(class_1299<? extends class_1547> p0, class_1937 p1) {
        super(p0, p1);
        method_6997();
    }

    @Override
    protected void method_5959() {
        // Vanilla also adds goals to avoid and escape sunlight, flee wolves and wander, and
        // targets baby turtles; this stub adds none of them.
        field_6201.method_6277(0, new class_1347(this));
        field_6201.method_6277(6, new class_1361(this, class_1657.class, 8.0F));
        field_6201.method_6277(6, new class_1376(this));
        field_6185.method_6277(1, new class_1399(this));
        field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
        field_6185.method_6277(3, new class_1400<>(this, class_1439.class, true));
    }

    // SoundEvent getStepSound()
    protected abstract class_3414 method_6998();

    @Override
    public class_1310 method_6046() { return class_1310.field_6289; }

    // void initEquipment(Random,LocalDifficulty): a bow
    @Override
    protected void method_5964(class_5819 p0, class_1266 p1) { method_5673(class_1304.field_6173, new class_1799(class_1802.field_8102)); }

    @Override
    public class_1315 method_5943(class_5425 p0, class_1266 p1, class_3730 p2, class_1315 p3, class_2487 p4) {
        class_1315 data = super.method_5943(p0, p1, p2, p3, p4);
        method_5964(field_5974, p1);
        method_6997();
        return data;
    }

    // void updateAttackType(): the bow goal when holding a bow, else melee, at priority 4
    public void method_6997() {
        if (method_37908() == null || method_37908().field_9236 || bowAttackGoal == null) return;
        field_6201.method_6280(meleeAttackGoal);
        field_6201.method_6280(bowAttackGoal);
        // Vanilla looks for a bow in either hand and accepts only the plain bow item; this stub
        // checks the main hand's item class alone.
        if (method_6047().method_7909() instanceof class_1753) {
            bowAttackGoal.method_6305(method_37908().method_8407() == class_1267.field_5807 ? 20 : 40);
            field_6201.method_6277(4, bowAttackGoal);
        } else {
            field_6201.method_6277(4, meleeAttackGoal);
        }
    }

    @Override
    public void method_5673(class_1304 p0, class_1799 p1) {
        super.method_5673(p0, p1);
        if (p0 == class_1304.field_6173 && bowAttackGoal != null && !method_37908().field_9236) method_6997();
    }

    // void attack(LivingEntity,float): an arrow aimed at the target's lower body
    @Override
    public void method_7105(class_1309 p0, float p1) {
        class_1665 arrow = method_6996(method_18808(method_6047()), p1);
        double dx = p0.method_23317() - method_23317();
        double dy = p0.method_23323(1.0 / 3.0) - arrow.method_23318();
        double dz = p0.method_23321() - method_23321();
        double h = Math.sqrt(dx * dx + dz * dz);
        arrow.method_7485(dx, dy + h * 0.2, dz, 1.6F, (float) (14 - method_37908().method_8407().method_5461() * 4));
        method_37908().method_8649(arrow);
    }

    // PersistentProjectileEntity createArrowProjectile(ItemStack,float)
    public class_1665 method_6996(class_1799 p0, float p1) {
        class_1667 arrow = new class_1667(method_37908(), this);
        arrow.method_7459(p0);
        // Vanilla also adds a random triangular spread and bow enchantment effects to this damage.
        arrow.method_7438(p1 * 2.0F + method_37908().method_8407().method_5461() * 0.11F);
        return arrow;
    }

    @Override
    public void method_6007() {
        if (method_5805() && method_5972()) class_1642.burnUnlessHelmeted(this);
        super.method_6007();
    }

    @Override
    public void method_5749(class_2487 p0) {
        super.method_5749(p0);
        method_6997();
    }
}
