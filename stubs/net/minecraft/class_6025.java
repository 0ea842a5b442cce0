// Stand-in for Minecraft 1.20.1 net.minecraft.entity.Tameable (intermediary net.minecraft.class_6025): members the mod uses only.
package net.minecraft;

public interface class_6025 {
    // UUID getOwnerUuid()
    java.util.UUID method_6139();
}
