// Stand-in for Minecraft 1.20.1 net.minecraft.client.network.AbstractClientPlayerEntity (intermediary net.minecraft.class_742): a player as a client sees it.
package net.minecraft;

import java.util.UUID;

public abstract class class_742 extends class_1657 {
    protected class_742(class_638 world, UUID uuid, String name) {
        super(world, world.method_43126(), 0.0F, uuid, name);
    }
}
