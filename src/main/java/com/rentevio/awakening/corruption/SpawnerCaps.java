package com.rentevio.awakening.corruption;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.entity.CorruptedMob;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1308;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_3218;
import net.minecraft.class_5575;

/**
 * Corruption spawner caps: keeps spawner-made corrupted mobs from exploding the
 * entity count.
 *
 * <ul>
 *   <li>{@link #stamp} links a corrupted mob to the position of its spawner and
 *       records the cap that spawner asked for.</li>
 *   <li>{@link #allow} vetoes the spawn when the global cap (120 corrupted mobs)
 *       is reached, or when that spawner's share, counted from each mob's
 *       spawner link, is already at its cap (7 by default). The census is
 *       re-counted every 2 seconds so stale links cannot permanently block a
 *       spawner whose mobs have all despawned.</li>
 * </ul>
 */
public final class SpawnerCaps {

    private SpawnerCaps() {
    }

    private static final String TAG_SPAWNER = "herobrine_awakening_spawner";
    public static final String TAG_CAP = "herobrine_awakening_cap";

    /** Links a corrupted mob to its spawner and records the spawner's cap. */
    public static void stamp(class_1308 mob, class_2338 spawnerPos, int cap) {
        // Only CorruptedMob instances are stamped. Unstamped mobs always pass allow().
        if (!(mob instanceof CorruptedMob)) return;
        class_2487 data = mob.getPersistentData();
        // The packed block position is the key used by the per-spawner counts.
        data.method_10544(TAG_SPAWNER, spawnerPos.method_10063());
        // A cap of 0 or less writes nothing. The mob then keeps any earlier cap, or allow() falls
        // back to 7.
        if (cap > 0) data.method_10569(TAG_CAP, cap);
    }

    /** The per-spawner cap stored on this block entity, or 0 if it has none. */
    public static int capOf(class_2586 spawner) {
        if (spawner == null) return 0;
        class_2487 data = spawner.getPersistentData();
        // 0 means "no cap", matching stamp(), which ignores caps of 0 or less.
        return data.method_10545(TAG_CAP) ? data.method_10550(TAG_CAP) : 0;
    }

    private static final int CENSUS_INTERVAL = Balance.seconds(2);

    private static long censusAt = Long.MIN_VALUE;
    private static int total;
    private static final Map<Long, Integer> perSpawner = new HashMap<>();

    /**
     * Only corrupted mobs that carry a spawner link can be vetoed. All others return true and are
     * not counted until the next census.
     */
    public static boolean allow(class_3218 level, class_1308 mob) {
        if (!(mob instanceof CorruptedMob)) return true;
        class_2487 data = mob.getPersistentData();
        if (!data.method_10545(TAG_SPAWNER)) return true;
        census(level);
        // The total counts every live corrupted mob in every level, linked or not. So unlinked
        // mobs still use up the global 120.
        if (total >= Balance.GLOBAL_CORRUPTION_MOB_CAP) return false;
        long spawner = data.method_10537(TAG_SPAWNER);
        int cap = data.method_10545(TAG_CAP) ? data.method_10550(TAG_CAP) : Balance.SPAWNER_MOB_CAP;
        if (perSpawner.getOrDefault(spawner, 0) >= cap) return false;
        // Counts rise at once so spawns between censuses see each other. The next census replaces
        // these guesses with the real count.
        total++;
        perSpawner.merge(spawner, 1, Integer::sum);
        return true;
    }

    private static void census(class_3218 any) {
        long now = any.method_8510();
        // Uses the given level's time. Long.MIN_VALUE forces a count on first use and after
        // reset().
        if (censusAt != Long.MIN_VALUE && now - censusAt < CENSUS_INTERVAL) return;
        censusAt = now;
        total = 0;
        perSpawner.clear();
        // Walks every loaded entity in every server level, hence the throttle.
        for (class_3218 level : any.method_8503().method_3738()) {
            for (class_1308 mob : level.method_18198(class_5575.method_31795(class_1308.class),
                    m -> m.method_5805() && m instanceof CorruptedMob)) {
                total++;
                class_2487 data = mob.getPersistentData();
                if (data.method_10545(TAG_SPAWNER)) {
                    perSpawner.merge(data.method_10537(TAG_SPAWNER), 1, Integer::sum);
                }
            }
        }
    }

    /** Test seam. */
    public static void reset() {
        censusAt = Long.MIN_VALUE;
        total = 0;
        perSpawner.clear();
    }

    /**
     * Includes the increments since the last census. It can be lower than the global total when
     * unlinked corrupted mobs exist.
     */
    public static int spawnerMobCount() {
        int sum = 0;
        for (int n : perSpawner.values()) sum += n;
        return sum;
    }
}
