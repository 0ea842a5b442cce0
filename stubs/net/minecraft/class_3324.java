// Stand-in for Minecraft 1.20.1 net.minecraft.server.PlayerManager (intermediary net.minecraft.class_3324): members the mod uses only.
package net.minecraft;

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
