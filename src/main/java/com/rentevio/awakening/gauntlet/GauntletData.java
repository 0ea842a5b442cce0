package com.rentevio.awakening.gauntlet;

import com.rentevio.awakening.Balance;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;

import org.jetbrains.annotations.Nullable;

/**
 * All gauntlet state lives on the item stack. Layout under the
 * {@code Gauntlet} compound:
 *
 * <ul>
 *   <li>{@code Tier} — {@link GauntletTier} id.
 *   <li>{@code Selected} — the active slot, 0-based.
 *   <li>{@code Upgrades} — list of unlocked upgrade ids.
 *   <li>{@code Slots} — the three equipped ability ids.
 *   <li>{@code Cooldowns} — ready game-time per ability id or action key.
 *   <li>{@code Servants} — list of {@link GauntletServant} records.
 * </ul>
 */
public final class GauntletData {

    private static final String ROOT = "Gauntlet";
    private static final String UPGRADES = "Upgrades";
    private static final String SLOTS = "Slots";
    private static final String COOLDOWNS = "Cooldowns";
    private static final String SERVANTS = "Servants";
    private static final String TIER = "Tier";
    private static final String SELECTED = "Selected";

    public static final int SLOT_COUNT = 3;

    private GauntletData() {
    }

    /**
     * Creates the Gauntlet compound if it is missing, so every write below lands on the stack.
     */
    private static class_2487 root(class_1799 stack) {
        return stack.method_7911(ROOT);
    }

    // ---- Tier ----

    public static GauntletTier tier(class_1799 stack) {
        class_2487 tag = root(stack);
        // Tier falls back to BASIC when no tier has been written.
        return tag.method_10545(TIER) ? GauntletTier.byId(tag.method_10558(TIER)) : GauntletTier.BASIC;
    }

    public static void setTier(class_1799 stack, GauntletTier tier) {
        root(stack).method_10582(TIER, tier.id());
    }

    // ---- Selected slot ----

    public static int selectedSlot(class_1799 stack) {
        int slot = root(stack).method_10550(SELECTED);
        // A missing or out-of-range value reads as slot 0.
        return slot >= 0 && slot < SLOT_COUNT ? slot : 0;
    }

    public static void setSelectedSlot(class_1799 stack, int slot) {
        // Out-of-range indexes are ignored silently.
        if (slot < 0 || slot >= SLOT_COUNT) {
            return;
        }
        root(stack).method_10569(SELECTED, slot);
    }

    // ---- Upgrades ----

    // 8 is the NBT string tag type.
    public static boolean hasUpgrade(class_1799 stack, GauntletUpgrade upgrade) {
        return root(stack).method_10554(UPGRADES, 8).stream()
                .anyMatch(tag -> tag.method_10714().equals(upgrade.id()));
    }

    public static void unlock(class_1799 stack, GauntletUpgrade upgrade) {
        if (hasUpgrade(stack, upgrade)) {
            return;
        }
        class_2487 tag = root(stack);
        class_2499 list = tag.method_10554(UPGRADES, 8);
        list.add(class_2519.method_23256(upgrade.id()));
        // The list is put back because one read for a missing key is not attached to the compound.
        tag.method_10566(UPGRADES, list);
    }

    public static List<GauntletAbility> unlockedAbilities(class_1799 stack) {
        List<GauntletAbility> unlocked = new ArrayList<>();
        for (GauntletAbility ability : GauntletAbility.values()) {
            if (ability.isUnlockedOn(stack)) {
                unlocked.add(ability);
            }
        }
        return unlocked;
    }

    // ---- Loadout slots ----
    //
    // Until the slot list has been written, slot 0 defaults to Teleport. A
    // present-but-empty slot is an explicit choice by the player and respected.

    public static Optional<GauntletAbility> slot(class_1799 stack, int index) {
        if (index < 0 || index >= SLOT_COUNT) {
            return Optional.empty();
        }
        class_2499 slots = root(stack).method_10554(SLOTS, 8);
        // A list that was never written, or is too short, falls back to the default for that
        // index.
        if (index >= slots.size()) {
            return defaultSlot(stack, index);
        }
        String id = slots.method_10608(index);
        if (id.isEmpty()) {
            return Optional.empty();
        }
        // Unknown ids, and abilities no longer unlocked, read as an empty slot.
        return GauntletAbility.byId(id).filter(ability -> ability.isUnlockedOn(stack));
    }

    private static Optional<GauntletAbility> defaultSlot(
            @SuppressWarnings("unused") class_1799 stack, int index) {
        // Only the first slot ever carries a default.
        return index == 0
                ? Optional.of(GauntletAbility.TELEPORT)
                : Optional.empty();
    }

    public static void setSlot(class_1799 stack, int index, @Nullable GauntletAbility ability) {
        if (index < 0 || index >= SLOT_COUNT) {
            return;
        }
        class_2487 tag = root(stack);
        class_2499 slots = tag.method_10554(SLOTS, 8);
        // Missing entries are padded with their defaults before the write. Otherwise, writing slot
        // 2 first would store slot 0 as "" and lose the Teleport default.
        while (slots.size() < SLOT_COUNT) {
            int position = slots.size();
            slots.add(class_2519.method_23256(defaultSlot(stack, position)
                    .map(GauntletAbility::id).orElse("")));
        }
        slots.method_10606(index, class_2519.method_23256(ability == null ? "" : ability.id()));
        tag.method_10566(SLOTS, slots);
    }

    /** Swap two loadout slots in place. */
    public static void swapSlots(class_1799 stack, int indexA, int indexB) {
        if (indexA == indexB || indexA < 0 || indexB < 0
                || indexA >= SLOT_COUNT || indexB >= SLOT_COUNT) {
            return;
        }
        // Both slots are read before either is written. Each write pads the list, which could
        // change what the second read returns.
        GauntletAbility first = slot(stack, indexA).orElse(null);
        GauntletAbility second = slot(stack, indexB).orElse(null);
        setSlot(stack, indexA, second);
        setSlot(stack, indexB, first);
    }

    /** Whether an ability is currently bound to any loadout slot. */
    public static boolean isEquipped(class_1799 stack, GauntletAbility ability) {
        for (int i = 0; i < SLOT_COUNT; i++) {
            if (slot(stack, i).filter(equipped -> equipped == ability).isPresent()) {
                return true;
            }
        }
        return false;
    }

    /** Clear every slot bound to this ability. */
    public static void unequip(class_1799 stack, GauntletAbility ability) {
        for (int i = 0; i < SLOT_COUNT; i++) {
            if (slot(stack, i).filter(equipped -> equipped == ability).isPresent()) {
                setSlot(stack, i, null);
            }
        }
    }

    /**
     * Equip into the first free slot, never overwriting a filled one; only
     * when every slot is occupied does the first get replaced. An ability
     * that is already equipped stays where it is. Returns the slot the
     * ability landed in.
     */
    public static int equipInFirstFreeSlot(class_1799 stack, GauntletAbility ability) {
        for (int i = 0; i < SLOT_COUNT; i++) {
            if (slot(stack, i).filter(equipped -> equipped == ability).isPresent()) {
                return i;
            }
        }
        for (int i = 0; i < SLOT_COUNT; i++) {
            // slot() treats a locked ability as empty, so a slot holding one counts as free and
            // gets overwritten.
            if (slot(stack, i).isEmpty()) {
                setSlot(stack, i, ability);
                return i;
            }
        }
        setSlot(stack, 0, ability);
        return 0;
    }

    // ---- Cooldowns ----

    public static int cooldownRemaining(class_1799 stack, GauntletAbility ability, long gameTime) {
        // A missing entry reads as 0, which means ready.
        long readyAt = root(stack).method_10562(COOLDOWNS).method_10537(ability.id());
        return (int) Math.max(0, readyAt - gameTime);
    }

    public static boolean isReady(class_1799 stack, GauntletAbility ability, long gameTime) {
        return cooldownRemaining(stack, ability, gameTime) <= 0;
    }

    public static void startCooldown(class_1799 stack, GauntletAbility ability, long gameTime,
                                     float reductionFactor) {
        class_2487 tag = root(stack);
        class_2487 cooldowns = tag.method_10562(COOLDOWNS);
        cooldowns.method_10544(ability.id(),
                gameTime + Math.round(ability.cooldownTicks() * reductionFactor));
        tag.method_10566(COOLDOWNS, cooldowns);
    }

    // ---- Action cooldowns (non-ability actions such as servant summon) ----
    //
    // Stored as plain entries in the same Cooldowns compound as the ability
    // cooldowns.

    /** Remaining ticks before an action may run again. */
    public static int actionCooldownRemaining(class_1799 stack, String key, long gameTime) {
        // Action keys share the compound with ability ids, so a key must not equal any ability id.
        long readyAt = root(stack).method_10562(COOLDOWNS).method_10537(key);
        return (int) Math.max(0, readyAt - gameTime);
    }

    public static void startActionCooldown(class_1799 stack, String key, long gameTime,
                                           int ticks) {
        class_2487 tag = root(stack);
        class_2487 cooldowns = tag.method_10562(COOLDOWNS);
        cooldowns.method_10544(key, gameTime + ticks);
        tag.method_10566(COOLDOWNS, cooldowns);
    }

    // ---- Servants ----

    // 10 is the NBT compound tag type.
    public static List<GauntletServant> servants(class_1799 stack) {
        List<GauntletServant> out = new ArrayList<>();
        class_2499 list = root(stack).method_10554(SERVANTS, 10);
        for (int i = 0; i < list.size(); i++) {
            out.add(GauntletServant.load(list.method_10602(i)));
        }
        return out;
    }

    private static void writeServants(class_1799 stack, List<GauntletServant> servants) {
        class_2499 list = new class_2499();
        for (GauntletServant servant : servants) {
            list.add(servant.save());
        }
        root(stack).method_10566(SERVANTS, list);
    }

    public static boolean hasServantRoom(class_1799 stack) {
        // This cap of 5 must match the one in addServant.
        return servants(stack).size() < Balance.GAUNTLET_MAX_SERVANTS;
    }

    public static boolean addServant(class_1799 stack, GauntletServant servant) {
        List<GauntletServant> current = servants(stack);
        // A full gauntlet rejects the servant, and nothing is written.
        if (current.size() >= Balance.GAUNTLET_MAX_SERVANTS) {
            return false;
        }
        current.add(servant);
        writeServants(stack, current);
        return true;
    }

    /**
     * An unknown id changes nothing.
     */
    public static void replaceServant(class_1799 stack, String servantId, GauntletServant updated) {
        List<GauntletServant> current = servants(stack);
        for (int i = 0; i < current.size(); i++) {
            if (current.get(i).id().equals(servantId)) {
                current.set(i, updated);
                writeServants(stack, current);
                return;
            }
        }
    }

    public static void removeServant(class_1799 stack, String servantId) {
        List<GauntletServant> current = servants(stack);
        current.removeIf(servant -> servant.id().equals(servantId));
        // The list is rewritten even when no servant matched.
        writeServants(stack, current);
    }

    public static Optional<GauntletServant> servant(
            class_1799 stack, String servantId) {
        return servants(stack).stream().filter(s -> s.id().equals(servantId)).findFirst();
    }
}
