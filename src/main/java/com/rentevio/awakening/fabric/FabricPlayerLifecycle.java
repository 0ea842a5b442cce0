package com.rentevio.awakening.fabric;

import com.rentevio.awakening.corruption.CorruptedHearts;
import com.rentevio.awakening.corruption.CorruptionManager;
import com.rentevio.awakening.enchant.SoulboundKeeper;
import com.rentevio.awakening.gauntlet.GauntletCompanions;
import com.rentevio.awakening.util.HorrorAmbience;

import net.fabricmc.fabric.api.entity.event.v1.ServerEntityWorldChangeEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_2487;

/**
 * Player-lifecycle events: the persistent-data copy, respawn, server join,
 * disconnect and dimension change.
 */
public final class FabricPlayerLifecycle {

    private FabricPlayerLifecycle() {}

    public static void register() {
        // COPY_FROM: a copy with alive=true carries every persistent key across;
        // a copy after death (alive=false) carries only the PlayerPersisted compound.
        ServerPlayerEvents.COPY_FROM.register((oldPlayer, newPlayer, alive) -> {
            class_2487 from = oldPlayer.getPersistentData();
            class_2487 to = newPlayer.getPersistentData();
            if (alive) {
                // Used when alive is true: every top-level key of the old player's data is written
                // to the new one.
                for (String key : from.method_10541()) {
                    to.method_10566(key, from.method_10580(key).method_10707());
                }
            } else if (from.method_10545("PlayerPersisted")) {
                to.method_10566("PlayerPersisted", from.method_10562("PlayerPersisted").method_10553());
            }
        });

        // Restore soulbound items and corrupted hearts on the respawned player.
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            // Respawn restores soulbound items first, then resyncs corrupted hearts.
            SoulboundKeeper.onRespawn(newPlayer);
            CorruptedHearts.resync(newPlayer);
        });

        // Refresh corrupted hearts and the corruption stage on join.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            // handler.field_14140 is the joining player; hearts and stage are pushed each time
            // they connect.
            CorruptedHearts.resync(handler.field_14140);
            CorruptionManager.syncStageToPlayer(handler.field_14140);
        });
        // On disconnect only the HorrorAmbience state keyed by the player's UUID is dropped.
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) ->
                HorrorAmbience.forget(handler.field_14140.method_5667()));
        // Re-apply per-player state once the player has changed dimension.
        ServerEntityWorldChangeEvents.AFTER_PLAYER_CHANGE_WORLD.register((player, origin, destination) -> {
            CorruptedHearts.resync(player);
            CorruptionManager.syncStageToPlayer(player);
            // A dimension change also lets the gauntlet companions react, besides the same hearts
            // and stage sync done on join.
            GauntletCompanions.onChangedDimension(player);
        });
    }
}
