package com.rentevio.awakening.client.gauntlet;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.gauntlet.GauntletAbilities;
import com.rentevio.awakening.gauntlet.GauntletAbility;
import com.rentevio.awakening.gauntlet.GauntletCompanions;
import com.rentevio.awakening.gauntlet.GauntletData;
import com.rentevio.awakening.registry.ModItems;

import java.util.Optional;

import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * The left-edge gauntlet HUD: a column with the three ability slots, their cooldown wipes
 * and key labels. Fully shown while the gauntlet is held or the wheel is open, otherwise
 * only for a short while after noted activity.
 */
public final class GauntletHudRenderer {

    private static final int ICON = AbilityIcons.SIZE;
    private static final int ROW_HEIGHT = 22;
    private static final int MARGIN = 8;
    /**
     * How long the HUD stays visible after the last noted activity, in ticks. It fades out
     * over {@link #FADE_TICKS} at the end of this window.
     */
    private static final int LINGER_TICKS = 60;
    private static final int FADE_TICKS = 10;

    private GauntletHudRenderer() {}

    /** Client game time of the last noted gauntlet activity. */
    private static long lastActivity = Long.MIN_VALUE;

    /** Stamps the current game time as recent activity. */
    public static void noteActivity() {
        class_310 mc = class_310.method_1551();
        // With no world the stamp is 0.
        lastActivity = mc.field_1687 == null ? 0L : mc.field_1687.method_8510();
    }

    public static void render(class_332 graphics, int screenWidth, int screenHeight) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null || mc.field_1690.field_1842 || mc.field_1687 == null) {
            return;
        }
        class_1799 gauntlet = GauntletCompanions.findGauntlet(mc.field_1724);
        if (gauntlet.method_7960()) {
            return;
        }

        // Fully shown while the gauntlet is in hand or the wheel is open, otherwise fades
        // out after the last activity.
        float visibility = visibility(mc, gauntlet);
        if (visibility <= 0.0F) {
            return;
        }

        long now = mc.field_1687.method_8510();
        int selected = GauntletData.selectedSlot(gauntlet);
        boolean passive = GauntletAbilities.passiveActive(mc.field_1724);
        int rows = GauntletData.SLOT_COUNT;
        int x = MARGIN;
        // Centres the 66 px column vertically. A 240 px screen gives y = 87.
        int y = (screenHeight - rows * ROW_HEIGHT) / 2;
        // Visibility scaled to 0..255 and shifted into the ARGB alpha byte. 0.5 gives 128 << 24.
        int alphaByte = Math.round(visibility * 255.0F) << 24;

        for (int s = 0; s < rows; s++) {
            int ry = y + s * ROW_HEIGHT;
            Optional<GauntletAbility> ability = GauntletData.slot(gauntlet, s);

            // plate: subtle dark, or faint red tint while the suit buff is up
            int tint = passive ? 0x401818 : 0x101018;
            // The plate reaches at most alpha 0x99 and fades with the rest of the HUD.
            int plateAlpha = Math.round(visibility * 0x99);
            graphics.method_25294(x - 3, ry - 3, x + ICON + 20, ry + ICON + 3, tint | (plateAlpha << 24));

            // selected-slot chrome, only for a slot that holds an ability
            if (s == selected && ability.isPresent()) {
                graphics.method_25294(x - 4, ry - 4, x - 3, ry + ICON + 4, 0x00B9A6FF | alphaByte);     // left accent strip
            }

            // Empty slot: faint "-" placeholder so the layout reads consistently, key
            // label still rendered so the player can see which key activates nothing here.
            if (ability.isEmpty()) {
                graphics.method_51433(mc.field_1772, "-", x + 6, ry + 4, 0x666666 | alphaByte, false);
                graphics.method_51433(mc.field_1772, GauntletKeys.slotKeyLabel(s), x + ICON + 4, ry + 4, 0x888888 | alphaByte, false);
                continue;
            }

            AbilityIcons.draw(graphics, ability.get(), x, ry);

            // cooldown wipe: shrink the lit part upward + show the seconds
            int remaining = GauntletData.cooldownRemaining(gauntlet, ability.get(), now);
            if (remaining > 0) {
                int total = Math.max(1, ability.get().cooldownTicks());
                // Same wipe maths as the wheel: 50 of 100 ticks fills 8 of 16 px.
                int filled = Math.min(ICON, Math.max(1, remaining * ICON / total));
                graphics.method_25294(x, ry + ICON - filled, x + ICON, ry + ICON,
                        0x101018 | (Math.round(visibility * 0xBB) << 24));
                String seconds = String.valueOf(Math.max(1, remaining / Balance.TPS));
                graphics.method_51433(mc.field_1772, seconds,
                        x + ICON / 2 - mc.field_1772.method_1727(seconds) / 2, ry + 4,
                        0xFFFFFF | alphaByte, true);
            }

            // slot's bound key label
            String key = GauntletKeys.slotKeyLabel(s);
            graphics.method_51433(mc.field_1772, key, x + ICON + 4, ry + 4,
                    0xBBBBBB | alphaByte, true);
        }
    }

    /**
     * Visibility curve — 0 (invisible) to 1 (fully opaque). An open wheel or a hand-held
     * gauntlet shows full; otherwise count down to a fade-out window after the last stamped
     * activity.
     */
    private static float visibility(class_310 mc, class_1799 gauntlet) {
        // The checks run in priority order: an open wheel, then the gauntlet in either hand, then
        // the linger window after the last activity.
        if (mc.field_1755 instanceof AbilityWheelScreen) {
            return 1.0F;
        }
        if (mc.field_1724 != null && (mc.field_1724.method_6047().method_31574(ModItems.POWER_GAUNTLET.get())
                || mc.field_1724.method_6079().method_31574(ModItems.POWER_GAUNTLET.get()))) {
            return 1.0F;
        }
        if (mc.field_1687 == null) {
            return 0.0F;
        }
        long since = mc.field_1687.method_8510() - lastActivity;
        // A negative value covers the unstamped start and game time going backwards.
        if (since < 0 || since > LINGER_TICKS) {
            return 0.0F;
        }
        // last FADE_TICKS of the window fade out linearly
        long fadeStart = LINGER_TICKS - FADE_TICKS;
        if (since < fadeStart) {
            return 1.0F;
        }
        return (LINGER_TICKS - since) / (float) FADE_TICKS;
    }
}
