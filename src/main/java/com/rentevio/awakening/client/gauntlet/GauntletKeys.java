package com.rentevio.awakening.client.gauntlet;

import com.rentevio.awakening.gauntlet.GauntletCompanions;
import com.rentevio.awakening.network.ArmourAbilityPacket;
import com.rentevio.awakening.network.GauntletActionPacket;
import com.rentevio.awakening.network.ModNetwork;

import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;

/**
 * Gauntlet key bindings. Installed once by the client setup and polled every client tick.
 */
public final class GauntletKeys {

    public static final String CATEGORY = "key.categories.herobrine_awakening";

    /**
     * These are null until install. tickClient checks only OPEN_WHEEL, so the slot keys must be
     * installed alongside it.
     */
    public static class_304 OPEN_WHEEL;
    public static class_304 ABILITY_1;
    public static class_304 ABILITY_2;
    public static class_304 ABILITY_3;
    /**
     * Gear-ability key: holding it opens the gear-ability wheel, a quick tap sends a repeat
     * request. {@code null} when not installed.
     */
    public static class_304 ARMOUR_ABILITY;

    /** Edge-detect state for the wheel key: open the screen on the down edge, never per tick. */
    private static boolean wheelKeyLatched;
    /**
     * Hold-vs-tap state for the gear-ability key. Counts the ticks since the key was pressed;
     * if the key is released before {@link #GEAR_HOLD_TICKS}, the action is a tap (sends a
     * repeat request). On reaching the threshold the gear wheel opens.
     */
    private static int gearHeldTicks;
    private static final int GEAR_HOLD_TICKS = 4; // ~0.2 s

    private GauntletKeys() {}

    public static void install(class_304 wheel, class_304 slot1, class_304 slot2, class_304 slot3) {
        // The four-argument form leaves ARMOUR_ABILITY null, which turns the gear wheel off.
        install(wheel, slot1, slot2, slot3, null);
    }

    public static void install(class_304 wheel, class_304 slot1, class_304 slot2, class_304 slot3,
            class_304 gearAbility) {
        OPEN_WHEEL = wheel;
        ABILITY_1 = slot1;
        ABILITY_2 = slot2;
        ABILITY_3 = slot3;
        ARMOUR_ABILITY = gearAbility;
    }

    /**
     * Polled each client tick. Slot keys fire a quick action; the wheel key OPENS the wheel
     * screen for as long as it's held — {@link AbilityWheelScreen} commits the hovered slot
     * and closes itself on release.
     */
    public static void tickClient() {
        if (OPEN_WHEEL == null) {
            return;
        }
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null) {
            return;
        }
        // Runs once per session, after the player check, because the warning goes to the player's
        // chat.
        warnAboutConflicts(mc);

        // Catch any down edges on the slot keys — these are quick actions and unaffected
        // by the wheel-key latch.
        boolean slot1 = ABILITY_1.method_1436();
        boolean slot2 = ABILITY_2.method_1436();
        boolean slot3 = ABILITY_3.method_1436();

        // Gear wheel handles its own hold-vs-tap state machine.
        tickGearWheel(mc);

        // Wheel key is "is currently down," not "was just clicked".
        boolean wheelHeld = WheelKeyState.isHeld(OPEN_WHEEL);
        // The latch clears only on release, giving one wheel per press. Holding the key after the
        // wheel closes does not reopen it.
        if (!wheelHeld) {
            wheelKeyLatched = false;
        }

        class_1799 gauntlet = GauntletCompanions.findGauntlet(mc.field_1724);
        if (gauntlet.method_7960()) {
            return;
        }

        if (slot1) {
            ModNetwork.sendToServer(GauntletActionPacket.useSlot(0));
        }
        if (slot2) {
            ModNetwork.sendToServer(GauntletActionPacket.useSlot(1));
        }
        if (slot3) {
            ModNetwork.sendToServer(GauntletActionPacket.useSlot(2));
        }
        if (slot1 || slot2 || slot3) {
            GauntletHudRenderer.noteActivity();
        }

        // Opens only when no other screen is up. If another screen is open, the open waits until
        // that screen closes while the key is still held.
        if (wheelHeld && !wheelKeyLatched && mc.field_1755 == null) {
            wheelKeyLatched = true;
            mc.method_1507(new AbilityWheelScreen(gauntlet));
        }
    }

    private static void tickGearWheel(class_310 mc) {
        if (ARMOUR_ABILITY == null || mc.field_1724 == null) {
            return;
        }

        // Drain this tick's click edge; the hold state is read directly below.
        ARMOUR_ABILITY.method_1436();

        if (!WheelKeyState.isHeld(ARMOUR_ABILITY)) {
            // released this tick: if it was a quick tap (not long enough to open a wheel),
            // send a repeat request.
            if (gearHeldTicks > 0 && gearHeldTicks < GEAR_HOLD_TICKS) {
                ModNetwork.sendToServer(ArmourAbilityPacket.repeat());
            }
            gearHeldTicks = 0;
            return;
        }

        gearHeldTicks++;
        // The equality test opens the wheel once per hold. If a screen is already open at tick 4,
        // this hold never opens it.
        if (gearHeldTicks == GEAR_HOLD_TICKS && mc.field_1755 == null) {
            mc.method_1507(new GearAbilityWheelScreen(mc.field_1724));
        }
    }

    /**
     * The (possibly truncated) in-game name of a gauntlet ability slot's bound key, for
     * tooltips and the HUD. Labels are cut to three characters.
     */
    public static String slotKeyLabel(int slot) {
        class_304 mapping = switch (slot) {
            case 0 -> ABILITY_1;
            case 1 -> ABILITY_2;
            // Any slot other than 0 or 1, including negative values, maps to the third key.
            default -> ABILITY_3;
        };
        if (mapping == null) {
            return "";
        }
        String name = mapping.method_16007().getString();
        // For example, "Left Shift" becomes "Lef".
        return name.length() > 3 ? name.substring(0, 3) : name;
    }

    private static boolean conflictsChecked;

    /**
     * One-shot per session: checks each of our bound keys against every other bound entry
     * in the client's binding table and reports the first shared key of each in chat.
     */
    private static void warnAboutConflicts(class_310 mc) {
        if (conflictsChecked || mc.field_1724 == null || mc.field_1690 == null) {
            return;
        }
        // Set before scanning, so the check runs once whether or not a conflict is found.
        conflictsChecked = true;
        for (class_304 ours : new class_304[] {OPEN_WHEEL, ABILITY_1, ABILITY_2, ABILITY_3, ARMOUR_ABILITY}) {
            if (ours == null || ours.method_1415()) {
                continue;
            }
            for (class_304 other : mc.field_1690.field_1839) {
                if (other == ours || other.method_1415()) {
                    continue;
                }
                if (other.getKey().equals(ours.getKey())) {
                    mc.field_1724.method_7353(
                            class_2561.method_43469("gauntlet.herobrine_awakening.key_conflict",
                                    class_2561.method_43471(ours.method_1431()), ours.method_16007(),
                                    class_2561.method_43471(other.method_1431())).method_27692(class_124.field_1061),
                            false);
                    // Only the first conflicting binding is reported for each of our keys.
                    break;
                }
            }
        }
    }
}
