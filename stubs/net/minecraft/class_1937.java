// Stand-in for Minecraft 1.20.1 net.minecraft.world.World (intermediary net.minecraft.class_1937): members the mod uses only.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * A dimension: a sparse block map over the generator's flat ground, block entities (with their tickers),
 * the entity list, loaded chunks, time and weather.
 */
public abstract class class_1937 implements class_1936, AutoCloseable {
    protected static final org.slf4j.Logger LOGGER = org.slf4j.LoggerFactory.getLogger("World");
    // RegistryKey OVERWORLD
    public static final class_5321<class_1937> field_25179 = key("overworld");
    // RegistryKey NETHER (name recalled, not in the tables)
    public static final class_5321<class_1937> field_25180 = key("the_nether");
    // RegistryKey END (name recalled, not in the tables)
    public static final class_5321<class_1937> field_25181 = key("the_end");
    private static final float[] MOON_SIZES = {1.0F, 0.75F, 0.5F, 0.25F, 0.0F, 0.25F, 0.5F, 0.75F};

    // Random random
    public final class_5819 field_9229;
    // boolean isClient
    public final boolean field_9236;
    protected final class_5321<class_1937> registryKey;
    protected final class_2874 dimension;
    protected final class_2794 generator;
    protected final net.minecraft.server.MinecraftServer server;
    private final class_1928 ownGameRules = new class_1928();
    private final class_8109 damageSources;
    private class_1863 ownRecipeManager;

    /** Placed blocks by column (x, z) then y; a position absent here holds the generator's ground. */
    private final Map<Long, TreeMap<Integer, class_2680>> columns = new HashMap<>();
    private final Map<Long, int[]> lightSources = new HashMap<>();
    private final Map<Long, class_2586> blockEntities = new LinkedHashMap<>();
    private final Map<Long, Runnable> blockEntityTickers = new LinkedHashMap<>();
    private final Map<Long, class_2818> chunks = new HashMap<>();
    protected final List<class_1297> entities = new ArrayList<>();
    protected final Map<UUID, class_1297> entitiesByUuid = new HashMap<>();

    protected long time;
    protected long timeOfDay;
    protected boolean raining;
    protected boolean thundering;
    protected int clearWeatherTime;
    protected int rainTime;
    protected int thunderTime;
    private class_2338 spawnPos;

    protected class_1937(class_5321<class_1937> key, class_2874 dimension, class_2794 generator, boolean isClient, long seed,
                         net.minecraft.server.MinecraftServer server) {
        this.registryKey = key;
        this.dimension = dimension;
        this.generator = generator;
        this.field_9236 = isClient;
        this.server = server;
        this.field_9229 = class_5819.method_43049(seed);
        this.damageSources = new class_8109(method_30349());
        this.spawnPos = new class_2338(0, generator.groundTop(), 0);
        this.rainTime = 12000 + field_9229.method_43048(168000);
        this.thunderTime = 12000 + field_9229.method_43048(168000);
    }

    /** A client-side overworld (the client stand-in's world). */
    protected class_1937() { this(field_25179, class_2874.OVERWORLD, generatorFor(field_25179), true, 0L, null); }

    private static class_5321<class_1937> key(String id) { return class_5321.method_29179(class_7924.field_41223, new class_2960(id)); }

    /** The dimension type for a world key (overworld-like for unknown keys). */
    static class_2874 dimensionFor(class_5321<class_1937> key) {
        return key == field_25180 ? class_2874.THE_NETHER : key == field_25181 ? class_2874.THE_END : class_2874.OVERWORLD;
    }

    /** The flat ground of each dimension: overworld grass at y 64 over dirt and stone, netherrack to y 63, end stone to y 48. */
    static class_2794 generatorFor(class_5321<class_1937> key) {
        List<class_2680> layers = new ArrayList<>();
        if (key == field_25180) {
            layers.add(class_2246.field_9987.method_9564());
            for (int y = 1; y <= 63; y++) layers.add(class_2246.field_10515.method_9564());
            return new class_2794(new class_1966(class_1959.entry("nether_wastes", 2.0F, false)) {}, 0, layers, 32) {};
        }
        if (key == field_25181) {
            for (int y = 0; y <= 48; y++) layers.add(class_2246.field_10471.method_9564());
            return new class_2794(new class_1966(class_1959.entry("the_end", 0.5F, false)) {}, 0, layers, 0) {};
        }
        layers.add(class_2246.field_9987.method_9564());
        for (int y = -63; y <= 60; y++) layers.add(class_2246.field_10340.method_9564());
        for (int y = 61; y <= 63; y++) layers.add(class_2246.field_10566.method_9564());
        layers.add(class_2246.field_10219.method_9564());
        // The overworld's one biome: plains, or the start's -Dbiome=ID (README), e.g. a forest
        String biome = System.getProperty("biome", "plains");
        return new class_2794(new class_1966(class_1959.entry(biome, biome.equals("forest") ? 0.7F : 0.8F, true)) {}, -64, layers, 63) {};
    }

    private static long column(int x, int z) { return (long) x & 0xFFFFFFFFL | ((long) z & 0xFFFFFFFFL) << 32; }

    // ---- blocks ----

    /** The state at x, y, z without making a position. */
    public class_2680 stateAt(int x, int y, int z) {
        if (y < method_31607() || y >= method_31600()) return class_2246.field_10124.method_9564();
        TreeMap<Integer, class_2680> col = columns.get(column(x, z));
        class_2680 placed = col == null ? null : col.get(y);
        return placed != null ? placed : generator.groundAt(y);
    }

    // BlockState getBlockState(BlockPos)
    @Override public class_2680 method_8320(class_2338 p0) { return stateAt(p0.method_10263(), p0.method_10264(), p0.method_10260()); }
    // FluidState getFluidState(BlockPos)
    @Override public class_3610 method_8316(class_2338 p0) { return method_8320(p0).method_26227(); }
    // BlockEntity getBlockEntity(BlockPos)
    @Override public class_2586 method_8321(class_2338 p0) { return blockEntities.get(p0.method_10063()); }

    // boolean setBlockState(BlockPos,BlockState,int)
    @Override public boolean method_8652(class_2338 p0, class_2680 p1, int p2) {
        if (method_31606(p0)) return false;
        class_2338 pos = p0.method_10062();
        int x = pos.method_10263(), y = pos.method_10264(), z = pos.method_10260();
        class_2680 old = stateAt(x, y, z);
        if (old == p1) return false;
        long col = column(x, z);
        if (p1 == generator.groundAt(y)) {
            TreeMap<Integer, class_2680> c = columns.get(col);
            if (c != null) {
                c.remove(y);
                if (c.isEmpty()) columns.remove(col);
            }
        } else {
            columns.computeIfAbsent(col, k -> new TreeMap<>()).put(y, p1);
        }
        long key = pos.method_10063();
        int light = p1.getLuminance();
        if (light > 0) lightSources.put(key, new int[]{x, y, z, light});
        else lightSources.remove(key);
        old.method_26204().method_9536(old, this, pos, p1, false);
        onBlockChanged(pos, old, p1);
        if (p1.hasBlockEntity()) {
            class_2586 be = blockEntities.get(key);
            if (be != null && be.getType().supports(p1)) {
                be.setCachedState(p1);
                updateTicker(be);
            } else {
                if (be != null) removeBlockEntity(pos);
                class_2586 created = ((class_2343) p1.method_26204()).method_10123(pos, p1);
                if (created != null) addBlockEntity(created);
            }
        }
        if ((p2 & 2) != 0) method_8413(pos, old, p1, p2);
        return true;
    }
    // void onBlockChanged(BlockPos,BlockState,BlockState): nothing here; the server world keeps its points of interest
    protected void onBlockChanged(class_2338 pos, class_2680 old, class_2680 state) {}
    // boolean setBlockState(BlockPos,BlockState)
    public boolean setBlockState(class_2338 pos, class_2680 state) { return method_8652(pos, state, 3); }
    // boolean removeBlock(BlockPos,boolean): the fluid stays
    @Override public boolean removeBlock(class_2338 pos, boolean move) { return method_8652(pos, method_8316(pos).getBlockState(), 3); }
    // boolean breakBlock(BlockPos,boolean,Entity): drops the block's loot when asked
    @Override public boolean method_8651(class_2338 p0, boolean p1, class_1297 p2) {
        class_2680 state = method_8320(p0);
        if (state.method_26215()) return false;
        LOGGER.debug("Block {} broken at {} by {}", state, p0, p2);
        if (p1) class_2248.dropStacks(state, this, p0, method_8321(p0), p2, class_1799.field_8037);
        return method_8652(p0, method_8316(p0).getBlockState(), 3);
    }

    // void addBlockEntity(BlockEntity)
    public void addBlockEntity(class_2586 be) {
        long key = be.getPos().method_10063();
        class_2586 old = blockEntities.put(key, be);
        if (old != null && old != be) old.markRemoved();
        be.setWorld(this);
        be.cancelRemoval();
        updateTicker(be);
    }
    // void removeBlockEntity(BlockPos)
    public void removeBlockEntity(class_2338 pos) {
        long key = pos.method_10063();
        class_2586 be = blockEntities.remove(key);
        blockEntityTickers.remove(key);
        if (be != null) be.markRemoved();
    }
    /** Every block entity of this world, in placing order. */
    public List<class_2586> getBlockEntities() { return List.copyOf(blockEntities.values()); }

    @SuppressWarnings("unchecked")
    private <T extends class_2586> void updateTicker(T be) {
        long key = be.getPos().method_10063();
        blockEntityTickers.remove(key);
        class_2680 state = be.method_11010();
        if (state.method_26204() instanceof class_2343 provider) {
            class_5558<T> ticker = provider.method_31645(this, state, (class_2591<T>) be.getType());
            if (ticker != null) blockEntityTickers.put(key, () -> { if (!be.isRemoved()) ticker.method_31639(this, be.getPos(), be.method_11010(), be); });
        }
    }

    protected void tickBlockEntities() {
        for (Runnable ticker : new ArrayList<>(blockEntityTickers.values())) ticker.run();
    }

    // ---- heights and light ----

    @Override public int getHeight() { return dimension.height(); }
    @Override public int method_31607() { return dimension.minY(); }

    /** One above the highest block in the column that the predicate counts (the bottom if none). */
    public int topY(int x, int z, Predicate<class_2680> counts) {
        TreeMap<Integer, class_2680> col = columns.get(column(x, z));
        int start = generator.groundTop() - 1;
        if (col != null && !col.isEmpty()) start = Math.max(start, col.lastKey());
        start = Math.min(start, method_31600() - 1);
        for (int y = start; y >= method_31607(); y--) {
            if (counts.test(stateAt(x, y, z))) return y + 1;
        }
        return method_31607();
    }
    // int getTopY(Heightmap.Type,int,int)
    @Override public int method_8624(class_2902.class_2903 p0, int p1, int p2) { return topY(p1, p2, p0::test); }

    // int getLightLevel(LightType,BlockPos): sky light 15 above the highest opaque block; block light falls by one per block from each source
    @Override public int method_8314(class_1944 p0, class_2338 p1) {
        int x = p1.method_10263(), y = p1.method_10264(), z = p1.method_10260();
        if (p0 == class_1944.field_9284) {
            if (!dimension.comp_642()) return 0;
            return y >= topY(x, z, s -> s.method_26216(this, p1)) ? 15 : 0;
        }
        int best = 0;
        for (int[] src : lightSources.values()) {
            int level = src[3] - Math.abs(src[0] - x) - Math.abs(src[1] - y) - Math.abs(src[2] - z);
            if (level > best) best = level;
        }
        return best;
    }
    // int getAmbientDarkness(): from the time of day (dusk 12000-13800, dawn 22200-24000) and the weather
    @Override public int getAmbientDarkness() {
        long t = Math.floorMod(getLunarTime(), 24000L);
        double light = t < 12000 ? 1.0 : t < 13800 ? 1.0 - (t - 12000) / 1800.0 : t < 22200 ? 0.0 : (t - 22200) / 1800.0;
        if (method_8419()) light *= 0.6875;
        if (method_8546()) light *= 0.6875;
        return (int) ((1.0 - light) * 11.0);
    }

    // ---- chunks ----

    /** The loaded chunk at chunk x, z or null. */
    public class_2818 getLoadedChunk(int x, int z) { return chunks.get(column(x, z)); }
    // WorldChunk getChunk(int,int): loads it
    public class_2818 method_8497(int p0, int p1) { return chunks.computeIfAbsent(column(p0, p1), k -> new class_2818(this, new class_1923(p0, p1))); }
    // boolean isChunkLoaded(BlockPos)
    public boolean isChunkLoaded(class_2338 pos) { return getLoadedChunk(pos.method_10263() >> 4, pos.method_10260() >> 4) != null; }
    // boolean canSetBlock(BlockPos): inside the build height and the world border, in a loaded chunk
    public boolean method_8477(class_2338 p0) {
        return !method_31606(p0) && Math.abs(p0.method_10263()) < 30000000 && Math.abs(p0.method_10260()) < 30000000 && isChunkLoaded(p0);
    }

    // ---- entities ----

    /** Adds an entity to the list; false when it is removed or its uuid is already here. */
    protected boolean addEntity(class_1297 entity) {
        if (entity.method_31481()) return false;
        UUID uuid = entity.method_5667();
        if (entitiesByUuid.containsKey(uuid)) {
            LOGGER.warn("UUID of added entity already exists: {}", entity);
            return false;
        }
        entities.add(entity);
        entitiesByUuid.put(uuid, entity);
        startTracking(entity);
        return true;
    }
    /** Takes an entity out of the list without removing it (a dimension change). */
    public void removeEntity(class_1297 entity) {
        if (!entities.remove(entity)) return;
        entitiesByUuid.remove(entity.method_5667(), entity);
        stopTracking(entity);
    }

    /** Every player in the world watches every entity (onStartedTrackingBy / onStoppedTrackingBy). */
    private void startTracking(class_1297 entity) {
        for (class_1297 other : new ArrayList<>(entities)) {
            if (other == entity || other.method_31481()) continue;
            if (other instanceof class_3222 player) entity.method_5837(player);
            if (entity instanceof class_3222 player) other.method_5837(player);
        }
    }
    private void stopTracking(class_1297 entity) {
        for (class_1297 other : new ArrayList<>(entities)) {
            if (other == entity) continue;
            if (other instanceof class_3222 player) entity.method_5742(player);
            if (entity instanceof class_3222 player) other.method_5742(player);
        }
    }
    // boolean spawnEntity(Entity)
    @Override public boolean method_8649(class_1297 p0) { return addEntity(p0); }

    protected void tickEntities() {
        for (class_1297 entity : new ArrayList<>(entities)) {
            if (entity.method_31481()) continue;
            try {
                entity.method_5773();
            } catch (RuntimeException e) {
                throw new IllegalStateException("Ticking entity " + entity, e);
            }
        }
        for (class_1297 e : new ArrayList<>(entities)) {
            if (e.method_31481()) removeEntity(e);
        }
    }

    /** Every entity in the list that is not removed. */
    public List<class_1297> iterateEntities() {
        List<class_1297> out = new ArrayList<>();
        for (class_1297 e : entities) if (!e.method_31481()) out.add(e);
        return out;
    }
    // Entity getEntityById(int)
    public class_1297 getEntityById(int id) {
        for (class_1297 e : entities) if (e.method_5628() == id && !e.method_31481()) return e;
        return null;
    }

    static boolean intersects(class_238 a, class_238 b) {
        return a != null && a.field_1323 < b.field_1320 && a.field_1320 > b.field_1323 && a.field_1322 < b.field_1325
                && a.field_1325 > b.field_1322 && a.field_1321 < b.field_1324 && a.field_1324 > b.field_1321;
    }

    // List getPlayers()
    @Override public List<? extends class_1657> method_18456() {
        List<class_1657> players = new ArrayList<>();
        for (class_1297 e : entities) if (e instanceof class_1657 p && !e.method_31481()) players.add(p);
        return players;
    }
    // List getOtherEntities(Entity,Box,Predicate)
    @Override public List<class_1297> method_8333(class_1297 p0, class_238 p1, Predicate<? super class_1297> p2) {
        List<class_1297> out = new ArrayList<>();
        for (class_1297 e : entities) {
            if (e != p0 && !e.method_31481() && intersects(e.method_5829(), p1) && (p2 == null || p2.test(e))) out.add(e);
        }
        return out;
    }
    // List getEntitiesByClass(Class,Box,Predicate)
    @Override public <T extends class_1297> List<T> method_8390(Class<T> p0, class_238 p1, Predicate<? super T> p2) {
        List<T> out = new ArrayList<>();
        for (class_1297 e : entities) {
            if (!p0.isInstance(e) || e.method_31481() || !intersects(e.method_5829(), p1)) continue;
            T t = p0.cast(e);
            if (p2 == null || p2.test(t)) out.add(t);
        }
        return out;
    }

    // ---- time, weather, difficulty ----

    // long getTime()
    public long method_8510() { return time; }
    // long getTimeOfDay()
    public long method_8532() { return timeOfDay; }
    @Override public long getLunarTime() { return dimension.fixedTime().orElse(timeOfDay); }
    // boolean isDay()
    public boolean method_8530() { return !dimension.hasFixedTime() && getAmbientDarkness() < 4; }
    // boolean isNight()
    public boolean method_23886() { return !dimension.hasFixedTime() && !method_8530(); }
    // boolean isRaining(): only where the sky is
    public boolean method_8419() { return dimension.comp_642() && raining; }
    // boolean isThundering()
    public boolean method_8546() { return dimension.comp_642() && raining && thundering; }
    // Difficulty getDifficulty()
    @Override public class_1267 method_8407() { return server != null ? server.getDifficulty() : class_1267.field_5805; }
    // LocalDifficulty getLocalDifficulty(BlockPos)
    @Override public class_1266 method_8404(class_2338 p0) {
        return new class_1266(method_8407(), method_8532(), 0L, MOON_SIZES[getMoonPhase()]);
    }
    // GameRules getGameRules()
    public class_1928 method_8450() { return server != null ? server.getGameRules() : ownGameRules; }
    // RecipeManager getRecipeManager()
    public class_1863 method_8433() {
        if (server != null) return server.getRecipeManager();
        if (ownRecipeManager == null) ownRecipeManager = new class_1863();
        return ownRecipeManager;
    }
    // DamageSources getDamageSources()
    public class_8109 method_48963() { return damageSources; }
    // MinecraftServer getServer()
    @Override public net.minecraft.server.MinecraftServer method_8503() { return server; }

    // ---- the world as a place ----

    // RegistryKey getRegistryKey()
    public class_5321<class_1937> method_27983() { return registryKey; }
    // DimensionType getDimension()
    @Override public class_2874 method_8597() { return dimension; }
    // DynamicRegistryManager getRegistryManager()
    @Override public class_5455 method_30349() { return class_5455.builtin(); }
    // boolean isClient()
    @Override public boolean method_8608() { return field_9236; }
    // int getSeaLevel()
    @Override public int method_8615() { return generator.getSeaLevel(); }
    // RegistryEntry getBiome(BlockPos)
    @Override public class_6880<class_1959> method_23753(class_2338 p0) {
        return generator.method_12098().method_38109(class_5742.method_33100(p0.method_10263()), class_5742.method_33100(p0.method_10264()),
                class_5742.method_33100(p0.method_10260()), null);
    }
    // BlockPos getSpawnPos()
    public class_2338 method_43126() { return spawnPos; }
    // void setSpawnPos(BlockPos,float)
    public void setSpawnPos(class_2338 pos) { this.spawnPos = pos.method_10062(); }

    // ---- effects: no client here, so they are logged ----

    // void playSound(PlayerEntity,double,double,double,SoundEvent,SoundCategory,float,float)
    public void method_43128(class_1657 p0, double p1, double p2, double p3, class_3414 p4, class_3419 p5, float p6, float p7) {
        LOGGER.debug("[{}] sound {} ({}) at {}, {}, {} volume {} pitch {}", registryKey.method_29177(), p4, p5, p1, p2, p3, p6, p7);
    }
    // void playSound(PlayerEntity,BlockPos,SoundEvent,SoundCategory,float,float)
    @Override public void method_8396(class_1657 p0, class_2338 p1, class_3414 p2, class_3419 p3, float p4, float p5) {
        method_43128(p0, p1.method_10263() + 0.5, p1.method_10264() + 0.5, p1.method_10260() + 0.5, p2, p3, p4, p5);
    }
    // void addParticle(ParticleEffect,double,double,double,double,double,double)
    @Override public void method_8406(class_2394 p0, double p1, double p2, double p3, double p4, double p5, double p6) {
        LOGGER.debug("[{}] particle {} at {}, {}, {}", registryKey.method_29177(), p0, p1, p2, p3);
    }
    // void updateListeners(BlockPos,BlockState,BlockState,int): tells watching clients; none are attached to a world here
    public void method_8413(class_2338 p0, class_2680 p1, class_2680 p2, int p3) {}
    // void setBlockBreakingInfo(int,BlockPos,int)
    public void method_8517(int p0, class_2338 p1, int p2) {
        LOGGER.debug("[{}] breaking progress {} at {} by entity {}", registryKey.method_29177(), p2, p1, p0);
    }

    @Override public void close() {}
    @Override public String toString() { return getClass().getSimpleName() + "[" + registryKey.method_29177() + "]"; }
}
