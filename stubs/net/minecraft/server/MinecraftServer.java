// Stand-in for Minecraft 1.20.1 net.minecraft.server.MinecraftServer (intermediary net.minecraft.server.MinecraftServer): members the mod uses only.
package net.minecraft.server;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.*;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

/**
 * The server: its worlds (overworld, nether, end) under a world folder, the player manager, the command manager,
 * the data managers and the tick. Build it (class_2994), call start(), add players through the player manager,
 * then tick(); stop() saves the persistent states and fires the stop events.
 */
public abstract class MinecraftServer extends class_4093<Runnable> implements class_2165 {
    private static final org.slf4j.Logger LOGGER = org.slf4j.LoggerFactory.getLogger("MinecraftServer");
    private final Path worldFolder;
    private final long seed;
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324(this) {};
    private final class_1928 gameRules = new class_1928();
    private class_1267 difficulty = class_1267.field_5805;
    private class_60 lootManager;
    private class_1863 recipeManager;
    private class_2995 scoreboard;
    private class_2170 commandManager;
    private int ticks;
    private boolean running;

    static {
        // Bootstrap: the registries (and through them the vanilla content, blocks before items) come up before any world
        java.util.Objects.requireNonNull(class_7923.field_41167);
    }

    protected MinecraftServer(Path worldFolder, long seed) {
        super("Server");
        this.worldFolder = worldFolder.toAbsolutePath().normalize();
        this.seed = seed;
    }

    /** Fires SERVER_STARTING, makes the command manager (CommandRegistrationCallback) and the worlds, then fires SERVER_STARTED. */
    public void start() {
        bindToCurrentThread();
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(this);
        method_3734();
        createWorlds();
        running = true;
        LOGGER.info("Started the server in {} (seed {})", worldFolder, seed);
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this);
    }

    // void createWorlds(WorldGenerationProgressListener)
    public void createWorlds() {
        if (!worlds.isEmpty()) return;
        for (class_5321<class_1937> key : List.of(class_1937.field_25179, class_1937.field_25180, class_1937.field_25181)) {
            worlds.put(key, new class_3218(this, key, seed));
        }
    }

    // void tick(BooleanSupplier): queued tasks, START_SERVER_TICK, every world, END_SERVER_TICK, an autosave every 6000 ticks
    public void tick() {
        ticks++;
        method_5383();
        ServerTickEvents.START_SERVER_TICK.invoker().onStartTick(this);
        for (class_3218 world : worlds.values()) world.tick();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
        if (ticks % 6000 == 0) save();
    }

    /** Saves every world's persistent states (under the world folder). */
    public void save() {
        for (class_3218 world : worlds.values()) world.save();
    }

    // void shutdown(): SERVER_STOPPING, players leave, save, SERVER_STOPPED
    public void stop() {
        if (!running) return;
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
        for (class_3222 player : new ArrayList<>(playerManager.method_14571())) playerManager.remove(player);
        save();
        running = false;
        LOGGER.info("Stopped the server");
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(this);
    }

    // CompletableFuture submit(Runnable): runs on the server thread (at once when already on it)
    public CompletableFuture<Void> submit(Runnable task) {
        CompletableFuture<Void> done = new CompletableFuture<>();
        execute(() -> {
            try {
                task.run();
                done.complete(null);
            } catch (Throwable t) {
                done.completeExceptionally(t);
            }
        });
        return done;
    }

    // Path getSavePath(WorldSavePath)
    public Path method_27050(class_5218 p0) { return worldFolder.resolve(p0.method_27423()).normalize(); }
    // ServerWorld getOverworld()
    public class_3218 method_30002() { return worlds.get(class_1937.field_25179); }
    // ServerWorld getWorld(RegistryKey)
    public class_3218 method_3847(class_5321<class_1937> p0) { return worlds.get(p0); }
    // Iterable getWorlds()
    public Iterable<class_3218> method_3738() { return Collections.unmodifiableCollection(worlds.values()); }
    // Set getWorldRegistryKeys()
    public java.util.Set<class_5321<class_1937>> getWorldRegistryKeys() { return Collections.unmodifiableSet(worlds.keySet()); }
    // PlayerManager getPlayerManager()
    public class_3324 method_3760() { return playerManager; }
    // int getCurrentPlayerCount()
    public int method_3788() { return playerManager.getCurrentPlayerCount(); }
    // int getTicks()
    public int getTicks() { return ticks; }
    // boolean isRunning()
    public boolean isRunning() { return running; }
    // ResourceManager getResourceManager()
    public class_3300 method_34864() { return class_3300.ofClassPath("data"); }
    // LootManager getLootManager()
    public class_60 method_3857() {
        if (lootManager == null) lootManager = new class_60();
        return lootManager;
    }
    // RecipeManager getRecipeManager()
    public class_1863 getRecipeManager() {
        if (recipeManager == null) recipeManager = new class_1863();
        return recipeManager;
    }
    // ServerScoreboard getScoreboard()
    public class_2995 getScoreboard() {
        if (scoreboard == null) scoreboard = new class_2995(this);
        return scoreboard;
    }
    // CommandManager getCommandManager(): made on first use, which fires CommandRegistrationCallback
    public class_2170 method_3734() {
        if (commandManager == null) commandManager = new class_2170(class_2170.class_5364.field_25420, new class_7157(class_5455.builtin()));
        return commandManager;
    }
    // ServerCommandSource getCommandSource(): the console, at permission level 4
    public class_2168 method_3739() {
        class_3218 overworld = method_30002();
        class_243 pos = overworld == null ? new class_243(0, 0, 0) : class_243.method_24954(overworld.method_43126());
        return new class_2168(this, pos, overworld, 4, "Server", this, null);
    }
    // GameRules getGameRules()
    public class_1928 getGameRules() { return gameRules; }
    // Difficulty getSaveProperties().getDifficulty()
    public class_1267 getDifficulty() { return difficulty; }
    // void setDifficulty(Difficulty,boolean)
    public void setDifficulty(class_1267 difficulty) { this.difficulty = difficulty; }
    // DynamicRegistryManager.Immutable getRegistryManager()
    public class_5455 getRegistryManager() { return class_5455.builtin(); }
    // long getSeed (the worlds' seed)
    public long getSeed() { return seed; }

    // void sendMessage(Text): the server log
    @Override public void method_43496(class_2561 p0) { LOGGER.info(p0.getString()); }
}
