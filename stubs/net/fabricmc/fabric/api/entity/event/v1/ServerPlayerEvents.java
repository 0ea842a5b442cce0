// Stand-in for Fabric API net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents: fired by PlayerManager respawn.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_3222;

public final class ServerPlayerEvents {
    private ServerPlayerEvents() {}

    /** Fired when a new player object is made from an old one; alive is false after a death. */
    public static final Event<CopyFrom> COPY_FROM = EventFactory.createArrayBacked(CopyFrom.class, callbacks -> (oldPlayer, newPlayer, alive) -> {
        for (CopyFrom c : callbacks) c.copyFromPlayer(oldPlayer, newPlayer, alive);
    });
    public static final Event<AfterRespawn> AFTER_RESPAWN = EventFactory.createArrayBacked(AfterRespawn.class, callbacks -> (oldPlayer, newPlayer, alive) -> {
        for (AfterRespawn c : callbacks) c.afterRespawn(oldPlayer, newPlayer, alive);
    });

    @FunctionalInterface public interface CopyFrom { void copyFromPlayer(class_3222 oldPlayer, class_3222 newPlayer, boolean alive); }
    @FunctionalInterface public interface AfterRespawn { void afterRespawn(class_3222 oldPlayer, class_3222 newPlayer, boolean alive); }
}
