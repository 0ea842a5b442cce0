// Stand-in for Minecraft 1.20.1 net.minecraft.entity.Ownable (intermediary net.minecraft.class_8046): members the mod uses only.
package net.minecraft;

public interface class_8046 {
    // Entity getOwner()
    class_1297 method_24921();
}
