// Stand-in for Fabric API net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking: channel receivers and sending to a player.
package net.fabricmc.fabric.api.networking.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private ServerPlayNetworking() {}

    private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new ConcurrentHashMap<>();

    /** False if the channel already has a receiver. */
    public static boolean registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) {
        return RECEIVERS.putIfAbsent(channel, handler) == null;
    }

    public static PlayChannelHandler unregisterGlobalReceiver(class_2960 channel) {
        return RECEIVERS.remove(channel);
    }

    /** Hands the packet to the player's network handler, which delivers it to the player's client. */
    public static void send(class_3222 player, class_2960 channel, class_2540 buf) {
        player.field_13987.sendFabricPayload(channel, buf);
    }

    /** A sender that sends to this player. */
    public static PacketSender getSender(class_3222 player) {
        return (channel, buf) -> send(player, channel, buf);
    }

    /**
     * In-process delivery of a client-to-server packet sent by {@code player} on {@code channel}:
     * calls the registered receiver. Returns false if no receiver is registered for the channel.
     */
    public static boolean receive(class_3222 player, class_2960 channel, class_2540 buf) {
        PlayChannelHandler handler = RECEIVERS.get(channel);
        if (handler == null) return false;
        MinecraftServer server = player.method_51469().method_8503();
        handler.receive(server, player, player.field_13987, buf, getSender(player));
        return true;
    }

    @FunctionalInterface
    public interface PlayChannelHandler {
        void receive(MinecraftServer server, class_3222 player, class_3244 handler, class_2540 buf, PacketSender responseSender);
    }
}
