// Stand-in for Minecraft 1.20.1 net.minecraft.server.command.ServerCommandSource (intermediary net.minecraft.class_2168): members the mod uses only.
package net.minecraft;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.logging.LogUtils;
import org.slf4j.Logger;

public class class_2168 implements class_2172 {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final SimpleCommandExceptionType REQUIRES_PLAYER = new SimpleCommandExceptionType(new LiteralMessage("A player is required to run this command here"));

    private final class_2165 output;
    private final class_243 position;
    private final class_3218 world;
    private final int level;
    private final String name;
    private final net.minecraft.server.MinecraftServer server;
    private final class_1297 entity;

    /**
     * output receives the feedback (a player prints it, the server logs it); level is the permission level
     * (4 for the console and an operator); entity is null for the console.
     */
    public class_2168(class_2165 output, class_243 position, class_3218 world, int level, String name,
                      net.minecraft.server.MinecraftServer server, class_1297 entity) {
        this.output = output;
        this.position = position;
        this.world = world;
        this.level = level;
        this.name = name;
        this.server = server;
        this.entity = entity;
    }

    // boolean hasPermissionLevel(int)
    @Override
    public boolean method_9259(int p0) { return level >= p0; }

    // ServerPlayerEntity getPlayer(): null when the source is not a player
    public class_3222 method_44023() { return entity instanceof class_3222 player ? player : null; }
    // ServerPlayerEntity getPlayerOrThrow()
    public class_3222 method_9207() throws CommandSyntaxException {
        if (entity instanceof class_3222 player) return player;
        throw REQUIRES_PLAYER.create();
    }
    // Entity getEntity()
    public class_1297 method_9228() { return entity; }
    // MinecraftServer getServer()
    public net.minecraft.server.MinecraftServer method_9211() { return server; }
    // ServerWorld getWorld()
    public class_3218 method_9225() { return world; }
    // Vec3d getPosition()
    public class_243 method_9222() { return position; }
    /** The name shown in broadcast feedback ("Server" for the console, the player's name). */
    public String name() { return name; }

    // void sendError(Text)
    public void method_9213(class_2561 p0) {
        if (output.method_9202()) output.method_43496(p0);
    }

    // void sendFeedback(Supplier,boolean): to the output; broadcast feedback also goes to the server log
    public void method_9226(java.util.function.Supplier<class_2561> p0, boolean p1) {
        boolean toOutput = output.method_9200();
        boolean broadcast = p1 && output.method_9201() && output != server;
        if (!toOutput && !broadcast) return;
        class_2561 text = p0.get();
        if (toOutput) output.method_43496(text);
        if (broadcast) LOGGER.info("[{}: {}]", name, text.getString());
    }
}
