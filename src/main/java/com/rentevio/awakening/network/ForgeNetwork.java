/*
 * Connects the mod's loader-neutral packet layer to Forge networking. register() bootstraps
 * ModPackets first, then registers each listed packet type on one SimpleChannel under a sequential
 * id. Only after that does it install this class as the ModNetwork sender, so sends go through a
 * channel whose messages are already registered. Incoming packets are handled on the main thread
 * through a ForgeContext that wraps Forge's delivery context.
 */
package com.rentevio.awakening.network;

import com.rentevio.awakening.HerobrineAwakening;

import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The Forge loader's end of the network. Installs a {@link ModNetwork.Sender}, registers every
 * {@link ModPackets} type with Forge's {@code SimpleChannel}, and wraps each delivered context
 * as a {@link PacketContext}.
 */
public final class ForgeNetwork implements ModNetwork.Sender {

    private static final String PROTOCOL_VERSION = "1";

    private ForgeNetwork() {}

    /** The mod's single channel; both sides must report the same protocol version. */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            HerobrineAwakening.id("main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals);

    /** Bind the channel and install the seam. */
    public static void register() {
        ModPackets.bootstrap();
        // Ids start at 0 and follow the order of ModPackets.types(), so client and server only
        // agree on ids when both list the types in the same order.
        int id = 0;
        for (ModPackets.Type<?> type : ModPackets.types()) {
            add(type, id++);
        }
        ModNetwork.install(new ForgeNetwork());
    }

    /**
     * Generic in T so the encoder, decoder and handler all work on the same packet class.
     */
    private static <T extends ModPacket> void add(ModPackets.Type<T> type, int id) {
        CHANNEL.messageBuilder(type.type(), id, direction(type.flow()))
                .encoder(ModPacket::write)
                .decoder(type.reader()::apply)
                .consumerMainThread((packet, context) -> {
                    NetworkEvent.Context ctx = context.get();
                    packet.handle(new ForgeContext(ctx));
                    // Marked handled only after handle() returns.
                    ctx.setPacketHandled(true);
                })
                .add();
    }

    private static NetworkDirection direction(ModPackets.Flow flow) {
        // Any flow other than TO_CLIENT is treated as client-to-server.
        return flow == ModPackets.Flow.TO_CLIENT
                ? NetworkDirection.PLAY_TO_CLIENT
                : NetworkDirection.PLAY_TO_SERVER;
    }

    @Override
    public void toServer(ModPacket packet) {
        CHANNEL.sendToServer(packet);
    }

    @Override
    public void toPlayer(ModPacket packet, ServerPlayer player) {
        // Delivered to this one player only.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
    }

    /** The Forge-side view of a delivered context. */
    private record ForgeContext(NetworkEvent.Context ctx) implements PacketContext {
        @Override
        public ServerPlayer sender() {
            // Forge gives a sender only for packets that arrive on the server; on the client this
            // is null.
            return ctx.getSender();
        }

        @Override
        public void enqueue(Runnable work) {
            ctx.enqueueWork(work);
        }

        @Override
        public void enqueueOnClient(Supplier<Runnable> work) {
            // The work is queued on the receiving side's main thread. The supplier is only called
            // when running on the client distribution, so client-only classes stay untouched on a
            // dedicated server.
            ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, work::get));
        }
    }
}
