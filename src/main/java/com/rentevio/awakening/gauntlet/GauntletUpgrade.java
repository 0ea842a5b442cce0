/*
 * Lists the gauntlet upgrades, each tying an id to the ability it unlocks and an array of item
 * prices, plus the fixed material recipe for forging the gauntlet itself. Upgrades and forging use
 * the same two steps. First, a can-pay method sums matching stacks across every inventory slot.
 * Then a charge method calls that check and removes the required counts slot by slot. Both skip
 * all inventory work when UpgradeCosts.free reports the player exempt, and byId maps a stored id
 * back to its constant.
 */
package com.rentevio.awakening.gauntlet;

import com.rentevio.awakening.registry.ModItems;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;

/**
 * The named gauntlet upgrades: each upgrade maps to the {@link GauntletAbility} it
 * grants and the materials it costs. {@link #byId(String)} is the stable lookup by id.
 */
public enum GauntletUpgrade {

    /**
     * Prices come from the private builders at the end, which wrap each item in a Supplier so mod
     * items are only fetched when resolve() is called.
     */
    FLAME_CALLER("flame_caller", GauntletAbility.FIREBALL,
            cost(ModItems.HEROBRINE_ESSENCE, 1, ModItems.SHADOW_SHARD, 8)),
    STORM_TOUCH("storm_touch", GauntletAbility.LIGHTNING_STRIKE,
            cost(ModItems.HEROBRINE_ESSENCE, 1, ModItems.CORRUPTION_CRYSTAL_ITEM, 4)),

    STORM_MASTER("storm_master", GauntletAbility.MASS_LIGHTNING,
            cost(ModItems.HEROBRINE_ESSENCE, 3)),
    TEMPEST("tempest", GauntletAbility.GROUND_LIGHTNING,
            cost(ModItems.HEROBRINE_ESSENCE, 5)),
    CORRUPTION_MASTER("corruption_master", GauntletAbility.CORRUPTION_COMMAND,
            cost(ModItems.HEROBRINE_ESSENCE, 4, ModItems.CORRUPTION_CRYSTAL_ITEM, 8)),
    SKELETON_LORD("skeleton_lord", GauntletAbility.SUMMON_SKELETONS,
            cost(ModItems.HEROBRINE_ESSENCE, 3, ModItems.CORRUPTED_BONE_FRAGMENT, 32)),

    /**
     * costWithVanilla wraps the vanilla item constant in a lambda so every Ingredient has the same
     * Supplier shape as the mod items.
     */
    SHADOW_ASCENSION("shadow_ascension", GauntletAbility.SHADOW_FLIGHT,
            costWithVanilla(Map.of(), ModItems.HEROBRINE_ESSENCE, 5, class_1802.field_8137, 1)),
    DOMINION("dominion", GauntletAbility.PERMANENT_CONTROL,
            costWithVanilla(Map.of(), ModItems.HEROBRINE_ESSENCE, 10, class_1802.field_8137, 2,
                    ModItems.CORRUPTION_CRYSTAL_ITEM, 16));

    /** A single material price: the item and how much of it the upgrade consumes. */
    public record Ingredient(Supplier<class_1792> item, int count) {
        public class_1792 resolve() {
            return item.get();
        }
    }

    /**
     * Gauntlet forging recipe: the materials removed from the player's inventory
     * to forge the gauntlet.
     */
    public static final Map<Supplier<class_1792>, Integer>
            FORGE_COST = new LinkedHashMap<>();

    static {
        // A LinkedHashMap keeps insertion order, so canForge checks and chargeForge removes
        // materials in exactly this order.
        FORGE_COST.put(ModItems.CORRUPTION_CRYSTAL_ITEM::get, 8);
        FORGE_COST.put(() -> class_1802.field_8281, 16);
        FORGE_COST.put(ModItems.HEROBRINE_ESSENCE::get, 5);
        FORGE_COST.put(() -> class_1802.field_8137, 1);
        FORGE_COST.put(() -> class_1802.field_8773, 4);
        FORGE_COST.put(ModItems.WEAPON_SHARD::get, 3);
    }

    private final String id;
    private final GauntletAbility grants;
    private final Ingredient[] price;

    GauntletUpgrade(String id, GauntletAbility grants, Ingredient[] price) {
        this.id = id;
        this.grants = grants;
        this.price = price;
    }

    public String id() { return id; }
    public GauntletAbility grants() { return grants; }
    public Ingredient[] price() { return price; }

    public class_2561 displayName() {
        return class_2561.method_43471("gauntlet.herobrine_awakening.upgrade." + id);
    }

    /**
     * Appends .desc to the displayName key, e.g.
     * gauntlet.herobrine_awakening.upgrade.tempest.desc.
     */
    public class_2561 description() {
        return class_2561.method_43471("gauntlet.herobrine_awakening.upgrade." + id + ".desc");
    }

    /**
     * Whether the player can satisfy this upgrade's full price. Creative bypasses.
     * Only checks materials.
     */
    public boolean canAfford(class_1657 player) {
        // Exempt players return here, before the inventory is read.
        if (UpgradeCosts.free(player)) return true;
        class_1661 inv = player.method_31548();
        // Each ingredient is checked on its own: the item's total across all slots, from countOf,
        // must reach its count, and the first shortfall ends the check.
        for (Ingredient in : price) {
            if (countOf(inv, in.resolve()) < in.count()) return false;
        }
        return true;
    }

    /**
     * Spends the upgrade's price from the player's inventory. Returns false (and
     * spends nothing) if they cannot afford it. Creative charges nothing.
     */
    public boolean charge(class_1657 player) {
        if (UpgradeCosts.free(player)) return true;       // Creative: no cost, always granted
        // Checking first means nothing is removed unless every ingredient can be paid in full;
        // without it a shortfall would leave the inventory partly spent.
        if (!canAfford(player)) return false;
        class_1661 inv = player.method_31548();
        for (Ingredient in : price) {
            int remaining = in.count();
            class_1792 want = in.resolve();
            // Walks slots in index order and stops once the count is met. Example: needing 8 with
            // stacks of 5 and 6 takes 5 from the first slot, then 3 from the second, leaving 3.
            for (int i = 0; i < inv.method_5439() && remaining > 0; i++) {
                class_1799 slot = inv.method_5438(i);
                if (slot.method_31574(want)) {
                    int take = Math.min(remaining, slot.method_7947());
                    // Shrinks the stack object held in the slot, so the items leave the player's
                    // inventory itself.
                    slot.method_7934(take);
                    remaining -= take;
                }
            }
        }
        return true;
    }

    /**
     * Sums the counts of every slot holding the item; returns 0 when no slot matches.
     */
    private static int countOf(class_1661 inv, class_1792 want) {
        int total = 0;
        for (int i = 0; i < inv.method_5439(); i++) {
            class_1799 slot = inv.method_5438(i);
            if (slot.method_31574(want)) total += slot.method_7947();
        }
        return total;
    }

    /** Stable lookup by id. */
    public static Optional<GauntletUpgrade> byId(String id) {
        // Returns an empty Optional for an unknown id, unlike GauntletTier.byId, which falls back
        // to BASIC.
        return Arrays.stream(values()).filter(u -> u.id.equals(id)).findFirst();
    }

    // ---- price builders ----
    private static Ingredient[] cost(Supplier<class_1792> item, int count) {
        // item::get makes a new Supplier that delegates to the given one.
        return new Ingredient[]{ new Ingredient(item::get, count) };
    }

    private static Ingredient[] cost(Supplier<class_1792> a, int ca,
                                     Supplier<class_1792> b, int cb) {
        return new Ingredient[]{ new Ingredient(a::get, ca), new Ingredient(b::get, cb) };
    }

    private static Ingredient[] costWithVanilla(Map<String, String> ignored,
                                                Supplier<class_1792> custom, int customCount,
                                                class_1792 vanilla, int vanillaCount) {
        return new Ingredient[]{ new Ingredient(custom::get, customCount),
                new Ingredient(() -> vanilla, vanillaCount) };
    }

    private static Ingredient[] costWithVanilla(Map<String, String> ignored,
                                                Supplier<class_1792> custom, int customCount,
                                                class_1792 vanilla, int vanillaCount,
                                                Supplier<class_1792> custom2, int customCount2) {
        return new Ingredient[]{ new Ingredient(custom::get, customCount),
                new Ingredient(() -> vanilla, vanillaCount),
                new Ingredient(custom2::get, customCount2) };
    }

    // ---- the FORGING recipe (crafting the gauntlet ITEM), same access model ----

    /** Whether the player can pay the gauntlet-forging recipe. Creative bypasses. */
    public static boolean canForge(class_1657 player) {
        // Same rule as canAfford, driven by FORGE_COST entries; each key's Supplier is called
        // again on every check.
        if (UpgradeCosts.free(player)) return true;
        class_1661 inv = player.method_31548();
        for (Map.Entry<Supplier<class_1792>, Integer> e : FORGE_COST.entrySet()) {
            if (countOf(inv, e.getKey().get()) < e.getValue()) return false;
        }
        return true;
    }

    /** Consumes the forging recipe; returns false (nothing spent) if unaffordable. */
    public static boolean chargeForge(class_1657 player) {
        if (UpgradeCosts.free(player)) return true;
        // Same order as charge: the full recipe is verified before any stack is shrunk.
        if (!canForge(player)) return false;
        class_1661 inv = player.method_31548();
        for (Map.Entry<Supplier<class_1792>, Integer> e : FORGE_COST.entrySet()) {
            int remaining = e.getValue();
            class_1792 want = e.getKey().get();
            for (int i = 0; i < inv.method_5439() && remaining > 0; i++) {
                class_1799 slot = inv.method_5438(i);
                if (slot.method_31574(want)) {
                    int take = Math.min(remaining, slot.method_7947());
                    slot.method_7934(take);
                    remaining -= take;
                }
            }
        }
        return true;
    }
}
