/*
 * Builds the list of filled gauntlet slots once, when the screen is created, and spaces them
 * evenly around a circle starting from the top. Each render pass works out which wedge lies under
 * the pointer and stores it in hoveredSlot. Both the per-tick release check and the key handler
 * read that stored value through commit() and then close the screen. So the slot sent to the
 * server is whichever one the most recent frame found under the pointer.
 */
package com.rentevio.awakening.client.gauntlet;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.gauntlet.GauntletAbility;
import com.rentevio.awakening.gauntlet.GauntletData;
import com.rentevio.awakening.network.GauntletActionPacket;
import com.rentevio.awakening.network.ModNetwork;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.jetbrains.annotations.Nullable;

/**
 * The radial ability-selection wheel, held alongside {@link GauntletKeys#OPEN_WHEEL}. One
 * wedge per filled gauntlet slot, each showing the ability's icon, cooldown wipe and its
 * key. Hovering a wedge with the mouse selects it; releasing the key commits to the server
 * and closes.
 */
public class AbilityWheelScreen extends class_437 {

    private static final int RADIUS = 62;
    private static final int ICON = AbilityIcons.SIZE;
    /**
     * A pointer within 20 pixels of the centre hovers nothing, so letting go there closes the
     * wheel without sending a selection.
     */
    private static final int DEAD_ZONE = 20;

    private final class_1799 gauntlet;
    /** Filled slot indices, in ring order. */
    private final List<Integer> filledSlots = new ArrayList<>();
    /** Slot currently hovered, or {@code -1}. */
    private int hoveredSlot = -1;
    /**
     * Makes commit() send at most one packet for each screen instance, even if the release check
     * and the key handler both run before the screen closes.
     */
    private boolean committed;

    public AbilityWheelScreen(class_1799 gauntlet) {
        super(class_2561.method_43471("gauntlet.herobrine_awakening.wheel.title"));
        this.gauntlet = gauntlet;
        // Built once; the drawing code later assumes each listed slot still holds an ability when
        // it is drawn.
        for (int s = 0; s < GauntletData.SLOT_COUNT; s++) {
            if (GauntletData.slot(gauntlet, s).isPresent()) {
                filledSlots.add(s);
            }
        }
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    public void method_25393() {
        // Hold-to-open wheels commit when the key is let go, not on a click.
        if (!WheelKeyState.isHeld(GauntletKeys.OPEN_WHEEL)) {
            // If the pointer never left the dead zone, hoveredSlot is still -1, so commit() sends
            // nothing and the screen simply closes.
            commit();
            method_25419();
        }
    }

    @Override
    public boolean method_16803(int keyCode, int scanCode, int modifiers) {
        // Pressing the wheel key again while the wheel is open also commits and closes.
        if (GauntletKeys.OPEN_WHEEL.method_1417(keyCode, scanCode)) {
            commit();
            method_25419();
            return true;
        }
        return super.method_16803(keyCode, scanCode, modifiers);
    }

    private void commit() {
        if (!committed && hoveredSlot >= 0) {
            committed = true;
            ModNetwork.sendToServer(GauntletActionPacket.selectSlot(hoveredSlot));
        }
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        int cx = this.field_22789 / 2;
        int cy = this.field_22790 / 2;
        // The hover state is recomputed every frame from the pointer's offset from the centre, and
        // commit() relies on this value.
        hoveredSlot = wedgeAt(mouseX - cx, mouseY - cy);

        // With no filled slots, wedgeAt always returns -1, so closing the wheel sends nothing.
        if (filledSlots.isEmpty()) {
            graphics.method_27534(this.field_22793,
                    class_2561.method_43471("gauntlet.herobrine_awakening.wheel.none")
                            .method_27692(class_124.field_1080), cx, cy - 4, 0xAAAAAA);
            return;
        }

        // Without a world the time falls back to 0 for the cooldown lookup.
        long now = this.field_22787 != null && this.field_22787.field_1687 != null
                ? this.field_22787.field_1687.method_8510() : 0L;
        int selected = GauntletData.selectedSlot(gauntlet);

        for (int i = 0; i < filledSlots.size(); i++) {
            int slot = filledSlots.get(i);
            GauntletAbility ability = GauntletData.slot(gauntlet, slot).orElseThrow();
            // With three slots the angles are -90°, 30° and 150°, which is top, lower right and
            // lower left, since screen y grows downward.
            double angle = wedgeAngle(i, filledSlots.size());
            int ix = cx + (int) Math.round(Math.cos(angle) * RADIUS) - ICON / 2;
            int iy = cy + (int) Math.round(Math.sin(angle) * RADIUS) - ICON / 2;

            boolean isHovered = slot == hoveredSlot;
            // The plate reaches 5 pixels past the icon, and the 6-pixel outlines sit just outside
            // it.
            graphics.method_25294(ix - 5, iy - 5, ix + ICON + 5, iy + ICON + 5,
                    isHovered ? 0xDD5A4E8A : 0xAA1A1A22);
            if (slot == selected) {
                // selected-slot ring
                drawOutline(graphics, ix - 6, iy - 6, ix + ICON + 6, iy + ICON + 6, 0xFFB9A6FF);
            }
            // Drawn after the selected ring, so a slot that is both hovered and selected shows the
            // white ring.
            if (isHovered) {
                // hovered ring: white
                drawOutline(graphics, ix - 6, iy - 6, ix + ICON + 6, iy + ICON + 6, 0xFFFFFFFF);
            }

            AbilityIcons.draw(graphics, ability, ix, iy);

            // cooldown: dark wipe + remaining seconds
            int remaining = GauntletData.cooldownRemaining(gauntlet, ability, now);
            if (remaining > 0) {
                // The dark bar's height is proportional to the remaining time: 30 of 60 ticks
                // gives 30*16/60 = 8 pixels. It is clamped to 1..16, and the divisor of at least 1
                // avoids dividing by zero.
                int filled = Math.min(ICON, Math.max(1, remaining * ICON / Math.max(1, ability.cooldownTicks())));
                graphics.method_25294(ix, iy + ICON - filled, ix + ICON, iy + ICON, 0xBB101018);
                // Whole seconds, rounded down but never shown below 1 while a cooldown is running.
                String seconds = String.valueOf(Math.max(1, remaining / Balance.TPS));
                graphics.method_51433(this.field_22793, seconds,
                        ix + ICON / 2 - this.field_22793.method_1727(seconds) / 2, iy + 4, 0xFFFF8080, true);
            }

            // keybind label under each wedge
            String key = GauntletKeys.slotKeyLabel(slot);
            graphics.method_51433(this.field_22793, key,
                    ix + ICON / 2 - this.field_22793.method_1727(key) / 2, iy + ICON + 7, 0xFFBBBBBB, true);
        }

        // centre: hovered ability's name + description, or the screen title
        if (hoveredSlot >= 0) {
            GauntletAbility ability = GauntletData.slot(gauntlet, hoveredSlot).orElseThrow();
            graphics.method_27534(this.field_22793, ability.displayName(), cx, cy - 10, 0xFFFFFF);
            graphics.method_27534(this.field_22793, ability.description().method_27661().method_27692(class_124.field_1080),
                    cx, cy + 2, 0xAAAAAA);
        } else {
            graphics.method_27534(this.field_22793, this.field_22785, cx, cy - 4, 0xFFFFFF);
        }
    }

    /** The wedge under a pointer offset from the wheel centre, or {@code -1} in the dead zone. */
    private int wedgeAt(int dx, int dy) {
        if (filledSlots.isEmpty() || dx * dx + dy * dy < DEAD_ZONE * DEAD_ZONE) {
            return -1;
        }
        int count = filledSlots.size();
        // Adding π/2 puts angle 0 at the top, matching wedgeAngle's -π/2 offset. The extra π/count
        // centres each wedge on its icon, and 2π keeps the value positive before the modulo. For a
        // pointer straight up with three slots: 0 + 2π + π/3 leaves π/3, divided by 2π/3 gives
        // 0.5, so index 0.
        double angle = Math.atan2(dy, dx) + Math.PI / 2.0;
        double t = (angle + Math.PI * 2.0 + Math.PI / count) % (Math.PI * 2.0);
        int index = (int) (t / (Math.PI * 2.0 / count));
        // floorMod keeps the index inside 0..count-1 before it is mapped back to a slot number.
        return filledSlots.get(Math.floorMod(index, count));
    }

    private static double wedgeAngle(int index, int count) {
        return index * (Math.PI * 2.0 / count) - Math.PI / 2.0;
    }

    private static void drawOutline(class_332 g, int x0, int y0, int x1, int y1, int colour) {
        // The four 1-pixel strips lie just inside the rectangle's edges.
        g.method_25294(x0, y0, x1, y0 + 1, colour);
        g.method_25294(x0, y1 - 1, x1, y1, colour);
        g.method_25294(x0, y0, x0 + 1, y1, colour);
        g.method_25294(x1 - 1, y0, x1, y1, colour);
    }

    /** For any caller that wants the ability without opening the screen. */
    public static Optional<GauntletAbility> abilityAt(class_1799 gauntlet, int slot) {
        return GauntletData.slot(gauntlet, slot);
    }

    @Override
    @Nullable
    public String toString() {
        return "AbilityWheelScreen";
    }
}
