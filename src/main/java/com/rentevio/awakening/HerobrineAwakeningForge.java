/*
 * Bootstraps the mod when Forge constructs it. The constructor installs the Forge platform
 * implementation first, then registers content and lifecycle listeners on the mod bus, and
 * subscribes every gameplay handler class to the Forge game bus. Client-only wiring is added only
 * on the physical client. Network channels are registered later, during common setup, through
 * CommonSetup. The work is split between the mod bus, which handles loading-time events, and the
 * Forge game bus, which handles in-game events.
 */
package com.rentevio.awakening;

import com.rentevio.awakening.client.ClientSetup;
import com.rentevio.awakening.command.ForgeCommands;
import com.rentevio.awakening.corruption.CorruptedHeartsEvents;
import com.rentevio.awakening.corruption.CorruptionEvents;
import com.rentevio.awakening.corruption.ShrineSpawnerGuard;
import com.rentevio.awakening.corruption.SpawnerLimits;
import com.rentevio.awakening.enchant.EnchantmentEffects;
import com.rentevio.awakening.enchant.EnchantmentTooltips;
import com.rentevio.awakening.enchant.SoulboundHandler;
import com.rentevio.awakening.entity.CorruptedMobEvents;
import com.rentevio.awakening.entity.HerobrineCombatEvents;
import com.rentevio.awakening.entity.HiddenWitchEvents;
import com.rentevio.awakening.gauntlet.ArmourUpgradeEvents;
import com.rentevio.awakening.gauntlet.GauntletCompanionEvents;
import com.rentevio.awakening.gauntlet.ServantTargetingEvents;
import com.rentevio.awakening.gauntlet.WeaponUpgradeEvents;
import com.rentevio.awakening.item.GearEvents;
import com.rentevio.awakening.network.ForgeNetwork;
import com.rentevio.awakening.platform.ForgePlatform;
import com.rentevio.awakening.platform.ModPlatform;
import com.rentevio.awakening.registry.ForgeEntityHooks;
import com.rentevio.awakening.registry.ForgeRegistration;
import com.rentevio.awakening.world.ShrineEvents;
import com.rentevio.awakening.world.sign.SignEvents;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

/**
 * Forge entry point for Herobrine: The Awakening.
 * Registers content on the mod bus and the game event handlers on the Forge bus.
 */
@Mod("herobrine_awakening")
public class HerobrineAwakeningForge {

	public HerobrineAwakeningForge() {
		// The platform is installed before any registration below runs, so code reached from these
		// calls finds it already set.
		ModPlatform.set(new ForgePlatform());

		IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

		// Content registration is attached to the mod bus here, so it happens during Forge's
		// registry phase rather than immediately.
		ForgeRegistration.register(modBus);

		modBus.addListener(CommonSetup::onCommonSetup);
		modBus.addListener(ForgeEntityHooks::onEntityAttributeCreation);
		modBus.addListener(ForgeEntityHooks::onSpawnPlacementRegister);

		// Passing a Class rather than an instance subscribes only that class's static event
		// methods, so each handler listed here keeps no per-instance state on the bus.
		MinecraftForge.EVENT_BUS.register(ShrineEvents.class);
		MinecraftForge.EVENT_BUS.register(CorruptionEvents.class);
		MinecraftForge.EVENT_BUS.register(CorruptedMobEvents.class);
		MinecraftForge.EVENT_BUS.register(HerobrineCombatEvents.class);
		MinecraftForge.EVENT_BUS.register(HiddenWitchEvents.class);
		MinecraftForge.EVENT_BUS.register(SpawnerLimits.class);
		MinecraftForge.EVENT_BUS.register(ShrineSpawnerGuard.class);
		MinecraftForge.EVENT_BUS.register(CorruptedHeartsEvents.class);
		MinecraftForge.EVENT_BUS.register(GearEvents.class);
		MinecraftForge.EVENT_BUS.register(EnchantmentEffects.class);
		MinecraftForge.EVENT_BUS.register(SoulboundHandler.class);
		MinecraftForge.EVENT_BUS.register(EnchantmentTooltips.class);
		MinecraftForge.EVENT_BUS.register(ForgeCommands.class);
		MinecraftForge.EVENT_BUS.register(SignEvents.class);
		MinecraftForge.EVENT_BUS.register(GauntletCompanionEvents.class);
		MinecraftForge.EVENT_BUS.register(ServantTargetingEvents.class);
		MinecraftForge.EVENT_BUS.register(WeaponUpgradeEvents.class);
		MinecraftForge.EVENT_BUS.register(ArmourUpgradeEvents.class);

		// The physical-side check keeps ClientSetup and the client classes it references from
		// being loaded on a dedicated server.
		if (FMLEnvironment.dist == Dist.CLIENT) {
			ClientSetup.init(modBus);
		}
	}

	public static final class CommonSetup {
		private CommonSetup() {}

		public static void onCommonSetup(FMLCommonSetupEvent event) {
			// Common setup can run off the main thread, so network registration is queued with
			// enqueueWork to run on the main thread afterwards.
			event.enqueueWork(ForgeNetwork::register);

			HerobrineAwakening.LOGGER.info("Herobrine: The Awakening loaded. One shrine, one altar, one Herobrine.");
		}
	}
}
