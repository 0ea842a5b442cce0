package com.rentevio.awakening.corruption;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.entity.HiddenWitchSpawns;
import com.rentevio.awakening.util.Schedule;
import com.rentevio.awakening.world.HerobrineWorldData;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/** Hooks the corruption systems into the server lifecycle. */
public final class CorruptionEvents {
    private CorruptionEvents() {}

    private static final int SCHEDULER_INTERVAL = Balance.seconds(1.0);
    /**
     * Long.MIN_VALUE stands for "not yet run"; onServerStopping puts it back.
     */
    private static long lastScheduler = Long.MIN_VALUE;

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        MinecraftServer server = event.getServer();
        ServerLevel overworld = server.m_129783_();
        HerobrineWorldData data = HerobrineWorldData.get(server);

        // Night-length weather runs every tick, outside the once-per-second scheduler below.
        WeatherManager.tickNightLength(overworld, data);

        // Throttle the corruption scheduler to once per interval of world age.
        long now = data.getWorldAgeTicks();
        if (Schedule.notDue(now, lastScheduler, SCHEDULER_INTERVAL)) return;
        // The stamp moves only when a run is due, so each interval counts from the last actual
        // run.
        lastScheduler = now;

        // CorruptionManager.tick is called at most once per interval of world age, while
        // tickNightLength above is called every tick.
        CorruptionManager.tick(overworld, data);
    }

    @SubscribeEvent
    public static void onServerStopping(ServerStoppingEvent event) {
        // Drop all per-run state so the next server starts clean; resetting lastScheduler
        // keeps a fresh server from inheriting a stale timestamp.
        lastScheduler = Long.MIN_VALUE;
        // Each manager holding static per-run state needs a reset call here, or that state leaks
        // into the next server in the same process.
        PatrolManager.reset();
        WildfireManager.reset();
        VillageAssaultManager.reset();
        WeatherManager.reset();
        CorruptionManager.reset();
        SpawnerLimits.reset();
        HiddenWitchSpawns.reset();
    }
}
