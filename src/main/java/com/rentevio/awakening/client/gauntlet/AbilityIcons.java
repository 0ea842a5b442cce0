package com.rentevio.awakening.client.gauntlet;

import com.rentevio.awakening.gauntlet.GauntletAbility;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_332;

/**
 * Renders a gauntlet ability's HUD icon — an item stack or a texture sized 16×16 at (x, y).
 */
public final class AbilityIcons {

    public static final int SIZE = 16;

    private AbilityIcons() {}

    public static void draw(class_332 graphics, GauntletAbility ability, int x, int y) {
        draw(graphics, ability.iconTexture(), ability.icon(), x, y);
    }

    /** Draws the texture if there is one, otherwise the item stack (unless it is empty). */
    public static void draw(class_332 graphics, class_2960 texture, class_1799 icon, int x, int y) {
        // A texture takes priority over the item stack. An empty stack with no texture draws
        // nothing.
        if (texture == null) {
            if (!icon.method_7960()) {
                graphics.method_51427(icon, x, y);
            }
            return;
        }
        // Blending is switched on only around the texture blit, so its transparent pixels show,
        // then switched off so later draws are not blended.
        RenderSystem.enableBlend();
        graphics.method_25290(texture, x, y, 0.0F, 0.0F, SIZE, SIZE, SIZE, SIZE);
        RenderSystem.disableBlend();
    }
}
