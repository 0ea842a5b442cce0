// Stand-in for Minecraft 1.20.1 net.minecraft.client.network.ClientPlayNetworkHandler (intermediary net.minecraft.class_634): members the mod uses only.
package net.minecraft;

public class class_634 implements class_2602 {
    // ClientWorld world
    public class_638 field_3699;
    // ClientConnection getConnection()
    public class_2535 method_48296() { return null; }
}
