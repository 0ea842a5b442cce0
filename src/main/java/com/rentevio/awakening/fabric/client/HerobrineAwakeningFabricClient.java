/*
 * Runs the Fabric client start-up in a fixed order: network receivers, entity renderers, bow
 * properties, menu screens, block render layers, key bindings and the HUD. It then adds a tooltip
 * hook and a disconnect hook and logs that the client is ready. The shared setup code in
 * ModClientSetup stays loader-neutral because it pushes renderers through a RendererSink, which
 * this class adapts to Fabric's EntityRendererRegistry.
 */
package com.rentevio.awakening.fabric.client;

import com.rentevio.awakening.HerobrineAwakening;
import com.rentevio.awakening.client.ClientCorruptionState;
import com.rentevio.awakening.client.ModClientSetup;
import com.rentevio.awakening.enchant.EnchantmentTooltipLines;
import com.rentevio.awakening.network.FabricNetwork;
import com.rentevio.awakening.registry.ModBlocks;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1921;
import net.minecraft.class_5617;

/**
 * Client-side entrypoint. Renderers, layers and menu screens are registered
 * here through Fabric's client API.
 */
public final class HerobrineAwakeningFabricClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        FabricNetwork.registerClientReceivers();
        registerRenderers();
        ModClientSetup.bowProperties();
        ModClientSetup.menuScreens();
        registerRenderLayers();
        FabricKeyBindings.register();
        FabricHud.register();

        // Shared enchantment-description tooltips.
        ItemTooltipCallback.EVENT.register(
                (stack, context, lines) -> EnchantmentTooltipLines.append(stack, lines));

        // Corruption readout is per-session.
        ClientPlayConnectionEvents.DISCONNECT.register(
                (handler, client) -> ClientCorruptionState.reset());

        HerobrineAwakening.LOGGER.info("Herobrine: The Awakening client ready on Fabric.");
    }

    private static void registerRenderers() {
        // ModClientSetup decides which renderers exist and feeds each entity type and provider
        // pair into this sink. The anonymous class only forwards each pair to Fabric, so a new
        // renderer is added in ModClientSetup, not here.
        ModClientSetup.entityRenderers(new ModClientSetup.RendererSink() {
            // The shared type parameter T ties the entity type to a provider for the same entity
            // class, which is the pairing EntityRendererRegistry.register expects.
            @Override
            public <T extends class_1297> void accept(
                    class_1299<? extends T> type,
                    class_5617<T> provider) {
                EntityRendererRegistry.register(type, provider);
            }
        });
    }

    private static void registerRenderLayers() {
        // Each of the four blocks gets the same layer from class_1921.method_23581(). Calling
        // get() here means these ModBlocks entries have to be resolvable by the time the client
        // initializer runs.
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.CURSED_SOUL_LANTERN.get(),
                class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.CORRUPTION_CRYSTAL.get(),
                class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.WATCHING_EYE.get(),
                class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.HEROBRINE_TROPHY.get(),
                class_1921.method_23581());
    }
}
