/*
 * Hooks a HUD render callback that, on each HUD draw, reads the screen width and height from
 * method_22683() and passes them first to CorruptedHeartsHudRenderer and then to
 * GauntletHudRenderer. Only the hearts renderer also gets the left stack height. Nothing is drawn
 * for a frame when field_1724 or field_1687 is null or field_1690.field_1842 is set.
 */
package com.rentevio.awakening.fabric.client;

import com.rentevio.awakening.client.CorruptedHeartsHudRenderer;
import com.rentevio.awakening.client.gauntlet.GauntletHudRenderer;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_310;

/** Registers the HUD callback that draws the shared overlay renderers. */
public final class FabricHud {

    private FabricHud() {}

    public static void register() {
        HudRenderCallback.EVENT.register((graphics, tickDelta) -> {
            class_310 minecraft = class_310.method_1551();
            if (minecraft.field_1724 == null || minecraft.field_1687 == null
                    || minecraft.field_1690.field_1842) {
                return;
            }
            int screenWidth = minecraft.method_22683().method_4486();
            int screenHeight = minecraft.method_22683().method_4502();
            CorruptedHeartsHudRenderer.render(graphics, screenWidth, screenHeight,
                    leftStackHeight(minecraft));
            GauntletHudRenderer.render(graphics, screenWidth, screenHeight);
        });
    }

    // Height of the left HUD stack, one row higher when the player has armour.
    private static int leftStackHeight(class_310 minecraft) {
        // Starts at 39 and adds 10 when method_6096() is positive, so the result is only ever 39
        // or 49. For example, a value of 0 keeps 39 and a value of 3 gives 49.
        int height = 39;
        if (minecraft.field_1724 != null && minecraft.field_1724.method_6096() > 0) {
            height += 10;
        }
        return height;
    }
}
