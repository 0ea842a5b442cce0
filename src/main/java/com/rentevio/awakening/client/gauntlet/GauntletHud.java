/*
 * Registers the gauntlet ability overlay on the mod bus. The overlay is placed above every other
 * overlay, and it passes only the screen size to GauntletHudRenderer each frame.
 */
package com.rentevio.awakening.client.gauntlet;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Gauntlet ability overlay, drawn above all other HUD elements. */
@Mod.EventBusSubscriber(modid = "herobrine_awakening", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class GauntletHud {
    private GauntletHud() {
    }

    @SubscribeEvent
    public static void onRegisterOverlays(RegisterGuiOverlaysEvent event) {
        // "gauntlet_abilities" is the overlay id under this mod's namespace, and each id must be
        // unique.
        event.registerAboveAll("gauntlet_abilities", GauntletHud::render);
    }

    private static void render(ForgeGui gui, GuiGraphics graphics, float partialTick, int screenWidth, int screenHeight) {
        GauntletHudRenderer.render(graphics, screenWidth, screenHeight);
    }
}
