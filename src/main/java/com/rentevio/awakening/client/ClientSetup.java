/*
 * Wires up the client-only registrations. init adds two mod-bus listeners. Client setup assigns a
 * render layer to four blocks and then runs the shared bow-property and menu-screen setup.
 * Renderer registration hands ModClientSetup's entity renderer list to Forge through a sink.
 */
package com.rentevio.awakening.client;

import com.rentevio.awakening.registry.ModBlocks;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Client-side registrations, wired in only when the physical client loads.
 *
 * This entry point is loaded exclusively through the Dist.CLIENT guard in
 * HerobrineAwakeningForge, so physically-client-only imports — net.minecraft's
 * client renderer classes and Forge's RegisterRenderers event — are safe here.
 */
public final class ClientSetup {
	private ClientSetup() {
	}

	public static void init(IEventBus modBus) {
		modBus.addListener(ClientSetup::onClientSetup);
		modBus.addListener(ClientSetup::onRegisterRenderers);
	}

	private static void onClientSetup(FMLClientSetupEvent event) {
		// Render layers, item properties and screens are changed inside enqueueWork, so they run
		// on the main thread rather than during parallel setup.
		event.enqueueWork(() -> {
			ItemBlockRenderTypes.setRenderLayer(
					ModBlocks.CURSED_SOUL_LANTERN.get(),
					RenderType.m_110463_());
			ItemBlockRenderTypes.setRenderLayer(
					ModBlocks.CORRUPTION_CRYSTAL.get(),
					RenderType.m_110463_());
			ItemBlockRenderTypes.setRenderLayer(
					ModBlocks.WATCHING_EYE.get(),
					RenderType.m_110463_());
			ItemBlockRenderTypes.setRenderLayer(
					ModBlocks.HEROBRINE_TROPHY.get(),
					RenderType.m_110463_());

			ModClientSetup.bowProperties();
			ModClientSetup.menuScreens();
		});
	}

	private static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
		// The anonymous sink forwards each pair from ModClientSetup's entity renderer list
		// directly to Forge's registration event. The generic method keeps each renderer provider
		// typed to its matching entity type.
		ModClientSetup.entityRenderers(new ModClientSetup.RendererSink() {
			@Override
			public <T extends Entity> void accept(
					EntityType<? extends T> type,
					EntityRendererProvider<T> provider) {
				event.registerEntityRenderer(type, provider);
			}
		});
	}
}
