package com.rentevio.awakening.network;

import com.rentevio.awakening.HerobrineAwakening;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

import org.jetbrains.annotations.Nullable;

/**
 * Fabric's side of the network bridge: it builds a channel out of each packet and routes wire
 * data to the packet's own code.
 *
 * <p>Channel ids are worked out from {@link ModPackets} and each packet's simple class name
 * rather than written out by hand.
 *
 * <p>Both sides read the buffer, then hand the packet to their own main thread before it is
 * applied, so a packet never changes state in the middle of a tick.
 */
public final class FabricNetwork {

    private FabricNetwork() {}

    /**
     * Keyed by exact runtime class, so require() finds a packet only if that very class was
     * registered, not a subclass. Filled only by register(); registerClientReceivers() adds
     * nothing here.
     */
    private static final Map<Class<?>, class_2960> CHANNELS = new HashMap<>();

    public static void register() {
        // bootstrap() runs its body only once, so calling it here and again from
        // registerClientReceivers() registers each packet once.
        ModPackets.bootstrap();

        for (ModPackets.Type<?> type : ModPackets.types()) {
            // The id comes from the lowercased simple class name, e.g. GauntletActionPacket gives
            // "gauntletactionpacket". Renaming a class changes its channel, and two packets with
            // the same simple name would share one.
            class_2960 channel = channelFor(type.type());
            CHANNELS.put(type.type(), channel);

            // Only server-bound packets get a receiver here; client receivers are registered
            // separately from the client initialiser.
            if (type.flow() == ModPackets.Flow.TO_SERVER) {
                registerServerReceiver(channel, type);
            }
        }

        // The sender is installed only after every channel is in CHANNELS, so no send can run
        // against a half-filled map.
        ModNetwork.install(new FabricSender());
        HerobrineAwakening.LOGGER.debug("Registered {} network channels.", CHANNELS.size());
    }

    /** Called from the client initialiser so client-bound packets are handled client-side. */
    public static void registerClientReceivers() {
        ModPackets.bootstrap();
        for (ModPackets.Type<?> type : ModPackets.types()) {
            if (type.flow() == ModPackets.Flow.TO_CLIENT) {
                registerClientReceiver(channelFor(type.type()), type);
            }
        }
    }

    private static <T extends ModPacket> void registerServerReceiver(class_2960 channel, ModPackets.Type<T> type) {
        ServerPlayNetworking.registerGlobalReceiver(channel, (server, player, handler, buffer, responseSender) -> {
            // The buffer is decoded before the hand-off, so the scheduled task holds only the
            // decoded packet and not the buffer.
            T packet = type.reader().apply(buffer);
            // Apply on the server thread.
            server.execute(() -> packet.handle(new ServerContext(player)));
        });
    }

    private static <T extends ModPacket> void registerClientReceiver(class_2960 channel, ModPackets.Type<T> type) {
        ClientPlayNetworking.registerGlobalReceiver(channel, (client, handler, buffer, responseSender) -> {
            T packet = type.reader().apply(buffer);
            client.execute(() -> packet.handle(new ClientContext()));
        });
    }

    private static class_2960 channelFor(Class<?> type) {
        return HerobrineAwakening.id(type.getSimpleName().toLowerCase(Locale.ROOT));
    }

    // ──────────────────────────────── Sending ────────────────────────────────

    private static class_2960 require(ModPacket packet) {
        class_2960 channel = CHANNELS.get(packet.getClass());
        if (channel == null) {
            // A missing channel is almost always a packet that was never added to ModPackets.
            // Fail loudly instead.
            throw new IllegalStateException(packet.getClass().getName()
                    + " was sent but never declared in ModPackets.bootstrap(), so it has no channel.");
        }
        return channel;
    }

    private static class_2540 encode(ModPacket packet) {
        // Each send gets a fresh unpooled buffer; nothing is shared between sends.
        class_2540 buffer = new class_2540(Unpooled.buffer());
        packet.write(buffer);
        return buffer;
    }

    private static final class FabricSender implements ModNetwork.Sender {
        @Override
        public void toServer(ModPacket packet) {
            // require() runs before encode(), so an undeclared packet throws before anything is
            // written.
            ClientPlayNetworking.send(require(packet), encode(packet));
        }

        @Override
        public void toPlayer(ModPacket packet, class_3222 player) {
            ServerPlayNetworking.send(player, require(packet), encode(packet));
        }
    }

    // ────────────────────────────── Contexts ────────────────────────────────

    private record ServerContext(class_3222 player) implements PacketContext {
        @Override public class_3222 sender() { return player; }

        // We already moved onto the server thread before handle() was called, so run inline.
        @Override public void enqueue(Runnable work) { work.run(); }

        // A server-bound packet never asks the client to do anything; if one did, that's a bug.
        @Override
        public void enqueueOnClient(Supplier<Runnable> work) {
            throw new IllegalStateException("A server-bound packet asked to run client work.");
        }
    }

    /**
     * Client-side packets have no sending player, so sender() is null and work runs inline on the
     * client thread it was scheduled onto.
     */
    private static final class ClientContext implements PacketContext {
        @Override @Nullable public class_3222 sender() { return null; }

        // The network receiver already scheduled us onto the client thread.
        @Override public void enqueue(Runnable work) { work.run(); }

        @Override
        public void enqueueOnClient(Supplier<Runnable> work) {
            // The supplier is resolved only here, on the client, so its client-only classes load
            // only on that side.
            work.get().run();
        }
    }
}
