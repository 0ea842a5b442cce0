/*
 * Server-side handling for firing an armour ability. The packet names an upgrade id, or carries an
 * empty id to repeat the last choice. handle gets the upgrades that ArmourAbilities reports as
 * available and explains why nothing can fire when that list is empty. It then resolves the id
 * against the list, stores the choice in the player's persistent data under SelectedArmourAbility
 * and asks ArmourAbilities to activate it, showing a not_ready message if activate returns false.
 */
package com.rentevio.awakening.network;

import com.rentevio.awakening.gauntlet.ArmourAbilities;
import com.rentevio.awakening.gauntlet.WeaponUpgrade;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class ArmourAbilityPacket implements ModPacket {
    private static final String SELECTED = "SelectedArmourAbility";

    /**
     * Empty to fire the last selected ability, or the first available one.
     */
    private final String id;

    public ArmourAbilityPacket(String id) {
        this.id = id;
    }

    public static ArmourAbilityPacket fire(WeaponUpgrade upgrade) {
        return new ArmourAbilityPacket(upgrade.id());
    }

    public static ArmourAbilityPacket repeat() {
        return new ArmourAbilityPacket("");
    }

    public void write(class_2540 buffer) {
        buffer.method_10814(this.id);
    }

    public static ArmourAbilityPacket read(class_2540 buffer) {
        return new ArmourAbilityPacket(buffer.method_10800(64));
    }

    public void handle(PacketContext context) {
        context.enqueue(() -> {
            class_3222 player = context.sender();
            if (player == null) {
                return;
            }

            List<WeaponUpgrade> available = ArmourAbilities.available(player);
            if (available.isEmpty()) {
                explainNothingToFire(player);
                return;
            }

            // A null result means an explicit id that is not among the available upgrades; such a
            // request is dropped without a message.
            WeaponUpgrade chosen = this.resolve(player, available);
            if (chosen == null) {
                return;
            }

            // The choice is stored before activate runs, so it is remembered even when activation
            // fails.
            player.getPersistentData().method_10582("SelectedArmourAbility", chosen.id());

            if (!ArmourAbilities.activate(player, chosen)) {
                player.method_7353(class_2561.method_43469("gauntlet.herobrine_awakening.armour.not_ready", new Object[]{chosen.displayName()}).method_27692(class_124.field_1080), true);
            }
        });
    }

    private WeaponUpgrade resolve(class_3222 player, List<WeaponUpgrade> available) {
        if (this.id.isEmpty()) {
            // If the remembered id matches no available upgrade, the first one is used. The list
            // is never empty here, because handle already returned on an empty list.
            String remembered = player.getPersistentData().method_10558("SelectedArmourAbility");

            for(WeaponUpgrade upgrade : available) {
                if (upgrade.id().equals(remembered)) {
                    return upgrade;
                }
            }

            return available.get(0);
        } else {
            for(WeaponUpgrade upgrade : available) {
                if (upgrade.id().equals(this.id)) {
                    return upgrade;
                }
            }

            return null;
        }
    }

    private static void explainNothingToFire(class_3222 player) {
        // Only the first owned but unslotted upgrade is named; if there is none, the generic
        // none_activated message is shown instead.
        List<WeaponUpgrade> ownedButUnslotted = ArmourAbilities.ownedButUnslotted(player);
        if (ownedButUnslotted.isEmpty()) {
            player.method_7353(class_2561.method_43471("gauntlet.herobrine_awakening.armour.none_activated").method_27692(class_124.field_1080), true);
        } else {
            WeaponUpgrade owned = ownedButUnslotted.get(0);
            player.method_7353(class_2561.method_43469("gauntlet.herobrine_awakening.armour.not_slotted", new Object[]{owned.displayName()}).method_27692(class_124.field_1054), false);
        }

    }
}
