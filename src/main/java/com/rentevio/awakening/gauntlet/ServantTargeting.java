package com.rentevio.awakening.gauntlet;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1569;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2487;
import net.minecraft.class_3218;

import org.jetbrains.annotations.Nullable;

/**
 * Tracks, per gauntlet owner, the mob they last hit and the mob that last hit them,
 * so a servant can be steered to support its owner:
 *
 * <ul>
 *   <li><b>{@link #recordHit}</b> records the mob a player damaged and the mob that
 *       damaged a player, skipping that player's own followers.</li>
 *   <li>{@link #chooseTarget} prefers the last attacker (assist/escort), then the
 *       player's last quarry, within a short memory, and otherwise the nearest
 *       hostile around the servant.</li>
 * </ul>
 */
public final class ServantTargeting {

    /** How long a remembered hit stays relevant. */
    private static final long MEMORY_TICKS = 200L;

    /**
     * Holds the target's UUID and the game tick of the hit; its age is measured against
     * MEMORY_TICKS. Both maps are static and shared by every level. Each owner keeps one mark per
     * map, and a newer hit overwrites it. Entries stay until reset.
     */
    private record Mark(UUID target, long tick) {}

    /** owner → the mob that last hit this owner. */
    private static final Map<UUID, Mark> ATTACKED_BY = new HashMap<>();
    /** owner → the mob this owner last hit. */
    private static final Map<UUID, Mark> ATTACKING = new HashMap<>();

    private ServantTargeting() {}

    /**
     * Records a hit between a player and a mob. Ignored on the client.
     */
    public static void recordHit(class_1309 victim, @Nullable class_1297 source) {
        // Marks are recorded only on the server.
        if (victim.method_37908().field_9236) return;
        long now = victim.method_37908().method_8510();

        // A player dealt damage — track the mob they struck as their current quarry.
        if (source instanceof class_1657 attacker && victim instanceof class_1308 mob
                && !isFollowerOf(mob, attacker.method_5667())) {
            // Followers are excluded on both sides, so a player's own servant never becomes their
            // quarry or threat.
            ATTACKING.put(attacker.method_5667(), new Mark(mob.method_5667(), now));
        }
        // A player took damage — track their assailant as the threat.
        if (victim instanceof class_1657 defender && source instanceof class_1308 mob
                && !isFollowerOf(mob, defender.method_5667())) {
            ATTACKED_BY.put(defender.method_5667(), new Mark(mob.method_5667(), now));
        }
    }

    /**
     * The servant's best hostile to engage this tick, or {@code null} to idle.
     * Cascades: the owner's attacker (assist) → the owner's quarry (escort) →
     * the nearest hostile to the SERVANT (guardian), so a servant fights nearby
     * mobs even when the owner isn't fighting.
     */
    @Nullable
    public static class_1309 chooseTarget(class_1937 level, class_1657 owner, class_1308 servant) {
        long now = level.method_8510();

        class_1308 threat = resolve(level, ATTACKED_BY.get(owner.method_5667()), now, owner);
        if (threat != null) return threat;

        class_1308 quarry = resolve(level, ATTACKING.get(owner.method_5667()), now, owner);
        if (quarry != null) return quarry;

        return nearestHostile(level, owner, servant);
    }

    /** Resolves a remembered mark to a live, in-range, non-ally target, or null. */
    @Nullable
    private static class_1308 resolve(class_1937 level, @Nullable Mark mark, long now, class_1657 owner) {
        // 200 ticks is about 10 seconds at the normal 20 ticks per second. Older marks are ignored
        // here but not removed.
        if (mark == null || now - mark.tick() > MEMORY_TICKS) return null;
        if (!(level instanceof class_3218 server)) return null;
        // The mob is looked up only in the given level, so a mark on a mob in another dimension
        // resolves to null.
        class_1297 entity = server.method_14190(mark.target());
        // Dead or non-class_1308 entities drop out. The range check below compares squared
        // distance against 48 * 48 = 2304.
        if (!(entity instanceof class_1308 mob) || !mob.method_5805()) return null;
        // Don't chase far from the owner.
        if (mob.method_5858(owner) > 48.0 * 48.0) return null;
        // Never engage another of this owner's followers.
        return isFollowerOf(mob, owner.method_5667()) ? null : mob;
    }

    /**
     * The closest hostile (a {@link class_1569} mob other than our own followers)
     * within 12 blocks of THIS servant.
     */
    @Nullable
    private static class_1308 nearestHostile(class_1937 level, class_1657 owner, class_1308 servant) {
        // The search area is the servant's box grown by 12 on every axis. It is a cube, so its
        // corners reach beyond 12 blocks.
        class_238 area = servant.method_5829().method_1014(12.0);
        List<class_1308> hostiles = level.method_8390(class_1308.class, area,
                e -> e != servant && e.method_5805() && e instanceof class_1569
                        && !isFollowerOf(e, owner.method_5667()));
        // Squared distance picks the same nearest mob as true distance would.
        return hostiles.stream()
                .min(Comparator.comparingDouble(e -> e.method_5858(servant)))
                .orElse(null);
    }

    private static boolean isFollowerOf(class_1308 mob, UUID owner) {
        class_2487 data = mob.getPersistentData();
        // Followers are identified only by the "GauntletOwner" UUID in persistent data; a mob
        // without that key belongs to no one.
        return data.method_25928("GauntletOwner")
                && data.method_25926("GauntletOwner").equals(owner);
    }

    /** Drops all memory. */
    public static void reset() {
        // Clears the marks of every owner at once.
        ATTACKED_BY.clear();
        ATTACKING.clear();
    }
}
