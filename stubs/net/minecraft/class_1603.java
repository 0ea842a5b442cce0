// Stand-in for Minecraft 1.20.1 net.minecraft.entity.ai.RangedAttackMob (intermediary net.minecraft.class_1603): members the mod uses only.
package net.minecraft;

public interface class_1603 {
    // void attack(LivingEntity,float)
    void method_7105(class_1309 p0, float p1);
}
