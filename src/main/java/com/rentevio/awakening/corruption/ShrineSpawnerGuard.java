/*
 * Lets ShrineSpawnerRules decide how fast one block type breaks, passing it the player, block
 * state, position and current speed and writing back its result.
 */
package com.rentevio.awakening.corruption;

import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/** Hooks {@link ShrineSpawnerRules} to the player break-speed event. */
public final class ShrineSpawnerGuard {
    private ShrineSpawnerGuard() {}

    @SubscribeEvent
    public static void onBreakSpeed(PlayerEvent.BreakSpeed event) {
        // Other blocks, and events without a position, keep their speed untouched.
        if (!event.getState().m_60713_(Blocks.f_50085_) || event.getPosition().isEmpty()) return;
        event.setNewSpeed(ShrineSpawnerRules.breakSpeed(
                event.getEntity(), event.getState(), event.getPosition().get(), event.getNewSpeed()));
    }
}
