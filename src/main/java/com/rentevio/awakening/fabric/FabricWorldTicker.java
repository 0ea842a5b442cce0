package com.rentevio.awakening.fabric;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.corruption.CorruptionManager;
import com.rentevio.awakening.corruption.WeatherManager;
import com.rentevio.awakening.gauntlet.GauntletFields;
import com.rentevio.awakening.util.Schedule;
import com.rentevio.awakening.world.AwakeningSequence;
import com.rentevio.awakening.world.HerobrineLifecycle;
import com.rentevio.awakening.world.HerobrineWorldData;
import com.rentevio.awakening.world.ShrineChunkTickets;
import com.rentevio.awakening.world.ShrinePlanner;
import com.rentevio.awakening.world.sign.HerobrineSignManager;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

/**
 * The per-overworld-tick pipeline: the shrine planner, the awakening sequence,
 * the sign monitor, gauntlet fields, night length, then the throttled
 * awakening/resurrection lifecycle, corruption and the integrity check. The
 * throttles run on the world-age clock kept in {@link HerobrineWorldData}.
 */
public final class FabricWorldTicker {

    private FabricWorldTicker() {}

    /**
     * One shared planner; its isWorking flag gates awakening below.
     */
    private static final ShrinePlanner PLANNER = ShrinePlanner.instance();

    private static final int LIFECYCLE_RETRY_INTERVAL =
            Balance.seconds(2.0);
    private static final int INTEGRITY_INTERVAL =
            Balance.seconds(30.0);

    /**
     * Long.MIN_VALUE matches what reset() writes, so each throttled task is due on the first tick.
     */
    private static long lastLifecycleAttempt = Long.MIN_VALUE;
    private static long lastIntegrityCheck = Long.MIN_VALUE;

    /** Run everything for one tick of the overworld. */
    public static void tick(MinecraftServer server) {
        class_3218 overworld = server.method_30002();
        HerobrineWorldData data = HerobrineWorldData.get(server);
        // Timers advance before anything below reads the world age.
        data.tickTimers();

        PLANNER.tick(overworld);
        AwakeningSequence.tick(overworld);
        HerobrineSignManager.tick(overworld, data);
        GauntletFields.tick(server);
        WeatherManager.tickNightLength(overworld, data);

        // The lifecycle is throttled to retry every 2s, so a shrine that is not
        // known yet is retried later. The throttle covers both awakening and
        // resurrection.
        long now = data.getWorldAgeTicks();
        // The same condition gates the inner branches, so the retry timestamp is only spent when
        // there is something to attempt.
        if ((data.isAwakeningEligible() && !PLANNER.isWorking()) || data.isResurrectionDue()) {
            if (Schedule.due(now, lastLifecycleAttempt, LIFECYCLE_RETRY_INTERVAL)) {
                // Stamped before the attempt, so a cycle skipped for lack of a shrine still waits
                // the full retry interval.
                lastLifecycleAttempt = now;
                // Awakening wins when both hold; resurrection runs only if awakening is not
                // eligible or the planner is still working.
                if (data.isAwakeningEligible() && !PLANNER.isWorking()) {
                    // Hold the shrine's chunks before awakening; without a shrine
                    // position the spawn is skipped and retried next cycle.
                    if (holdShrineChunks(overworld, data)) {
                        HerobrineLifecycle.awaken(overworld, data);
                    }
                } else if (data.isResurrectionDue() && holdShrineChunks(overworld, data)) {
                    HerobrineLifecycle.resurrect(overworld, data);
                }
            }
        }

        // Corruption advances once per second.
        if (Schedule.due(now, lastCorruption, CORRUPTION_INTERVAL)) {
            lastCorruption = now;
            CorruptionManager.tick(overworld, data);
        }

        if (Schedule.due(now, lastIntegrityCheck, INTEGRITY_INTERVAL)) {
            lastIntegrityCheck = now;
            // Runs every 30 seconds on its own throttle, independent of the lifecycle retry.
            HerobrineLifecycle.findHerobrine(overworld, data);
        }
    }

    /**
     * Declared after tick but only read at runtime, so it is set before the first call.
     */
    private static final int CORRUPTION_INTERVAL =
            Balance.seconds(1.0);

    private static long lastCorruption = Long.MIN_VALUE;

    /** Reset every throttle so each task is due again on the next tick. */
    public static void reset() {
        lastLifecycleAttempt = Long.MIN_VALUE;
        lastIntegrityCheck = Long.MIN_VALUE;
        lastCorruption = Long.MIN_VALUE;
    }

    /**
     * Hold the shrine's chunks. Returns false if no shrine position is known,
     * telling the caller to skip this cycle.
     */
    private static boolean holdShrineChunks(class_3218 overworld, HerobrineWorldData data) {
        class_2338 shrine = data.getShrinePos();
        if (shrine == null) return false;
        // Called on every lifecycle attempt, right before awaken or resurrect.
        ShrineChunkTickets.holdArea(overworld,
                new class_1923(shrine), ShrineChunkTickets.AWAKENING);
        return true;
    }
}
