package com.rentevio.awakening.gauntlet;

import com.rentevio.awakening.registry.ModItems;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

/**
 * Upgrades for the mythic weapons and the Herobrine armour.
 *
 * <p>Weapons climb a shared damage track ({@link Target#ANY}, levels 1-5) and
 * can unlock abilities bound to that exact weapon; armour pieces unlock perks
 * bound to that piece. Damage upgrades count as soon as they are unlocked;
 * every other upgrade only takes effect while it sits in one of the item's
 * {@link #SLOT_COUNT} slots.</p>
 *
 * <p>Upgrades are only ever added, never removed. NBT layout on the item:
 * <pre>
 * WeaponUpgrades: { damage_1: 1, blink_strike: 1, Slots: [ "", "", "" ] }
 *                 # per upgrade id: the unlocked tier (0 = locked)
 * Slots: upgrade ids per slot (empty = dormant; a slotted upgrade that is
 * not unlocked grants nothing)
 * </pre>
 * Wherever the NBT omits {@link #SLOTS}, the slot layout is derived from the
 * legacy {@code Active} list or, failing that, from the unlocked upgrades.
 */
public enum WeaponUpgrade {
    // Shared damage track for weapons, levels 1-5. Kept first in declaration
    // order so offeredFor lists the next damage step before anything else.
    DAMAGE_1("damage_1", Target.ANY, 1, new Cost[] {new Cost(ModItems.SHADOW_SHARD::get, 8), new Cost(ModItems.CORRUPTED_BONE_FRAGMENT::get, 8)}),
    DAMAGE_2("damage_2", Target.ANY, 2, new Cost[] {new Cost(ModItems.SHADOW_SHARD::get, 16), new Cost(ModItems.CORRUPTED_BONE_FRAGMENT::get, 16)}),
    DAMAGE_3("damage_3", Target.ANY, 3, new Cost[] {new Cost(ModItems.SHADOW_SHARD::get, 24), new Cost(ModItems.CORRUPTED_BONE_FRAGMENT::get, 24), new Cost(ModItems.HEROBRINE_ESSENCE::get, 1)}),
    DAMAGE_4("damage_4", Target.ANY, 4, new Cost[] {new Cost(ModItems.SHADOW_SHARD::get, 32), new Cost(ModItems.HEROBRINE_ESSENCE::get, 2)}),
    DAMAGE_5("damage_5", Target.ANY, 5, new Cost[] {new Cost(ModItems.SHADOW_SHARD::get, 48), new Cost(ModItems.HEROBRINE_ESSENCE::get, 4)}),
    BLINK_STRIKE("blink_strike", Target.HEROBRINE_SWORD, 0,
            new Cost[] {new Cost(ModItems.HEROBRINE_ESSENCE::get, 5)}),
    LIGHTNING_IMBUE("lightning_imbue", Target.HEROBRINE_SWORD, 0,
            new Cost[] {new Cost(ModItems.HEROBRINE_ESSENCE::get, 3), new Cost(() -> class_1802.field_8137, 1)}),
    CORRUPTION_EDGE("corruption_edge", Target.HEROBRINE_SWORD, 0,
            new Cost[] {new Cost(ModItems.SHADOW_SHARD::get, 32)}),
    EXTRA_CHARGE("extra_charge", Target.STORMCALLER, 0,
            new Cost[] {new Cost(ModItems.HEROBRINE_ESSENCE::get, 3), new Cost(() -> class_1802.field_27051, 4)}),
    WIDER_STORM("wider_storm", Target.STORMCALLER, 0,
            new Cost[] {new Cost(ModItems.SHADOW_SHARD::get, 24)}),
    QUICK_DISCHARGE("quick_discharge", Target.STORMCALLER, 0,
            new Cost[] {new Cost(ModItems.HEROBRINE_ESSENCE::get, 2), new Cost(ModItems.SHADOW_SHARD::get, 16)}),
    STRONGER_BOLTS("stronger_bolts", Target.STORMCALLER, 0,
            new Cost[] {new Cost(ModItems.HEROBRINE_ESSENCE::get, 4)}),
    LONGER_SWEEP("longer_sweep", Target.SHADOW_CLEAVER, 0,
            new Cost[] {new Cost(ModItems.SHADOW_SHARD::get, 20)}),
    LASTING_WEAKNESS("lasting_weakness", Target.SHADOW_CLEAVER, 0,
            new Cost[] {new Cost(ModItems.CORRUPTED_BONE_FRAGMENT::get, 32)}),
    SHADOW_SHOCKWAVE("shadow_shockwave", Target.SHADOW_CLEAVER, 0,
            new Cost[] {new Cost(ModItems.HEROBRINE_ESSENCE::get, 4), new Cost(ModItems.SHADOW_SHARD::get, 24)}),
    SWIFT_RETURN("swift_return", Target.WATCHERS_SPEAR, 0, new Cost[] {new Cost(ModItems.SHADOW_SHARD::get, 12)}),
    HUNTERS_MARK("hunters_mark", Target.WATCHERS_SPEAR, 0,
            new Cost[] {new Cost(ModItems.HEROBRINE_ESSENCE::get, 3), new Cost(ModItems.CORRUPTED_BONE_FRAGMENT::get, 24)}),
    SOUL_REND("soul_rend", Target.HEROBRINE_SWORD, 0,
            new Cost[] {new Cost(ModItems.HEROBRINE_ESSENCE::get, 6), new Cost(ModItems.SHADOW_SHARD::get, 24), new Cost(ModItems.CORRUPTED_HEART::get, 1)}),
    PHANTOM_STRIKE("phantom_strike", Target.HEROBRINE_SWORD, 0,
            new Cost[] {new Cost(ModItems.HEROBRINE_ESSENCE::get, 8), new Cost(() -> class_1802.field_8137, 1), new Cost(ModItems.SHADOW_HEART::get, 1)}),
    ETERNAL_CORRUPTION("eternal_corruption", Target.HEROBRINE_SWORD, 0,
            new Cost[] {new Cost(ModItems.HEROBRINE_ESSENCE::get, 10), new Cost(ModItems.CORRUPTION_CRYSTAL_ITEM::get, 8), new Cost(ModItems.HEROBRINES_EYE::get, 1)}),

    // Armour upgrades.
    WHITE_EYED_GAZE("white_eyed_gaze", Target.HEROBRINE_HELMET, 0,
            new Cost[] {new Cost(ModItems.HEROBRINE_ESSENCE::get, 5), new Cost(ModItems.SHADOW_SHARD::get, 16), new Cost(ModItems.EYE_OF_THE_WATCHER::get, 1)}),
    SHADOW_HEART_PLATE("shadow_heart_plate", Target.HEROBRINE_CHESTPLATE, 0,
            new Cost[] {new Cost(ModItems.HEROBRINE_ESSENCE::get, 8), new Cost(ModItems.CORRUPTION_CRYSTAL_ITEM::get, 6), new Cost(ModItems.OBSIDIAN_IDOL::get, 1)}),
    PHANTOM_STEP("phantom_step", Target.HEROBRINE_LEGGINGS, 0,
            new Cost[] {new Cost(ModItems.HEROBRINE_ESSENCE::get, 6), new Cost(ModItems.SHADOW_SHARD::get, 20), new Cost(ModItems.HOLLOW_CROWN::get, 1)}),
    ABYSSAL_TREAD("abyssal_tread", Target.HEROBRINE_BOOTS, 0,
            new Cost[] {new Cost(ModItems.HEROBRINE_ESSENCE::get, 5), new Cost(ModItems.CORRUPTED_BONE_FRAGMENT::get, 32), new Cost(ModItems.STORM_RELIC::get, 1)}),

    // Further armour upgrades, grouped by piece.
    SHADOW_SIGHT("shadow_sight", Target.HEROBRINE_HELMET, 0,
            new Cost[] {new Cost(ModItems.HEROBRINE_ESSENCE::get, 2), new Cost(ModItems.SHADOW_SHARD::get, 8)}),
    MIND_VEIL("mind_veil", Target.HEROBRINE_HELMET, 0,
            new Cost[] {new Cost(ModItems.HEROBRINE_ESSENCE::get, 2), new Cost(ModItems.CORRUPTION_CRYSTAL_ITEM::get, 4)}),
    CORRUPTED_FOCUS("corrupted_focus", Target.HEROBRINE_HELMET, 0,
            new Cost[] {new Cost(ModItems.HEROBRINE_ESSENCE::get, 3), new Cost(ModItems.CORRUPTION_CRYSTAL_ITEM::get, 6)}),
    WATCHERS_GAZE("watchers_gaze", Target.HEROBRINE_HELMET, 0,
            new Cost[] {new Cost(ModItems.HEROBRINE_ESSENCE::get, 3), new Cost(ModItems.SHADOW_SHARD::get, 12)}),
    SOUL_ANCHOR("soul_anchor", Target.HEROBRINE_HELMET, 0,
            new Cost[] {new Cost(ModItems.HEROBRINE_ESSENCE::get, 3), new Cost(ModItems.CORRUPTED_BONE_FRAGMENT::get, 16)}),

    DARK_CARAPACE("dark_carapace", Target.HEROBRINE_CHESTPLATE, 0,
            new Cost[] {new Cost(ModItems.HEROBRINE_ESSENCE::get, 3), new Cost(ModItems.SHADOW_SHARD::get, 12)}),
    CORRUPTION_AURA("corruption_aura", Target.HEROBRINE_CHESTPLATE, 0,
            new Cost[] {new Cost(ModItems.HEROBRINE_ESSENCE::get, 3), new Cost(ModItems.CORRUPTION_CRYSTAL_ITEM::get, 8)}),
    LAST_BASTION("last_bastion", Target.HEROBRINE_CHESTPLATE, 0,
            new Cost[] {new Cost(ModItems.HEROBRINE_ESSENCE::get, 4), new Cost(ModItems.CORRUPTED_BONE_FRAGMENT::get, 24)}),
    SHADOWFORT("shadowfort", Target.HEROBRINE_CHESTPLATE, 0,
            new Cost[] {new Cost(ModItems.HEROBRINE_ESSENCE::get, 3), new Cost(ModItems.SHADOW_SHARD::get, 16)}),
    ESSENCE_RESERVOIR("essence_reservoir", Target.HEROBRINE_CHESTPLATE, 0,
            new Cost[] {new Cost(ModItems.HEROBRINE_ESSENCE::get, 4), new Cost(ModItems.CORRUPTION_CRYSTAL_ITEM::get, 8)}),

    PHASE_STEP("phase_step", Target.HEROBRINE_LEGGINGS, 0,
            new Cost[] {new Cost(ModItems.HEROBRINE_ESSENCE::get, 3), new Cost(ModItems.SHADOW_SHARD::get, 12)}),
    GROUNDING("grounding", Target.HEROBRINE_LEGGINGS, 0,
            new Cost[] {new Cost(ModItems.HEROBRINE_ESSENCE::get, 2), new Cost(ModItems.CORRUPTED_BONE_FRAGMENT::get, 20)}),
    SHADOW_TRAIL("shadow_trail", Target.HEROBRINE_LEGGINGS, 0,
            new Cost[] {new Cost(ModItems.HEROBRINE_ESSENCE::get, 3), new Cost(ModItems.CORRUPTION_CRYSTAL_ITEM::get, 6)}),
    QUICK_RECOVERY("quick_recovery", Target.HEROBRINE_LEGGINGS, 0,
            new Cost[] {new Cost(ModItems.HEROBRINE_ESSENCE::get, 3), new Cost(ModItems.SHADOW_SHARD::get, 10)}),
    RELENTLESS_STRIDE("relentless_stride", Target.HEROBRINE_LEGGINGS, 0,
            new Cost[] {new Cost(ModItems.HEROBRINE_ESSENCE::get, 2), new Cost(ModItems.CORRUPTED_BONE_FRAGMENT::get, 16)}),

    VOID_STEP("void_step", Target.HEROBRINE_BOOTS, 0,
            new Cost[] {new Cost(ModItems.HEROBRINE_ESSENCE::get, 3), new Cost(ModItems.SHADOW_SHARD::get, 12)}),
    SHOCK_ABSORPTION("shock_absorption", Target.HEROBRINE_BOOTS, 0,
            new Cost[] {new Cost(ModItems.HEROBRINE_ESSENCE::get, 2), new Cost(ModItems.CORRUPTED_BONE_FRAGMENT::get, 20)}),
    CORRUPTED_TREADS("corrupted_treads", Target.HEROBRINE_BOOTS, 0,
            new Cost[] {new Cost(ModItems.HEROBRINE_ESSENCE::get, 3), new Cost(ModItems.CORRUPTION_CRYSTAL_ITEM::get, 6)}),
    SHADOW_DASH("shadow_dash", Target.HEROBRINE_BOOTS, 0,
            new Cost[] {new Cost(ModItems.HEROBRINE_ESSENCE::get, 3), new Cost(ModItems.SHADOW_SHARD::get, 14)}),
    ANCHORED_PRESENCE("anchored_presence", Target.HEROBRINE_BOOTS, 0,
            new Cost[] {new Cost(ModItems.HEROBRINE_ESSENCE::get, 3), new Cost(ModItems.CORRUPTED_BONE_FRAGMENT::get, 18)});

    /** What an upgrade is bound to. {@link #ANY} entries are the damage track
     *  shared by all weapons; every other target is only offered for that
     *  exact weapon or armour piece. */
    public enum Target {
        ANY,
        HEROBRINE_SWORD,
        STORMCALLER,
        SHADOW_CLEAVER,
        WATCHERS_SPEAR,
        HEROBRINE_HELMET,
        HEROBRINE_CHESTPLATE,
        HEROBRINE_LEGGINGS,
        HEROBRINE_BOOTS
    }

    /**
     * One entry of an upgrade's cost: an item plus how many to consume.
     * The item is supplied lazily and only resolved when needed.
     */
    public record Cost(Supplier<class_1792> item, int count) {
        /**
         * The item is looked up through the supplier on every call, so the enum constants are
         * built without touching the item registry.
         */
        public class_1792 resolve() {
            return item.get();
        }
    }

    /**
     * All upgrade state lives in this one compound: tiers keyed by id, plus the Slots list.
     */
    private static final String ROOT = "WeaponUpgrades";

    /**
     * The id is both the NBT key under WeaponUpgrades and part of every translation key. Renaming
     * it orphans the tiers and slots already stored on items.
     */
    private final String id;
    private final Target target;
    /** Step on the damage track (0 = not a damage upgrade). */
    private final int damageLevel;
    private final Cost[] cost;

    WeaponUpgrade(String id, Target target, int damageLevel, Cost[] cost) {
        this.id = id;
        this.target = target;
        this.damageLevel = damageLevel;
        this.cost = cost;
    }

    public String id() {
        return id;
    }

    public Target target() {
        return target;
    }

    /** Step on the damage track (0 = not a damage upgrade). */
    public int damageLevel() {
        return damageLevel;
    }

    /** The cost entries. */
    public Cost[] cost() {
        return cost;
    }

    public class_2561 displayName() {
        // For blink_strike this resolves to "weapon.herobrine_awakening.upgrade.blink_strike".
        return class_2561.method_43471("weapon.herobrine_awakening.upgrade." + id);
    }

    public class_2561 description() {
        return class_2561.method_43471("weapon.herobrine_awakening.upgrade." + id + ".desc");
    }

    // -- target rules ----------------------------------------------------

    /** Whether {@code stack} is a weapon or armour piece that takes upgrades. */
    public static boolean isSupportedWeapon(class_1799 stack) {
        return targetOf(stack) != null;
    }

    /** The {@link Target} matching {@code stack}, or {@code null} for items
     *  that are not mythic weapons or Herobrine armour. */
    public static Target targetOf(class_1799 stack) {
        // An empty stack never gets a target, whatever item it reports.
        if (stack.method_7960()) {
            return null;
        }
        if (stack.method_31574(ModItems.HEROBRINES_OBSIDIAN_SWORD.get())) {
            return Target.HEROBRINE_SWORD;
        }
        if (stack.method_31574(ModItems.STORMCALLER_BLADE.get())) {
            return Target.STORMCALLER;
        }
        if (stack.method_31574(ModItems.SHADOW_CLEAVER.get())) {
            return Target.SHADOW_CLEAVER;
        }
        if (stack.method_31574(ModItems.WATCHERS_SPEAR.get())) {
            return Target.WATCHERS_SPEAR;
        }
        if (stack.method_31574(ModItems.HEROBRINE_HELMET.get())) {
            return Target.HEROBRINE_HELMET;
        }
        if (stack.method_31574(ModItems.HEROBRINE_CHESTPLATE.get())) {
            return Target.HEROBRINE_CHESTPLATE;
        }
        if (stack.method_31574(ModItems.HEROBRINE_LEGGINGS.get())) {
            return Target.HEROBRINE_LEGGINGS;
        }
        if (stack.method_31574(ModItems.HEROBRINE_BOOTS.get())) {
            return Target.HEROBRINE_BOOTS;
        }
        return null;
    }

    /** Whether {@code target} is an armour piece (not a weapon and not the
     *  shared pool). */
    public static boolean isArmour(Target target) {
        return target == Target.HEROBRINE_HELMET
                || target == Target.HEROBRINE_CHESTPLATE
                || target == Target.HEROBRINE_LEGGINGS
                || target == Target.HEROBRINE_BOOTS;
    }

    /** The upgrades offered for {@code stack}: for weapons the next step of
     *  the damage track, plus every entry bound to that exact target. Empty
     *  when {@code stack} is not a supported weapon or armour piece. */
    public static List<WeaponUpgrade> offeredFor(class_1799 stack) {
        Target target = targetOf(stack);
        if (target == null) {
            return List.of();
        }
        List<WeaponUpgrade> offered = new ArrayList<>();
        // Damage level 2 offers DAMAGE_3. At level 5 the next step is 6, which no entry has, so no
        // damage upgrade is offered.
        int nextDamage = damageLevel(stack) + 1;
        for (WeaponUpgrade upgrade : values()) {
            if (upgrade.target == Target.ANY) {
                // Armour never gets the damage track.
                if (!isArmour(target) && upgrade.damageLevel == nextDamage) {
                    offered.add(upgrade);
                }
            } else if (upgrade.target == target) {
                // Entries are listed whatever their unlocked tier. apply is what refuses an entry
                // that is already at its max tier.
                offered.add(upgrade);
            }
        }
        return offered;
    }

    /** Highest tier any upgrade reaches (see {@link #maxTier()}). */
    public static final int MAX_TIER = 3;

    /** Equip slots per item. */
    public static final int SLOT_COUNT = 3;

    /** The highest tier this upgrade can reach: 3 for the tiered weapon
     *  abilities and armour perks, 1 for everything else. */
    public int maxTier() {
        // A new tiered upgrade must be added to this list, or it silently caps at tier 1. Damage
        // steps, the non-sword weapon abilities and the first four armour perks stay at 1.
        return switch (this) {
            case BLINK_STRIKE, LIGHTNING_IMBUE, CORRUPTION_EDGE,
                 SOUL_REND, PHANTOM_STRIKE, ETERNAL_CORRUPTION,
                 SHADOW_SIGHT, MIND_VEIL, CORRUPTED_FOCUS, WATCHERS_GAZE, SOUL_ANCHOR,
                 DARK_CARAPACE, CORRUPTION_AURA, LAST_BASTION, SHADOWFORT, ESSENCE_RESERVOIR,
                 PHASE_STEP, GROUNDING, SHADOW_TRAIL, QUICK_RECOVERY, RELENTLESS_STRIDE,
                 VOID_STEP, SHOCK_ABSORPTION, CORRUPTED_TREADS, SHADOW_DASH, ANCHORED_PRESENCE -> 3;
            default -> 1;
        };
    }

    /** Short "what tier N gets you" line for tiered upgrades (tiers 1+). */
    public class_2561 tierHint(int tier) {
        // Tier 2 of blink_strike uses the key
        // "weapon.herobrine_awakening.upgrade.blink_strike.tier2".
        return class_2561.method_43471("weapon.herobrine_awakening.upgrade." + id + ".tier" + tier);
    }

    // -- availability (NBT) ----------------------------------------------

    /** The unlocked tier (0 = locked), capped at {@link #MAX_TIER}. */
    public static int unlockedTier(class_1799 stack, WeaponUpgrade upgrade) {
        class_2487 tag = stack.method_7941(ROOT);
        // A missing key reads as 0 (locked). The stored value is capped at MAX_TIER, so raising a
        // maxTier() above 3 would still read back as 3.
        return tag == null ? 0 : Math.min(MAX_TIER, tag.method_10550(upgrade.id));
    }

    public static boolean isUnlocked(class_1799 stack, WeaponUpgrade upgrade) {
        return unlockedTier(stack, upgrade) > 0;
    }

    /** The effective tier: damage upgrades count as soon as they are
     *  unlocked, every other upgrade only while it is equipped in a slot.
     *  0 means dormant. */
    public static int activeTier(class_1799 stack, WeaponUpgrade upgrade) {
        // Damage steps skip the slot check entirely; unlocking one is enough for it to count.
        if (upgrade.damageLevel > 0) {
            return unlockedTier(stack, upgrade);
        }
        return isEquipped(stack, upgrade) ? unlockedTier(stack, upgrade) : 0;
    }

    /** The upgrade is active — see {@link #activeTier} for the tier's meaning. */
    public static boolean has(class_1799 stack, WeaponUpgrade upgrade) {
        return activeTier(stack, upgrade) > 0;
    }

    // -- unlocking -------------------------------------------------------

    /** Unlocks the next tier. Returns {@code false} when the upgrade is
     *  already at its max tier. Nothing is paid here. */
    public static boolean apply(class_1799 stack, WeaponUpgrade upgrade) {
        int current = unlockedTier(stack, upgrade);
        // Damage steps have max tier 1, so applying one a second time returns false.
        if (current >= upgrade.maxTier()) {
            return false;
        }
        // The tier is written before the slot is filled because equipInFirstFreeSlot refuses
        // upgrades that are not yet unlocked. If all slots are full, the upgrade stays unlocked
        // but dormant, and the -1 result is ignored.
        stack.method_7911(ROOT).method_10569(upgrade.id, current + 1);
        // A first unlock of a non-damage upgrade goes into the first free
        // slot; damage upgrades are never slotted.
        if (current == 0 && upgrade.damageLevel == 0) {
            equipInFirstFreeSlot(stack, upgrade);
        }
        return true;
    }

    // -- slots -----------------------------------------------------------
    // The loadout is SLOT_COUNT slots (id | "" dormant), stored as the
    // WeaponUpgrades/Slots string list and padded to SLOT_COUNT entries on
    // read. Items carrying no Slots list get a layout derived from the
    // legacy `Active` list, or else from their unlocked upgrades. The first
    // write stores Slots, after which the derivation never runs again.

    private static final String SLOTS = "Slots";
    private static final String LEGACY_ACTIVE = "Active";

    private static class_2499 slotsView(class_1799 stack) {
        class_2487 tag = stack.method_7941(ROOT);
        // 9 = list tag, 8 = string tag
        if (tag != null && tag.method_10573(SLOTS, 9)) {
            class_2499 existing = tag.method_10554(SLOTS, 8);
            if (existing.size() >= SLOT_COUNT) {
                // A full-length list is returned directly. Only short lists go through the padding
                // below, and slots() is what writes the padded result back.
                return existing;
            }
            // Pad short lists up to SLOT_COUNT with dormant entries —
            // persisted on the next write via slots().
            class_2499 padded = existing.method_10612();
            while (padded.size() < SLOT_COUNT) {
                padded.add(class_2519.method_23256(""));
            }
            return padded;
        }
        // Derive the slot layout for an item that has no Slots list yet.
        class_2499 derived = new class_2499();
        // Legacy ids are taken as they are, without checking that they are known or unlocked.
        // slotIn filters those out on read, so they show as empty slots.
        if (tag != null && tag.method_10573(LEGACY_ACTIVE, 9)) {
            class_2499 legacy = tag.method_10554(LEGACY_ACTIVE, 8);
            // Only the first SLOT_COUNT legacy entries are kept; any further ones are dropped.
            for (int i = 0; i < legacy.size() && derived.size() < SLOT_COUNT; i++) {
                derived.add(class_2519.method_23256(legacy.method_10608(i)));
            }
        } else if (tag != null) {
            // Otherwise take the first SLOT_COUNT unlocked non-damage upgrades.
            for (WeaponUpgrade u : values()) {
                if (derived.size() >= SLOT_COUNT) break;
                if (u.damageLevel == 0 && unlockedTier(stack, u) > 0) {
                    derived.add(class_2519.method_23256(u.id));
                }
            }
        }
        // An item without any WeaponUpgrades tag ends up here with three dormant slots.
        while (derived.size() < SLOT_COUNT) {
            derived.add(class_2519.method_23256(""));
        }
        return derived;
    }

    /** The write-capable slot tag — writes it so the derived layout persists
     *  on the first mutation. */
    private static class_2499 slots(class_1799 stack) {
        class_2499 list = slotsView(stack);
        class_2487 root = stack.method_7911(ROOT);
        // Dropping the legacy Active list and storing Slots here means slotsView takes its first
        // branch from now on, so the derivation never runs twice for one item.
        root.method_10551(LEGACY_ACTIVE);
        root.method_10566(SLOTS, list);
        return list;
    }

    /** The unlocked upgrade in {@code index} — empty when dormant, locked,
     *  unknown, or out of range. */
    public static java.util.Optional<WeaponUpgrade> slot(class_1799 stack, int index) {
        return slotIn(stack, slotsView(stack), index);
    }

    /** {@link #slot} against an already-materialised view — callers that
     *  walk every slot reuse one list instead of re-reading NBT per slot. */
    private static java.util.Optional<WeaponUpgrade> slotIn(
            class_1799 stack, class_2499 list, int index) {
        // Out-of-range indexes read as empty instead of failing on the list.
        if (index < 0 || index >= SLOT_COUNT) {
            return java.util.Optional.empty();
        }
        String id = list.method_10608(index);
        if (id.isEmpty()) {
            return java.util.Optional.empty();
        }
        // The id must name a known upgrade that is currently unlocked. Anything else reads as
        // empty.
        return byId(id).filter(upgrade -> isUnlocked(stack, upgrade));
    }

    /** Puts {@code upgrade} in slot {@code index} (or dormant when null).
     *  Damage upgrades are never slotted. */
    public static void setSlot(class_1799 stack, int index, @Nullable WeaponUpgrade upgrade) {
        // Out-of-range indexes are ignored rather than growing the list.
        if (index < 0 || index >= SLOT_COUNT) {
            return;
        }
        // Damage upgrades are rejected silently. A null upgrade clears the slot to "" (dormant).
        if (upgrade != null && upgrade.damageLevel > 0) {
            return;
        }
        class_2499 list = slots(stack);
        list.method_10606(index, class_2519.method_23256(
                upgrade == null ? "" : upgrade.id));
        stack.method_7911(ROOT).method_10566(SLOTS, list);
    }

    /** Swaps the contents of slots {@code a} and {@code b} (either may be
     *  dormant). */
    public static void swapSlots(class_1799 stack, int a, int b) {
        // Swapping a slot with itself, or using an out-of-range index, does nothing.
        if (a < 0 || b < 0 || a >= SLOT_COUNT || b >= SLOT_COUNT || a == b) {
            return;
        }
        class_2499 list = slots(stack);
        // The raw strings are swapped, so locked or unknown ids move along with the rest.
        String ta = list.method_10608(a);
        String tb = list.method_10608(b);
        list.method_10606(a, class_2519.method_23256(tb));
        list.method_10606(b, class_2519.method_23256(ta));
        stack.method_7911(ROOT).method_10566(SLOTS, list);
    }

    // -- equip / unequip -------------------------------------------------
    // An upgrade is "equipped" while it sits in some slot.

    /** True while {@code upgrade} occupies any slot. */
    public static boolean isEquipped(class_1799 stack, WeaponUpgrade upgrade) {
        for (int i = 0; i < SLOT_COUNT; i++) {
            // This goes through slot(), which re-reads the NBT for each index. Only unlocked
            // entries can count as equipped.
            if (slot(stack, i).filter(u -> u == upgrade).isPresent()) {
                return true;
            }
        }
        return false;
    }

    /** Clears every slot holding {@code upgrade}. */
    public static void unequip(class_1799 stack, WeaponUpgrade upgrade) {
        class_2499 list = slots(stack);
        // Every matching slot is cleared, not just the first, so a layout that names the same
        // upgrade twice ends up with none.
        for (int i = 0; i < SLOT_COUNT; i++) {
            // Only slots whose id is known and unlocked match. A slot naming a locked copy of the
            // upgrade is left as it is.
            if (slotIn(stack, list, i).filter(u -> u == upgrade).isPresent()) {
                setSlot(stack, i, null);
            }
        }
    }

    /** Puts {@code upgrade} in the first dormant slot. Returns the slot
     *  used, {@code -1} when all are full (or not equippable). An already-
     *  equipped upgrade keeps its slot. */
    public static int equipInFirstFreeSlot(class_1799 stack, WeaponUpgrade upgrade) {
        if (!isUnlocked(stack, upgrade) || upgrade.damageLevel > 0) {
            return -1;
        }
        class_2499 list = slots(stack);
        // This check comes first so an upgrade already sitting in a slot is never placed a second
        // time.
        for (int i = 0; i < SLOT_COUNT; i++) {
            if (slotIn(stack, list, i).filter(u -> u == upgrade).isPresent()) {
                return i;
            }
        }
        for (int i = 0; i < SLOT_COUNT; i++) {
            // slotIn reports dormant, locked and unknown ids all as empty, so a slot holding a
            // stale or locked id counts as free and is overwritten here.
            if (slotIn(stack, list, i).isEmpty()) {
                setSlot(stack, i, upgrade);
                return i;
            }
        }
        return -1;
    }

    /** The number of slots holding an upgrade. */
    public static int equippedCount(class_1799 stack) {
        int n = 0;
        // This counts only slots holding a known, unlocked upgrade, so stale ids do not add to the
        // count.
        for (int i = 0; i < SLOT_COUNT; i++) {
            if (slot(stack, i).isPresent()) n++;
        }
        return n;
    }

    /** The occupied slots' upgrades, in slot order. */
    public static java.util.List<WeaponUpgrade> equippedOn(class_1799 stack) {
        java.util.List<WeaponUpgrade> out = new java.util.ArrayList<>();
        for (int i = 0; i < SLOT_COUNT; i++) {
            slot(stack, i).ifPresent(out::add);
        }
        return out;
    }

    /** The weapon's current damage level (0 = none): the highest unlocked
     *  step of the damage track. */
    public static int damageLevel(class_1799 stack) {
        class_2487 tag = stack.method_7941(ROOT);
        if (tag == null) {
            return 0;
        }
        // This is the highest unlocked step, not a count. With damage_1 and damage_3 unlocked but
        // damage_2 not, the level is 3.
        int level = 0;
        for (WeaponUpgrade u : values()) {
            // This reads the raw stored value and treats anything above 0 as unlocked, just like
            // unlockedTier.
            if (u.damageLevel > 0 && tag.method_10550(u.id) > 0) {
                level = Math.max(level, u.damageLevel);
            }
        }
        return level;
    }

    /** Every unlocked non-damage upgrade, whether slotted or not. */
    public static java.util.List<WeaponUpgrade> abilitiesOn(class_1799 stack) {
        java.util.List<WeaponUpgrade> out = new java.util.ArrayList<>();
        for (WeaponUpgrade u : values()) {
            // Unlike equippedOn, this ignores slots and lists every unlocked ability in
            // declaration order.
            if (u.damageLevel == 0 && isUnlocked(stack, u)) {
                out.add(u);
            }
        }
        return out;
    }

    /** Lookup by the string id stored in {@link #SLOTS}; empty for unknown /
     *  dormant entries. */
    public static Optional<WeaponUpgrade> byId(String id) {
        // This is a linear scan in declaration order, so ids must stay unique. An empty id matches
        // nothing.
        return Arrays.stream(values()).filter(u -> u.id.equals(id)).findFirst();
    }

    // -- cost ------------------------------------------------------------

    /** Whether {@code player} carries every unit the cost demands. Players
     *  for whom {@link UpgradeCosts#free} holds can always afford it. */
    public boolean canAfford(class_1657 player) {
        // Free players skip the item check entirely.
        if (com.rentevio.awakening.gauntlet.UpgradeCosts.free(player)) {
            return true;
        }
        for (Cost line : cost) {
            if (count(player.method_31548(), line.resolve()) < line.count()) {
                return false;
            }
        }
        return true;
    }

    /** Consumes the cost from {@code player}'s inventory. Returns
     *  {@code false}, taking nothing, when the cost can't be afforded;
     *  players for whom {@link UpgradeCosts#free} holds pay nothing. */
    public boolean charge(class_1657 player) {
        if (com.rentevio.awakening.gauntlet.UpgradeCosts.free(player)) {
            return true;
        }
        // Affordability is checked before anything is taken, so a shortfall on any one cost line
        // leaves the inventory untouched.
        if (!canAfford(player)) {
            return false;
        }
        class_1661 inventory = player.method_31548();
        for (Cost line : cost) {
            int remaining = line.count();
            class_1792 want = line.resolve();
            // Items are taken in inventory slot order, across stacks. For example, needing 8 with
            // stacks of 5 and 6 takes all 5 from the first and 3 from the second.
            for (int slot = 0; slot < inventory.method_5439() && remaining > 0; slot++) {
                class_1799 stack = inventory.method_5438(slot);
                if (stack.method_31574(want)) {
                    int take = Math.min(remaining, stack.method_7947());
                    stack.method_7934(take);
                    remaining -= take;
                }
            }
        }
        return true;
    }

    private static int count(class_1661 inventory, class_1792 item) {
        int total = 0;
        // This sums every matching stack across the whole inventory, not just the first one found.
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            class_1799 stack = inventory.method_5438(slot);
            if (stack.method_31574(item)) {
                total += stack.method_7947();
            }
        }
        return total;
    }
}
