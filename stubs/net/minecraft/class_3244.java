// Stand-in for Minecraft 1.20.1 net.minecraft.server.network.ServerPlayNetworkHandler (intermediary net.minecraft.class_3244): members the mod uses only.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.function.Consumer;
import net.minecraft.server.MinecraftServer;

/**
 * The player's connection on the server side: what is sent to the player's client is handed to
 * {@link #clientSink} when a client is connected, else queued in {@link #outbox} for later delivery.
 */
public class class_3244 implements class_5629 {
    // ServerPlayerEntity player
    public class_3222 field_14140;
    private final MinecraftServer server;
    /** Set by an in-process client: receives every packet, custom payload and screen opening. */
    public Consumer<Object> clientSink;
    public final Queue<Object> outbox = new ArrayDeque<>();
    private boolean disconnected;

    /** A Fabric custom payload on a channel. */
    public record Payload(class_2960 channel, class_2540 buf) {}

    /** A menu opened for the player (data is the Fabric extended opening data, or null). */
    public record OpenScreen(int syncId, class_1703 handler, class_2561 title, class_2540 data) {}

    public class_3244(MinecraftServer server, class_3222 player) {
        this.server = server;
        this.field_14140 = player;
    }


    /** What a boss bar sends its players: shown ("add"), changed ("update") or hidden ("remove"), with its state then. */
    public record BossBar(String action, class_2561 name, float percent, class_1259.class_1260 color) {
        @Override
        public String toString() { return "boss bar " + action + " " + name.getString() + " " + Math.round(percent * 100) + "% " + color.method_5421(); }
    }

    /** Hands a boss bar change on. */
    public void sendBossBar(String action, class_1259 bar) { deliver(new BossBar(action, bar.method_5414(), bar.method_5412(), bar.method_5420())); }

    private void deliver(Object o) {
        if (disconnected) return;
        if (clientSink != null) clientSink.accept(o);
        else outbox.add(o);
    }

    /** Hands a server-to-client custom payload on. */
    public void sendFabricPayload(class_2960 channel, class_2540 buf) { deliver(new Payload(channel, buf)); }

    /** Hands a menu opening on. */
    public void openScreen(int syncId, class_1703 handler, class_2561 title, class_2540 data) { deliver(new OpenScreen(syncId, handler, title, data)); }

    // void sendPacket(Packet)
    @Override
    public void method_14364(class_2596<?> p0) { deliver(p0); }


    // void disconnect(Text)
    public void method_14367(class_2561 p0) {
        if (disconnected) return;
        class_1297.LOGGER.info("{} lost connection: {}", field_14140.getPlayerName(), p0.getString());
        disconnected = true;
        if (server != null && server.method_3760() != null) server.method_3760().remove(field_14140);
    }

    /** Takes what was queued for the client, oldest first. */
    public Object poll() { return outbox.poll(); }
}
