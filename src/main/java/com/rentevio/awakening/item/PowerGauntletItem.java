package com.rentevio.awakening.item;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.client.gauntlet.GauntletKeys;
import com.rentevio.awakening.gauntlet.GauntletAbilities;
import com.rentevio.awakening.gauntlet.GauntletAbility;
import com.rentevio.awakening.gauntlet.GauntletData;
import com.rentevio.awakening.gauntlet.GauntletServant;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import org.jetbrains.annotations.Nullable;

/**
 * The Power Gauntlet: three ability slots bound to the slot keys and a
 * servant roster, both read from the stack, with per-ability cooldowns.
 */
public class PowerGauntletItem extends class_1792 {
    public PowerGauntletItem(class_1792.class_1793 properties) {
        // Both calls change the passed properties before the superclass sees them, so they
        // override the caller's settings.
        super(properties.method_7889(1).method_24359());
    }

    /**
     * Activates the ability in a slot if it is unlocked and ready. Returns a
     * message translation key on failure (cooldown, empty slot), otherwise null.
     */
    @Nullable
    public static String activateSlot(class_3222 player, class_1799 gauntlet, int slotIndex) {
        // Checks run in this order: empty slot, then cooldown, then activation. Each failure
        // returns its key without starting a cooldown.
        Optional<GauntletAbility> ability = GauntletData.slot(gauntlet, slotIndex);
        if (ability.isEmpty()) {
            return "gauntlet.herobrine_awakening.slot_empty";
        }
        // The same game-time value feeds both isReady and startCooldown.
        long now = player.method_37908().method_8510();
        if (!GauntletData.isReady(gauntlet, ability.get(), now)) {
            return "gauntlet.herobrine_awakening.on_cooldown";
        }
        // If activate returns false, no cooldown starts and null is still returned, so the failure
        // gives no message and can be retried at once.
        if (ability.get().activate(player, gauntlet)) {
            // The factor is computed for this player and gauntlet at the moment the cooldown
            // starts.
            GauntletData.startCooldown(gauntlet, ability.get(), now,
                    GauntletAbilities.cooldownFactor(player, gauntlet));
        }
        return null;
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltip, class_1836 flag) {
        tooltip.add(GauntletData.tier(stack).displayName().method_27661().method_27692(class_124.field_1065));
        tooltip.add(class_2561.method_43471("tooltip.herobrine_awakening.power_gauntlet")
                .method_27692(class_124.field_1080));
        // Always three lines for slots 0 to 2. A slot with no ability shows the empty label.
        for (int slot = 0; slot < GauntletData.SLOT_COUNT; slot++) {
            class_2561 name = GauntletData.slot(stack, slot)
                    .<class_2561>map(a -> a.displayName())
                    .orElse(class_2561.method_43471("gauntlet.herobrine_awakening.empty"));
            // On the client the real binding is named; a server never loads the client key classes.
            tooltip.add(class_2561.method_43469("tooltip.herobrine_awakening.gauntlet_slot",
                    level != null && level.field_9236 ? class_2561.method_43470(GauntletKeys.slotKeyLabel(slot)) : slotKeyName(slot),
                    name).method_27692(class_124.field_1062));
        }
        List<GauntletServant> servants = GauntletData.servants(stack);
        // The servant line is left out when the roster is empty.
        if (!servants.isEmpty()) {
            tooltip.add(class_2561.method_43469("tooltip.herobrine_awakening.gauntlet_servants",
                    servants.size(), Balance.GAUNTLET_MAX_SERVANTS).method_27692(class_124.field_1064));
        }
    }

    /**
     * Any index other than 0 or 1 maps to "C", including negative values and values above 2.
     */
    private static class_2561 slotKeyName(int slot) {
        return class_2561.method_43470(switch (slot) {
            case 0 -> "Z";
            case 1 -> "X";
            default -> "C";
        });
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        return true;
    }
}
