/*
 * Drives Herobrine's life in a world: awaken and resurrect spawn him at the stored spawn or a
 * position derived from the altar, record the event in HerobrineWorldData, light the summoning
 * stone and top up the shrine defenders. When he dies, onHerobrineDeath clears his retinue and
 * drops core rewards. It then either starts a resurrection countdown while the altar stands or
 * runs the permanent-defeat payout. HerobrineWorldData is the state shared across calls: altar,
 * spawn and stone positions, his UUID, corruption stage, summon power, resurrection count and
 * flags. Helpers find standable ground, test arena bounds, pull him back to the altar and look him
 * up by UUID.
 */
package com.rentevio.awakening.world;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.HerobrineAwakening;
import com.rentevio.awakening.block.HerobrineSummoningStoneBlock;
import com.rentevio.awakening.corruption.CorruptionManager;
import com.rentevio.awakening.enchant.ModEnchantments;
import com.rentevio.awakening.entity.CorruptedMob;
import com.rentevio.awakening.entity.HerobrineEntity;
import com.rentevio.awakening.entity.ShadowCloneEntity;
import com.rentevio.awakening.item.relic.HerobrineTrophyItem;
import com.rentevio.awakening.registry.ModBlocks;
import com.rentevio.awakening.registry.ModEntities;
import com.rentevio.awakening.registry.ModItems;
import com.rentevio.awakening.registry.ModSounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1303;
import net.minecraft.class_1308;
import net.minecraft.class_1538;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3730;
import net.minecraft.class_7260;

import org.jetbrains.annotations.Nullable;

/**
 * The lifecycle rules of Herobrine's existence.
 *
 * <ul>
 *   <li>AWAKENING — Herobrine enters the world at his altar.</li>
 *   <li>MORTALITY — on death he leaves behind his essence, shards, trophy and rewards.</li>
 *   <li>RESURRECTION or PERMANENT DEFEAT — he resurrects while the altar stands; once the altar is
 *       destroyed he is gone for good.</li>
 * </ul>
 */
public final class HerobrineLifecycle {

    /**
     * Only static members; the private constructor keeps the class from being instantiated.
     */
    private HerobrineLifecycle() {
    }

    /**
     * Translation keys for the first-awakening broadcast; awaken draws an index from 0 to
     * length-1, so a key added here joins the draw.
     */
    private static final String[] AWAKENING_MESSAGES = {
            "message.herobrine_awakening.awaken.watched",
            "message.herobrine_awakening.awaken.something",
            "message.herobrine_awakening.awaken.changed",
            "message.herobrine_awakening.awaken.emerged"
    };
    /**
     * Maximum distance, in blocks, between where a shard is used and the stored altar for
     * whyCannotSummon to accept it.
     */
    private static final double ALTAR_MATCH_RANGE = 3.0;

    /**
     * Awakens Herobrine at the altar.
     *
     * @return the Herobrine entity that entered the world, or {@code null} if it could not.
     */
    @Nullable
    public static HerobrineEntity awaken(class_3218 level, HerobrineWorldData data) {
        // Without a recorded altar there is nowhere to awaken, so the method returns before
        // touching any world data.
        class_2338 altar = data.getAltarPos();
        if (altar == null) {
            return null;
        }
        // A stored spawn point wins; otherwise the position method_10084 derives from the altar is
        // used.
        class_2338 spawn = data.getHerobrineSpawn() != null
                ? data.getHerobrineSpawn()
                : altar.method_10084();

        HerobrineEntity herobrine = spawnHerobrine(level, spawn);
        // A failed spawn returns here, before onAwakened, so the world data never records an
        // entity that does not exist.
        if (herobrine == null) {
            return null;
        }

        // The new UUID is recorded first, so findHerobrine resolves to this entity from here on.
        data.onAwakened(herobrine.method_5667());
        setSummoningStoneLit(level, data, true);
        // The stage is clamped to at least 1, so a world at corruption stage 0 still gets stage-1
        // defenders, while stage 3 passes through as 3.
        spawnShrineDefenders(level, altar, Math.max(1, data.getCorruptionStage()));
        AwakeningSequence.begin(level, altar);

        level.method_8396(null, altar, ModSounds.HEROBRINE_AWAKEN.get(), class_3419.field_15251, 1.0F, 1.0F);
        level.method_14199(class_2398.field_11237,
                altar.method_10263() + 0.5D, altar.method_10264() + 1.0D, altar.method_10260() + 0.5D,
                40, 1.5D, 1.5D, 1.5D, 0.02D);
        level.method_14199(class_2398.field_23114,
                altar.method_10263() + 0.5D, altar.method_10264() + 1.5D, altar.method_10260() + 0.5D,
                30, 1.2D, 1.2D, 1.2D, 0.01D);

        // The left side is compared with the range squared, so it is a squared distance; for a
        // range of 48, a player 40 blocks away (1600 ≤ 2304) hears the thunder.
        for (class_3222 player : level.method_18456()) {
            if (player.method_5707(class_243.method_24953(altar))
                    <= Balance.AWAKENING_THUNDER_RANGE * Balance.AWAKENING_THUNDER_RANGE) {
                player.method_17356(class_3417.field_14865, class_3419.field_15252, 1.0F, 0.8F);
            }
        }
        level.method_27910(0, Balance.AWAKENING_STORM_DURATION, true, true);

        // The flag is set before broadcasting, so the line goes out once per world and later
        // awakenings skip this block.
        if (!data.wasAwakeningMessageSent()) {
            data.setAwakeningMessageSent();

            // A random flavour line, sent to every player once per world.
            String key = AWAKENING_MESSAGES[level.field_9229.method_43048(AWAKENING_MESSAGES.length)];
            class_2561 message = class_2561.method_43471(key)
                    .method_27695(class_124.field_1079, class_124.field_1056);
            for (class_3222 player : level.method_8503().method_3760().method_14571()) {
                player.method_43496(message);
            }
        }

        HerobrineAwakening.LOGGER.info("Herobrine has awakened at {}.", spawn);
        return herobrine;
    }

    /** Spawns a fully configured {@link HerobrineEntity} at the given position. */
    @Nullable
    private static HerobrineEntity spawnHerobrine(class_3218 level, class_2338 where) {
        // Up to six blocks up and down are searched; if none qualifies, the requested position is
        // used as is.
        class_2338 safe = findSafeGround(level, where, 6);
        if (safe == null) {
            safe = where;
        }

        // A null from the entity type is passed up as null, and both awaken and resurrect stop
        // there without changing world data.
        HerobrineEntity herobrine = ModEntities.HEROBRINE.get().method_5883(level);
        if (herobrine == null) {
            return null;
        }
        herobrine.method_5808(safe.method_10263() + 0.5D, safe.method_10264(), safe.method_10260() + 0.5D,
                level.field_9229.method_43057() * 360.0F, 0.0F);
        herobrine.method_5943(level, level.method_8404(safe),
                class_3730.field_16467, null, null);
        herobrine.equipSignatureWeapon();
        // Summon power is read fresh from the world data, so an addSummonPower call made before
        // spawning, as in summonFromShard, already scales this entity.
        herobrine.applySummonScaling(HerobrineWorldData.get(level).getSummonPower());
        herobrine.setPhase(1);
        // Runs after applySummonScaling, so the value taken from method_6063 is the scaled one.
        herobrine.method_6033(herobrine.method_6063());
        // Added to the level only after every setting above is in place.
        level.method_8649(herobrine);
        return herobrine;
    }

    /**
     * Tops the altar shrine up to its full garrison of defenders. The existing garrison within 80
     * blocks of the altar is counted by role and entity type; Phase 3 summons do not count.
     */
    public static void spawnShrineDefenders(class_3218 level, class_2338 altar, int stage) {
        // A fixed 80-block counting box; defenders that wandered beyond it are not counted and so
        // get replaced.
        int radius = 80;
        class_238 area = new class_238(altar).method_1014(radius);
        int skeletons = 0;
        int withers = 0;
        int elites = 0;
        for (class_1308 mob : level.method_8390(class_1308.class, area,
                m -> m instanceof CorruptedMob)) {
            CorruptedMob corrupted = (CorruptedMob) mob;
            // Non-defenders and Phase 3 summons are skipped, so a fight's summons never fill the
            // garrison's quota.
            if (!corrupted.isShrineDefender() || corrupted.corruptionState().isPhase3Summon()) {
                continue;
            }
            // Matching is by exact entity type; a shrine defender of any other type is ignored.
            if (mob.method_5864() == ModEntities.WHITE_EYED_SKELETON.get()) {
                skeletons++;
            } else if (mob.method_5864() == ModEntities.WHITE_EYED_WITHER_SKELETON.get()) {
                withers++;
            } else if (mob.method_5864() == ModEntities.HEROBRINE_ELITE_GUARD.get()) {
                elites++;
            }
        }
        // The missing count is target minus present: with a target of 4 and 3 present one skeleton
        // spawns, while 5 present gives -1 and spawnDefenders' loop runs zero times.
        spawnDefenders(level, altar, stage, ModEntities.WHITE_EYED_SKELETON.get(),
                Balance.DEFENDERS_SKELETONS - skeletons);
        spawnDefenders(level, altar, stage, ModEntities.WHITE_EYED_WITHER_SKELETON.get(),
                Balance.DEFENDERS_WITHER_SKELETONS - withers);
        spawnDefenders(level, altar, stage, ModEntities.HEROBRINE_ELITE_GUARD.get(),
                Balance.DEFENDERS_ELITE_GUARDS - elites);
    }

    private static void spawnDefenders(class_3218 level, class_2338 altar, int stage,
                                       class_1299<? extends class_1308> type, int count) {
        // Each slot gets one position search; a failed search skips that slot instead of retrying,
        // so fewer than count may appear.
        for (int i = 0; i < count; i++) {
            class_2338 pos = findDefenderPosition(level, altar);
            if (pos == null) {
                continue;
            }
            class_1308 mob = type.method_5883(level);
            // Only CorruptedMob instances are placed and added; any other created mob is dropped.
            if (mob instanceof CorruptedMob corrupted) {
                mob.method_5808(pos.method_10263() + 0.5D, pos.method_10264(), pos.method_10260() + 0.5D,
                        level.field_9229.method_43057() * 360.0F, 0.0F);
                // Role and patrol origin are set before method_5943 and the corruption stage after
                // it, so the stage adjustment is applied last, over whatever that call set up.
                corrupted.setShrineDefender(true);
                corrupted.setPatrolOrigin(altar);
                mob.method_5943(level, level.method_8404(pos),
                        class_3730.field_16467, null, null);
                corrupted.applyCorruptionStage(stage);
                level.method_8649(mob);
            }
        }
    }

    @Nullable
    private static class_2338 findDefenderPosition(class_3218 level, class_2338 altar) {
        // Up to 24 random candidates; null comes back only when none yields standable ground.
        for (int attempt = 0; attempt < 24; attempt++) {
            int radius = 15;
            // radius*2+1 gives 31 values, minus 15 makes offsets -15..15 on both horizontal axes;
            // 7 values minus 3 make -3..3 vertically.
            class_2338 candidate = altar.method_10069(
                    level.field_9229.method_43048(radius * 2 + 1) - radius,
                    level.field_9229.method_43048(7) - 3,
                    level.field_9229.method_43048(radius * 2 + 1) - radius);
            // Each candidate is refined by findSafeGround with an 8-block vertical scan.
            class_2338 safe = findSafeGround(level, candidate, 8);
            if (safe != null) {
                return safe;
            }
        }
        return null;
    }

    /**
     * Finds a position near {@code around} where a body can actually stand: solid ground, two
     * blocks of air above it. Scans up and down a few blocks.
     */
    @Nullable
    public static class_2338 findSafeGround(class_3218 level, class_2338 around, int verticalSearch) {
        // Offsets are tried nearest first, positive before negative: 0, 0, +1, -1, +2, -2 and so
        // on. With verticalSearch 6 that is at most 13 distinct heights, and ties go to the
        // positive side.
        for (int dy = 0; dy <= verticalSearch; dy++) {
            for (int sign : new int[]{1, -1}) {
                class_2338 pos = around.method_10086(dy * sign);
                // Heights too close to either level limit are skipped, keeping the blocks checked
                // below and above the candidate inside the level.
                if (pos.method_10264() <= level.method_31607() + 1
                        || pos.method_10264() >= level.method_31600() - 2) {
                    continue;
                }
                // A position qualifies when the block under it passes method_26216 and both it and
                // the block over it pass method_26215, giving the two-block-tall space the doc
                // describes.
                if (level.method_8320(pos.method_10074()).method_26216(level, pos.method_10074())
                        && level.method_8320(pos).method_26215()
                        && level.method_8320(pos.method_10084()).method_26215()) {
                    return pos;
                }
            }
        }
        return null;
    }

    /** Death: drop rewards and decide resurrection or permanent defeat. */
    public static void onHerobrineDeath(class_3218 level, HerobrineEntity herobrine, class_1282 source) {
        // Echo husks only get particles and return early: no drops, no retinue clearing and no
        // world-data change.
        if (herobrine.isEcho()) {
            // A Misdirection husk — nothing to claim.
            level.method_14199(class_2398.field_11237, herobrine.method_23317(), herobrine.method_23318() + 1.0D,
                    herobrine.method_23321(), 20, 0.5D, 0.9D, 0.5D, 0.02D);
            return;
        }

        HerobrineWorldData data = HerobrineWorldData.get(level);
        class_2338 altar = data.getAltarPos();

        // The lightning uses altarExists while the resurrection choice below uses
        // altarExistsForced; these are two separate checks.
        if (altar != null && data.altarExists(level)) {
            spawnVisualLightning(level, altar);
        }
        level.method_8396(null, herobrine.method_24515(),
                ModSounds.HEROBRINE_DEATH.get(), class_3419.field_15251, 1.0F, 1.0F);

        for (class_3222 player : level.method_18456()) {
            // 64 squared is 4096, so players within 64 blocks of the body hear the thunder.
            if (player.method_5858(herobrine) <= 64.0D * 64.0D) {
                player.method_17356(class_3417.field_14865, class_3419.field_15252, 0.9F, 0.7F);
            }
        }
        level.method_14199(class_2398.field_11237, herobrine.method_23317(), herobrine.method_23318() + 1.0D,
                herobrine.method_23321(), 40, 0.8D, 1.2D, 0.8D, 0.03D);

        // The retinue is cleared before drops spawn and before the resurrection or defeat
        // decision.
        despawnRetinue(level, herobrine);

        // Core drops come on every real death, including the one ending in permanent defeat, which
        // adds its own rewards after.
        awardCoreDrops(level, data, herobrine);

        // While the altar stands, only the countdown is started; no entity is spawned in this
        // method.
        if (data.altarExistsForced(level)) {
            data.beginResurrectionCountdown();
            // Dividing by 1200 (20 ticks times 60 seconds) gives whole minutes, truncated: 6000
            // logs 5, and so does 7000.
            HerobrineAwakening.LOGGER.info(
                    "Herobrine has fallen, but the altar stands. Resurrection in {} minutes.",
                    Balance.RESURRECTION_DELAY / 1200);
        } else {
            permanentDefeat(level, data, herobrine, source);
        }
    }

    /**
     * Pays out on every death of the real Herobrine, not just the last one: essence, shards and the
     * Trophy.
     */
    private static void awardCoreDrops(class_3218 level, HerobrineWorldData data, HerobrineEntity herobrine) {
        // All drops spawn at the block where the body stands.
        class_2338 where = herobrine.method_24515();
        List<class_1799> drops = new ArrayList<>();
        // Essence comes to ESSENCE_MIN plus 0, 1 or 2.
        drops.add(new class_1799(ModItems.HEROBRINE_ESSENCE.get(),
                Balance.ESSENCE_MIN + level.field_9229.method_43048(3)));
        // Each shard stack calls shardCount on its own, so armour and weapon shard counts are
        // rolled independently.
        drops.add(new class_1799(ModItems.ARMOR_SHARD.get(), shardCount(level)));
        drops.add(new class_1799(ModItems.WEAPON_SHARD.get(), shardCount(level)));
        // The trophy stores the wall-clock time in milliseconds and the current resurrection
        // count.
        drops.add(HerobrineTrophyItem.create(new class_1799(ModItems.HEROBRINE_TROPHY.get()),
                System.currentTimeMillis(), data.getResurrectionCount()));
        dropAll(level, where, drops);
    }

    private static int shardCount(class_3218 level) {
        // Ranges from DEFEAT_SHARD_MIN to DEFEAT_SHARD_MIN + 2; with a minimum of 2, counts are 2,
        // 3 or 4.
        return Balance.DEFEAT_SHARD_MIN + level.field_9229.method_43048(3);
    }

    private static void dropAll(class_3218 level, class_2338 where, List<class_1799> stacks) {
        // Each stack becomes its own item entity at the block's horizontal centre, half a block
        // up.
        for (class_1799 stack : stacks) {
            class_1542 item = new class_1542(level, where.method_10263() + 0.5D, where.method_10264() + 0.5D,
                    where.method_10260() + 0.5D, stack);
            item.method_6988();
            level.method_8649(item);
        }
    }

    /** What the fallen took with them leaves with them: Clones, Wither Skeletons, the whole retinue. */
    private static void despawnRetinue(class_3218 level, HerobrineEntity herobrine) {
        // Tracked clones and wither skeletons go first by UUID; the area scans below catch
        // anything these lists no longer hold.
        discardTracked(level, herobrine.getActiveClones());
        discardTracked(level, herobrine.getSummonedWitherSkeletons());
        // And anything the tracked lists had lost — judged by role and what they are, around where
        // he fell, and around his altar too when that is farther away.
        class_2338 where = herobrine.method_24515();
        int removed = clearRetinueAround(level, where);
        class_2338 altar = HerobrineWorldData.get(level).getAltarPos();
        // The altar gets a second scan only when it is not within 80 blocks of the death spot.
        if (altar != null && !altar.method_19771(where, 80.0D)) {
            removed += clearRetinueAround(level, altar);
        }
        // Only area-scan removals are counted; tracked-list removals never reach this log.
        if (removed > 0) {
            HerobrineAwakening.LOGGER.debug("Cleared {} of Herobrine's retinue on his death.", removed);
        }
    }

    private static void discardTracked(class_3218 level, List<UUID> tracked) {
        // Iterates a copy so the list is not walked while it is cleared.
        for (UUID uuid : new ArrayList<>(tracked)) {
            class_1297 entity = level.method_14190(uuid);
            // UUIDs that resolve to nothing or to a dead entity are skipped, yet still dropped by
            // the clear below.
            if (entity != null && entity.method_5805()) {
                level.method_14199(class_2398.field_11237, entity.method_23317(), entity.method_23318() + 1.0D,
                        entity.method_23321(), 8, 0.3D, 0.6D, 0.3D, 0.01D);
                entity.method_31472();
            }
        }
        // The list is emptied after the pass, whether or not its entries were found.
        tracked.clear();
    }

    /**
     * Discards every retinue member within 80 blocks of {@code centre}, recognised by role and what
     * it is.
     */
    public static int clearRetinueAround(class_3218 level, class_2338 centre) {
        // The box reaches Balance.HEROBRINE_RETINUE_RADIUS out from the centre on each side.
        class_238 area = new class_238(centre).method_1014(Balance.HEROBRINE_RETINUE_RADIUS);
        int removed = 0;
        // isRetinue filters the query, so only retinue members are discarded and counted.
        for (class_1297 entity : level.method_8333((class_1297) null, area, HerobrineLifecycle::isRetinue)) {
            level.method_14199(class_2398.field_11237, entity.method_23317(), entity.method_23318() + 1.0D,
                    entity.method_23321(), 8, 0.3D, 0.6D, 0.3D, 0.01D);
            entity.method_31472();
            removed++;
        }
        return removed;
    }

    private static boolean isRetinue(class_1297 entity) {
        // Dead entities are never counted.
        if (!entity.method_5805()) {
            return false;
        }
        // A HerobrineEntity counts only as an echo husk, so the real Herobrine is never removed
        // here.
        if (entity instanceof HerobrineEntity other) {
            // Our own Misdirection husks; never the real one.
            return other.isEcho();
        }
        if (entity instanceof ShadowCloneEntity) {
            return true;
        }
        // class_7260 instances count only when their persistent flag "herobrine_awakening_warden"
        // reads true; others of that type stay.
        if (entity instanceof class_7260) {
            return entity.getPersistentData().method_10577("herobrine_awakening_warden");
        }
        // Corrupted mobs count only as Phase 3 summons; shrine defenders are not retinue and
        // survive his death.
        return entity instanceof CorruptedMob corrupted && corrupted.corruptionState().isPhase3Summon();
    }

    /**
     * Why Herobrine cannot be summoned at {@code usedAt} — a translation key — or {@code null}
     * when he can. The summoning happens at the altar, and nowhere else.
     */
    @Nullable
    public static String whyCannotSummon(class_3218 level, HerobrineWorldData data, class_2338 usedAt) {
        // The alive check runs first, so while he lives the answer is already_here even at the
        // wrong place.
        if (data.isHerobrineAlive()) {
            return "message.herobrine_awakening.summon.already_here";
        }
        class_2338 altar = data.getAltarPos();
        // A missing altar also yields wrong_altar; with the 3.0 range, a use 2 blocks from the
        // altar passes and one 5 blocks away fails.
        if (altar == null || !altar.method_19771(usedAt, ALTAR_MATCH_RANGE)) {
            return "message.herobrine_awakening.summon.wrong_altar";
        }
        return null;
    }

    /**
     * Summons Herobrine from a shard: lifts any permanent defeat, adds Summoning Power, then
     * resurrects him at the altar.
     */
    @Nullable
    public static HerobrineEntity summonFromShard(class_3218 level, HerobrineWorldData data) {
        // Defeat is lifted and summon power raised before resurrect, so the new entity is scaled
        // by the raised power.
        data.clearPermanentDefeatForSummon();
        data.addSummonPower(level.field_9229);
        return resurrect(level, data);
    }

    /**
     * Resurrects Herobrine at his altar. When the altar is gone he is marked permanently defeated
     * instead and {@code null} is returned.
     */
    @Nullable
    public static HerobrineEntity resurrect(class_3218 level, HerobrineWorldData data) {
        class_2338 altar = data.getAltarPos();
        // With no altar recorded, or none standing, the world is marked permanently defeated and
        // the stone unlit instead of spawning.
        if (altar == null || !data.altarExistsForced(level)) {
            data.onPermanentlyDefeated();
            setSummoningStoneLit(level, data, false);
            return null;
        }

        class_2338 spawn = data.getHerobrineSpawn() != null
                ? data.getHerobrineSpawn()
                : altar.method_10084();

        HerobrineEntity herobrine = spawnHerobrine(level, spawn);
        // A failed spawn returns null without calling onResurrected.
        if (herobrine == null) {
            return null;
        }

        // The controller is reset before the resurrection is recorded and defenders are topped up.
        herobrine.getController().resetForNewFight();
        data.onResurrected(herobrine.method_5667());
        setSummoningStoneLit(level, data, true);
        // The same clamped stage as awaken; defenders already present are counted, so only gaps
        // are filled.
        spawnShrineDefenders(level, altar, Math.max(1, data.getCorruptionStage()));

        level.method_14199(class_2398.field_22246, altar.method_10263() + 0.5D, altar.method_10264() + 1.0D,
                altar.method_10260() + 0.5D, 24, 0.8D, 1.0D, 0.8D, 0.02D);
        level.method_8396(null, altar, ModSounds.HEROBRINE_RESURRECT.get(), class_3419.field_15251, 1.0F, 1.0F);
        spawnVisualLightning(level, altar);

        // The count logged is the one after onResurrected has run.
        HerobrineAwakening.LOGGER.info("Herobrine has resurrected at the altar (resurrection #{}).",
                data.getResurrectionCount());
        return herobrine;
    }

    /**
     * The permanent end: experience, rare rewards and a message to every player.
     */
    private static void permanentDefeat(class_3218 level, HerobrineWorldData data, HerobrineEntity herobrine,
                                        class_1282 source) {
        // World state is marked defeated and the stone unlit before any reward drops.
        data.onPermanentlyDefeated();
        setSummoningStoneLit(level, data, false);
        CorruptionManager.onPermanentDefeat(level);

        class_2338 where = herobrine.method_24515();
        class_1303.method_31493(level, class_243.method_24953(where), Balance.PERMANENT_DEFEAT_XP);

        // Rare rewards.
        List<class_1799> rewards = new ArrayList<>();
        // Each reward has its own roll, won by a draw below its chance; a chance of 0.25 pays out
        // about one time in four.
        if (level.field_9229.method_43057() < Balance.DEFEAT_DROP_ARMOUR_CHANCE) {
            List<class_1799> armour = new ArrayList<>(List.of(
                    new class_1799(ModItems.HEROBRINE_HELMET.get()),
                    new class_1799(ModItems.HEROBRINE_CHESTPLATE.get()),
                    new class_1799(ModItems.HEROBRINE_LEGGINGS.get()),
                    new class_1799(ModItems.HEROBRINE_BOOTS.get())));
            // The shuffle's Random is seeded from the level's random, so the chosen pieces follow
            // the level's random stream.
            Collections.shuffle(armour, new Random(level.field_9229.method_43055()));
            // DEFEAT_DROP_ARMOUR_MIN plus 0 or 1 pieces, capped at four by Math.min; with a
            // minimum of 2 that is two or three distinct pieces, never duplicates.
            int pieces = Balance.DEFEAT_DROP_ARMOUR_MIN + level.field_9229.method_43048(2);
            rewards.addAll(armour.subList(0, Math.min(pieces, armour.size())));
        }
        if (level.field_9229.method_43057() < Balance.DEFEAT_DROP_HEROBRINES_EYE) {
            rewards.add(new class_1799(ModItems.HEROBRINES_EYE.get()));
        }
        if (level.field_9229.method_43057() < Balance.DEFEAT_DROP_STORM_RELIC) {
            rewards.add(new class_1799(ModItems.STORM_RELIC.get()));
        }
        // The number of books is fixed; only their contents vary.
        for (int i = 0; i < Balance.DEFEAT_BOOK_COUNT; i++) {
            rewards.add(ModEnchantments.randomHighLevelBook(level.field_9229));
        }
        dropAll(level, where, rewards);

        class_2561 message = class_2561.method_43471("message.herobrine_awakening.permanent_defeat")
                .method_27692(class_124.field_1065);
        // The defeat message goes to every player in the server's player list.
        for (class_3222 player : level.method_8503().method_3760().method_14571()) {
            player.method_43496(message);
        }

        HerobrineAwakening.LOGGER.info("Herobrine has been permanently defeated after {} resurrection(s).",
                data.getResurrectionCount());
    }

    /** Sets the summoning stone's lit state, restoring the block if it was replaced. */
    public static void setSummoningStoneLit(class_3218 level, HerobrineWorldData data, boolean lit) {
        class_2338 stone = data.getSummoningStonePos();
        // With no stone position there is nothing to change, and no chunk is held.
        if (stone == null) {
            return;
        }
        // The summoning stone's chunk is held loaded so the change applies.
        ShrineChunkTickets.hold(level, ShrineChunkTickets.AWAKENING, new class_1923(stone));

        class_2680 state = level.method_8320(stone);
        // If another block now occupies the position, the stone's default state replaces it, so
        // the stone comes back with the requested lit value.
        if (!state.method_27852(ModBlocks.HEROBRINE_SUMMONING_STONE.get())) {
            state = ModBlocks.HEROBRINE_SUMMONING_STONE.get().method_9564();
        }
        level.method_8652(stone, state.method_11657(HerobrineSummoningStoneBlock.LIT, lit), 3);

        // Particles and sound play only when lighting the stone.
        if (lit) {
            level.method_14199(class_2398.field_22246, stone.method_10263() + 0.5D, stone.method_10264() + 0.5D,
                    stone.method_10260() + 0.5D, 24, 0.6D, 0.8D, 0.6D, 0.02D);
            level.method_8396(null, stone, ModSounds.ALTAR_PULSE.get(), class_3419.field_15245, 1.0F, 0.6F);
        }
    }

    /** True when a position lies within Herobrine's 24-block arena radius of the altar. */
    public static boolean insideArena(class_3218 level, class_2338 pos) {
        // Reads the altar from the world data and defers to the two-argument form.
        return insideArena(HerobrineWorldData.get(level).getAltarPos(), pos);
    }

    /**
     * True when {@code pos} lies within 24 blocks horizontally and 13 blocks vertically of
     * {@code altar}, or when there is no altar.
     */
    public static boolean insideArena(@Nullable class_2338 altar, class_2338 pos) {
        // With no altar there are no bounds, so every position counts as inside.
        if (altar == null) {
            return true;
        }
        // The vertical test runs first. Then 576 is 24², a circular horizontal radius: dx 15, dz
        // 18 gives 549 and is inside, while dx 20, dz 14 gives 596 and is outside.
        if (Math.abs(pos.method_10264() - altar.method_10264()) > Balance.HEROBRINE_ARENA_HEIGHT) {
            return false;
        }
        double dx = pos.method_10263() - altar.method_10263();
        double dz = pos.method_10260() - altar.method_10260();
        return dx * dx + dz * dz <= 576.0;
    }

    /** Teleports Herobrine back to the altar after he strays too far away. */
    public static void teleportToAltar(class_3218 level, HerobrineEntity herobrine, class_2338 altar) {
        // The search starts two blocks off the altar and scans 8 each way; if nothing qualifies,
        // the altar-derived position is used.
        class_2338 safe = findSafeGround(level, altar.method_10086(2), 8);
        if (safe == null) {
            safe = altar.method_10084();
        }
        // Particles mark the old position before the move.
        level.method_14199(class_2398.field_11237, herobrine.method_23317(), herobrine.method_23318() + 1.0D,
                herobrine.method_23321(), 10, 0.3D, 0.6D, 0.3D, 0.01D);
        herobrine.method_5859(safe.method_10263() + 0.5D, safe.method_10264(), safe.method_10260() + 0.5D);
        HerobrineAwakening.LOGGER.debug("Herobrine strayed too far and was recovered to the altar.");
    }

    /** Spawns a purely visual lightning bolt (no fire, no damage) for atmosphere. */
    public static void spawnVisualLightning(class_3218 level, class_2338 pos) {
        class_1538 bolt = class_1299.field_6112.method_5883(level);
        // If creation returns null, no bolt is spawned.
        if (bolt != null) {
            bolt.method_29495(class_243.method_24955(pos));
            bolt.method_29498(true);
            level.method_8649(bolt);
        }
    }

    /** The currently tracked Herobrine entity, if he is loaded and alive. */
    @Nullable
    public static HerobrineEntity findHerobrine(class_3218 level, HerobrineWorldData data) {
        // No stored UUID means no tracked Herobrine.
        if (data.getHerobrineUuid() == null) {
            return null;
        }
        class_1297 entity = level.method_14190(data.getHerobrineUuid());
        // Null when the UUID resolves to nothing, to another kind of entity, or to a dead one.
        return entity instanceof HerobrineEntity herobrine && herobrine.method_5805() ? herobrine : null;
    }
}
