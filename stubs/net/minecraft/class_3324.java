// Stand-in for Minecraft 1.20.1 net.minecraft.server.PlayerManager (intermediary net.minecraft.class_3324): members the mod uses only.
package net.minecraft;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.MinecraftServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public abstract class class_3324 {
    private static final org.slf4j.Logger LOGGER = org.slf4j.LoggerFactory.getLogger("PlayerManager");
    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();

    protected class_3324(MinecraftServer server) { this.server = server; }

    // void onPlayerConnect(ClientConnection,ServerPlayerEntity): the player enters its world and the join event fires
    public void onPlayerConnect(class_3222 player) {
        // Minecraft's version also takes the connection and sends the join packets; this one only
        // lists the player, adds it to its world and fires the Fabric events when it has a
        // handler.
        players.add(player);
        class_3218 world = player.method_51469();
        if (world != null) world.addPlayer(player);
        LOGGER.info("{} joined the game", player.method_5477().getString());
        if (player.field_13987 != null) {
            ServerPlayConnectionEvents.INIT.invoker().onPlayInit(player.field_13987, server);
            ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, ServerPlayNetworking.getSender(player), server);
        }
    }
    // void remove(ServerPlayerEntity): the leave event fires, then the player leaves its world
    public void remove(class_3222 player) {
        if (!players.remove(player)) return;
        if (player.field_13987 != null) ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, server);
        class_3218 world = player.method_51469();
        if (world != null) world.removePlayer(player);
        LOGGER.info("{} left the game", player.method_5477().getString());
    }

    // ServerPlayerEntity respawnPlayer(ServerPlayerEntity,boolean): a new player object takes over at the overworld spawn
    public class_3222 method_14556(class_3222 p0, boolean p1) {
        players.remove(p0);
        class_3218 oldWorld = p0.method_51469();
        if (oldWorld != null) oldWorld.removePlayer(p0);
        p0.method_31472();
        class_3218 world = server.method_30002();
        class_3222 fresh = new class_3222(server, world, p0.method_5667(), p0.getPlayerName());
        class_3244 handler = p0.field_13987;
        fresh.field_13987 = handler;
        if (handler != null) handler.field_14140 = fresh;
        fresh.method_14203(p0, p1);
        // The new player always appears at the overworld spawn facing yaw and pitch 0, where
        // Minecraft uses the player's own spawn point when one is set.
        class_2338 spawn = world.method_43126();
        fresh.method_5808(spawn.method_10263() + 0.5, spawn.method_10264(), spawn.method_10260() + 0.5, 0.0F, 0.0F);
        world.addPlayer(fresh);
        players.add(fresh);
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(p0, fresh, p1);
        return fresh;
    }

    // List getPlayerList()
    public List<class_3222> method_14571() { return Collections.unmodifiableList(players); }
    // ServerPlayerEntity getPlayer(UUID)
    public class_3222 method_14602(UUID p0) {
        for (class_3222 player : players) if (player.method_5667().equals(p0)) return player;
        return null;
    }
    // ServerPlayerEntity getPlayer(String)
    public class_3222 getPlayer(String name) {
        for (class_3222 player : players) if (player.method_5477().getString().equalsIgnoreCase(name)) return player;
        return null;
    }
    // int getCurrentPlayerCount()
    public int getCurrentPlayerCount() { return players.size(); }
    // void broadcast(Text,boolean): to the log and every player (overlay = action bar)
    public void broadcast(class_2561 message, boolean overlay) {
        server.method_43496(message);
        for (class_3222 player : players) player.method_7353(message, overlay);
    }
    public MinecraftServer getServer() { return server; }
}
