package com.rentevio.awakening.fabric;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.HerobrineAwakening;
import com.rentevio.awakening.corruption.CorruptionManager;
import com.rentevio.awakening.corruption.WeatherManager;
import com.rentevio.awakening.entity.HerobrineEntity;
import com.rentevio.awakening.gauntlet.GauntletFields;
import com.rentevio.awakening.util.Schedule;
import com.rentevio.awakening.world.AwakeningSequence;
import com.rentevio.awakening.world.HerobrineLifecycle;
import com.rentevio.awakening.world.HerobrineWorldData;
import com.rentevio.awakening.world.ShrineChunkTickets;
import com.rentevio.awakening.world.ShrinePlanner;
import com.rentevio.awakening.world.sign.HerobrineSignManager;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_238;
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
            verifyHerobrineIntegrity(overworld, data);
        }
    }

    /**
     * Around a loaded altar of an awakened, undefeated Herobrine: removes duplicate Herobrines,
     * restores a missing one that is marked alive, and re-binds the world data to the survivor.
     */
    private static void verifyHerobrineIntegrity(class_3218 overworld, HerobrineWorldData data) {
        class_2338 altar = data.getAltarPos();
        // An unloaded shrine would look empty and wrongly trigger a restore below.
        if (altar == null || !data.isHerobrineAwakened() || data.isPermanentlyDefeated() || !overworld.method_8477(altar)) {
            return;
        }
        List<HerobrineEntity> present = overworld.method_8390(HerobrineEntity.class,
                new class_238(altar).method_1009(140.0, 64.0, 140.0), class_1309::method_5805);
        // Exactly one Herobrine may exist: the first the level returns is kept.
        for (int i = 1; i < present.size(); i++) {
            HerobrineAwakening.LOGGER.warn("Removing a duplicate Herobrine at {}.", present.get(i).method_24515());
            present.get(i).method_31472();
        }
        if (present.isEmpty()) {
            // A pending resurrection already covers this case; restoring here too could spawn a second one.
            if (data.isHerobrineAlive() && !data.isResurrectionPending()) {
                HerobrineAwakening.LOGGER.warn("Herobrine was marked alive but is missing from a loaded shrine; restoring him.");
                HerobrineLifecycle.resurrect(overworld, data);
            }
        } else {
            data.setHerobrineUuid(present.get(0).method_5667());
            data.setHerobrineAlive(true);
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
