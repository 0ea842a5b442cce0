// Stand-in for Minecraft 1.20.1 net.minecraft.entity.ai.goal.ZombieAttackGoal (intermediary net.minecraft.class_1396): members the mod uses only.
package net.minecraft;

/** The zombie's melee attack: raises its arms (attacking flag) while the goal runs. */
public class class_1396 extends class_1366 {
    private final class_1642 zombie;

    public class_1396(class_1642 zombie, double speed, boolean pauseWhenMobIdle) {
        super(zombie, speed, pauseWhenMobIdle);
        this.zombie = zombie;
    }

    @Override
    public void method_6268() {
        super.method_6268();
        zombie.method_19540(true);
    }
}
