/*
 * Entry point run once by Fabric at mod load, which wires the rest of the mod into the loader. It
 * first installs the Fabric delegate behind ModPlatform, then runs registration and handler setup.
 * It then subscribes server-side handlers to Fabric events: three end-of-tick listeners, two
 * after-death listeners, one shutdown listener that clears per-world caches, command registration,
 * and a disconnect listener. All per-tick work therefore comes from these listeners rather than
 * from calls inside this method.
 */
package com.rentevio.awakening;

import com.rentevio.awakening.combat.ModCombatHandlers;
import com.rentevio.awakening.command.HerobrineCommand;
import com.rentevio.awakening.corruption.CorruptedHearts;
import com.rentevio.awakening.corruption.CorruptionManager;
import com.rentevio.awakening.corruption.PatrolManager;
import com.rentevio.awakening.corruption.SpawnerCaps;
import com.rentevio.awakening.corruption.VillageAssaultManager;
import com.rentevio.awakening.corruption.WeatherManager;
import com.rentevio.awakening.corruption.WildfireManager;
import com.rentevio.awakening.enchant.EnchantmentCombat;
import com.rentevio.awakening.entity.HiddenWitchSpawns;
import com.rentevio.awakening.fabric.FabricArmourTicker;
import com.rentevio.awakening.fabric.FabricAttributes;
import com.rentevio.awakening.fabric.FabricPlayerLifecycle;
import com.rentevio.awakening.fabric.FabricWorldTicker;
import com.rentevio.awakening.gauntlet.GauntletCompanions;
import com.rentevio.awakening.gauntlet.GauntletFields;
import com.rentevio.awakening.gauntlet.ServantTargeting;
import com.rentevio.awakening.gauntlet.WeaponUpgradeEffects;
import com.rentevio.awakening.network.FabricNetwork;
import com.rentevio.awakening.platform.FabricPlatform;
import com.rentevio.awakening.platform.ModPlatform;
import com.rentevio.awakening.registry.FabricRegistration;
import com.rentevio.awakening.registry.ModSpawnPlacements;
import com.rentevio.awakening.util.HorrorAmbience;
import com.rentevio.awakening.world.AwakeningSequence;
import com.rentevio.awakening.world.ShrinePlanner;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1299;
import net.minecraft.class_1317;
import net.minecraft.class_1588;
import net.minecraft.class_2902;

/**
 * Fabric entrypoint. Hands the {@link ModPlatform} facade its Fabric delegate, runs the Fabric registration, and
 * subscribes the mod's handlers to Fabric's events.
 */
public final class HerobrineAwakeningFabric implements ModInitializer {

    @Override
    public void onInitialize() {
        // Placed before every other call, so any later step that reaches ModPlatform.get() finds
        // the Fabric delegate already set.
        ModPlatform.set(new FabricPlatform());
        FabricRegistration.register();
        ModCombatHandlers.install();
        FabricAttributes.register();
        // ModSpawnPlacements is given a sink rather than calling the registry itself; this sink
        // passes its four arguments unchanged to class_1317.method_20637.
        ModSpawnPlacements.register(new ModSpawnPlacements.PlacementSink() {
            @Override
            public <T extends class_1588> void accept(
                class_1299<T> type, class_1317.class_1319 placement,
                class_2902.class_2903 heightmap, class_1317.class_4306<T> predicate
            ) {
                class_1317.method_20637(type, placement, heightmap, predicate);
            }
        });
        FabricNetwork.register();
        FabricPlayerLifecycle.register();

        // Server-side world loop, driven by Fabric's end-of-tick event.
        ServerTickEvents.END_SERVER_TICK.register(FabricWorldTicker::tick);
        // Each lambda drops the server argument because the called methods take none.
        ServerTickEvents.END_SERVER_TICK.register(server -> EnchantmentCombat.tickServer());
        // The two flushes share one listener, so the reflect flush always runs immediately before
        // the phantom-hit flush on every tick.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            CorruptedHearts.flushReflects();
            WeaponUpgradeEffects.flushPhantomHits();
        });
        // Two separate after-death listeners are registered here; each receives every entity
        // death, and the handlers themselves decide which deaths matter.
        ServerLivingEntityEvents.AFTER_DEATH
            .register((entity, source) -> EnchantmentCombat.onDeath(entity, source));
        // A dead stored servant leaves its owner's gauntlet.
        ServerLivingEntityEvents.AFTER_DEATH
            .register((entity, source) -> GauntletCompanions.onDeath(entity));

        // Drop every per-world cache when the server shuts down, so nothing leaks into the next world load.
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> {
            // Every reset here takes no server argument, so these caches are static state shared
            // across worlds; skipping one would carry data from a closed world into the next one
            // loaded in the same process.
            FabricWorldTicker.reset();
            PatrolManager.reset();
            WildfireManager.reset();
            VillageAssaultManager.reset();
            WeatherManager.reset();
            CorruptionManager.reset();
            SpawnerCaps.reset();
            HiddenWitchSpawns.reset();
            // ShrinePlanner is the only entry reached through an instance rather than a static
            // reset.
            ShrinePlanner.instance().reset();
            GauntletFields.reset();
            EnchantmentCombat.resetSoulFire();
            ServantTargeting.reset();
            AwakeningSequence.reset();
            HorrorAmbience.reset();
        });
        // Only the dispatcher is forwarded; the registry access and environment arguments are
        // ignored, so the command is registered in every environment.
        CommandRegistrationCallback.EVENT
            .register((dispatcher, registryAccess, environment) -> HerobrineCommand.register(dispatcher));
        // Forget per-player armour-tick state when a player disconnects.
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> FabricArmourTicker.forget(handler.field_14140));

        // Logged after every registration above has returned, so its presence in the log shows
        // initialisation finished without throwing.
        HerobrineAwakening.LOGGER.info("Herobrine: The Awakening loaded on Fabric.");
    }
}
