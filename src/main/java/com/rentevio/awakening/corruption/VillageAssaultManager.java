/*
 * Runs village assaults from stage 4 onward. On every tick, expired assaults are removed first,
 * then a roll happens once per interval of world age. A successful roll picks a random eligible
 * player, finds a village within 160 blocks of them, skips it if it is on cooldown or near a
 * running assault, and spawns a mixed corrupted force around it. Each active assault keeps a
 * block-destruction allowance in the static ACTIVE list. Callers query that allowance by position
 * through hasDestructionBudget and spend it through consumeDestruction.
 */
package com.rentevio.awakening.corruption;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.HerobrineAwakening;
import com.rentevio.awakening.entity.CorruptedMob;
import com.rentevio.awakening.registry.ModEntities;
import com.rentevio.awakening.world.HerobrineLifecycle;
import com.rentevio.awakening.world.HerobrineWorldData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3481;
import net.minecraft.class_3730;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

/**
 * Village assaults (stage 4+): occasionally a force of corrupted mobs attacks a
 * village near a random player. Each assault gets a destruction budget (a
 * fraction of the terrain estimated destroyable around the village), spent one
 * unit per block through {@link #consumeDestruction}. Outside an active assault
 * a position has no budget.
 *
 * <p>Repeated attacks on the same village are prevented by a cooldown stamped
 * on the world data, and {@link #stopAll} ends all assaults early.
 */
public final class VillageAssaultManager {

    private VillageAssaultManager() {
    }

    private static final int ASSAULT_RADIUS = 48;

    private static final class Assault {
        final class_2338 centre;
        final long expiresAt;
        /**
         * Upper limit on blocks this assault may break; it is fixed at creation.
         */
        int destructionBudget;
        /**
         * Counts blocks already spent through consumeDestruction; breaking stops once it reaches
         * destructionBudget.
         */
        int destroyed;

        Assault(class_2338 centre, long expiresAt, int destructionBudget) {
            this.centre = centre;
            this.expiresAt = expiresAt;
            this.destructionBudget = destructionBudget;
        }
    }

    private static final List<Assault> ACTIVE = new ArrayList<>();

    public static int activeAssaultCount() {
        return ACTIVE.size();
    }

    public static void tick(class_3218 overworld, HerobrineWorldData data, int stage) {
        // Expiry runs before the stage check, so assaults still time out after the stage drops
        // below 4.
        expireAssaults(overworld);
        if (stage < 4) return;

        long now = data.getWorldAgeTicks();
        long last = data.getLastVillageAssaultRoll();
        if (last != Long.MIN_VALUE && now - last < Balance.VILLAGE_ASSAULT_ROLL_INTERVAL) return;
        // The roll time is stamped before the chance test, so a failed roll still waits a full
        // interval.
        data.setLastVillageAssaultRoll(now);
        if (overworld.field_9229.method_43057() >= Balance.VILLAGE_ASSAULT_CHANCE) return;

        start(overworld, data);
    }

    private static void expireAssaults(class_3218 overworld) {
        Iterator<Assault> it = ACTIVE.iterator();
        long now = overworld.method_8510();
        while (it.hasNext()) {
            if (now >= it.next().expiresAt) it.remove();
        }
    }

    private static void start(class_3218 overworld, HerobrineWorldData data) {
        List<class_3222> candidates = new ArrayList<>(overworld.method_8503().method_3760().method_14571());
        candidates.removeIf(class_3222::method_7325);
        if (candidates.isEmpty()) return;
        class_5819 random = overworld.field_9229;
        // The assault lands in the anchor player's own level, which the pattern match below
        // requires to be a server level.
        class_3222 anchor = candidates.get(random.method_43048(candidates.size()));
        if (!(anchor.method_37908() instanceof class_3218 level)) return;

        class_2338 village = VillageUtil.findVillageCentre(level, anchor.method_24515(),
                160);
        if (village == null) return;
        if (data.isVillageOnCooldown(village)) return;
        for (Assault active : ACTIVE) {
            // No new assault may start within 96 blocks (twice the radius) of an assault that is
            // already running.
            if (active.centre.method_19771(village, ASSAULT_RADIUS * 2)) return;
        }

        int budget = computeDestructionBudget(level, village);
        Assault assault = new Assault(village, level.method_8510() + Balance.VILLAGE_ASSAULT_DURATION, budget);
        List<class_1299<? extends class_1308>> force = new ArrayList<>();
        // Each slot flips a coin between a skeleton and a zombie, so the mix varies per assault.
        for (int i = 0; i < Balance.VILLAGE_ASSAULT_SKELETONS; i++)
            force.add(random.method_43056()
                    ? ModEntities.WHITE_EYED_SKELETON.get()
                    : ModEntities.WHITE_EYED_ZOMBIE.get());
        for (int i = 0; i < Balance.VILLAGE_ASSAULT_WITHERS; i++)
            force.add(ModEntities.WHITE_EYED_WITHER_SKELETON.get());
        for (int i = 0; i < Balance.VILLAGE_ASSAULT_ELITES; i++)
            force.add(ModEntities.HEROBRINE_ELITE_GUARD.get());
        // Capacity is checked for the full force size before anything spawns.
        if (!com.rentevio.awakening.corruption.CorruptionManager.hasRoomFor(
            level, force.size()))
        return; // refuse the WHOLE assault rather than roll back a partial wave
        int spawned = 0;
        for (var type : force) {
            class_2338 spot = findAssaultSpawn(level, village, random);
            // A member with no usable spot is skipped, so spawned can be smaller than the force
            // size.
            if (spot == null) continue;
            class_1308 mob = type.method_5883(level);
            if (mob instanceof com.rentevio.awakening.entity.CorruptedMob corrupted) {
                mob.method_5808(spot.method_10263() + 0.5, spot.method_10264(), spot.method_10260() + 0.5,
                        random.method_43057() * 360f, 0f);
                corrupted.setPatrolOrigin(village);
                // Marked as assault members before finalizeSpawn.
                corrupted.setAssaultMember(true);
                corrupted.setShrineDefender(false);
                mob.method_5943(level, level.method_8404(spot),
                        class_3730.field_16467, null, null);
                // Stage 4 is applied after finalizeSpawn, so it is not overwritten by the default
                // setup.
                corrupted.applyCorruptionStage(4);
                level.method_8649(mob);
                spawned++;
            }
        }
        // With no attacker spawned, no assault is recorded and the village gets no cooldown.
        if (spawned == 0) return;

        ACTIVE.add(assault);
        data.markVillageAssaulted(village);
        CorruptionManager.invalidateMobCount();
        com.rentevio.awakening.HerobrineAwakening.LOGGER.info(
                "Village assault begun at {} with {} attackers; destruction budget {} blocks.",
                village, spawned, budget);
    }

    @Nullable
    private static class_2338 findAssaultSpawn(class_3218 level, class_2338 village, class_5819 random) {
        for (int attempt = 0; attempt < 10; attempt++) {
            double angle = random.method_43058() * Math.PI * 2;
            // Distance runs from 24 to 48 blocks, a ring around the centre; a draw of 0.5 gives
            // 36.
            double distance = ASSAULT_RADIUS / 2.0 + random.method_43058() * (ASSAULT_RADIUS / 2.0);
            int x = village.method_10263() + (int) (Math.cos(angle) * distance);
            int z = village.method_10260() + (int) (Math.sin(angle) * distance);
            if (!level.method_8477(new class_2338(x, village.method_10264(), z))) continue;
            int y = level.method_8624(class_2902.class_2903.field_13203, x, z);
            // A column is accepted only if safe ground is found within 6 blocks of its surface;
            // otherwise the next attempt is tried.
            class_2338 ground = HerobrineLifecycle.findSafeGround(level, new class_2338(x, y, z), 6);
            if (ground != null) return ground;
        }
        return null;
    }

    /**
     * Destruction budget for an assault: a fraction of the destructible terrain
     * estimated in a coarse sample around the village centre.
     */
    private static int computeDestructionBudget(class_3218 level, class_2338 centre) {
        // An unloaded centre gives 0, which skips the 4-block minimum below.
        if (!level.method_8477(centre)) return 0;
        int sampled = 0;
        int surface = level.method_8624(class_2902.class_2903.field_13203, centre.method_10263(), centre.method_10260());
        // Steps of 2 on all three axes give 49 × 49 × 11 = 26411 sample points, one per 2×2×2
        // cube.
        for (int dx = -ASSAULT_RADIUS; dx <= ASSAULT_RADIUS; dx += 2) {
            for (int dz = -ASSAULT_RADIUS; dz <= ASSAULT_RADIUS; dz += 2) {
                for (int dy = -6; dy <= 14; dy += 2) {
                    class_2338 pos = new class_2338(centre.method_10263() + dx, surface + dy, centre.method_10260() + dz);
                    if (!level.method_8477(pos)) continue;
                    if (isDestructible(level.method_8320(pos))) sampled++;
                }
            }
        }
        // The coarse grid samples one block in eight.
        int estimatedTotal = sampled * 8;
        int budget = Math.round(estimatedTotal * Balance.VILLAGE_MAX_DESTRUCTION);
        // Clamped to the range 4 to 400: a product of 700 becomes 400, and 2 becomes 4.
        return Math.max(4, Math.min(budget, 400));
    }

    private static boolean isDestructible(class_2680 state) {
        return state.method_26164(class_3481.field_15495) || state.method_26164(class_3481.field_15487)
                || state.method_26164(class_3481.field_25147) || state.method_26164(class_3481.field_17619)
                || state.method_26164(class_3481.field_15471) || state.method_26164(class_3481.field_15481)
                || state.method_27852(class_2246.field_10033) || state.method_27852(class_2246.field_10285)
                || state.method_26164(class_3481.field_15502) || state.method_26164(class_3481.field_15468);
    }

    /** Whether an active assault's budget still allows breaking {@code pos}. */
    public static boolean hasDestructionBudget(class_3218 level, class_2338 pos) {
        Assault assault = assaultAt(pos);
        // Only reports whether budget remains and spends none; use consumeDestruction to use it
        // up.
        return assault != null && assault.destroyed < assault.destructionBudget;
    }

    /**
     * Returns true and spends one unit only if pos falls inside an active assault that has budget
     * left; positions outside every assault always get false.
     */
    public static boolean consumeDestruction(class_3218 level, class_2338 pos) {
        Assault assault = assaultAt(pos);
        if (assault != null && assault.destroyed < assault.destructionBudget) {
            assault.destroyed++;
            return true;
        }
        return false;
    }

    @Nullable
    private static Assault assaultAt(class_2338 pos) {
        for (Assault assault : ACTIVE) {
            // Attribution reaches 64 blocks (radius plus 16), a little beyond the spawn ring; the
            // first matching assault in list order wins.
            if (assault.centre.method_19771(pos, ASSAULT_RADIUS + 16)) return assault;
        }
        return null;
    }

    /** Ends all active assaults. */
    public static void stopAll() {
        ACTIVE.clear();
    }

    /** Test seam. */
    public static void reset() {
        ACTIVE.clear();
    }
}
