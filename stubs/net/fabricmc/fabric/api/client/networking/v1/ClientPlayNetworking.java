// Stand-in for Fabric API net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking: client channel receivers and sending to the server (in-process).
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_634;

public final class ClientPlayNetworking {
    private ClientPlayNetworking() {}

    private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new ConcurrentHashMap<>();
    private static volatile BiConsumer<class_2960, class_2540> toServer;
    private static volatile class_634 handler;

    /** False if the channel already has a receiver. */
    public static boolean registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) {
        return RECEIVERS.putIfAbsent(channel, handler) == null;
    }

    public static PlayChannelHandler unregisterGlobalReceiver(class_2960 channel) {
        return RECEIVERS.remove(channel);
    }

    /** The console connects the client to its in-process server: where send() delivers, and the client's network handler. */
    public static void connect(BiConsumer<class_2960, class_2540> serverSink, class_634 networkHandler) {
        toServer = serverSink;
        handler = networkHandler;
    }

    /** Sends to the server; without a connection (no server joined) the packet is dropped. */
    public static void send(class_2960 channel, class_2540 buf) {
        BiConsumer<class_2960, class_2540> sink = toServer;
        if (sink != null) sink.accept(channel, buf);
    }

    /** In-process delivery of a server-to-client packet; false if no receiver is registered for the channel. */
    public static boolean receive(class_2960 channel, class_2540 buf) {
        PlayChannelHandler receiver = RECEIVERS.get(channel);
        if (receiver == null) return false;
        receiver.receive(class_310.method_1551(), handler, buf, ClientPlayNetworking::send);
        return true;
    }

    @FunctionalInterface
    public interface PlayChannelHandler {
        void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender);
    }
}
