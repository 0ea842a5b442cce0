// Stand-in for Minecraft 1.20.1 net.minecraft.scoreboard.ServerScoreboard (intermediary net.minecraft.class_2995): members the mod uses only.
package net.minecraft;

/** The server's scoreboard; there are no clients to update here beyond what the scoreboard holds. */
public class class_2995 extends class_269 {
    private final net.minecraft.server.MinecraftServer server;

    public class_2995(net.minecraft.server.MinecraftServer server) { this.server = server; }
}
