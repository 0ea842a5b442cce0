/*
 * Advances the world's corruption stage from survival time, tells clients about it, and runs the
 * per-tick corruption managers off the overworld. The stage only ever rises here, and
 * onStageChanged pushes each new stage to living corrupted mobs, to WeatherManager and to every
 * player. After permanent defeat, only recovery ticks, and onPermanentDefeat stops the other
 * managers and sends stage 0 to clients. A static, time-based cache also counts living corrupted
 * mobs across all levels, to enforce a global mob cap. reset clears all static state.
 */
package com.rentevio.awakening.corruption;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.HerobrineAwakening;
import com.rentevio.awakening.entity.CorruptedMob;
import com.rentevio.awakening.network.CorruptionStagePacket;
import com.rentevio.awakening.network.ModNetwork;
import com.rentevio.awakening.registry.ModEntities;
import com.rentevio.awakening.util.Schedule;
import com.rentevio.awakening.world.HerobrineWorldData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5575;

/**
 * Stage ownership and corrupted-mob bookkeeping. Applies stage advancement from world survival,
 * syncs it to clients, and drives the per-tick corruption managers (patrols, wildfires, village
 * assault, weather, shrine zones, atmosphere).
 */
public final class CorruptionManager {
    private CorruptionManager() {}

    /**
     * Counts are reused for this many ticks before all levels are scanned again.
     */
    private static final int MOB_COUNT_CACHE_TICKS = Balance.seconds(5.0);
    private static long cachedMobCountAt = Long.MIN_VALUE;
    private static int cachedMobCount;

    /**
     * Long.MIN_VALUE marks "never synced".
     */
    private static long lastStageSync = Long.MIN_VALUE;

    /** Corruption tick, driven off the overworld. */
    public static void tick(class_3218 overworld, HerobrineWorldData data) {
        // Once defeated, only RecoveryManager runs, and the stage is no longer advanced.
        if (data.isPermanentlyDefeated()) {
            RecoveryManager.tick(overworld, data);
            return; // world corruption progression is halted after permanent defeat
        }
        // Advance to the stage earned by world survival.
        int natural = data.computeStageFromSurvival();
        // The stage never goes down from here: a lower survival stage is ignored.
        if (natural > data.getCorruptionStage()) {
            data.setCorruptionStage(natural);
            onStageChanged(overworld, natural);
        }

        int stage = data.getCorruptionStage();
        // Patrols tick even at stage 0, but every other manager requires stage 1 or higher.
        PatrolManager.tick(overworld, data, stage);
        if (stage <= 0) return;
        AtmosphereManager.tick(overworld, data, stage);
        WildfireManager.tick(overworld, data, stage);
        VillageAssaultManager.tick(overworld, data, stage);
        WeatherManager.tickWeather(overworld, data, stage);
        ShrineZoneManager.tick(overworld, data, stage);

        // Periodic re-sync of the stage to clients.
        if (Schedule.due(data.getWorldAgeTicks(), lastStageSync, Balance.seconds(30.0))) {
            // The re-sync runs on the 30-second check and keeps clients in step even if a stage
            // packet was missed.
            lastStageSync = data.getWorldAgeTicks();
            syncStageToClients(overworld, stage);
        }
    }

    /** Apply a new corruption stage and reflect it to clients / loaded entities. */
    public static void onStageChanged(class_3218 overworld, int newStage) {
        HerobrineAwakening.LOGGER.info("World corruption has advanced to stage {}.", newStage);
        // The call order is mobs first, then weather, then clients.
        for (class_1308 mob : loadedCorruptedMobs(overworld)) {
            if (mob instanceof CorruptedMob cm) cm.applyCorruptionStage(newStage);
        }
        WeatherManager.onStageChanged(overworld, newStage);
        syncStageToClients(overworld, newStage);
    }

    private static void syncStageToClients(class_3218 overworld, int stage) {
        // Every player on the server gets the packet, not just those in the overworld.
        for (class_3222 player : overworld.method_8503().method_3760().method_14571()) {
            ModNetwork.sendToPlayer(new CorruptionStagePacket(stage), player);
        }
    }

    public static void syncStageToPlayer(class_3222 player) {
        // The stage is read from the player's current level data, not passed in.
        HerobrineWorldData data = HerobrineWorldData.get(player.method_51469());
        ModNetwork.sendToPlayer(new CorruptionStagePacket(data.getCorruptionStage()), player);
    }

    // ---- Corrupted-mob bookkeeping ------------------------------------------------------------

    public static int countCorruptionMobs(class_3218 anyLevel) {
        long now = anyLevel.method_8510();
        // A count is stale for up to MOB_COUNT_CACHE_TICKS, and spawns in that window are not seen
        // unless invalidateMobCount is called.
        if (cachedMobCountAt != Long.MIN_VALUE && now - cachedMobCountAt < MOB_COUNT_CACHE_TICKS) {
            return cachedMobCount;
        }
        int count = 0;
        // The count covers every level on the server, whichever level was passed in.
        for (class_3218 level : anyLevel.method_8503().method_3738()) {
            count += level.method_18198(class_5575.method_31795(class_1308.class),
                    m -> m.method_5805() && m instanceof CorruptedMob).size();
        }
        cachedMobCount = count;
        cachedMobCountAt = now;
        return count;
    }

    public static void invalidateMobCount() {
        cachedMobCountAt = Long.MIN_VALUE;
    }

    public static boolean hasRoomFor(class_3218 level, int extra) {
        // For example, with a cap of 30 and 28 mobs, extra=2 gives 30<=30, which is allowed;
        // extra=3 is refused.
        return countCorruptionMobs(level) + extra <= Balance.GLOBAL_CORRUPTION_MOB_CAP;
    }

    public static List<class_1308> loadedCorruptedMobs(class_3218 level) {
        return new ArrayList<>(level.method_18198(class_5575.method_31795(class_1308.class),
                m -> m.method_5805() && m instanceof CorruptedMob));
    }

    /** Called once Herobrine is permanently defeated. Halts progression and begins recovery. */
    public static void onPermanentDefeat(class_3218 overworld) {
        // Managers are stopped before buffs are stripped and recovery starts, so nothing
        // re-applies corruption in between.
        PatrolManager.stopAll();
        WildfireManager.extinguishAll(overworld);
        VillageAssaultManager.stopAll();
        for (class_1308 mob : loadedCorruptedMobs(overworld)) {
            if (mob instanceof CorruptedMob cm) cm.stripCorruptionBuffs();
        }
        RecoveryManager.begin(overworld);
        // Clients are told stage 0, while the stored stage is not changed here.
        syncStageToClients(overworld, 0);
        HerobrineAwakening.LOGGER.info("Corruption progression halted; world recovery has begun.");
    }

    public static boolean isCorrupted(class_1297 entity) {
        return entity instanceof CorruptedMob;
    }

    public static boolean isCorruptedType(class_1299<?> type) {
        // These five registered entity types count as corrupted; isCorrupted instead checks the
        // CorruptedMob interface on an instance.
        return type == ModEntities.WHITE_EYED_ZOMBIE.get()
            || type == ModEntities.WHITE_EYED_SKELETON.get()
            || type == ModEntities.WHITE_EYED_WITHER_SKELETON.get()
            || type == ModEntities.WHITE_EYED_BREAKER.get()
            || type == ModEntities.HEROBRINE_ELITE_GUARD.get();
    }

    /**
     * Clears the mob-count cache and sync time, and resets the managers that hold their own static
     * state.
     */
    public static void reset() {
        cachedMobCount = 0;
        cachedMobCountAt = Long.MIN_VALUE;
        lastStageSync = Long.MIN_VALUE;
        RecoveryManager.reset();
        ShrineZoneManager.reset();
        AtmosphereManager.reset();
    }
}
