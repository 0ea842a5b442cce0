/*
 * Declares the entity types as deferred entries in one register family under namespace
 * herobrine_awakening. Each factory runs a class_1299.class_1300 builder chain. The chain starts
 * with method_5903, given the entity's constructor reference and a class_1311 constant, and ends
 * with method_5905, given the same string as the registry path. The chains run only when the
 * loader calls the factories, and reading a field through get before the loader binds it throws
 * IllegalStateException. The boss and the mobs all use class_1311.field_6302, while the spear and
 * the fireball use field_17715.
 */
package com.rentevio.awakening.registry;

import com.rentevio.awakening.entity.CorruptedWitchEntity;
import com.rentevio.awakening.entity.HerobrineEliteGuardEntity;
import com.rentevio.awakening.entity.HerobrineEndermanEntity;
import com.rentevio.awakening.entity.HerobrineEntity;
import com.rentevio.awakening.entity.HerobrineFireballEntity;
import com.rentevio.awakening.entity.ShadowCloneEntity;
import com.rentevio.awakening.entity.WatcherSpearEntity;
import com.rentevio.awakening.entity.WhiteEyedBreakerEntity;
import com.rentevio.awakening.entity.WhiteEyedSkeletonEntity;
import com.rentevio.awakening.entity.WhiteEyedWitherSkeletonEntity;
import com.rentevio.awakening.entity.WhiteEyedZombieEntity;

import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_7924;

/**
 * The entity family: the boss, its shadow clone, the hostile mobs and the two projectiles.
 */
public final class ModEntities {

    /**
     * Private, because the class only holds static registrations.
     */
    private ModEntities() {}

    /**
     * Must stay above every entry: static fields initialise in text order, and each register call
     * dereferences ENTITIES.
     */
    public static final ModRegister<class_1299<?>> ENTITIES =
            ModRegister.create(class_7924.field_41266, "herobrine_awakening");

    /**
     * The explicit type argument on method_5903 makes the built value a
     * class_1299<HerobrineEntity>, which matches the field's ModEntry type. register accepts it
     * because its U only has to extend class_1299<?>. This type has the highest method_27299 value
     * here (16), and it also sets method_27300 to 2 and calls method_19947.
     */
    public static final ModEntry<class_1299<HerobrineEntity>> HEROBRINE =
            ENTITIES.register("herobrine", () -> class_1299.class_1300.<HerobrineEntity>method_5903(
                            HerobrineEntity::new, class_1311.field_6302)
                    .method_17687(0.6F, 1.8F)
                    .method_27299(16)
                    .method_27300(2)
                    .method_19947()
                    .method_5905("herobrine"));

    /**
     * Takes the same float pair as Herobrine (0.6F, 1.8F) but a method_27299 value of 10, with no
     * method_27300 or method_19947 call.
     */
    public static final ModEntry<class_1299<ShadowCloneEntity>> SHADOW_CLONE =
            ENTITIES.register("shadow_clone", () -> class_1299.class_1300.<ShadowCloneEntity>method_5903(
                            ShadowCloneEntity::new, class_1311.field_6302)
                    .method_17687(0.6F, 1.8F)
                    .method_27299(10)
                    .method_5905("shadow_clone"));

    /**
     * The zombie, witch and breaker chains share 0.6F, 1.95F and 8, and differ only in constructor
     * and name.
     */
    public static final ModEntry<class_1299<WhiteEyedZombieEntity>> WHITE_EYED_ZOMBIE =
            ENTITIES.register("white_eyed_zombie", () -> class_1299.class_1300
                    .<WhiteEyedZombieEntity>method_5903(WhiteEyedZombieEntity::new, class_1311.field_6302)
                    .method_17687(0.6F, 1.95F)
                    .method_27299(8)
                    .method_5905("white_eyed_zombie"));

    public static final ModEntry<class_1299<CorruptedWitchEntity>> CORRUPTED_WITCH =
            ENTITIES.register("corrupted_witch", () -> class_1299.class_1300
                    .<CorruptedWitchEntity>method_5903(CorruptedWitchEntity::new, class_1311.field_6302)
                    .method_17687(0.6F, 1.95F)
                    .method_27299(8)
                    .method_5905("corrupted_witch"));

    public static final ModEntry<class_1299<WhiteEyedBreakerEntity>> WHITE_EYED_BREAKER =
            ENTITIES.register("white_eyed_breaker", () -> class_1299.class_1300
                    .<WhiteEyedBreakerEntity>method_5903(WhiteEyedBreakerEntity::new, class_1311.field_6302)
                    .method_17687(0.6F, 1.95F)
                    .method_27299(8)
                    .method_5905("white_eyed_breaker"));

    /**
     * The same as the zombie chain except that the second float is 1.99F instead of 1.95F.
     */
    public static final ModEntry<class_1299<WhiteEyedSkeletonEntity>> WHITE_EYED_SKELETON =
            ENTITIES.register("white_eyed_skeleton", () -> class_1299.class_1300
                    .<WhiteEyedSkeletonEntity>method_5903(WhiteEyedSkeletonEntity::new, class_1311.field_6302)
                    .method_17687(0.6F, 1.99F)
                    .method_27299(8)
                    .method_5905("white_eyed_skeleton"));

    /**
     * Shares 0.7F, 2.4F with the elite guard, and is the only plain mob besides the guard to call
     * method_19947.
     */
    public static final ModEntry<class_1299<WhiteEyedWitherSkeletonEntity>>
            WHITE_EYED_WITHER_SKELETON = ENTITIES.register(
                    "white_eyed_wither_skeleton",
                    () -> class_1299.class_1300
                            .<WhiteEyedWitherSkeletonEntity>method_5903(WhiteEyedWitherSkeletonEntity::new,
                                    class_1311.field_6302)
                            .method_17687(0.7F, 2.4F)
                            .method_27299(8)
                            .method_19947()
                            .method_5905("white_eyed_wither_skeleton"));

    /**
     * Its second float, 2.9F, is the largest of any type here.
     */
    public static final ModEntry<class_1299<HerobrineEndermanEntity>> HEROBRINE_ENDERMAN =
            ENTITIES.register("herobrine_enderman", () -> class_1299.class_1300
                    .<HerobrineEndermanEntity>method_5903(HerobrineEndermanEntity::new, class_1311.field_6302)
                    .method_17687(0.6F, 2.9F)
                    .method_27299(10)
                    .method_5905("herobrine_enderman"));

    /**
     * The same values as the wither skeleton except for a method_27299 value of 10 instead of 8.
     */
    public static final ModEntry<class_1299<HerobrineEliteGuardEntity>> HEROBRINE_ELITE_GUARD =
            ENTITIES.register("herobrine_elite_guard", () -> class_1299.class_1300
                    .<HerobrineEliteGuardEntity>method_5903(HerobrineEliteGuardEntity::new,
                            class_1311.field_6302)
                    .method_17687(0.7F, 2.4F)
                    .method_27299(10)
                    .method_19947()
                    .method_5905("herobrine_elite_guard"));

    /**
     * Has the lowest method_27299 value here (6) and a method_27300 value of 1.
     */
    public static final ModEntry<class_1299<WatcherSpearEntity>> WATCHERS_SPEAR =
            ENTITIES.register("watchers_spear", () -> class_1299.class_1300
                    .<WatcherSpearEntity>method_5903(WatcherSpearEntity::new, class_1311.field_17715)
                    .method_17687(0.5F, 0.5F)
                    .method_27299(6)
                    .method_27300(1)
                    .method_5905("watchers_spear"));

    /**
     * Its method_27300 value of 10 is the highest here, and it also calls method_19947.
     */
    public static final ModEntry<class_1299<HerobrineFireballEntity>> HEROBRINE_FIREBALL =
            ENTITIES.register("herobrine_fireball", () -> class_1299.class_1300
                    .<HerobrineFireballEntity>method_5903(HerobrineFireballEntity::new, class_1311.field_17715)
                    .method_17687(0.6F, 0.6F)
                    .method_27299(8)
                    .method_27300(10)
                    .method_19947()
                    .method_5905("herobrine_fireball"));
}
