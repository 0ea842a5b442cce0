package com.rentevio.awakening.client;

import com.rentevio.awakening.Balance;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * Draws the purple corruption-heart row above the normal hearts whenever the
 * player has any {@link ClientCorruptedHearts corrupted hearts}.
 *
 * <p>Reuses the vanilla icon sheet: each corrupted heart is a heart container
 * with a full or half absorption heart on top, tinted purple.
 */
public final class CorruptedHeartsHudRenderer {

    private CorruptedHeartsHudRenderer() {
    }

    private static final class_2960 ICONS = new class_2960("textures/gui/icons.png");

    // Vanilla icon sheet layout (minecraft:textures/gui/icons.png).
    private static final int PITCH = 8;
    /**
     * Sprites are 9 pixels wide but placed PITCH (8) apart, so neighbouring hearts overlap by one
     * pixel.
     */
    private static final int SPRITE = 9;
    private static final int ROW_GAP = 6;
    private static final int U_CONTAINER = 16;
    private static final int U_ABSORB_FULL = 160;
    private static final int U_ABSORB_HALF = 169;

    /** Purple tint applied to the row. */
    private static final float TINT_R = 0.42F;
    private static final float TINT_G = 0.16F;
    private static final float TINT_B = 0.62F;

    /**
     * Renders the corruption row above the rows already drawn on the left.
     *
     * @param leftHeight height already taken by the rows on the left side, so
     *                   the purple hearts stack on top of them.
     */
    public static void render(class_332 graphics, int screenWidth, int screenHeight, int leftHeight) {
        class_310 minecraft = class_310.method_1551();
        // Skip when there is no player or level, or the HUD is hidden.
        if (minecraft.field_1724 == null || minecraft.field_1690.field_1842 || minecraft.field_1687 == null) {
            return;
        }

        float points = ClientCorruptedHearts.points();
        if (points <= 0.0F) {
            return;
        }

        // The row sits ROW_GAP pixels above the rows already drawn. For example, height 240 with
        // leftHeight 49 puts its top at y 185.
        int top = screenHeight - leftHeight - ROW_GAP;
        int left = screenWidth / 2 - 91;
        // At most 4 hearts are drawn, so any points above 8 still show as one full row.
        int hearts = Balance.CORRUPTED_HEART_COUNT;

        // The tint applies to every blit that follows until the reset at the end.
        graphics.method_51422(TINT_R, TINT_G, TINT_B, 1.0F);

        for (int i = 0; i < hearts; i++) {
            // Each heart holds 2 points. 5 points give full, full, half, and then the loop stops.
            float inThisHeart = points - i * 2;
            if (inThisHeart <= 0.0F) {
                break;
            }
            int x = left + i * PITCH;
            graphics.method_25302(ICONS, x, top, U_CONTAINER, 0, SPRITE, SPRITE);
            graphics.method_25302(ICONS, x, top, inThisHeart >= 2.0F ? U_ABSORB_FULL : U_ABSORB_HALF, 0, SPRITE, SPRITE);
        }

        // Reset so later GUI layers (crosshair, hotbar) are not tinted.
        graphics.method_51422(1.0F, 1.0F, 1.0F, 1.0F);
    }
}
