// Stand-in for Minecraft 1.20.1 net.minecraft.entity.CrossbowUser (intermediary net.minecraft.class_3745): members the mod uses only.
package net.minecraft;

public interface class_3745 extends class_1603 {
    // LivingEntity getTarget()
    class_1309 method_5968();
}
