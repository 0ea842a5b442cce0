/*
 * Adds the corrupted hearts overlay to Forge's GUI overlay list on the mod bus. The overlay sits
 * directly above the vanilla health bar and draws through CorruptedHeartsHudRenderer.
 */
package com.rentevio.awakening.client;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registers the corrupted hearts overlay, drawn above the vanilla health bar.
 */
@Mod.EventBusSubscriber(modid = "herobrine_awakening", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class CorruptedHeartsHud {
    private CorruptedHeartsHud() {
    }

    @SubscribeEvent
    public static void onRegisterOverlays(RegisterGuiOverlaysEvent event) {
        event.registerAbove(VanillaGuiOverlay.PLAYER_HEALTH.id(), "corrupted_hearts", CorruptedHeartsHud::render);
    }

    private static void render(ForgeGui gui, GuiGraphics graphics, float partialTick, int screenWidth, int screenHeight) {
        // leftHeight is Forge's running height of the left-side HUD stack, and the renderer uses
        // it to position the hearts next to the bars already drawn.
        CorruptedHeartsHudRenderer.render(graphics, screenWidth, screenHeight, gui.leftHeight);
    }
}
