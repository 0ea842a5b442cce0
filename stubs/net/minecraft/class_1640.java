// Stand-in for Minecraft 1.20.1 net.minecraft.entity.mob.WitchEntity (intermediary net.minecraft.class_1640): members the mod uses only.
package net.minecraft;

import java.util.EnumSet;
import java.util.List;

/** Witch: keeps its distance and throws splash potions at its target every 60 ticks. */
public class class_1640 extends class_3763 implements class_1603 {
    private boolean drinking;

    public class_1640(class_1299<? extends class_1640> p0, class_1937 p1) { super(p0, p1); }

    // DefaultAttributeContainer.Builder createWitchAttributes()
    public static class_5132.class_5133 method_26927() {
        return class_1588.method_26918().method_26868(class_5134.field_23716, 26.0).method_26868(class_5134.field_23719, 0.25);
    }

    @Override
    protected void method_5959() {
        field_6201.method_6277(1, new class_1347(this));
        // Vanilla also wanders, spares fellow raiders when retaliating and joins raid targeting;
        // this stub has none of these goals.
        field_6201.method_6277(2, new ProjectileAttack(this, 1.0, 60, 10.0F));
        field_6201.method_6277(3, new class_1361(this, class_1657.class, 8.0F));
        field_6201.method_6277(3, new class_1376(this));
        field_6185.method_6277(1, new class_1399(this));
        field_6185.method_6277(3, new class_1400<>(this, class_1657.class, true));
    }

    // boolean isDrinking()
    public boolean method_7193() { return drinking; }
    // void setDrinking(boolean)
    public void method_7192(boolean p0) { drinking = p0; }

    // void attack(LivingEntity,float): a splash potion of poison leading the target
    @Override
    public void method_7105(class_1309 p0, float p1) {
        if (method_7193()) return;
        class_243 tv = p0.method_18798();
        double dx = p0.method_23317() + tv.field_1352 - method_23317();
        double dy = p0.method_23320() - 1.1 - method_23318();
        double dz = p0.method_23321() + tv.field_1350 - method_23321();
        double h = Math.sqrt(dx * dx + dz * dz);
        // Vanilla picks healing or regeneration for a raider target, else slowness, poison,
        // weakness or harming by distance, health and active effects; this stub always throws
        // poison.
        class_1799 potion = new class_1799(class_1802.field_8436);
        class_1844.method_8056(potion, List.of(new class_1293(class_1294.field_5899, 900, 0)));
        class_1686 thrown = new class_1686(method_37908(), this);
        thrown.method_16940(potion);
        thrown.method_36457(thrown.method_36455() - 20.0F);
        thrown.method_7485(dx, dy + h * 0.2, dz, 0.75F, 8.0F);
        method_37908().method_8649(thrown);
    }

    /** A ranged attack goal: approach until within range and seen, then attack every interval. */
    static final class ProjectileAttack extends class_1352 {
        private final class_1308 mob;
        private final class_1603 owner;
        private final double speed;
        private final int interval;
        private final float squaredRange;
        private int updateCountdown = -1;
        private int seenTicks;

        ProjectileAttack(class_1308 mob, double speed, int interval, float range) {
            this.mob = mob;
            this.owner = (class_1603) mob;
            this.speed = speed;
            this.interval = interval;
            this.squaredRange = range * range;
            method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
        }

        @Override
        public boolean method_6264() { return mob.method_5968() != null && mob.method_5968().method_5805(); }

        @Override
        public void method_6270() {
            seenTicks = 0;
            updateCountdown = -1;
        }

        @Override
        public boolean method_38846() { return true; }

        @Override
        public void method_6268() {
            class_1309 target = mob.method_5968();
            if (target == null) return;
            double d = mob.method_5858(target);
            boolean sees = mob.method_6057(target);
            seenTicks = sees ? seenTicks + 1 : 0;
            if (d <= squaredRange && seenTicks >= 5) mob.method_5942().method_6340();
            else mob.method_5942().method_6335(target, speed);
            mob.method_5988().method_6226(target, 30.0F, 30.0F);
            if (--updateCountdown == 0) {
                if (!sees) return;
                owner.method_7105(target, (float) Math.max(0.1, Math.min(1.0, Math.sqrt(d) / Math.sqrt(squaredRange))));
                updateCountdown = interval;
            } else if (updateCountdown < 0) {
                updateCountdown = interval;
            }
        }
    }
}
