// Stand-in for Minecraft 1.20.1 net.minecraft.entity.mob.Angerable (intermediary net.minecraft.class_5354): members the mod uses only.
package net.minecraft;

/** Angerable: implemented by mobs, whose class methods supply these. */
public interface class_5354 {
    // boolean canTarget(LivingEntity)
    boolean method_18395(class_1309 p0);
    // LivingEntity getTarget()
    class_1309 method_5968();
    // void setTarget(LivingEntity)
    void method_5980(class_1309 p0);
}
