package com.rentevio.awakening.world;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.HerobrineAwakening;
import com.rentevio.awakening.entity.CorruptedMob;
import com.rentevio.awakening.registry.ModBlocks;
import com.rentevio.awakening.registry.ModEntities;
import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1540;
import net.minecraft.class_1542;
import net.minecraft.class_1923;
import net.minecraft.class_1952;
import net.minecraft.class_1959;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_238;
import net.minecraft.class_2487;
import net.minecraft.class_2509;
import net.minecraft.class_2520;
import net.minecraft.class_2586;
import net.minecraft.class_2595;
import net.minecraft.class_2636;
import net.minecraft.class_2680;
import net.minecraft.class_2794;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3195;
import net.minecraft.class_3218;
import net.minecraft.class_3481;
import net.minecraft.class_3730;
import net.minecraft.class_5321;
import net.minecraft.class_5742;
import net.minecraft.class_5819;
import net.minecraft.class_6005;
import net.minecraft.class_6497;
import net.minecraft.class_6872;
import net.minecraft.class_6874;
import net.minecraft.class_6880;
import net.minecraft.class_6885;
import net.minecraft.class_6908;
import net.minecraft.class_7045;
import net.minecraft.class_7058;
import net.minecraft.class_7869;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.jetbrains.annotations.Nullable;

/**
 * State machine that places the Herobrine Shrine.
 *
 * <p>Generation happens exactly once per world: once {@link HerobrineWorldData}
 * records a placed shrine, {@link #tick} returns immediately and never looks for
 * a site again. Until that happens the planner works through these phases a
 * little each server tick so it never freezes the server:</p>
 * <ol>
 *   <li>{@link Phase#SEARCH} - sample random sites in an annulus around spawn
 *       until one is suitable and not too close to a claim.</li>
 *   <li>{@link Phase#LOAD} - request the construction ticket for every chunk
 *       the footprint touches and wait for them to generate.</li>
 *   <li>{@link Phase#PLAN} - load a shrine template, or compute a {@link ShrinePlan}
 *       for the now-loaded ground.</li>
 *   <li>{@link Phase#BUILD} / {@link Phase#TEMPLATE} - place the blocks in budgeted batches.</li>
 *   <li>{@link Phase#ENCASE} - fill cave space beneath the shrine with stone.</li>
 *   <li>{@link Phase#CLEANUP} - remove stray drops and falling blocks.</li>
 *   <li>{@link Phase#FINISH} - configure spawners, fill chests, record the shrine.</li>
 * </ol>
 */
public class ShrinePlanner {

    private static final ShrinePlanner INSTANCE = new ShrinePlanner();

    private static final long SEED_SALT = 0x4845524F4252494EL;

    public static ShrinePlanner instance() {
        return INSTANCE;
    }

    private enum Phase { IDLE, SEARCH, LOAD, PLAN, BUILD, TEMPLATE, ENCASE, CLEANUP, FINISH, DONE }

    private Phase phase = Phase.IDLE;
    private class_5819 random;
    private int attempts;
    /** Ticks since the last candidate was sampled. */
    private int searchCooldown;
    private boolean relaxedStructureRule;
    /**
     * This starting value must match the ones set in beginSearch and reset().
     */
    private int structureSeparation = Balance.SHRINE_MIN_DISTANCE_FROM_STRUCTURES;
    private boolean relaxedBiomeRule;
    private boolean relaxedTerrainRule;
    @Nullable
    private List<class_6880<class_3195>> separationTargets;

    @Nullable
    private class_2338 chosenCentre;
    @Nullable
    private ShrinePlan plan;
    @Nullable
    private Iterator<Map.Entry<class_2338, class_2680>> blockCursor;

    private final List<class_1923> loadQueue = new ArrayList<>();
    private int loadIndex;
    /** Ticks the current chunk has been waiting without becoming ready. */
    private int loadWait;
    private static final int CHUNK_WAIT_LIMIT = 200;
    private int encaseColumn;

    public void tick(class_3218 level) {
        HerobrineWorldData data = HerobrineWorldData.get(level);

        // One shrine per world, ever. If one is already recorded, this planner never runs again.
        if (data.isShrineGenerated()) {
            phase = Phase.DONE;
            return;
        }

        // The fallback in finish() and the early exits in tickPlan set DONE without recording a
        // shrine. The reset here sends the switch below to beginSearch on this same tick.
        if (phase == Phase.DONE) {
            // Finished, but no shrine is recorded; start over.
            reset();
        }

        switch (phase) {
            case IDLE -> beginSearch(level);
            case SEARCH -> tickSearch(level);
            case LOAD -> tickLoad(level);
            case PLAN -> tickPlan(level);
            case BUILD -> tickBuild(level);
            case TEMPLATE -> tickTemplate(level);
            case ENCASE -> tickEncase(level);
            case CLEANUP -> tickCleanup(level);
            case FINISH -> finish(level, data);
            default -> {
            }
        }
    }

    /** True while a shrine is in the middle of being constructed. */
    public boolean isWorking() {
        // Also true while searching, loading and cleaning up.
        return phase != Phase.IDLE && phase != Phase.DONE;
    }

    private void beginSearch(class_3218 level) {
        // The same seed is used on every search, so a search restarted after a failed build
        // samples the same candidates again.
        random = class_5819.method_43049(level.method_8412() ^ SEED_SALT);
        attempts = 0;
        searchCooldown = 0;
        relaxedStructureRule = false;
        structureSeparation = Balance.SHRINE_MIN_DISTANCE_FROM_STRUCTURES;
        relaxedBiomeRule = false;
        relaxedTerrainRule = false;
        plan = null;
        blockCursor = null;
        template = null;
        templateOrigin = null;
        templateCursor = 0;
        encaseColumn = 0;
        encaseY = COLUMN_UNSTARTED;
        encaseFilled = 0;
        cleanupTicks = 0;
        cleanupCursor = 0;
        cleanupSwept = 0;
        phase = Phase.SEARCH;
        HerobrineAwakening.LOGGER.info("Searching for a Herobrine Shrine location (seed {}).", level.method_8412());
    }

    private void tickSearch(class_3218 level) {
        // Sample a candidate every few ticks, less often while players are online.
        int cooldownLimit = level.method_8503().method_3788() > 0
                ? Balance.SHRINE_SEARCH_INTERVAL_BUSY : Balance.SHRINE_SEARCH_INTERVAL;
        if (++searchCooldown < cooldownLimit) {
            return;
        }
        searchCooldown = 0;

        class_2338 candidate = nextCandidate(level);
        attempts++;

        if (candidate != null) {
            chosenCentre = candidate;
            prepareChunkList(candidate);
            phase = Phase.LOAD;
            HerobrineAwakening.LOGGER.info("Herobrine Shrine location chosen at {} after {} candidate(s).",
                    candidate, attempts);
            return;
        }

        // Each strictness level gets 96 candidates, which is 384 ticks at the slower rate.
        if (attempts < Balance.SHRINE_CANDIDATE_ATTEMPTS) {
            return;
        }

        // Too many failed attempts at this strictness: relax one rule and try again.
        attempts = 0;
        searchCooldown = 0;
        // Each failed batch of 96 steps the rules down as 1500, 750, 375, 192 (187 is raised to
        // the floor), then drops separation, then the biome rule, then the terrain rule, then
        // falls back. That is seven batches, or 672 candidates, before the fallback.
        if (structureSeparation > Balance.SHRINE_MIN_SEPARATION_FLOOR) {
            // Halve the structure separation down to a 192-block floor before
            // dropping that rule altogether.
            structureSeparation = Math.max(Balance.SHRINE_MIN_SEPARATION_FLOOR, structureSeparation / 2);
            HerobrineAwakening.LOGGER.info("No shrine site satisfied the structure separation; trying {} blocks.",
                    structureSeparation);
            return;
        }
        if (!relaxedStructureRule) {
            relaxedStructureRule = true;
            HerobrineAwakening.LOGGER.warn(
                    "No shrine site satisfied even the {}-block structure separation; dropping that constraint.",
                    Balance.SHRINE_MIN_SEPARATION_FLOOR);
        } else if (!relaxedBiomeRule) {
            relaxedBiomeRule = true;
            HerobrineAwakening.LOGGER.warn(
                    "No shrine site satisfied the biome preference; accepting any habitable Overworld biome.");
        } else if (!relaxedTerrainRule) {
            relaxedTerrainRule = true;
            HerobrineAwakening.LOGGER.warn("No shrine site satisfied the flatness check; accepting uneven terrain.");
        } else {
            // Last resort: an unconstrained site so the shrine still exists.
            class_2338 fallback = fallbackSite(level);
            HerobrineAwakening.LOGGER.warn("Falling back to an unconstrained shrine site at {}.", fallback);
            chosenCentre = fallback;
            prepareChunkList(fallback);
            phase = Phase.LOAD;
        }
    }

    private class_2338 fallbackSite(class_3218 level) {
        class_2338 spawn = level.method_43126();
        double angle = random.method_43058() * Math.PI * 2.0;
        // The fixed distance of 1712 lies inside the ring used by nextCandidate.
        int distance = 1712;
        int x = spawn.method_10263() + (int) (Math.cos(angle) * distance);
        int z = spawn.method_10260() + (int) (Math.sin(angle) * distance);
        int y = level.method_14178().method_12129().method_16397(
                x, z, class_2902.class_2903.field_13194, level, level.method_14178().method_41248());
        // Clamps the height to between 40 above the world bottom and 16 below the top.
        y = Math.max(level.method_31607() + 40, Math.min(y, level.method_31600() - 16));
        return new class_2338(x, y, z);
    }

    /**
     * Samples one candidate surface position, or returns null when it is unsuitable.
     */
    @Nullable
    private class_2338 nextCandidate(class_3218 level) {
        class_2338 spawn = level.method_43126();
        double angle = random.method_43058() * Math.PI * 2.0;
        int span = 2800;
        // Candidates fall in a ring from 1200 up to just under 4000 blocks from spawn.
        double distance = Balance.SHRINE_MIN_DISTANCE_FROM_SPAWN + random.method_43058() * span;
        int x = spawn.method_10263() + (int) (Math.cos(angle) * distance);
        int z = spawn.method_10260() + (int) (Math.sin(angle) * distance);

        class_2794 generator = level.method_14178().method_12129();
        int surfaceY = generator.method_16397(
                x, z, class_2902.class_2903.field_13194, level, level.method_14178().method_41248());
        if (surfaceY < level.method_8615() + 2) {
            return null;
        }
        // Leaves 40 blocks below the surface and 24 above it, each 8 clear of the build limits.
        // With limits of -64 and 320, surfaceY must lie between -16 and 288.
        if (surfaceY + ShrineStructure.LOWEST_COURSE < level.method_31607() + 8) {
            return null;
        }
        if (surfaceY + 24 > level.method_31600() - 8) {
            return null;
        }

        if (!relaxedBiomeRule && !isSuitableBiome(level, x, surfaceY, z)) {
            return null;
        }

        if (!relaxedTerrainRule) {
            int footprint = 22;
            // Only the steps -1 and +1 are visited, so this samples just the four corners 22
            // blocks out on each axis.
            for (int dx = -1; dx <= 1; dx += 2) {
                for (int dz = -1; dz <= 1; dz += 2) {
                    int cornerY = generator.method_16397(
                            x + dx * footprint, z + dz * footprint, class_2902.class_2903.field_13194, level,
                            level.method_14178().method_41248());
                    if (Math.abs(cornerY - surfaceY) > 12) {
                        return null;
                    }
                }
            }
        }

        // Structure separation applies until the search relaxes it.
        if (!relaxedStructureRule && isNearOtherStructure(level, new class_2338(x, surfaceY, z))) {
            return null;
        }

        // The claim distance of 2000 is never relaxed; only the fallback site ignores it.
        if (ClaimCompat.isNearClaim(level, new class_2338(x, surfaceY, z), Balance.SHRINE_MIN_DISTANCE_FROM_CLAIMS)) {
            return null;
        }

        return new class_2338(x, surfaceY, z);
    }

    // -- Biome filter ------------------------------------------------------

    private boolean isSuitableBiome(class_3218 level, int x, int y, int z) {
        class_6880<class_1959> biome = level.method_14178().method_12129().method_12098().method_38109(
                class_5742.method_33100(x), class_5742.method_33100(y), class_5742.method_33100(z),
                level.method_14178().method_41248().method_42371());

        // Exclusions are checked first, so a biome in both lists is rejected.
        if (biome.method_40220(class_6908.field_36509) || biome.method_40220(class_6908.field_36510)
                || biome.method_40220(class_6908.field_36511) || biome.method_40220(class_6908.field_36518)
                || biome.method_40220(class_6908.field_37394) || biome.method_40220(class_6908.field_36508)) {
            return false;
        }

        return biome.method_40220(class_6908.field_36517) || biome.method_40220(class_6908.field_36515)
                || biome.method_40220(class_6908.field_36512) || biome.method_40220(class_6908.field_36514)
                || biome.method_40220(class_6908.field_37392) || biome.method_40220(class_6908.field_36516)
                || isPlains(biome);
    }

    private boolean isPlains(class_6880<class_1959> biome) {
        // Matches on the path alone, in any namespace. A holder without a key counts as not
        // plains.
        return biome.method_40230().map(key -> {
            String path = key.method_29177().method_12832();
            return path.equals("plains") || path.equals("sunflower_plains")
                    || path.equals("meadow") || path.equals("snowy_plains")
                    || path.equals("grove") || path.equals("old_growth_birch_forest");
        }).orElse(false);
    }

    /**
     * True when {@code pos} sits within the current separation radius of a potential
     * start of one of the {@link #separationTargets} structures.
     *
     * <p>The check reads the random-spread placement grid directly and loads no
     * chunks. Structures with other placement kinds are not seen here.</p>
     *
     * <p>The full grid range is walked rather than only the cell containing the
     * candidate: cells hold one structure each, so {@code spacing} can be well
     * below the separation radius.</p>
     */
    private boolean isNearOtherStructure(class_3218 level, class_2338 pos) {
        // Any failure is treated as "not near", so an error here lets the candidate through rather
        // than stalling the search.
        try {
            List<class_6880<class_3195>> targetStructures = separationTargets(level);
            if (targetStructures.isEmpty()) {
                return false;
            }
            class_7869 structureState = level.method_14178().method_46642();
            long structureSeed = structureState.method_46714();
            int separation = structureSeparation;
            // Squared distances are kept in long so the products cannot overflow int.
            long separationSqr = (long) separation * separation;
            // Two chunks of slack around the radius in chunks; a separation of 1500 gives 93 + 2 =
            // 95 chunks.
            int chunkRadius = (separation >> 4) + 2;
            int centreChunkX = pos.method_10263() >> 4;
            int centreChunkZ = pos.method_10260() >> 4;
            for (class_6880<class_3195> structure : targetStructures) {
                class_6885<class_1959> biomes = structure.comp_349().method_41607();
                for (class_6874 placement : structureState.method_46708(structure)) {
                    if (!(placement instanceof class_6872 spread)) {
                        // Only random-spread placements can be enumerated cheaply.
                        continue;
                    }
                    // Keeps the grid divisions away from a zero spacing.
                    int spacing = Math.max(1, spread.method_41632());
                    // floorDiv rounds negative chunk coordinates down, so -1 falls in grid cell -1
                    // rather than cell 0.
                    int minGridX = Math.floorDiv(centreChunkX - chunkRadius, spacing);
                    int maxGridX = Math.floorDiv(centreChunkX + chunkRadius, spacing);
                    int minGridZ = Math.floorDiv(centreChunkZ - chunkRadius, spacing);
                    int maxGridZ = Math.floorDiv(centreChunkZ + chunkRadius, spacing);
                    for (int gridX = minGridX; gridX <= maxGridX; gridX++) {
                        for (int gridZ = minGridZ; gridZ <= maxGridZ; gridZ++) {
                            class_1923 potential = spread.method_40169(
                                    structureSeed, gridX * spacing, gridZ * spacing);
                            long dx = (long) potential.method_33940() - pos.method_10263();
                            long dz = (long) potential.method_33942() - pos.method_10260();
                            // The check is strict, so a potential start exactly at the separation
                            // distance does not block the site.
                            if (dx * dx + dz * dz < separationSqr
                                    && biomeAllows(level, biomes, potential)) {
                                return true;
                            }
                        }
                    }
                }
            }
            return false;
        } catch (Exception exception) {
            HerobrineAwakening.LOGGER.debug("Structure separation check unavailable: {}", exception.toString());
            return false;
        }
    }

    /**
     * Whether {@code biomes} contains the surface biome at the potential origin.
     * Structures whose biome requirement fails there cannot generate, so they need
     * no exclusion zone.
     */
    private boolean biomeAllows(class_3218 level, class_6885<class_1959> biomes, class_1923 potential) {
        class_2794 generator = level.method_14178().method_12129();
        int x = potential.method_33940();
        int z = potential.method_33942();
        int y = generator.method_16397(x, z, class_2902.class_2903.field_13194, level,
                level.method_14178().method_41248());
        class_6880<class_1959> biome = generator.method_12098().method_38109(
                class_5742.method_33100(x), class_5742.method_33100(y), class_5742.method_33100(z),
                level.method_14178().method_41248().method_42371());
        // A potential start only blocks the site when the structure could actually generate in the
        // biome there.
        return biomes.method_40241(biome);
    }

    /**
     * The structures the shrine keeps clear of: a structure tag, three built-in
     * structures and trial chambers, where registered. Resolved once and cached
     * until {@link #reset}.
     */
    private List<class_6880<class_3195>> separationTargets(class_3218 level) {
        // The cached list lives until reset(), so a world's structure set is resolved once per
        // search.
        if (separationTargets != null) {
            return separationTargets;
        }
        class_2378<class_3195> registry = level.method_30349().method_30530(class_7924.field_41246);
        List<class_6880<class_3195>> targets = new ArrayList<>();
        // The tag may be absent from the registry, in which case it adds nothing.
        registry.method_40266(class_7045.field_37045).ifPresent(named -> named.forEach(targets::add));
        addStructure(registry, targets, class_7058.field_37168);
        addStructure(registry, targets, class_7058.field_37171);
        addStructure(registry, targets, class_7058.field_37179);
        addStructureById(registry, targets, "minecraft:trial_chambers");
        separationTargets = targets;
        return targets;
    }

    private static void addStructure(class_2378<class_3195> registry, List<class_6880<class_3195>> out,
                                     class_5321<class_3195> key) {
        registry.method_40264(key).ifPresent(out::add);
    }

    /**
     * Looks a structure up by id, so a structure missing from this registry is
     * simply skipped.
     */
    private static void addStructureById(class_2378<class_3195> registry, List<class_6880<class_3195>> out, String id) {
        class_2960 location = new class_2960(id);
        if (registry.method_10250(location)) {
            registry.method_40264(class_5321.method_29179(class_7924.field_41246, location))
                    .ifPresent(out::add);
        }
    }

    // -- Load phase --------------------------------------------------------

    private void prepareChunkList(class_2338 centre) {
        loadQueue.clear();
        loadIndex = 0;
        loadWait = 0;
        // A reach of 59 covers the radius of 57 used by encasement and the litter sweep. For
        // example, x = 100 loads chunks 2 through 9, eight per axis, up to 64 chunks in all.
        int reach = 59;
        int minChunkX = (centre.method_10263() - reach) >> 4;
        int maxChunkX = (centre.method_10263() + reach) >> 4;
        int minChunkZ = (centre.method_10260() - reach) >> 4;
        int maxChunkZ = (centre.method_10260() + reach) >> 4;
        for (int cx = minChunkX; cx <= maxChunkX; cx++) {
            for (int cz = minChunkZ; cz <= maxChunkZ; cz++) {
                loadQueue.add(new class_1923(cx, cz));
            }
        }
    }

    /**
     * Only one chunk is handled per tick, and it is requested again on every tick it waits.
     */
    private void tickLoad(class_3218 level) {
        if (loadIndex >= loadQueue.size()) {
            phase = Phase.PLAN;
            return;
        }

        class_1923 chunk = loadQueue.get(loadIndex);
        ShrineChunkTickets.request(level, ShrineChunkTickets.CONSTRUCTION, chunk);

        if (ShrineChunkTickets.isReady(level, chunk)) {
            loadIndex++;
            loadWait = 0;
            return;
        }

        // A chunk that does not become ready in time gets a held ticket and the
        // load moves on to the next one.
        if (++loadWait >= CHUNK_WAIT_LIMIT) {
            HerobrineAwakening.LOGGER.warn(
                    "Shrine chunk {} did not load within {} ticks; loading it synchronously.",
                    chunk, CHUNK_WAIT_LIMIT);
            ShrineChunkTickets.hold(level, ShrineChunkTickets.CONSTRUCTION, chunk);
            loadIndex++;
            loadWait = 0;
        }
    }

    // -- Plan + build ------------------------------------------------------

    private void tickPlan(class_3218 level) {
        if (chosenCentre == null) {
            phase = Phase.DONE;
            return;
        }

        // A dropped-in template replaces the built-in shrine entirely.
        template = ShrineTemplateStore.load(level);
        // The template path keeps the searched centre as it is; only the built-in plan is snapped
        // to the ground.
        if (template != null) {
            templateCursor = 0;
            templateOrigin = template.originFor(chosenCentre);
            phase = Phase.TEMPLATE;
            HerobrineAwakening.LOGGER.info("Placing the shrine template at {}, origin {} ({} blocks).",
                    chosenCentre, templateOrigin, template.volume());
            return;
        }

        // Snap the centre to the actual ground height before planning.
        int groundY = groundHeightAt(level, chosenCentre.method_10263(), chosenCentre.method_10260());
        if (groundY != chosenCentre.method_10264()) {
            HerobrineAwakening.LOGGER.info("Shrine centre snapped from y={} to ground y={}.",
                    chosenCentre.method_10264(), groundY);
            chosenCentre = new class_2338(chosenCentre.method_10263(), groundY, chosenCentre.method_10260());
        }

        // The layout seed mixes the world seed with the centre, so the same world and centre
        // always give the same layout.
        plan = ShrineStructure.build(chosenCentre,
                class_5819.method_43049(level.method_8412() ^ SEED_SALT ^ chosenCentre.hashCode()),
                (x, z) -> groundHeightAt(level, x, z));
        blockCursor = plan.blocks().entrySet().iterator();
        phase = Phase.BUILD;
        HerobrineAwakening.LOGGER.info("Herobrine Shrine plan computed: {} blocks to place.", plan.size());
    }

    /**
     * Each read happens after the decrement, so the first block checked is one below the heightmap
     * top.
     */
    private static int groundHeightAt(class_3218 level, int x, int z) {
        // Walk down from the heightmap top past air, tree and plant blocks and
        // anything holding fluid, so the result rests on solid ground.
        int y = level.method_8624(class_2902.class_2903.field_13203, x, z);
        class_2338.class_2339 cursor = new class_2338.class_2339(x, y, z);
        int floor = level.method_31607() + 1;
        while (cursor.method_10264() > floor) {
            cursor.method_33098(cursor.method_10264() - 1);
            var state = level.method_8320(cursor);
            if (state.method_26215() || state.method_26164(class_3481.field_15475)
                    || state.method_26164(class_3481.field_15503)
                    || state.method_26164(class_3481.field_20339)
                    || state.method_26164(class_3481.field_15462)
                    || state.method_27852(class_2246.field_10477)
                    || state.method_27852(class_2246.field_10479)
                    || state.method_27852(class_2246.field_10214)
                    || state.method_27852(class_2246.field_10112)
                    || state.method_27852(class_2246.field_10313)
                    || !state.method_26227().method_15769()) {
                continue;
            }
            // Returns the first position above solid ground. With leaves at 79 to 75 and grass at
            // 70, a top of 80 gives 71.
            return cursor.method_10264() + 1;
        }
        // If nothing solid is found down to the floor, the heightmap value is returned unchanged.
        return y;
    }

    private void tickBuild(class_3218 level) {
        if (blockCursor == null) {
            phase = Phase.ENCASE;
            return;
        }
        // At 800 blocks per tick, a plan of 20000 blocks takes 25 ticks.
        int budget = Balance.SHRINE_BUILD_BLOCKS_PER_TICK;
        while (budget-- > 0 && blockCursor.hasNext()) {
            Map.Entry<class_2338, class_2680> entry = blockCursor.next();
            // Flag 2: send to clients without neighbour updates.
            level.method_8652(entry.getKey(), entry.getValue(), 2);
        }
        // ENCASE begins on the same tick the last batch is placed.
        if (!blockCursor.hasNext()) {
            phase = Phase.ENCASE;
        }
    }

    /** Current height of the column being walked down during encasement, or unset. */
    private int encaseY = COLUMN_UNSTARTED;
    private int encaseFilled;
    /** Sentinel for an encasement column not yet started. */
    private static final int COLUMN_UNSTARTED = Integer.MIN_VALUE;
    @Nullable
    private ShrineTemplate template;
    @Nullable
    private class_2338 templateOrigin;
    private int templateCursor;
    private int cleanupTicks;
    private int cleanupCursor;
    private int cleanupSwept;

    /**
     * Spawns each captive of the built-in plan once, as a persistent mob kept
     * near its cell.
     */
    private void placeCaptives(class_3218 level) {
        if (plan == null) {
            return;
        }
        int placed = 0;
        for (ShrinePlan.CaptiveSpec spec : plan.captives()) {
            class_1299<?> type = captiveType(spec.kind());
            if (type == null) {
                continue;
            }
            // Types that do not create a mob are skipped without counting.
            class_1297 entity = type.method_5883(level);
            if (!(entity instanceof class_1308 mob)) {
                continue;
            }
            class_2338 pos = spec.pos();
            mob.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5,
                    level.field_9229.method_43057() * 360.0F, 0.0F);
            mob.method_5943(level, level.method_8404(pos), class_3730.field_16474, null, null);
            mob.method_5971();
            // Only corrupted mobs get the defender, patrol and stage settings; others are spawned
            // plain.
            if (mob instanceof CorruptedMob corrupted) {
                corrupted.setShrineDefender(true);
                corrupted.setPatrolOrigin(pos);
                corrupted.applyCorruptionStage(1);
            }
            mob.method_18408(pos, 2);
            level.method_8649(mob);
            placed++;
        }
        if (placed > 0) {
            HerobrineAwakening.LOGGER.info("Shrine cells: {} captives placed.", placed);
        }
    }

    /**
     * True when {@code pos} is part of the structure being placed: inside the
     * template's bounds, or one of the plan's blocks. Encasement leaves such
     * positions alone.
     */
    private boolean ownedByStructure(class_2338 pos) {
        // Template bounds are half-open. An origin x of 10 with a size of 5 owns x values 10 to
        // 14.
        if (template != null && templateOrigin != null) {
            class_2338 size = template.size();
            return pos.method_10263() >= templateOrigin.method_10263()
                    && pos.method_10263() < templateOrigin.method_10263() + size.method_10263()
                    && pos.method_10264() >= templateOrigin.method_10264()
                    && pos.method_10264() < templateOrigin.method_10264() + size.method_10264()
                    && pos.method_10260() >= templateOrigin.method_10260()
                    && pos.method_10260() < templateOrigin.method_10260() + size.method_10260();
        }
        return plan != null && plan.blocks().containsKey(pos);
    }

    /**
     * The entity type spawned for a captive kind, or null if there is none.
     */
    @Nullable
    private static class_1299<?> captiveType(ShrinePlan.CaptiveKind kind) {
        return switch (kind) {
            case CORRUPTED_GRUNT -> ModEntities.WHITE_EYED_ZOMBIE.get();
            case CORRUPTED_ARCHER -> ModEntities.WHITE_EYED_SKELETON.get();
            case BREAKER -> ModEntities.WHITE_EYED_BREAKER.get();
            case WITCH -> ModEntities.CORRUPTED_WITCH.get();
            case VILLAGER -> class_1299.field_6077;
            case ZOMBIE -> class_1299.field_6051;
            case SKELETON -> class_1299.field_6137;
            case SPIDER -> class_1299.field_6079;
            case HUSK -> class_1299.field_6071;
            case STRAY -> class_1299.field_6098;
        };
    }

    // -- Template ----------------------------------------------------------

    private void tickTemplate(class_3218 level) {
        if (template == null || templateOrigin == null) {
            phase = Phase.ENCASE;
            return;
        }
        templateCursor = template.place(level, templateOrigin, templateCursor, 3200);
        // place() returns the next index to resume from. Block entities are applied only after
        // every block is down, so their containers exist first.
        if (templateCursor >= template.volume()) {
            template.applyBlockEntities(level, templateOrigin);
            phase = Phase.ENCASE;
        }
    }

    /**
     * Records a template shrine from its anchors; the altar falls back to the
     * centre when the template names none.
     */
    private void finishTemplate(class_3218 level, HerobrineWorldData data) {
        if (template == null || templateOrigin == null || chosenCentre == null) {
            return;
        }
        Map<String, class_2338> anchors = template.anchors();
        // Anchors are offsets from the template origin and are turned into world positions by
        // adding the origin.
        class_2338 altar = anchors.containsKey("altar")
                ? templateOrigin.method_10081(anchors.get("altar"))
                : chosenCentre;
        data.setShrine(chosenCentre, altar);
        data.setHerobrineSpawn(altar.method_10086(2));
        if (anchors.containsKey("summoning_stone")) {
            data.setSummoningStonePos(templateOrigin.method_10081(anchors.get("summoning_stone")));
        }
        if (anchors.containsKey("secret_chest")) {
            data.setSecretChestPos(templateOrigin.method_10081(anchors.get("secret_chest")));
        }
        data.setEntrancePos(chosenCentre);
        HerobrineAwakening.LOGGER.info("Shrine template placed. Altar at {}; anchors {}.", altar, anchors.keySet());
    }

    // -- Encasement --------------------------------------------------------

    /**
     * Fills air and fluid beneath the shrine with stone, column by column.
     *
     * <p>Each column is walked from just below the lower of the centre height and
     * the local ground down to 75 blocks below the centre (never below the world
     * floor). Solid blocks and the structure's own positions are left as they are.
     * Work is budgeted per tick.</p>
     */
    private void tickEncase(class_3218 level) {
        if (chosenCentre == null || (plan == null && template == null)) {
            phase = Phase.CLEANUP;
            return;
        }
        // Radius 57 gives a span of 115 and 13225 columns, all inside the chunks loaded with a
        // reach of 59.
        int radius = 57;
        int span = radius * 2 + 1;
        int totalColumns = span * span;
        // Columns reach 75 blocks below the centre, limited by the world floor above.
        int lowest = chosenCentre.method_10264() + ShrineStructure.LOWEST_COURSE - Balance.SHRINE_ENCASE_MARGIN;
        int floor = Math.max(level.method_31607() + 1, lowest);
        class_2680 stone = class_2246.field_10340.method_9564();
        class_2338.class_2339 cursor = new class_2338.class_2339();
        int budget = Balance.SHRINE_ENCASE_TESTS_PER_TICK;
        while (budget > 0 && encaseColumn < totalColumns) {
            // Columns run with x fastest. Column 116 sits one block past the west and north edges,
            // at offsets -56 and -56.
            int x = chosenCentre.method_10263() - radius + (encaseColumn % span);
            int z = chosenCentre.method_10260() - radius + (encaseColumn / span);
            if (encaseY == COLUMN_UNSTARTED) {
                // Start just below the lower of the centre height and the local ground.
                encaseY = Math.min(chosenCentre.method_10264(), groundHeightAt(level, x, z)) - 1;
            }
            // The budget counts every cell visited, including owned and solid ones. encaseY
            // persists, so a column cut off by the budget resumes at the same height on the next
            // tick.
            while (budget-- > 0 && encaseY >= floor) {
                cursor.method_10103(x, encaseY--, z);
                // This check comes before the world read, so the structure's own air is never
                // filled.
                if (ownedByStructure(cursor)) {
                    // The structure's own blocks, including its air, stay as placed.
                    continue;
                }
                class_2680 state = level.method_8320(cursor);
                // Air is filled, as is any block holding fluid, even a solid one.
                if (!state.method_26215() && state.method_26227().method_15769()) {
                    continue;
                }
                level.method_8652(cursor, stone, 2);
                encaseFilled++;
            }
            // A column only counts as done once it has been walked past the floor. A partly walked
            // column keeps its encaseY for the next tick.
            if (encaseY < floor) {
                encaseColumn++;
                encaseY = COLUMN_UNSTARTED;
            }
        }
        if (encaseColumn >= totalColumns) {
            HerobrineAwakening.LOGGER.info("Shrine encasement complete: {} cave blocks filled.", encaseFilled);
            phase = Phase.CLEANUP;
        }
    }

    // -- Cleanup -----------------------------------------------------------

    /**
     * Removes dropped items and falling blocks around the shrine every tick for a
     * settling period, then re-asserts the template's air blocks before finishing.
     */
    private void tickCleanup(class_3218 level) {
        if (chosenCentre == null) {
            phase = Phase.FINISH;
            return;
        }
        cleanupSwept += sweepLitter(level);
        // The sweep runs on every tick up to and including the one where the counter reaches the
        // limit, so it runs SHRINE_CLEANUP_TICKS + 1 times.
        if (cleanupTicks++ < Balance.SHRINE_CLEANUP_TICKS) {
            return;
        }
        if (template != null && templateOrigin != null) {
            // Air is re-asserted in batches of 16384 until the whole template volume has been
            // covered.
            cleanupCursor = template.reassertAir(level, templateOrigin, cleanupCursor,
                    Balance.SHRINE_CLEANUP_BLOCKS_PER_TICK);
            if (cleanupCursor < template.volume()) {
                return;
            }
        }
        HerobrineAwakening.LOGGER.info("Shrine cleanup: removed {} stray items and falling blocks.", cleanupSwept);
        phase = Phase.FINISH;
    }

    private int sweepLitter(class_3218 level) {
        int radius = 57;
        // The box reaches 57 blocks out horizontally, matching the encasement radius, and 96
        // blocks up and down.
        class_238 box = new class_238(chosenCentre).method_1009(radius, Balance.SHRINE_CLEANUP_HEIGHT, radius);
        List<class_1297> litter = level.method_8333((class_1297) null, box,
                e -> e instanceof class_1542 || e instanceof class_1540);
        for (class_1297 e : litter) {
            e.method_31472();
        }
        return litter.size();
    }

    /**
     * Records the finished shrine. For the built-in plan this also fills chests,
     * configures spawners and places captives.
     */
    private void finish(class_3218 level, HerobrineWorldData data) {
        // A template shrine gets no chests, spawners or captives here; its positions come from the
        // template's anchors.
        if (template != null) {
            finishTemplate(level, data);
            template = null;
            templateOrigin = null;
            loadQueue.clear();
            phase = Phase.DONE;
            return;
        }
        if (plan == null || chosenCentre == null) {
            phase = Phase.DONE;
            return;
        }

        // Chests: apply the loot table now that the containers exist.
        for (ShrinePlan.ChestSpec spec : plan.chests()) {
            class_2586 blockEntity = level.method_8321(spec.pos());
            if (blockEntity instanceof class_2595 chest) {
                // The loot seed comes from the level's random, so contents differ on each fill.
                chest.method_11285(lootTableFor(spec.kind()), level.field_9229.method_43055());
                chest.method_5431();
            }
        }

        int configured = 0;
        for (ShrinePlan.SpawnerSpec spec : plan.spawners()) {
            if (configureSpawner(level, spec)) {
                configured++;
            }
        }
        HerobrineAwakening.LOGGER.info("Shrine garrison: {} of {} spawners configured.",
                configured, plan.spawners().size());

        placeCaptives(level);

        // Records are written only after every block, spawner and captive is in place.
        data.setShrine(chosenCentre, plan.getAltarPos());
        data.setSecretChestPos(plan.getSecretChestPos());
        data.setSummoningStonePos(plan.getSummoningStonePos());
        data.setHerobrineSpawn(plan.getHerobrineSpawn());
        data.setEntrancePos(plan.getEntrancePos());

        loadQueue.clear();

        class_2338 spawn = level.method_43126();
        // This is the horizontal distance, rounded. An offset of 1200 by 1600 gives 2000.
        int fromSpawn = (int) Math.round(Math.sqrt(
                Math.pow((double) chosenCentre.method_10263() - spawn.method_10263(), 2)
                + Math.pow((double) chosenCentre.method_10260() - spawn.method_10260(), 2)));
        HerobrineAwakening.LOGGER.info(
                "Herobrine Shrine generated at {} ({} blocks from spawn; altar {}). It will never be generated again.",
                chosenCentre, fromSpawn, plan.getAltarPos());

        plan = null;
        blockCursor = null;
        chosenCentre = null;
        phase = Phase.DONE;
    }

    /**
     * Configures a planned spawner by loading a complete spawner tag: the guard
     * entity, its spawn rules and the guard kind's tuning.
     */
    private static boolean configureSpawner(class_3218 level, ShrinePlan.SpawnerSpec spec) {
        class_2338 pos = spec.pos();
        if (!(level.method_8321(pos) instanceof class_2636 spawner)) {
            HerobrineAwakening.LOGGER.warn("Shrine spawner at {} has no block entity; it will be inert.", pos);
            return false;
        }
        ShrinePlan.GuardKind kind = spec.kind();
        class_1299<?> type = guardFor(kind);
        // Entity types without a registry id are rejected here before any tag is built.
        class_2960 id = class_7923.field_41177.method_10221(type);
        if (id == null) {
            // A type without a registry id cannot be written to a spawner.
            HerobrineAwakening.LOGGER.warn("Shrine spawner at {} has an unregistered entity type; skipped.", pos);
            return false;
        }

        class_2487 entity = new class_2487();
        entity.method_10582("id", id.toString());
        // The spawn data and its single-entry potential list share the same entity and rules.
        class_1952 spawnData = new class_1952(
                entity, Optional.of(new class_1952.class_6542(
                        new class_6497(0, 15),
                        new class_6497(0, 15))));

        class_2487 tag = new class_2487();
        tag.method_10566("SpawnData", encode(class_1952.field_34460, spawnData));
        tag.method_10566("SpawnPotentials", encode(class_1952.field_34461, class_6005.method_38061(spawnData)));
        // The values are cast to short, so anything above 32767 wraps.
        tag.method_10575("SpawnCount", (short) kind.spawnCount());
        tag.method_10575("MaxNearbyEntities", (short) kind.maxNearbyEntities());
        tag.method_10575("RequiredPlayerRange", (short) kind.requiredPlayerRange());
        tag.method_10575("MinSpawnDelay", (short) kind.minSpawnDelay());
        tag.method_10575("MaxSpawnDelay", (short) kind.maxSpawnDelay());
        tag.method_10575("SpawnRange", (short) spec.spawnRange());
        // The delay is staggered by 0 to 199 ticks over the minimum. A minimum of 200 gives 200 to
        // 399.
        tag.method_10575("Delay", (short) (kind.minSpawnDelay() + level.field_9229.method_43048(200)));

        spawner.method_11390().method_8280(level, pos, tag);

        // Optional cap on living spawns, kept in the block entity's persistent data.
        if (spec.maxAlive() > 0) {
            spawner.getPersistentData().method_10569("herobrine_awakening_cap", spec.maxAlive());
        }
        spawner.method_5431();

        // Notify clients of the changed spawner.
        class_2680 state = level.method_8320(pos);
        // Sends a block update with flags 3, using the same state for old and new.
        level.method_8413(pos, state, state, 3);
        return true;
    }

    /**
     * Encodes a value to NBT, logging the error and throwing if the codec fails.
     */
    private static <T> class_2520 encode(Codec<T> codec, T value) {
        return codec.encodeStart(class_2509.field_11560, value)
                .getOrThrow(false, error -> HerobrineAwakening.LOGGER.error("Spawner encode failed: {}", error));
    }

    private static class_1299<?> guardFor(ShrinePlan.GuardKind kind) {
        return switch (kind) {
            case SHAMBLER -> ModEntities.WHITE_EYED_ZOMBIE.get();
            case ARCHER -> ModEntities.WHITE_EYED_SKELETON.get();
            case GUARD -> ModEntities.WHITE_EYED_WITHER_SKELETON.get();
            case ELITE -> ModEntities.HEROBRINE_ELITE_GUARD.get();
            case WITCH -> ModEntities.CORRUPTED_WITCH.get();
            case BREAKER -> ModEntities.WHITE_EYED_BREAKER.get();
            case ENDERMAN -> ModEntities.HEROBRINE_ENDERMAN.get();
        };
    }

    private static class_2960 lootTableFor(ShrinePlan.ChestKind kind) {
        return switch (kind) {
            case NORMAL -> HerobrineAwakening.id("chests/shrine_normal");
            case HIDDEN -> HerobrineAwakening.id("chests/shrine_hidden");
            case PIGLIN_WAR -> HerobrineAwakening.id("chests/shrine_piglin_war");
            case SECRET -> HerobrineAwakening.id("chests/shrine_secret");
        };
    }

    /**
     * Returns the planner to idle so the next tick starts a fresh search.
     */
    public void reset() {
        // Template, encasement and cleanup state are left here; beginSearch clears them on the
        // next tick.
        phase = Phase.IDLE;
        plan = null;
        blockCursor = null;
        chosenCentre = null;
        loadQueue.clear();
        loadIndex = 0;
        attempts = 0;
        searchCooldown = 0;
        separationTargets = null;
        structureSeparation = Balance.SHRINE_MIN_DISTANCE_FROM_STRUCTURES;
        relaxedStructureRule = false;
        relaxedBiomeRule = false;
        relaxedTerrainRule = false;
    }

    /**
     * Starts building the shrine at {@code centre}, skipping the site search.
     */
    public void buildAt(class_3218 level, class_2338 centre) {
        // tick() still stops at once if the world already records a shrine, so this builds only in
        // a world without one.
        random = class_5819.method_43049(level.method_8412() ^ SEED_SALT);
        chosenCentre = centre;
        plan = null;
        blockCursor = null;
        template = null;
        templateOrigin = null;
        templateCursor = 0;
        encaseColumn = 0;
        encaseY = COLUMN_UNSTARTED;
        encaseFilled = 0;
        cleanupTicks = 0;
        cleanupCursor = 0;
        cleanupSwept = 0;
        prepareChunkList(centre);
        phase = Phase.LOAD;
    }

    public static boolean altarBlockPresent(class_3218 level, class_2338 pos) {
        return level.method_8320(pos).method_27852(ModBlocks.HEROBRINE_ALTAR.get());
    }
}
