/*
 * Two injections into class_1917.serverTick cooperate through a pair of unique fields. The HEAD
 * injection records the level and position that serverTick receives. The argument rewrite at the
 * tryAddFreshEntityWithPassengers call reads them back and stamps each spawned class_1308 through
 * SpawnerCaps, using that position and a cap taken from the block entity found there. The entity
 * itself is returned unchanged, so the spawn goes ahead as before.
 */
package com.rentevio.awakening.fabric.mixin;

import com.rentevio.awakening.corruption.SpawnerCaps;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1917;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Stamps mobs spawned by a spawner with the spawner's position and cap by
 * rewriting the {@code tryAddFreshEntityWithPassengers} argument in the
 * server-tick spawn attempt, where the firing spawner's position is still
 * in hand.
 */
@Mixin(class_1917.class)
public abstract class BaseSpawnerMixin {

    /**
     * Overwritten at the start of every serverTick and never cleared, so it always holds the most
     * recent call's values.
     */
    @Unique
    private class_3218 herobrine_awakening$level;

    @Unique
    private class_2338 herobrine_awakening$pos;

    @Inject(method = "serverTick", at = @At("HEAD"))
    private void herobrine_awakening$remember(class_3218 level, class_2338 pos,
                                              CallbackInfo ci) {
        herobrine_awakening$level = level;
        herobrine_awakening$pos = pos;
    }

    @ModifyArg(method = "serverTick",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/server/level/ServerLevel;tryAddFreshEntityWithPassengers(Lnet/minecraft/world/entity/Entity;)Z"))
    private class_1297 herobrine_awakening$stamp(
            class_1297 entity) {
        // Entities that are not a class_1308 pass through without a stamp. So does any spawn
        // before a serverTick has recorded a position.
        if (entity instanceof class_1308 mob && herobrine_awakening$pos != null) {
            // When no level has been recorded, capOf receives null instead of a block-entity
            // lookup.
            class_2586 be = herobrine_awakening$level == null
                    ? null : herobrine_awakening$level.method_8321(herobrine_awakening$pos);
            SpawnerCaps.stamp(mob, herobrine_awakening$pos, SpawnerCaps.capOf(be));
        }
        return entity;
    }
}
