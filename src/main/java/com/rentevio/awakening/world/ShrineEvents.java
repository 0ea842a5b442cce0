package com.rentevio.awakening.world;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.HerobrineAwakening;
import com.rentevio.awakening.enchant.EnchantmentCombat;
import com.rentevio.awakening.entity.HerobrineEntity;
import com.rentevio.awakening.gauntlet.GauntletFields;
import com.rentevio.awakening.gauntlet.ServantTargeting;
import com.rentevio.awakening.util.HorrorAmbience;
import com.rentevio.awakening.util.Schedule;
import com.rentevio.awakening.world.sign.HerobrineSignManager;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Server-tick hooks that keep the shrine alive: the planner pump, the awakening sequence, the
 * timers, the lifecycle attempts and the integrity check.
 */
public final class ShrineEvents {

    private ShrineEvents() {}

    /** One planner, exposed through {@link #planner()}. */
    private static final ShrinePlanner PLANNER = ShrinePlanner.instance();

    /** Spacing between integrity checks. */
    private static final int INTEGRITY_INTERVAL = Balance.seconds(30.0);
    private static final int FAILSAFE_VERTICAL_REACH = 64;
    /** Spacing between awakening and resurrection attempts. */
    private static final int LIFECYCLE_RETRY_INTERVAL = Balance.seconds(2.0);
    /**
     * Long.MIN_VALUE marks "never attempted". onServerStopping puts both stamps back to it.
     */
    private static long lastLifecycleAttempt = Long.MIN_VALUE;
    private static long lastIntegrityCheck = Long.MIN_VALUE;

    public static ShrinePlanner planner() {
        return PLANNER;
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        MinecraftServer server = event.getServer();
        ServerLevel overworld = server.m_129783_();
        HerobrineWorldData data = HerobrineWorldData.get(server);

        // Every stateful tickable, driven by the one authoritative server tick.
        data.tickTimers();
        // The lifecycle and integrity steps below run after these tickables, so they see this
        // tick's updated state.
        PLANNER.tick(overworld);
        AwakeningSequence.tick(overworld);
        HerobrineSignManager.tick(overworld, data);
        GauntletFields.tick(server);

        // Time here is the world age kept in HerobrineWorldData, and both intervals are measured
        // against it.
        long now = data.getWorldAgeTicks();
        if ((data.isAwakeningEligible() && !PLANNER.isWorking())
                || data.isResurrectionDue()) {
            if (Schedule.due(now, lastLifecycleAttempt, LIFECYCLE_RETRY_INTERVAL)) {
                // The stamp is set before acting. A missing altar or a failed attempt still waits
                // a full interval, and awakening and resurrection share that one interval.
                lastLifecycleAttempt = now;
                // Awakening takes precedence. Resurrection is only tried when awakening is not
                // possible this tick.
                if (data.isAwakeningEligible() && !PLANNER.isWorking()) {
                    // Hold the shrine only when about to act on it.
                    if (holdShrineChunks(overworld, data)) {
                        HerobrineLifecycle.awaken(overworld, data);
                    }
                } else if (data.isResurrectionDue()) {
                    if (holdShrineChunks(overworld, data)) {
                        HerobrineLifecycle.resurrect(overworld, data);
                    }
                }
            }
        }
        if (Schedule.due(now, lastIntegrityCheck, INTEGRITY_INTERVAL)) {
            lastIntegrityCheck = now;
            verifyHerobrineIntegrity(overworld, data);
        }
    }

    /**
     * Pin the shrine while this tick still intends to operate on it. The shared shape is
     * {@link ShrineChunkTickets#holdArea}.
     *
     * @return {@code false} when no altar is known, and nothing has been done.
     */
    private static boolean holdShrineChunks(ServerLevel overworld, HerobrineWorldData data) {
        BlockPos altar = data.getAltarPos();
        if (altar == null) {
            return false;
        }
        // Resurrection also holds the area under the AWAKENING ticket.
        ShrineChunkTickets.holdArea(overworld, new ChunkPos(altar), ShrineChunkTickets.AWAKENING);
        return true;
    }

    /**
     * Around a loaded altar of an awakened, undefeated Herobrine: removes duplicate Herobrines,
     * restores a missing one that is marked alive, and re-binds the world data to the survivor.
     */
    private static void verifyHerobrineIntegrity(ServerLevel overworld, HerobrineWorldData data) {
        BlockPos altar = data.getAltarPos();
        // There is nothing to verify unless an altar is known and Herobrine is awakened and not
        // permanently defeated.
        if (altar == null || !data.isHerobrineAwakened() || data.isPermanentlyDefeated()) {
            return;
        }
        boolean altarLoaded = overworld.m_46749_(altar);
        // An unloaded shrine would look empty and wrongly trigger a restore below.
        if (!altarLoaded) {
            // Only what is loaded can be checked.
            return;
        }

        // Only Herobrines inside the box around the altar that pass the filter are counted. One
        // outside the box is neither removed nor rebound.
        List<HerobrineEntity> present = overworld.m_6443_(HerobrineEntity.class,
                new AABB(altar).m_82377_(Balance.HEROBRINE_FAILSAFE_TELEPORT_DISTANCE, FAILSAFE_VERTICAL_REACH,
                        Balance.HEROBRINE_FAILSAFE_TELEPORT_DISTANCE),
                LivingEntity::m_6084_);
        // Exactly one Herobrine may exist: keep the first, remove any duplicate.
        if (present.size() > 1) {
            // Index 0 survives, and which entity is first follows the order the level returns.
            for (int i = 1; i < present.size(); i++) {
                HerobrineAwakening.LOGGER.warn("Removing a duplicate Herobrine at {}.", present.get(i).m_20183_());
                present.get(i).m_146870_();
            }
        }
        if (present.isEmpty()) {
            // A pending resurrection already covers this case. Restoring here as well could spawn
            // a second Herobrine.
            if (data.isHerobrineAlive() && !data.isResurrectionPending()) {
                HerobrineAwakening.LOGGER.warn("Herobrine was marked alive but is missing from a loaded shrine; restoring him.");
                HerobrineLifecycle.resurrect(overworld, data);
            }
        } else {
            // The stored UUID and alive flag follow whichever Herobrine is actually present, even
            // one that was spawned by other means.
            data.setHerobrineUuid(present.get(0).m_20148_()); // re-bind to the surviving Herobrine
            data.setHerobrineAlive(true);
        }
    }

    /** Drop every per-server runtime table before the next server opens. */
    @SubscribeEvent
    public static void onServerStopping(ServerStoppingEvent event) {
        // Static state outlives a server in the same JVM. Stamps left over from the previous
        // world's age could delay attempts in the next one.
        lastIntegrityCheck = Long.MIN_VALUE;
        lastLifecycleAttempt = Long.MIN_VALUE;
        PLANNER.reset();
        GauntletFields.reset();
        EnchantmentCombat.resetSoulFire();
        ServantTargeting.reset();
        AwakeningSequence.reset();
        HorrorAmbience.reset();
    }

    /** Forget the departing player's ambience state. */
    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // Ambience state is keyed by player UUID. Dropping it on logout keeps the table limited to
        // online players.
        HorrorAmbience.forget(event.getEntity().m_20148_());
    }
}
