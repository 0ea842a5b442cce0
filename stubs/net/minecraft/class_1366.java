// Stand-in for Minecraft 1.20.1 net.minecraft.entity.ai.goal.MeleeAttackGoal (intermediary net.minecraft.class_1366): members the mod uses only.
package net.minecraft;

import java.util.EnumSet;

/** Chases the target and hits it when within reach, at most once per 20 ticks. */
public class class_1366 extends class_1352 {
    protected final class_1314 mob;
    private final double speed;
    private final boolean pauseWhenMobIdle;
    private int updateCountdownTicks;
    private int cooldown;

    public class_1366(class_1314 mob, double speed, boolean pauseWhenMobIdle) {
        this.mob = mob;
        this.speed = speed;
        this.pauseWhenMobIdle = pauseWhenMobIdle;
        method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    private static boolean valid(class_1309 t) {
        return t != null && t.method_5805() && !(t instanceof class_1657 p && (p.method_7325() || p.method_7337()));
    }

    @Override
    public boolean method_6264() { return valid(mob.method_5968()); }

    @Override
    public boolean method_6266() {
        class_1309 t = mob.method_5968();
        if (!valid(t)) return false;
        // In the game, without pauseWhenMobIdle this is only whether navigation is still busy; the
        // extra in-reach test is this stub's own.
        if (!pauseWhenMobIdle) return !mob.method_5942().method_6357() || mob.method_5858(t) <= method_6289(t) * 4.0;
        return mob.method_18407(t.method_24515());
    }

    @Override
    public void method_6269() {
        mob.method_5942().method_6335(mob.method_5968(), speed);
        mob.method_19540(true);
        updateCountdownTicks = 0;
        cooldown = 0;
    }

    @Override
    public void method_6270() {
        mob.method_19540(false);
        mob.method_5942().method_6340();
    }

    @Override
    public boolean method_38846() { return true; }

    @Override
    public void method_6268() {
        class_1309 t = mob.method_5968();
        if (t == null) return;
        mob.method_5988().method_6226(t, 30.0F, 30.0F);
        if (--updateCountdownTicks <= 0) {
            updateCountdownTicks = 4 + mob.method_6051().method_43048(7);
            if (!mob.method_5942().method_6335(t, speed)) updateCountdownTicks += 15;
        }
        cooldown = Math.max(cooldown - 1, 0);
        method_6288(t, mob.method_5858(t));
    }

    // void attack(LivingEntity,double)
    protected void method_6288(class_1309 target, double squaredDistance) {
        if (squaredDistance <= method_6289(target) && cooldown <= 0) {
            cooldown = 20;
            mob.method_6104(class_1268.field_5808);
            mob.method_6121(target);
        }
    }

    // double getSquaredMaxAttackDistance(LivingEntity)
    protected double method_6289(class_1309 target) {
        double reach = mob.method_17681() * 2.0;
        return reach * reach + target.method_17681();
    }
}
