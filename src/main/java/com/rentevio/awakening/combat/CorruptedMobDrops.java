package com.rentevio.awakening.combat;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.entity.CorruptedMob;
import com.rentevio.awakening.gauntlet.WeaponUpgrade;
import com.rentevio.awakening.registry.ModEntities;
import com.rentevio.awakening.registry.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

/**
 * Drops a death earns on top of the vanilla loot: Soul Rend essence for the killer's weapon, the
 * crafting materials a corrupted or mod mob leaves behind, plus the occasional unique weapon.
 *
 * Essence and materials require a recent player hit; the unique weapon roll does not.
 */
public final class CorruptedMobDrops {

    private CorruptedMobDrops() {
    }

    /** The extra drops this death entitles the player to, or an empty list. Never null. */
    public static List<class_1799> extraDrops(class_1309 entity, @Nullable class_1657 killer,
                                              boolean recentlyHit, int lootingLevel) {
        List<class_1799> drops = new ArrayList<>();
        // Nothing is rolled when the level's field_9236 flag is set, so the list comes back empty
        // there.
        if (entity.method_37908().field_9236) {
            return drops;
        }
        if (recentlyHit && killer != null) {
            class_1799 weapon = killer.method_6047();
            int rend = WeaponUpgrade.activeTier(weapon, WeaponUpgrade.SOUL_REND);
            if (rend > 0) {
                // Tier 1 maps to index 0 and anything above tier 3 reuses index 2, so both Balance
                // arrays need at least three entries.
                int index = Math.max(0, Math.min(2, rend - 1));
                if (killer.method_6051().method_43057() < Balance.SOUL_REND_ESSENCE_CHANCE[index]) {
                    // Essence uses the killer's random source; every other roll below uses the
                    // victim's.
                    drops.add(new class_1799(ModItems.HEROBRINE_ESSENCE.get(),
                            1 + killer.method_6051().method_43048(Balance.SOUL_REND_ESSENCE_MAX[index])));
                }
            }
        }

        // A CorruptedMob counts as a mod mob without the registry lookup.
        boolean corrupted = entity instanceof CorruptedMob;
        boolean modMob = corrupted || isModMob(entity);
        if (!modMob) {
            return drops;
        }
        // Base materials only come from corrupted or mod mobs; ordinary mobs keep their vanilla
        // loot unchanged. Bone fragments are corrupted-only.
        if (recentlyHit) {
            // Negative looting is treated as zero so it can never lower a chance or a bound.
            int looting = Math.max(0, lootingLevel);
            boolean elite = entity.method_5864() == ModEntities.HEROBRINE_ELITE_GUARD.get();
            // At looting 3 most corrupted mobs get 0.35 + 0.15 = 0.50; the elite reaches 1.05 and
            // always passes.
            float boneChance = (elite ? Balance.DROP_BONE_FRAGMENT_ELITE : Balance.DROP_BONE_FRAGMENT) + looting * 0.05F;
            if (corrupted && entity.method_6051().method_43057() < boneChance) {
                int bones = elite ? range(entity, Balance.DROP_BONE_FRAGMENT_ELITE_MIN, Balance.DROP_BONE_FRAGMENT_ELITE_MAX)
                        : 1 + entity.method_6051().method_43048(1 + looting);
                addDrop(drops, ModItems.CORRUPTED_BONE_FRAGMENT.get(), bones + looting);
            }

            // At looting 3 an elite gets 0.45 + 0.06 = 0.51, a wither skeleton 0.18 and every
            // other mod mob 0.12.
            float shardChance = shardChanceFor(entity) + looting * 0.02F;
            if (entity.method_6051().method_43057() < shardChance) {
                int shards = elite ? range(entity, Balance.DROP_SHADOW_SHARD_ELITE_MIN, Balance.DROP_SHADOW_SHARD_ELITE_MAX) : 1;
                addDrop(drops, ModItems.SHADOW_SHARD.get(), shards);
            }
        }

        // Unique weapons only come from corrupted mobs; other mod mobs can still roll ordinary
        // materials.
        if (!corrupted) {
            return drops;
        }
        // A 1% unique-weapon roll.
        class_1792 unique = uniqueWeaponFor(entity);
        // Types with no unique weapon give null and skip the roll, so the random source is not
        // advanced for them.
        if (unique != null && entity.method_6051().method_43057() < Balance.MOB_WEAPON_DROP_CHANCE) {
            addDrop(drops, unique, 1);
        }
        return drops;
    }

    private static boolean isModMob(class_1309 entity) {
        class_2960 type = class_7923.field_41177.method_10221(entity.method_5864());
        // A mob is a mod mob when its registry id uses this mod's namespace.
        return type != null && "herobrine_awakening".equals(type.method_12836());
    }

    private static float shardChanceFor(class_1309 entity) {
        if (entity.method_5864() == ModEntities.HEROBRINE_ELITE_GUARD.get()) {
            return Balance.DROP_SHADOW_SHARD_ELITE;
        }
        if (entity.method_5864() == ModEntities.WHITE_EYED_WITHER_SKELETON.get()) {
            return Balance.DROP_SHADOW_SHARD_WITHER;
        }
        return Balance.DROP_SHADOW_SHARD;
    }

    private static int range(class_1309 entity, int min, int max) {
        // The bound is max - min + 1, for example 3 for (2, 4); it is held at 1 or more when max
        // is below min.
        return min + entity.method_6051().method_43048(Math.max(1, max - min + 1));
    }

    private static void addDrop(List<class_1799> drops, class_1792 item, int count) {
        // Counts below 1 are raised to 1, so a drop that was rolled is never an empty stack.
        drops.add(new class_1799(item, Math.max(1, count)));
    }

    /** The one weapon each corrupted mob type can drop, or null for none. */
    @Nullable
    private static class_1792 uniqueWeaponFor(class_1297 entity) {
        if (entity.method_5864() == ModEntities.WHITE_EYED_ZOMBIE.get()) {
            return ModItems.CORRUPTED_CLEAVER.get();
        }
        if (entity.method_5864() == ModEntities.WHITE_EYED_SKELETON.get()) {
            return ModItems.BONE_SHIV.get();
        }
        if (entity.method_5864() == ModEntities.WHITE_EYED_WITHER_SKELETON.get()) {
            return ModItems.CURSED_STONE_BLADE.get();
        }
        if (entity.method_5864() == ModEntities.HEROBRINE_ELITE_GUARD.get()) {
            return ModItems.GUARDS_WARBLADE.get();
        }
        return null;
    }
}
