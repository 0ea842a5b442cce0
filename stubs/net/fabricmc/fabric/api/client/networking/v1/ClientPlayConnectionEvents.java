// Stand-in for Fabric API net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents: fired when the client joins or leaves a server.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.minecraft.class_310;
import net.minecraft.class_634;

public final class ClientPlayConnectionEvents {
    private ClientPlayConnectionEvents() {}

    public static final Event<Init> INIT = EventFactory.createArrayBacked(Init.class, callbacks -> (handler, client) -> {
        for (Init c : callbacks) c.onPlayInit(handler, client);
    });
    public static final Event<Join> JOIN = EventFactory.createArrayBacked(Join.class, callbacks -> (handler, sender, client) -> {
        for (Join c : callbacks) c.onPlayReady(handler, sender, client);
    });
    public static final Event<Disconnect> DISCONNECT = EventFactory.createArrayBacked(Disconnect.class, callbacks -> (handler, client) -> {
        for (Disconnect c : callbacks) c.onPlayDisconnect(handler, client);
    });

    @FunctionalInterface public interface Init { void onPlayInit(class_634 handler, class_310 client); }
    @FunctionalInterface public interface Join { void onPlayReady(class_634 handler, PacketSender sender, class_310 client); }
    @FunctionalInterface public interface Disconnect { void onPlayDisconnect(class_634 handler, class_310 client); }
}
