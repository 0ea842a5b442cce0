package com.rentevio.awakening.fabric;

import com.rentevio.awakening.enchant.SoulboundKeeper;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.minecraft.class_2487;

/**
 * Carries the mod's persistent data across player copies and respawn.
 *
 * When {@code alive} is true every persistent key is copied; after death
 * ({@code alive == false}) only the {@code PlayerPersisted} compound is.
 */
public final class FabricPlayerPersistence {

    /**
     * Static-only holder, never instantiated.
     */
    private FabricPlayerPersistence() {}

    public static void register() {
        ServerPlayerEvents.COPY_FROM.register((oldPlayer, newPlayer, alive) -> {
            class_2487 from = oldPlayer.getPersistentData();
            class_2487 to = newPlayer.getPersistentData();
            if (alive) {
                // Copy every key.
                for (String key : from.method_10541()) {
                    to.method_10566(key, from.method_10580(key).method_10707());
                }
            } else {
                // Respawn-after-death: only the PlayerPersisted compound survives.
                if (from.method_10545("PlayerPersisted")) {
                    to.method_10566("PlayerPersisted", from.method_10562("PlayerPersisted").method_10553());
                }
            }
        });

        // Respawn here only restores soulbound items.
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> SoulboundKeeper.onRespawn(newPlayer));
    }
}
