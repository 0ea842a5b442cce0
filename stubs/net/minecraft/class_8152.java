// Stand-in for Minecraft 1.20.1 net.minecraft.entity.Targeter (intermediary net.minecraft.class_8152): members the mod uses only.
package net.minecraft;

public interface class_8152 {
    // LivingEntity getTarget()
    class_1309 method_5968();
}
