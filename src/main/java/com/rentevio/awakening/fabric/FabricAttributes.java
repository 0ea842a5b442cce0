/*
 * Registers default attribute sets with Fabric's attribute registry for nine of the mod's entity
 * types. Each type comes from its ModEntities holder through get() and is paired with a builder.
 * Eight types use their own entity class's createAttributes builder. The corrupted witch uses
 * class_1640.method_26927 instead.
 */
package com.rentevio.awakening.fabric;

import com.rentevio.awakening.entity.HerobrineEliteGuardEntity;
import com.rentevio.awakening.entity.HerobrineEndermanEntity;
import com.rentevio.awakening.entity.HerobrineEntity;
import com.rentevio.awakening.entity.ShadowCloneEntity;
import com.rentevio.awakening.entity.WhiteEyedBreakerEntity;
import com.rentevio.awakening.entity.WhiteEyedSkeletonEntity;
import com.rentevio.awakening.entity.WhiteEyedWitherSkeletonEntity;
import com.rentevio.awakening.entity.WhiteEyedZombieEntity;
import com.rentevio.awakening.registry.ModEntities;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1640;

/** Registers entity attribute defaults for every mob the mod spawns. */
public final class FabricAttributes {

    /**
     * Private constructor, since the class only serves as a holder for the static register entry
     * point.
     */
    private FabricAttributes() {}

    /**
     * Each call binds one entity type to a builder, so those mobs have their attribute values when
     * created; adding a new mob means adding its line here.
     */
    public static void register() {
        FabricDefaultAttributeRegistry.register(ModEntities.HEROBRINE.get(),
                HerobrineEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(ModEntities.SHADOW_CLONE.get(),
                ShadowCloneEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(ModEntities.WHITE_EYED_ZOMBIE.get(),
                WhiteEyedZombieEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(ModEntities.WHITE_EYED_SKELETON.get(),
                WhiteEyedSkeletonEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(ModEntities.WHITE_EYED_BREAKER.get(),
                WhiteEyedBreakerEntity.createAttributes());
        // The corrupted witch has no attribute builder of its own here and shares class_1640's.
        FabricDefaultAttributeRegistry.register(ModEntities.CORRUPTED_WITCH.get(),
                class_1640.method_26927());
        FabricDefaultAttributeRegistry.register(ModEntities.WHITE_EYED_WITHER_SKELETON.get(),
                WhiteEyedWitherSkeletonEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(ModEntities.HEROBRINE_ELITE_GUARD.get(),
                HerobrineEliteGuardEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(ModEntities.HEROBRINE_ENDERMAN.get(),
                HerobrineEndermanEntity.createAttributes());
    }
}
