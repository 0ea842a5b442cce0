package com.rentevio.awakening.corruption;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.HerobrineAwakening;
import com.rentevio.awakening.entity.CorruptedMob;
import com.rentevio.awakening.registry.ModEntities;
import com.rentevio.awakening.world.HerobrineLifecycle;
import com.rentevio.awakening.world.HerobrineWorldData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1324;
import net.minecraft.class_1944;
import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_5134;
import net.minecraft.class_5819;
import net.minecraft.class_6880;
import net.minecraft.class_6908;

import org.jetbrains.annotations.Nullable;

/**
 * Herobrine's roving patrols.
 *
 * <p>At a stage-dependent interval a squad of white-eyed corrupted mobs spawns on
 * dim ground some distance from a random player. Each squad shares a group id and
 * a patrol origin, and is tracked in memory until its members die or the group
 * lifetime runs out. Between patrols, small unlinked stray reinforcements spawn too.</p>
 *
 * <p>A per-stage group cap and the global corruption-mob cap keep the population bounded.</p>
 */
public final class PatrolManager {

    private PatrolManager() {}

    /** A live patrol squad. Simulation-only — never persisted. */
    private record PatrolGroup(class_2338 origin, List<UUID> members, long spawnedAt) {}

    /** Live groups keyed by their shared {@code patrolGroupId}. */
    private static final Map<UUID, PatrolGroup> GROUPS = new LinkedHashMap<>();
    /** Earliest game-time we will make the next spawn attempt (paces retries on a miss). */
    private static long nextAttemptAt = Long.MIN_VALUE;
    /** Earliest game-time for the next stray-reinforcement tick. */
    private static long nextStrayAt = Long.MIN_VALUE;

    /**
     * Paces only failed attempts; a success waits the full stage interval instead.
     */
    private static final int RETRY_INTERVAL = Balance.seconds(15.0);

    /** Number of live patrol groups. */
    public static int activeGroupCount() {
        return GROUPS.size();
    }

    /** Per-tick patrol driver. */
    public static void tick(class_3218 level, HerobrineWorldData data, int stage) {
        // Intervals use world age, but group lifetimes use level.method_8510(), so the two clocks
        // must not be mixed.
        long now = data.getWorldAgeTicks();
        if (now < Balance.PATROL_FIRST_SPAWN_TICKS) {
            return;
        }
        // Prune before the cap check in trySpawnPatrol so expired or wiped-out groups free their
        // slot this tick.
        pruneGroups(level, level.method_8510());
        // Strays keep their own timer and run even while the patrol interval is still pending.
        tickStragglers(level, now, stage); // small lone reinforcements between proper patrols
        // The stage tables have five entries; any stage above 4 uses the last one.
        int interval = Balance.PATROL_INTERVAL[Math.min(4, stage)];
        long last = data.getLastPatrolSpawn();
        // The MIN_VALUE check is needed: now - Long.MIN_VALUE overflows negative and would block
        // the first patrol.
        if (last != Long.MIN_VALUE && now - last < interval) {
            return; // interval not yet elapsed
        }
        if (now < nextAttemptAt) {
            return; // a recent miss is still cooling off
        }
        SpawnResult result = trySpawnPatrol(level, data, stage);
        if (result.outcome() == Outcome.SPAWNED) {
            // Only a success restarts the stage interval; misses are paced by nextAttemptAt.
            data.setLastPatrolSpawn(now);
            HerobrineAwakening.LOGGER.info("Patrol spawned: {} mobs (stage {}, {} groups active).",
                    result.count(), stage, GROUPS.size());
        } else {
            // NO_PLAYERS isn't logged, so an empty server doesn't log once every retry interval.
            if (result.outcome() != Outcome.NO_PLAYERS) {
                HerobrineAwakening.LOGGER.info("Patrol not spawned: {} ({}), stage {}.",
                        result.outcome(), result.count(), stage);
            }
            // Every miss, including NO_PLAYERS, waits RETRY_INTERVAL before the next attempt.
            nextAttemptAt = now + RETRY_INTERVAL;
        }
    }

    // ── Stray reinforcements (individual, between patrols) ──────────────────────────────

    /** Near a random player, occasionally drop a tiny lone reinforcement. */
    private static void tickStragglers(class_3218 level, long now, int stage) {
        int interval = Balance.STRAY_INTERVAL[Math.min(4, stage)];
        // A zero or negative interval turns strays off for that stage.
        if (interval <= 0) {
            return;
        }
        if (nextStrayAt != Long.MIN_VALUE && now < nextStrayAt) {
            return;
        }
        // The timer advances before the player, location and cap checks, so any miss still waits a
        // full interval.
        nextStrayAt = now + interval;

        List<class_3222> players = eligibleAnchors(level);
        if (players.isEmpty()) {
            return;
        }
        class_5819 rand = level.field_9229;
        class_3222 anchor = players.get(rand.method_43048(players.size()));
        // Spawning happens in the anchor's own level, not necessarily the one being ticked.
        if (!(anchor.method_37908() instanceof class_3218 anchorLevel)) {
            return;
        }
        class_2338 origin = findPatrolLocation(anchorLevel, anchor.method_24515(), rand);
        if (origin == null) {
            return;
        }
        int count = Balance.STRAY_COUNT[Math.min(4, stage)];
        // All or nothing: if the whole batch doesn't fit, no stray spawns.
        if (!CorruptionManager.hasRoomFor(anchorLevel, count)) {
            return;
        }
        List<class_1299<? extends class_1308>> types = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            types.add(strayType(stage, rand));
        }
        spawnLoose(anchorLevel, origin, stage, types);
    }

    /** What a stray reinforcement looks like, weighted by stage (mostly common mobs). */
    private static class_1299<? extends class_1308> strayType(int stage, class_5819 rand) {
        // At stage 4: elite guard 1/8, wither skeleton 7/32, zombie and skeleton 21/64 each.
        if (stage >= 4 && rand.method_43048(8) == 0) {
            return ModEntities.HEROBRINE_ELITE_GUARD.get();
        }
        if (stage >= 3 && rand.method_43048(4) == 0) {
            return ModEntities.WHITE_EYED_WITHER_SKELETON.get();
        }
        return rand.method_43056() ? ModEntities.WHITE_EYED_ZOMBIE.get() : ModEntities.WHITE_EYED_SKELETON.get();
    }

    /**
     * Spawn a few unlinked stray reinforcements near {@code origin}: they get the patrol origin
     * but no shared group id, so they are not tracked as a group.
     */
    private static void spawnLoose(class_3218 level, class_2338 origin, int stage,
                                   List<class_1299<? extends class_1308>> types) {
        for (class_1299<? extends class_1308> type : types) {
            class_2338 spot = HerobrineLifecycle.findSafeGround(level,
                    origin.method_10069(level.field_9229.method_43048(7) - 3, 0, level.field_9229.method_43048(7) - 3), 6);
            if (spot == null) {
                spot = origin;
            }
            class_1308 mob = type.method_5883(level);
            // A type that isn't a CorruptedMob is created but never added to the level.
            if (mob instanceof CorruptedMob cm) {
                mob.method_5808(spot.method_10263() + 0.5, spot.method_10264(), spot.method_10260() + 0.5,
                        level.field_9229.method_43057() * 360F, 0F);
                // No group id is set, so strays never enter GROUPS and don't count toward the
                // group cap.
                cm.setPatrolOrigin(origin);
                cm.setShrineDefender(false);
                mob.method_5943(level, level.method_8404(spot), class_3730.field_16467, null, null);
                cm.applyCorruptionStage(stage);
                // Added to the level only after position, origin and stage are set.
                level.method_8649(mob);
            }
        }
        // Runs even when nothing spawned, so the next hasRoomFor recounts.
        CorruptionManager.invalidateMobCount();
    }

    private static void pruneGroups(class_3218 level, long now) {
        Iterator<Map.Entry<UUID, PatrolGroup>> it = GROUPS.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<UUID, PatrolGroup> entry = it.next();
            PatrolGroup group = entry.getValue();
            // Hard lifetime expiry (patrols are supposed to come and go).
            if (now - group.spawnedAt() > Balance.PATROL_GROUP_LIFETIME) {
                it.remove();
                continue;
            }
            // Drop members found dead (unloaded ones are kept); disband once empty.
            group.members().removeIf(id -> {
                // A null lookup counts as alive, so a fully unloaded group lives until its
                // lifetime expires.
                class_1297 e = findAcrossLevels(level, id);
                return e != null && !e.method_5805();
            });
            if (group.members().isEmpty()) {
                it.remove();
            }
        }
    }

    /** UUID lookup across every loaded dimension. */
    @Nullable
    private static class_1297 findAcrossLevels(class_3218 anyLevel, UUID id) {
        // Costs one lookup per loaded level for each member, on every tick.
        for (class_3218 l : anyLevel.method_8503().method_3738()) {
            class_1297 e = l.method_14190(id);
            if (e != null) {
                return e;
            }
        }
        return null;
    }

    public enum Outcome { SPAWNED, GROUP_CAP, GLOBAL_CAP, NO_LOCATION, NO_PLAYERS }

    /** Result of a patrol spawn attempt. */
    public record SpawnResult(Outcome outcome, int count) {}

    /**
     * Attempt to spawn one patrol group. Never throws: a failed location search is a
     * normal "try later" outcome.
     */
    private static SpawnResult trySpawnPatrol(class_3218 level, HerobrineWorldData data, int stage) {
        int groupCap = Balance.PATROL_GROUP_CAP[Math.min(4, stage)];
        // GROUPS spans all dimensions, so the cap limits groups server-wide.
        if (GROUPS.size() >= groupCap) {
            // count holds the live group count here and the corruption-mob count for GLOBAL_CAP;
            // tick logs it in parentheses.
            return new SpawnResult(Outcome.GROUP_CAP, GROUPS.size());
        }

        List<class_3222> players = eligibleAnchors(level);
        if (players.isEmpty()) {
            return new SpawnResult(Outcome.NO_PLAYERS, 0);
        }
        class_5819 rand = level.field_9229;
        class_3222 anchor = players.get(rand.method_43048(players.size()));
        if (!(anchor.method_37908() instanceof class_3218 anchorLevel)) {
            return new SpawnResult(Outcome.NO_LOCATION, 0);
        }

        class_2338 origin = findPatrolLocation(anchorLevel, anchor.method_24515(), rand);
        if (origin == null) {
            return new SpawnResult(Outcome.NO_LOCATION, 0);
        }

        // Composition is rolled before the cap check so the check uses the real squad size.
        PatrolKind kind = rollKind(stage, rand);
        List<class_1299<? extends class_1308>> composition = composition(kind, stage, rand);
        if (!CorruptionManager.hasRoomFor(anchorLevel, composition.size())) {
            return new SpawnResult(Outcome.GLOBAL_CAP, CorruptionManager.countCorruptionMobs(anchorLevel));
        }
        return spawnGroup(anchorLevel, origin, stage, kind, composition);
    }

    /**
     * Admin testing: spawn one patrol of a rolled kind close to {@code near} — same composition,
     * shared group id and per-kind traits as a natural spawn — without the natural patrol
     * interval or player search. Still respects the group and global caps.
     */
    public static SpawnResult spawnTestPatrol(class_3218 level, class_2338 near, int stage) {
        int groupCap = Balance.PATROL_GROUP_CAP[Math.min(4, stage)];
        if (GROUPS.size() >= groupCap) {
            return new SpawnResult(Outcome.GROUP_CAP, GROUPS.size());
        }
        // Searches radius 10 around a point offset by (+8, 0, +8) from near.
        class_2338 origin = HerobrineLifecycle.findSafeGround(level, near.method_10069(8, 0, 8), 10);
        if (origin == null) {
            origin = near; // on the spot — it's only a test
        }
        PatrolKind kind = rollKind(stage, level.field_9229);
        List<class_1299<? extends class_1308>> composition = composition(kind, stage, level.field_9229);
        if (!CorruptionManager.hasRoomFor(level, composition.size())) {
            return new SpawnResult(Outcome.GLOBAL_CAP, CorruptionManager.countCorruptionMobs(level));
        }
        return spawnGroup(level, origin, stage, kind, composition);
    }

    /** Players a patrol may target: not spectators, not creative. */
    private static List<class_3222> eligibleAnchors(class_3218 level) {
        // A copy, so removeIf leaves the source list untouched.
        List<class_3222> out = new ArrayList<>(level.method_8503().method_3760().method_14571());
        out.removeIf(p -> p.method_7325() || p.method_7337());
        return out;
    }

    // ── Spawning ─────────────────────────────────────────────────────────────

    /** The flavour of a patrol group. */
    public enum PatrolKind { SCOUT, GUARD, HUNTER, SHADOW, ELITE }

    /**
     * Relative weights: one row per {@link PatrolKind} (in declaration order), one column per
     * stage 0..4. Later stages favour the more dangerous kinds.
     */
    private static final int[][] KIND_WEIGHTS = {
            /* SCOUT  */ { 10, 8, 5, 3, 2 },
            /* GUARD  */ { 0, 7, 6, 5, 4 },
            /* HUNTER */ { 0, 2, 6, 5, 4 },
            /* SHADOW */ { 0, 0, 2, 5, 5 },
            /* ELITE  */ { 0, 0, 0, 2, 5 },
    };

    /**
     * Weighted pick. Example at stage 2 (5, 6, 6, 2, 0; total 19): roll 0–4 SCOUT, 5–10 GUARD,
     * 11–16 HUNTER, 17–18 SHADOW, ELITE never.
     */
    private static PatrolKind rollKind(int stage, class_5819 rand) {
        // Clamped on both sides, so a negative stage uses column 0.
        int clamped = Math.max(0, Math.min(4, stage));
        int total = 0;
        for (int[] row : KIND_WEIGHTS) {
            total += row[clamped];
        }
        // Only an all-zero column reaches this.
        if (total <= 0) {
            return PatrolKind.SCOUT;
        }
        int roll = rand.method_43048(total);
        // Rows map to PatrolKind.values() by index, so rows and enum constants must stay in the
        // same order.
        for (int i = 0; i < KIND_WEIGHTS.length; i++) {
            roll -= KIND_WEIGHTS[i][clamped];
            if (roll < 0) {
                return PatrolKind.values()[i];
            }
        }
        // Unreachable while total > 0, since roll < total.
        return PatrolKind.SCOUT;
    }

    /** Build a varied mob composition for {@code kind}, scaled by stage. */
    private static List<class_1299<? extends class_1308>> composition(PatrolKind kind, int stage, class_5819 rand) {
        List<class_1299<? extends class_1308>> types = new ArrayList<>();
        int bonus = Math.max(0, Math.min(4, stage)) / 2; // +0/0/1/1/2 small size growth
        switch (kind) {
            case SCOUT -> { // a few skeletons
                // Example at stage 4: 4–5 skeletons.
                int n = 2 + rand.method_43048(2) + bonus;
                for (int i = 0; i < n; i++) {
                    types.add(ModEntities.WHITE_EYED_SKELETON.get());
                }
            }
            case GUARD -> { // zombies/skeletons, maybe a wither-skeleton or breaker
                // Example at stage 4: 6–8 zombies or skeletons plus up to 2 extras, 6–10 mobs in
                // all.
                int n = 4 + rand.method_43048(3) + bonus;
                for (int i = 0; i < n; i++) {
                    types.add(rand.method_43056() ? ModEntities.WHITE_EYED_ZOMBIE.get()
                            : ModEntities.WHITE_EYED_SKELETON.get());
                }
                if (rand.method_43057() < 0.5f) {
                    types.add(ModEntities.WHITE_EYED_WITHER_SKELETON.get());
                }
                if (rand.method_43057() < Balance.PATROL_BREAKER_CHANCE) {
                    types.add(ModEntities.WHITE_EYED_BREAKER.get());
                }
            }
            case HUNTER -> { // zombies + 1–2 wither-skeletons, sometimes a breaker
                // Example at stage 2: 4–6 zombies, 1–2 wither skeletons, maybe a breaker, 5–9
                // mobs.
                int n = 3 + rand.method_43048(3) + bonus;
                for (int i = 0; i < n; i++) {
                    types.add(ModEntities.WHITE_EYED_ZOMBIE.get());
                }
                int wither = 1 + rand.method_43048(2);
                for (int i = 0; i < wither; i++) {
                    types.add(ModEntities.WHITE_EYED_WITHER_SKELETON.get());
                }
                if (rand.method_43057() < 0.525f) {
                    types.add(ModEntities.WHITE_EYED_BREAKER.get());
                }
            }
            case SHADOW -> { // wither-skeletons + 1 skeleton ranger, maybe an elite guard
                // Example at stage 4: 5–6 wither skeletons, 1 skeleton, maybe an elite guard, 6–8
                // mobs.
                int n = 3 + rand.method_43048(2) + bonus;
                for (int i = 0; i < n; i++) {
                    types.add(ModEntities.WHITE_EYED_WITHER_SKELETON.get());
                }
                types.add(ModEntities.WHITE_EYED_SKELETON.get());
                if (rand.method_43057() < 0.4f) {
                    types.add(ModEntities.HEROBRINE_ELITE_GUARD.get());
                }
            }
            case ELITE -> { // mixed squads with at least one elite guard
                // Example at stage 4: 6–8 mixed, 2–3 wither skeletons, 2 elite guards, 1 breaker,
                // 11–14 mobs.
                int n = 4 + rand.method_43048(3) + bonus;
                for (int i = 0; i < n; i++) {
                    types.add(rand.method_43056() ? ModEntities.WHITE_EYED_ZOMBIE.get()
                            : ModEntities.WHITE_EYED_SKELETON.get());
                }
                int wither = 2 + rand.method_43048(2);
                for (int i = 0; i < wither; i++) {
                    types.add(ModEntities.WHITE_EYED_WITHER_SKELETON.get());
                }
                types.add(ModEntities.HEROBRINE_ELITE_GUARD.get());
                if (stage >= 4) {
                    types.add(ModEntities.HEROBRINE_ELITE_GUARD.get());
                }
                // A breaker always from stage 3, otherwise only sometimes.
                if (stage >= 3 || rand.method_43057() < Balance.PATROL_BREAKER_CHANCE) {
                    types.add(ModEntities.WHITE_EYED_BREAKER.get());
                }
            }
        }
        return types;
    }

    /** Per-kind mob traits, applied after spawn. */
    private static void applyKindTraits(class_1308 mob, PatrolKind kind) {
        switch (kind) {
            case SCOUT -> { // faster and harder to outpace
                // An Integer.MAX_VALUE duration keeps the effect on for the mob's life in
                // practice.
                mob.method_6092(new class_1293(class_1294.field_5904, Integer.MAX_VALUE, 0, true, false, false));
            }
            case HUNTER -> { // longer follow range
                class_1324 follow = mob.method_5996(class_5134.field_23717);
                if (follow != null) {
                    // Raises the value to at least 48 and never lowers it: 35 becomes 48, 64 stays
                    // 64.
                    follow.method_6192(Math.max(follow.method_6201(), 48.0));
                }
            }
            case SHADOW -> { // speed + fire resistance
                mob.method_6092(new class_1293(class_1294.field_5904, Integer.MAX_VALUE, 0, true, false, false));
                mob.method_6092(new class_1293(class_1294.field_5918, Integer.MAX_VALUE, 0, true, false, false));
            }
            case GUARD, ELITE -> {
                // No extra traits.
            }
        }
    }

    /**
     * The shared spawn-one-group-of-a-given-composition path used by both the natural roll
     * ({@link #trySpawnPatrol}) and the admin test command ({@link #spawnTestPatrol}).
     *
     * <p>Every member is linked to one shared {@code patrolGroupId} and given the patrol origin
     * {@code origin}; the group is then tracked until it is pruned.</p>
     */
    private static SpawnResult spawnGroup(class_3218 level, class_2338 origin, int stage,
                                          PatrolKind kind, List<class_1299<? extends class_1308>> composition) {
        UUID groupId = UUID.randomUUID();
        List<UUID> members = new ArrayList<>();

        for (class_1299<? extends class_1308> type : composition) {
            class_2338 spot = HerobrineLifecycle.findSafeGround(level,
                    origin.method_10069(level.field_9229.method_43048(9) - 4, 0,
                            level.field_9229.method_43048(9) - 4), 6);
            if (spot == null) {
                spot = origin;
            }

            class_1308 mob = type.method_5883(level);
            if (mob instanceof CorruptedMob cm) {
                mob.method_5808(spot.method_10263() + 0.5, spot.method_10264(), spot.method_10260() + 0.5,
                        level.field_9229.method_43057() * 360f, 0F);
                cm.setPatrolOrigin(origin); // every member shares the squad's origin
                cm.setPatrolGroupId(groupId);
                cm.setShrineDefender(false);                                 // patrol, not shrine guard
                mob.method_5943(level, level.method_8404(spot), class_3730.field_16467, null, null);
                cm.applyCorruptionStage(stage);

                applyKindTraits(mob, kind);

                level.method_8649(mob);
                // Only mobs actually added are recorded as members.
                members.add(mob.method_5667());
            }
        }

        // When no type was a CorruptedMob, nothing is tracked and the result is NO_LOCATION.
        if (members.isEmpty()) {
            return new SpawnResult(Outcome.NO_LOCATION, 0);
        }

        // spawnedAt uses the same level clock that pruneGroups compares against.
        GROUPS.put(groupId, new PatrolGroup(origin, members, level.method_8510()));
        CorruptionManager.invalidateMobCount();
        return new SpawnResult(Outcome.SPAWNED, members.size());
    }

    // ── Location ─────────────────────────────────────────────────────────────

    /**
     * Find safe ground 40–110 blocks from the anchor player, dimly lit, in an eligible biome
     * (or anywhere if a village lies near the anchor). Gives up after 16 tries.
     */
    @Nullable
    private static class_2338 findPatrolLocation(class_3218 level, class_2338 anchor, class_5819 rand) {
        // dist = 40 + [0, 1) × 70, so the ring runs 40 up to under 110 blocks.
        int band = 70;
        // The village lookup is costly, so it runs lazily and at most once per search.
        Boolean[] villageNearby = { null };
        for (int i = 0; i < 16; i++) {
            double angle = rand.method_43058() * Math.PI * 2;
            double dist = Balance.PATROL_SPAWN_MIN_DISTANCE + rand.method_43058() * band;
            int x = anchor.method_10263() + (int) (Math.cos(angle) * dist);
            int z = anchor.method_10260() + (int) (Math.sin(angle) * dist);
            // Loaded-chunk test uses the anchor's Y.
            if (!level.method_8477(new class_2338(x, anchor.method_10264(), z))) {
                continue; // loaded chunks only
            }
            // Find standable ground on the anchor's storey; if none there (varied terrain), fall back
            // to the column's surface so patrols don't vanish the instant a player steps off flat land.
            class_2338 ground = HerobrineLifecycle.findSafeGround(level, new class_2338(x, anchor.method_10264(), z), Balance.PATROL_VERTICAL_SEARCH);
            if (ground == null && level.method_8597().comp_642()) {
                int surface = level.method_8624(class_2902.class_2903.field_13203, x, z);
                ground = HerobrineLifecycle.findSafeGround(level, new class_2338(x, surface, z), 6);
            }
            if (ground == null) {
                continue;
            }
            // Light levels 0–7 pass; anything brighter is skipped.
            if (level.method_8314(class_1944.field_9282, ground) > Balance.PATROL_MAX_LIGHT_LEVEL) {
                continue; // skip well-lit spots
            }
            // The biome test runs first, so the village lookup happens only for an ineligible
            // biome, at most once per search.
            if (isEligibleBiome(level, ground) || villageNearbyCached(level, anchor, villageNearby)) {
                return ground;
            }
        }
        return null;
    }

    /** Lazily resolve (and memoise for one location search) whether any village lies near {@code anchor}. */
    private static boolean villageNearbyCached(class_3218 level, class_2338 anchor, Boolean[] cache) {
        if (cache[0] == null) {
            // Searches 150 around the anchor, not around the candidate ground.
            cache[0] = com.rentevio.awakening.corruption.VillageUtil.findVillageCentre(
                    level, anchor, Balance.PATROL_VILLAGE_PROXIMITY) != null;
        }
        return cache[0];
    }

    /** False for biomes carrying any of four excluded biome tags. */
    private static boolean isEligibleBiome(class_3218 level, class_2338 pos) {
        class_6880<class_1959> biome = level.method_23753(pos);
        // Any one of the four tags rules the spot out.
        return !biome.method_40220(class_6908.field_36509)
                && !biome.method_40220(class_6908.field_36508)
                && !biome.method_40220(class_6908.field_36511)
                && !biome.method_40220(class_6908.field_36510);
    }

    /** Drop all groups and timers. */
    public static void stopAll() {
        // Clears tracking only: spawned mobs stay in the world, and the saved last-patrol time is
        // untouched.
        GROUPS.clear();
        nextAttemptAt = Long.MIN_VALUE;
        nextStrayAt = Long.MIN_VALUE;
    }

    /** Reset the simulation-only state. */
    public static void reset() {
        // Same effect as stopAll.
        GROUPS.clear();
        nextAttemptAt = Long.MIN_VALUE;
        nextStrayAt = Long.MIN_VALUE;
    }
}
