/*
 * Carries one gauntlet request from client to server as an action plus an index, an id and a text
 * field, of which each action uses only some. The static factories fill the unused fields with 0
 * or empty strings. write and read move all four fields across the wire in one fixed order. handle
 * finds the sender's gauntlet before apply dispatches on the action, and each branch changes the
 * gauntlet through GauntletData or GauntletCompanions, with failures coming back to the player as
 * a message rather than an exception.
 */
package com.rentevio.awakening.network;

import com.rentevio.awakening.gauntlet.GauntletAbility;
import com.rentevio.awakening.gauntlet.GauntletCompanions;
import com.rentevio.awakening.gauntlet.GauntletData;
import com.rentevio.awakening.item.PowerGauntletItem;

import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class GauntletActionPacket implements ModPacket {

    public enum Action {
        USE_SLOT,
        EQUIP_ABILITY,
        ASSIGN_SLOT,
        SUMMON_SERVANT,
        RECALL_SERVANT,
        RELEASE_SERVANT,
        RENAME_SERVANT,
        SELECT_SLOT
    }

    private final Action action;
    private final int index;
    private final String id;
    private final String text;

    public GauntletActionPacket(Action action, int index, String id, String text) {
        this.action = action;
        this.index = index;
        this.id = id;
        this.text = text;
    }

    public static GauntletActionPacket useSlot(int index) {
        return new GauntletActionPacket(Action.USE_SLOT, index, "", "");
    }

    public static GauntletActionPacket selectSlot(int index) {
        return new GauntletActionPacket(Action.SELECT_SLOT, index, "", "");
    }

    public static GauntletActionPacket equip(GauntletAbility ability) {
        return new GauntletActionPacket(Action.EQUIP_ABILITY, 0, ability.id(), "");
    }

    public static GauntletActionPacket assign(int slot, GauntletAbility ability) {
        return new GauntletActionPacket(Action.ASSIGN_SLOT, slot, ability.id(), "");
    }

    /**
     * The caller chooses which action this is and any Action is accepted, but the index is fixed
     * at 0, so only the servant actions make sense here.
     */
    public static GauntletActionPacket servant(Action action, String servantId) {
        return new GauntletActionPacket(action, 0, servantId, "");
    }

    public static GauntletActionPacket rename(String servantId, String name) {
        return new GauntletActionPacket(Action.RENAME_SERVANT, 0, servantId, name);
    }

    @Override
    public void write(class_2540 buffer) {
        // Fields go out as action, index, id, then text; read must consume them in exactly this
        // order, and both strings use the same 64 limit as the read side.
        buffer.method_10817(action);
        buffer.method_10804(index);
        buffer.method_10788(id, 64);
        buffer.method_10788(text, 64);
    }

    public static GauntletActionPacket read(class_2540 buffer) {
        return new GauntletActionPacket(
                buffer.method_10818(Action.class),
                buffer.method_10816(),
                buffer.method_10800(64),
                buffer.method_10800(64)
        );
    }

    @Override
    public void handle(PacketContext context) {
        // Under FabricNetwork's server context this runs inline, because the receiver has already
        // moved onto the server thread.
        context.enqueue(() -> {
            class_3222 player = context.sender();
            // Only the server context supplies a player; on the client side sender() returns null,
            // so the packet does nothing there.
            if (player == null) {
                return;
            }

            class_1799 gauntlet = GauntletCompanions.findGauntlet(player);
            // When the stack found for the player fails this check, every action is dropped
            // without any feedback.
            if (gauntlet.method_7960()) {
                return;
            }

            apply(this, player, gauntlet);
        });
    }

    private static void apply(GauntletActionPacket packet, class_3222 player, class_1799 gauntlet) {
        switch (packet.action) {
            case USE_SLOT -> {
                // The friendly reason travels back so the player knows why nothing happened.
                String failure = PowerGauntletItem
                        .activateSlot(player, gauntlet, packet.index);
                if (failure != null) {
                    player.method_7353(
                            class_2561.method_43471(failure)
                                    .method_27692(class_124.field_1080), true);
                }
            }

            // Only abilities already unlocked on this gauntlet can be equipped or assigned.
            case EQUIP_ABILITY -> GauntletAbility.byId(packet.id)
                    .filter(ability -> ability.isUnlockedOn(gauntlet))
                    .ifPresent(ability -> GauntletData.equipInFirstFreeSlot(gauntlet, ability));

            case ASSIGN_SLOT -> GauntletAbility.byId(packet.id)
                    .filter(ability -> ability.isUnlockedOn(gauntlet))
                    .ifPresent(ability -> GauntletData.setSlot(gauntlet, packet.index, ability));

            case SUMMON_SERVANT -> report(player, GauntletCompanions.summon(player, gauntlet, packet.id));
            case RECALL_SERVANT -> report(player, GauntletCompanions.recall(player, gauntlet, packet.id));

            // Recall runs before the servant is removed from the gauntlet data, and its failure
            // key is discarded, so the removal goes ahead even when recall reports a problem.
            case RELEASE_SERVANT -> {
                GauntletCompanions.recall(player, gauntlet, packet.id);
                GauntletData.removeServant(gauntlet, packet.id);
            }

            case SELECT_SLOT -> GauntletData.setSelectedSlot(gauntlet, packet.index);

            case RENAME_SERVANT -> GauntletData.servant(gauntlet, packet.id)
                    .ifPresent(servant -> {
                        // Surrounding whitespace is dropped, and a blank result keeps the old
                        // name; an unknown servant id skips the rename entirely.
                        String name = packet.text.trim();
                        if (!name.isEmpty()) {
                            GauntletData.replaceServant(gauntlet, packet.id, servant.withName(name));
                        }
                    });
        }
    }

    /**
     * A null key means success and shows nothing; summon and recall share this path, which uses a
     * different formatting constant from the USE_SLOT message.
     */
    private static void report(class_3222 player, String failureKey) {
        if (failureKey != null) {
            player.method_7353(
                    class_2561.method_43471(failureKey)
                            .method_27692(class_124.field_1061), true);
        }
    }
}
