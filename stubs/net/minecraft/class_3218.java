// Stand-in for Minecraft 1.20.1 net.minecraft.server.world.ServerWorld (intermediary net.minecraft.class_3218): members the mod uses only.
package net.minecraft;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Predicate;

public class class_3218 extends class_1937 implements class_5281 {
    /** Chunks kept loaded around each player (the view distance). */
    private static final int VIEW_DISTANCE = 10;
    private final long seed;
    private final class_3215 chunkManager;
    private final class_26 persistentStateManager;
    private final class_4153 pointOfInterestStorage = new class_4153();

    public class_3218(MinecraftServer server, class_5321<class_1937> key, long seed) {
        super(key, dimensionFor(key), generatorFor(key), false, seed, server);
        this.seed = seed;
        this.chunkManager = new class_3215(this, generator, seed);
        this.persistentStateManager = new class_26(dimensionFolder(server.method_27050(class_5218.field_24188), key).resolve("data"));
        // the spawn chunks stay loaded
        class_2338 spawn = method_43126();
        for (int dx = -VIEW_DISTANCE; dx <= VIEW_DISTANCE; dx++) {
            for (int dz = -VIEW_DISTANCE; dz <= VIEW_DISTANCE; dz++) method_8497((spawn.method_10263() >> 4) + dx, (spawn.method_10260() >> 4) + dz);
        }
    }

    // void onBlockChanged(BlockPos,BlockState,BlockState): a point of interest comes and goes with its block
    @Override protected void onBlockChanged(class_2338 pos, class_2680 old, class_2680 state) {
        Optional<class_6880<class_4158>> was = class_7477.getTypeForState(old), now = class_7477.getTypeForState(state);
        if (was.equals(now)) return;
        was.ifPresent(type -> pointOfInterestStorage.remove(pos));
        now.ifPresent(type -> pointOfInterestStorage.add(pos, type));
    }

    /** Where a dimension keeps its files: the world folder for the overworld, DIM-1 and DIM1 for the nether and the end. */
    static Path dimensionFolder(Path worldFolder, class_5321<class_1937> key) {
        if (key == field_25179) return worldFolder;
        if (key == field_25180) return worldFolder.resolve("DIM-1");
        if (key == field_25181) return worldFolder.resolve("DIM1");
        return worldFolder.resolve("dimensions").resolve(key.method_29177().method_12836()).resolve(key.method_29177().method_12832());
    }

    /** One server tick of this world: time, weather, tickets, chunks near players, entities, then block entities. */
    public void tick() {
        ServerTickEvents.START_WORLD_TICK.invoker().onStartTick(this);
        time++;
        if (!dimension.hasFixedTime() && method_8450().method_8355(class_1928.field_19396)) timeOfDay++;
        if (dimension.comp_642() && method_8450().method_8355(class_1928.DO_WEATHER_CYCLE)) tickWeather();
        chunkManager.tick();
        for (class_3222 player : method_18456()) loadAround(player);
        tickEntities();
        tickBlockEntities();
        ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(this);
    }

    /** A clear spell counts down first; otherwise rain and thunder each flip when their timer runs out. */
    private void tickWeather() {
        if (clearWeatherTime > 0) {
            clearWeatherTime--;
            raining = false;
            thundering = false;
            return;
        }
        if (--rainTime <= 0) {
            raining = !raining;
            rainTime = raining ? 12000 + field_9229.method_43048(12000) : 12000 + field_9229.method_43048(168000);
        }
        if (--thunderTime <= 0) {
            thundering = !thundering;
            thunderTime = thundering ? 3600 + field_9229.method_43048(12000) : 12000 + field_9229.method_43048(168000);
        }
    }

    // boolean spawnEntity(Entity): adds a fresh entity (ServerLevelAddEntityMixin target)
    @Override public boolean method_8649(class_1297 p0) { return addEntity(p0); }
    // boolean spawnNewEntityAndPassengers(Entity): false if the uuid is already in the world (BaseSpawnerMixin target)
    public boolean method_30736(class_1297 p0) {
        if (entitiesByUuid.containsKey(p0.method_5667())) return false;
        method_8649(p0);
        return true;
    }
    // void onPlayerConnected / onPlayerChangeDimension: a player enters this world (no spawn veto)
    public void addPlayer(class_3222 player) {
        addEntity(player);
        loadAround(player);
    }
    private void loadAround(class_3222 player) {
        int cx = player.method_31477() >> 4, cz = player.method_31479() >> 4;
        for (int dx = -VIEW_DISTANCE; dx <= VIEW_DISTANCE; dx++) {
            for (int dz = -VIEW_DISTANCE; dz <= VIEW_DISTANCE; dz++) method_8497(cx + dx, cz + dz);
        }
    }
    // void removePlayer(ServerPlayerEntity,RemovalReason): leaves this world
    public void removePlayer(class_3222 player) { removeEntity(player); }

    // List getPlayers()
    @Override public List<class_3222> method_18456() {
        List<class_3222> players = new ArrayList<>();
        for (class_1297 e : entities) if (e instanceof class_3222 p && !e.method_31481()) players.add(p);
        return players;
    }
    // Entity getEntity(UUID)
    public class_1297 method_14190(UUID p0) {
        class_1297 e = entitiesByUuid.get(p0);
        return e == null || e.method_31481() ? null : e;
    }
    // List getEntitiesByType(TypeFilter,Predicate): the whole world
    public <T extends class_1297> List<? extends T> method_18198(class_5575<class_1297, T> p0, Predicate<? super T> p1) {
        List<T> out = new ArrayList<>();
        for (class_1297 e : entities) {
            if (e.method_31481()) continue;
            T t = p0.method_31796(e);
            if (t != null && p1.test(t)) out.add(t);
        }
        return out;
    }

    // int spawnParticles(ParticleEffect,double,double,double,int,double,double,double,double): the number of players within 32 blocks
    public <T extends class_2394> int method_14199(T p0, double p1, double p2, double p3, int p4, double p5, double p6, double p7, double p8) {
        LOGGER.debug("[{}] {} x {} particles at {}, {}, {} (spread {}, {}, {}, speed {})", registryKey.method_29177(), p4, p0, p1, p2, p3, p5, p6, p7, p8);
        int seen = 0;
        for (class_3222 player : method_18456()) if (player.method_5649(p1, p2, p3) < 32 * 32) seen++;
        return seen;
    }
    // boolean spawnParticles(ServerPlayerEntity,ParticleEffect,boolean,double,double,double,int,double,double,double,double)
    public <T extends class_2394> boolean method_14166(class_3222 p0, T p1, boolean p2, double p3, double p4, double p5, int p6, double p7, double p8, double p9, double p10) {
        if (p0.method_51469() != this) return false;
        double range = p2 ? 512 : 32;
        if (p0.method_5649(p3, p4, p5) >= range * range) return false;
        LOGGER.debug("[{}] {} x {} particles for {} at {}, {}, {}", registryKey.method_29177(), p6, p1, p0, p3, p4, p5);
        return true;
    }

    // void updateListeners(BlockPos,BlockState,BlockState,int): players in this world get the block entity's update
    // packet, if it has one (vanilla: through the chunk's holder, at the end of the tick)
    @Override public void method_8413(class_2338 p0, class_2680 p1, class_2680 p2, int p3) {
        class_2586 be = method_8321(p0);
        class_2596<?> packet = be == null ? null : be.method_38235();
        if (packet != null) for (class_3222 player : method_18456()) player.field_13987.method_14364(packet);
    }

    // void setWeather(int,int,boolean,boolean)
    public void method_27910(int p0, int p1, boolean p2, boolean p3) {
        clearWeatherTime = p0;
        rainTime = p1;
        thunderTime = p1;
        raining = p2;
        thundering = p3;
    }
    // void setTimeOfDay(long)
    public void method_29199(long p0) { timeOfDay = p0; }

    // ServerScoreboard getScoreboard()
    public class_2995 method_14170() { return server.getScoreboard(); }
    // ServerChunkManager getChunkManager()
    public class_3215 method_14178() { return chunkManager; }
    // PersistentStateManager getPersistentStateManager()
    public class_26 method_17983() { return persistentStateManager; }
    // PointOfInterestStorage getPointOfInterestStorage()
    public class_4153 method_19494() { return pointOfInterestStorage; }
    // long getSeed()
    @Override public long method_8412() { return seed; }
    // ServerWorld toServerWorld()
    @Override public class_3218 toServerWorld() { return this; }
    // MinecraftServer getServer()
    @Override public MinecraftServer method_8503() { return server; }

    /** Writes this world's saved data (the persistent states). */
    public void save() { persistentStateManager.save(); }
}
