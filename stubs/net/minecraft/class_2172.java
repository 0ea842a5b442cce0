// Stand-in for Minecraft 1.20.1 net.minecraft.command.CommandSource (intermediary net.minecraft.class_2172): members the mod uses only.
package net.minecraft;

public interface class_2172 {
    // boolean hasPermissionLevel(int)
    boolean method_9259(int p0);
}
