package com.rentevio.awakening.corruption;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.fabric.duck.LastHurtAccess;
import com.rentevio.awakening.network.CorruptedHeartsPacket;
import com.rentevio.awakening.network.ModNetwork;
import com.rentevio.awakening.util.ModDamage;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * The corrupted-heart shield of a player. Per-player state in {@code PlayerPersisted}, synced to
 * the client with {@link CorruptedHeartsPacket}.
 */
public final class CorruptedHearts {
    private static final String TAG = "HerobrineCorruptedHearts";
    public static final String PERSISTED_TAG = "PlayerPersisted";

    private CorruptedHearts() {}

    public static float cap() {
        // set clamps every stored value into the range 0 to this cap.
        return 8.0F;
    }

    public static void grant(class_1657 player) {
        set(player, cap());
    }

    public static float remaining(class_1657 player) {
        return player.getPersistentData().method_10562(PERSISTED_TAG).method_10583(TAG);
    }

    public static boolean active(class_1657 player) {
        return remaining(player) > 0.0F;
    }

    private static void set(class_1657 player, float value) {
        float clamped = Math.max(0.0F, Math.min(cap(), value));
        class_2487 root = player.getPersistentData();
        class_2487 persisted = root.method_10562(PERSISTED_TAG);
        // An unchanged value returns early, so no packet is sent for a no-op write.
        if (persisted.method_10583(TAG) == clamped) return;
        persisted.method_10548(TAG, clamped);
        root.method_10566(PERSISTED_TAG, persisted);
        sync(player, clamped);
    }

    public static void sync(class_1657 player, float value) {
        // Only class_3222 players get a packet. For any other player, sync does nothing.
        if (player instanceof class_3222 server) {
            ModNetwork.sendToPlayer(new CorruptedHeartsPacket(value), server);
        }
    }

    public static void resync(class_1657 player) {
        sync(player, remaining(player));
    }

    /**
     * Absorbs incoming damage into hearts. Blindness lands on both the player and the attacker,
     * and half of the absorbed damage is queued to be reflected back to the attacker.
     *
     * @return the damage that remains after the hearts are spent.
     */
    public static float absorb(class_1657 player, class_1309 attacker, float amount) {
        float hearts = remaining(player);
        // Empty hearts or non-positive damage pass straight through, with no blindness and no
        // reflect.
        if (hearts <= 0.0F || amount <= 0.0F) return amount;
        // For example, 5 hearts against 12 damage spends 5, returns 7, and queues 2.5 to reflect.
        float spent = Math.min(amount, hearts);
        set(player, hearts - spent);

        // Blindness on the heart bearer.
        player.method_6092(new class_1293(class_1294.field_5919, Balance.CORRUPTED_HEART_SELF_BLIND_DURATION, 0, false, false));
        if (attacker != null && attacker != player) {
            // The reflect is deferred to flushReflects, so the attacker takes no damage inside
            // this call.
            reflects.add(new PendingReflect(attacker, player, spent * Balance.CORRUPTED_HEART_REFLECT_FRACTION));
            // The attacker is blinded as well.
            attacker.method_37222(new class_1293(class_1294.field_5919, Balance.CORRUPTED_HEART_BLIND_DURATION, 0), player);
        }
        if (player.method_37908() instanceof class_3218 level) {
            level.method_14199(class_2398.field_38002,
                    player.method_23317(), player.method_23323(1.0), player.method_23321(), 8, 0.3, 0.4, 0.3, 0.02);
        }
        return amount - spent;
    }

    /** A reflect queued by {@link #absorb} and applied in {@link #flushReflects()}. */
    private record PendingReflect(class_1309 attacker, class_1657 target, float amount) {}
    /**
     * This static queue is shared by every player until flushed, and reset drops it unflushed.
     */
    private static final List<PendingReflect> reflects = new ArrayList<>();

    /**
     * Applies the queued reflect damage, with the attacker's hurt immunity cleared for the hit so
     * the reflect always lands.
     */
    public static void flushReflects() {
        if (reflects.isEmpty()) return;
        // The queue is snapshotted and cleared first, so entries queued while damage is dealt here
        // wait for the next flush instead of changing the list being walked.
        List<PendingReflect> pending = new ArrayList<>(reflects);
        reflects.clear();
        for (PendingReflect entry : pending) {
            class_1309 attacker = entry.attacker();
            // Entries that fail method_5805 or carry no amount are dropped, not re-queued.
            if (!attacker.method_5805() || entry.amount() <= 0.0F) continue;
            int saved = attacker.field_6008;
            float savedLastHurt = ((LastHurtAccess) attacker).getLastHurt();
            attacker.field_6008 = 0;
            attacker.method_5643(ModDamage.corruptionTick(
                    attacker.method_37908(), entry.target()), entry.amount());
            // The saved immunity and last damage taken are restored, so the reflect does not alter
            // the attacker's immunity afterwards.
            attacker.field_6008 = saved;
            ((LastHurtAccess) attacker).setLastHurt(savedLastHurt);
            if (attacker.method_37908() instanceof class_3218 level) {
                level.method_14199(class_2398.field_38002,
                        attacker.method_23317(), attacker.method_23323(0.9), attacker.method_23321(), 10, 0.3, 0.4, 0.3, 0.03);
            }
        }
    }

    public static void reset() {
        reflects.clear();
    }
}
