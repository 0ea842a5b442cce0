/*
 * Supplies Forge with the attribute tables and spawn placement rules for the mod's entities. The
 * attribute hook pairs each registered mod entity type with a built table, and the corrupted witch
 * reuses vanilla Witch's table. The spawn hook hands ModSpawnPlacements a sink that forwards each
 * declared placement to Forge's event.
 */
package com.rentevio.awakening.registry;

import com.rentevio.awakening.entity.HerobrineEliteGuardEntity;
import com.rentevio.awakening.entity.HerobrineEndermanEntity;
import com.rentevio.awakening.entity.HerobrineEntity;
import com.rentevio.awakening.entity.ShadowCloneEntity;
import com.rentevio.awakening.entity.WhiteEyedBreakerEntity;
import com.rentevio.awakening.entity.WhiteEyedSkeletonEntity;
import com.rentevio.awakening.entity.WhiteEyedWitherSkeletonEntity;
import com.rentevio.awakening.entity.WhiteEyedZombieEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;

/**
 * Forge-side hooks for entity and spawn wiring. The types being declared live in
 * {@link ModEntities} and {@link ModSpawnPlacements}; this is the per-loader injection only.
 */
public final class ForgeEntityHooks {

    private ForgeEntityHooks() {}

    /** Wire the mob attribute tables, one entry per mod entity. */
    public static void onEntityAttributeCreation(EntityAttributeCreationEvent event) {
        // Each type is resolved through get(), so these entries must already be registered when
        // this event fires. Each is paired with the table built by its class's static builder
        // chain.
        event.put(ModEntities.HEROBRINE.get(), HerobrineEntity.createAttributes().m_22265_());
        event.put(ModEntities.SHADOW_CLONE.get(), ShadowCloneEntity.createAttributes().m_22265_());
        event.put(ModEntities.WHITE_EYED_ZOMBIE.get(), WhiteEyedZombieEntity.m_34328_().m_22265_());
        event.put(ModEntities.WHITE_EYED_SKELETON.get(), WhiteEyedSkeletonEntity.m_32166_().m_22265_());
        event.put(ModEntities.WHITE_EYED_BREAKER.get(), WhiteEyedBreakerEntity.m_34328_().m_22265_());
        // The corrupted witch has no builder of its own here and takes the vanilla Witch table.
        event.put(ModEntities.CORRUPTED_WITCH.get(), Witch.m_34155_().m_22265_());
        event.put(ModEntities.WHITE_EYED_WITHER_SKELETON.get(), WhiteEyedWitherSkeletonEntity.m_32166_().m_22265_());
        event.put(ModEntities.HEROBRINE_ELITE_GUARD.get(), HerobrineEliteGuardEntity.m_32166_().m_22265_());
        event.put(ModEntities.HEROBRINE_ENDERMAN.get(), HerobrineEndermanEntity.m_32541_().m_22265_());
    }

    /** Register the shared spawn placements, replacing any existing ones. */
    public static void onSpawnPlacementRegister(SpawnPlacementRegisterEvent event) {
        // The anonymous sink keeps T as a method type parameter, so the entity type and its spawn
        // predicate must agree.
        ModSpawnPlacements.register(new ModSpawnPlacements.PlacementSink() {
            @Override
            public <T extends Monster> void accept(EntityType<T> type, SpawnPlacements.Type placement,
                    Heightmap.Types heightmap, SpawnPlacements.SpawnPredicate<T> predicate) {
                // REPLACE overrides any placement already registered for the type instead of
                // adding conditions to it.
                event.register(type, placement, heightmap, predicate,
                        SpawnPlacementRegisterEvent.Operation.REPLACE);
            }
        });
    }
}
