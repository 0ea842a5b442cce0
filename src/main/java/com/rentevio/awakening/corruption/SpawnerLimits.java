package com.rentevio.awakening.corruption;

import com.rentevio.awakening.entity.CorruptedMob;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.BaseSpawner;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Enforces the limit on mobs spawned by corrupted spawners. The bookkeeping lives in
 * {@link SpawnerCaps}; mobs it does not allow are cancelled when they join the level.
 */
public final class SpawnerLimits {
    private SpawnerLimits() {}

    /** Current spawner-spawned mob count. */
    public static int spawnerMobCount() {
        return SpawnerCaps.spawnerMobCount();
    }

    /**
     * CorruptionEvents calls this on server stop so that spawner counts do not carry over into the
     * next server.
     */
    public static void reset() {
        SpawnerCaps.reset();
    }

    /**
     * Stamps a corrupted mob spawned by a spawner with the spawner's position and the cap read
     * from the spawner block entity.
     */
    @SubscribeEvent
    public static void onFinalizeSpawn(MobSpawnEvent.FinalizeSpawn event) {
        if (event.getSpawnType() != MobSpawnType.SPAWNER) return;
        if (!(event.getEntity() instanceof CorruptedMob)) return;
        // Spawns with no spawner or no backing block entity are left unstamped, so no cap is
        // attached to them.
        BaseSpawner spawner = event.getSpawner();
        if (spawner == null) return;
        BlockEntity block = spawner.getSpawnerBlockEntity();
        if (block == null) return;
        SpawnerCaps.stamp(event.getEntity(), block.m_58899_(), SpawnerCaps.capOf(block));
    }

    @SubscribeEvent
    public static void onJoinLevel(EntityJoinLevelEvent event) {
        // Client-side levels and non-mob entities are skipped; only server-side mob joins reach
        // SpawnerCaps.
        if (event.getLevel().f_46443_ || !(event.getEntity() instanceof Mob mob)) return;
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        // Cancelling the join keeps the mob out of the level entirely, so no further checks are
        // needed later.
        if (!SpawnerCaps.allow(level, mob) && !event.loadedFromDisk()) {
            event.setCanceled(true);
        }
    }
}
