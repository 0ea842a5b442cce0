/*
 * Registers the mod's items through one ModRegister created with
 * net.minecraft.class_7924.field_41197 and the string "herobrine_awakening". Each item is a public
 * static ModEntry whose value is built by a supplier lambda, so no item object exists until that
 * lambda is invoked. Block-backed entries wrap a ModBlocks entry in net.minecraft.class_1747,
 * plain materials are bare net.minecraft.class_1792 instances, spawn eggs come from
 * ModPlatform.get().spawnEgg, and the rest use the mod's own item classes. Every item is tuned by
 * chaining calls on a fresh net.minecraft.class_1792.class_1793 builder. The static helpers at the
 * end read these same entries back: three test whether a living entity wears all four pieces of
 * one armor family, and two pick a guard piece or a relic entry from a random source.
 */
package com.rentevio.awakening.registry;

import com.rentevio.awakening.item.CorruptedArmorItem;
import com.rentevio.awakening.item.CorruptedBowItem;
import com.rentevio.awakening.item.CursedLocatorMapItem;
import com.rentevio.awakening.item.GuardArmorItem;
import com.rentevio.awakening.item.HerobrineArmorItem;
import com.rentevio.awakening.item.MobWeaponItem;
import com.rentevio.awakening.item.ObsidianSwordItem;
import com.rentevio.awakening.item.PowerGauntletItem;
import com.rentevio.awakening.item.ShadowfangItem;
import com.rentevio.awakening.item.ShrineSeekerItem;
import com.rentevio.awakening.item.ShrinebreakerItem;
import com.rentevio.awakening.item.relic.AncientCollectibleItem;
import com.rentevio.awakening.item.relic.AncientTotemOfRecallItem;
import com.rentevio.awakening.item.relic.AshenTabletItem;
import com.rentevio.awakening.item.relic.CinderBellItem;
import com.rentevio.awakening.item.relic.CorruptedAppleItem;
import com.rentevio.awakening.item.relic.CorruptedHeartItem;
import com.rentevio.awakening.item.relic.EyeOfTheLostKingItem;
import com.rentevio.awakening.item.relic.EyeOfTheWatcherItem;
import com.rentevio.awakening.item.relic.HerobrineSummoningShardItem;
import com.rentevio.awakening.item.relic.HerobrineTrophyItem;
import com.rentevio.awakening.item.relic.HerobrinesEyeItem;
import com.rentevio.awakening.item.relic.HollowCrownItem;
import com.rentevio.awakening.item.relic.ObsidianIdolItem;
import com.rentevio.awakening.item.relic.ShadowHeartItem;
import com.rentevio.awakening.item.relic.ShrineKeyItem;
import com.rentevio.awakening.item.relic.StormRelicItem;
import com.rentevio.awakening.item.testing.CorruptionStageWandItem;
import com.rentevio.awakening.item.testing.HerobrineStageWandItem;
import com.rentevio.awakening.item.testing.PatrolGroupSpawnerItem;
import com.rentevio.awakening.item.testing.ShrineAltarTestToolItem;
import com.rentevio.awakening.item.testing.WorldStageDebugItem;
import com.rentevio.awakening.item.weapon.ShadowCleaverItem;
import com.rentevio.awakening.item.weapon.StormcallerBladeItem;
import com.rentevio.awakening.item.weapon.WatchersSpearItem;
import com.rentevio.awakening.platform.ModPlatform;

/**
 * Holds only static state, and the private constructor blocks instantiation. Static fields are
 * initialized in the order they are declared when the class first loads, and each register call
 * below runs at that point. ITEMS must stay above every entry, because Java rejects a forward
 * reference by simple name inside a static initializer.
 */
public final class ModItems {
    private ModItems() {
    }

    /**
     * Every entry in this class goes through this one instance, so each is exposed as
     * ModEntry<class_1792>. Callers see that base type whatever subclass the supplier builds, and
     * must cast to reach subclass members.
     */
    public static final ModRegister<net.minecraft.class_1792> ITEMS = ModRegister.create(net.minecraft.class_7924.field_41197, "herobrine_awakening");

    /**
     * ModBlocks.HEROBRINE_ALTAR.get() is called inside the lambda, not when the field is
     * initialized, so the block entry is read only when the supplier runs. Each block item's id
     * repeats its ModBlocks constant name in lower case, here HEROBRINE_ALTAR to
     * "herobrine_altar". This entry also adds method_7894(field_8904), which the plain block items
     * leave out.
     */
    public static final ModEntry<net.minecraft.class_1792> HEROBRINE_ALTAR_ITEM = ITEMS.register("herobrine_altar",
            () -> new net.minecraft.class_1747(ModBlocks.HEROBRINE_ALTAR.get(), new net.minecraft.class_1792.class_1793().method_7894(net.minecraft.class_1814.field_8904)));

    /**
     * This is the plain block-item shape: the matching ModBlocks entry plus a bare builder with no
     * further calls. Most block entries from here through herobrine_brick_wall use it, and only
     * the block they wrap differs.
     */
    public static final ModEntry<net.minecraft.class_1792> CORRUPTED_OBSIDIAN_ITEM = ITEMS.register("corrupted_obsidian",
            () -> new net.minecraft.class_1747(ModBlocks.CORRUPTED_OBSIDIAN.get(), new net.minecraft.class_1792.class_1793()));

    public static final ModEntry<net.minecraft.class_1792> HEROBRINE_STONE_ITEM = ITEMS.register("herobrine_stone",
            () -> new net.minecraft.class_1747(ModBlocks.HEROBRINE_STONE.get(), new net.minecraft.class_1792.class_1793()));

    public static final ModEntry<net.minecraft.class_1792> CURSED_SOUL_LANTERN_ITEM = ITEMS.register("cursed_soul_lantern",
            () -> new net.minecraft.class_1747(ModBlocks.CURSED_SOUL_LANTERN.get(), new net.minecraft.class_1792.class_1793()));

    public static final ModEntry<net.minecraft.class_1792> WATCHING_EYE_ITEM = ITEMS.register("watching_eye",
            () -> new net.minecraft.class_1747(ModBlocks.WATCHING_EYE.get(), new net.minecraft.class_1792.class_1793()));

    /**
     * Like the altar, this is one of the block items that chains method_7894(field_8904). The
     * secret shrine chest and upgrade altar below do the same.
     */
    public static final ModEntry<net.minecraft.class_1792> HEROBRINE_SUMMONING_STONE_ITEM = ITEMS.register("herobrine_summoning_stone",
            () -> new net.minecraft.class_1747(ModBlocks.HEROBRINE_SUMMONING_STONE.get(), new net.minecraft.class_1792.class_1793().method_7894(net.minecraft.class_1814.field_8904)));

    public static final ModEntry<net.minecraft.class_1792> SECRET_SHRINE_CHEST_ITEM = ITEMS.register("secret_shrine_chest",
            () -> new net.minecraft.class_1747(ModBlocks.SECRET_SHRINE_CHEST.get(), new net.minecraft.class_1792.class_1793().method_7894(net.minecraft.class_1814.field_8904)));

    /**
     * This is the only block item that passes field_8903 to method_7894 rather than field_8904.
     */
    public static final ModEntry<net.minecraft.class_1792> CORRUPTION_CRYSTAL_ITEM = ITEMS.register("corruption_crystal",
            () -> new net.minecraft.class_1747(ModBlocks.CORRUPTION_CRYSTAL.get(), new net.minecraft.class_1792.class_1793().method_7894(net.minecraft.class_1814.field_8903)));

    public static final ModEntry<net.minecraft.class_1792> UPGRADE_ALTAR_ITEM = ITEMS.register("upgrade_altar",
            () -> new net.minecraft.class_1747(ModBlocks.UPGRADE_ALTAR.get(), new net.minecraft.class_1792.class_1793().method_7894(net.minecraft.class_1814.field_8904)));

    public static final ModEntry<net.minecraft.class_1792> CORRUPTED_CRYSTAL_ORE_ITEM = ITEMS.register("corrupted_crystal_ore",
            () -> new net.minecraft.class_1747(ModBlocks.CORRUPTED_CRYSTAL_ORE.get(), new net.minecraft.class_1792.class_1793()));

    public static final ModEntry<net.minecraft.class_1792> DEEPSLATE_CORRUPTED_CRYSTAL_ORE_ITEM = ITEMS.register("deepslate_corrupted_crystal_ore",
            () -> new net.minecraft.class_1747(ModBlocks.DEEPSLATE_CORRUPTED_CRYSTAL_ORE.get(), new net.minecraft.class_1792.class_1793()));

    /**
     * This entry sits among the block items but is not one. It builds PowerGauntletItem from a
     * builder alone and wraps no ModBlocks entry.
     */
    public static final ModEntry<net.minecraft.class_1792> POWER_GAUNTLET = ITEMS.register("power_gauntlet",
            () -> new PowerGauntletItem(new net.minecraft.class_1792.class_1793().method_7894(net.minecraft.class_1814.field_8904)));

    /**
     * The brick, tile and stone variants that follow are plain class_1747 wrappers. A new variant
     * needs its ModBlocks constant first, because the lambda reads that entry by name.
     */
    public static final ModEntry<net.minecraft.class_1792> HEROBRINE_BRICKS_ITEM = ITEMS.register("herobrine_bricks",
            () -> new net.minecraft.class_1747(ModBlocks.HEROBRINE_BRICKS.get(), new net.minecraft.class_1792.class_1793()));

    public static final ModEntry<net.minecraft.class_1792> CRACKED_HEROBRINE_BRICKS_ITEM = ITEMS.register("cracked_herobrine_bricks",
            () -> new net.minecraft.class_1747(ModBlocks.CRACKED_HEROBRINE_BRICKS.get(), new net.minecraft.class_1792.class_1793()));

    public static final ModEntry<net.minecraft.class_1792> MOSSY_HEROBRINE_BRICKS_ITEM = ITEMS.register("mossy_herobrine_bricks",
            () -> new net.minecraft.class_1747(ModBlocks.MOSSY_HEROBRINE_BRICKS.get(), new net.minecraft.class_1792.class_1793()));

    public static final ModEntry<net.minecraft.class_1792> CARVED_HEROBRINE_STONE_ITEM = ITEMS.register("carved_herobrine_stone",
            () -> new net.minecraft.class_1747(ModBlocks.CARVED_HEROBRINE_STONE.get(), new net.minecraft.class_1792.class_1793()));

    public static final ModEntry<net.minecraft.class_1792> HEROBRINE_PILLAR_ITEM = ITEMS.register("herobrine_pillar",
            () -> new net.minecraft.class_1747(ModBlocks.HEROBRINE_PILLAR.get(), new net.minecraft.class_1792.class_1793()));

    public static final ModEntry<net.minecraft.class_1792> ANCIENT_TILES_ITEM = ITEMS.register("ancient_tiles",
            () -> new net.minecraft.class_1747(ModBlocks.ANCIENT_TILES.get(), new net.minecraft.class_1792.class_1793()));

    public static final ModEntry<net.minecraft.class_1792> CRACKED_ANCIENT_TILES_ITEM = ITEMS.register("cracked_ancient_tiles",
            () -> new net.minecraft.class_1747(ModBlocks.CRACKED_ANCIENT_TILES.get(), new net.minecraft.class_1792.class_1793()));

    public static final ModEntry<net.minecraft.class_1792> RITUAL_STONE_ITEM = ITEMS.register("ritual_stone",
            () -> new net.minecraft.class_1747(ModBlocks.RITUAL_STONE.get(), new net.minecraft.class_1792.class_1793()));

    public static final ModEntry<net.minecraft.class_1792> OFFERING_STONE_ITEM = ITEMS.register("offering_stone",
            () -> new net.minecraft.class_1747(ModBlocks.OFFERING_STONE.get(), new net.minecraft.class_1792.class_1793()));

    public static final ModEntry<net.minecraft.class_1792> SOUL_CONDUIT_ITEM = ITEMS.register("soul_conduit",
            () -> new net.minecraft.class_1747(ModBlocks.SOUL_CONDUIT.get(), new net.minecraft.class_1792.class_1793()));

    public static final ModEntry<net.minecraft.class_1792> RUNED_STONE_ITEM = ITEMS.register("runed_stone",
            () -> new net.minecraft.class_1747(ModBlocks.RUNED_STONE.get(), new net.minecraft.class_1792.class_1793()));

    public static final ModEntry<net.minecraft.class_1792> MOSSY_ANCIENT_STONE_ITEM = ITEMS.register("mossy_ancient_stone",
            () -> new net.minecraft.class_1747(ModBlocks.MOSSY_ANCIENT_STONE.get(), new net.minecraft.class_1792.class_1793()));

    public static final ModEntry<net.minecraft.class_1792> CORRUPTED_LANTERN_BLOCK_ITEM = ITEMS.register("corrupted_lantern_block",
            () -> new net.minecraft.class_1747(ModBlocks.CORRUPTED_LANTERN_BLOCK.get(), new net.minecraft.class_1792.class_1793()));

    /**
     * Stairs, slab and wall still use plain class_1747 with no extra builder calls. Any
     * shape-specific behaviour therefore comes from the wrapped ModBlocks entry, not from the
     * item.
     */
    public static final ModEntry<net.minecraft.class_1792> HEROBRINE_BRICK_STAIRS_ITEM = ITEMS.register("herobrine_brick_stairs",
            () -> new net.minecraft.class_1747(ModBlocks.HEROBRINE_BRICK_STAIRS.get(), new net.minecraft.class_1792.class_1793()));

    public static final ModEntry<net.minecraft.class_1792> HEROBRINE_BRICK_SLAB_ITEM = ITEMS.register("herobrine_brick_slab",
            () -> new net.minecraft.class_1747(ModBlocks.HEROBRINE_BRICK_SLAB.get(), new net.minecraft.class_1792.class_1793()));

    public static final ModEntry<net.minecraft.class_1792> HEROBRINE_BRICK_WALL_ITEM = ITEMS.register("herobrine_brick_wall",
            () -> new net.minecraft.class_1747(ModBlocks.HEROBRINE_BRICK_WALL.get(), new net.minecraft.class_1792.class_1793()));

    /**
     * From here the crafting materials are bare net.minecraft.class_1792 instances with no
     * subclass. They differ only in their method_7894 argument: none here, field_8907 for
     * shadow_shard, field_8904 for herobrine_essence, and field_8903 for both armor_shard and
     * weapon_shard.
     */
    public static final ModEntry<net.minecraft.class_1792> CORRUPTED_BONE_FRAGMENT = ITEMS.register("corrupted_bone_fragment",
            () -> new net.minecraft.class_1792(new net.minecraft.class_1792.class_1793()));

    public static final ModEntry<net.minecraft.class_1792> SHADOW_SHARD = ITEMS.register("shadow_shard",
            () -> new net.minecraft.class_1792(new net.minecraft.class_1792.class_1793().method_7894(net.minecraft.class_1814.field_8907)));

    public static final ModEntry<net.minecraft.class_1792> HEROBRINE_ESSENCE = ITEMS.register("herobrine_essence",
            () -> new net.minecraft.class_1792(new net.minecraft.class_1792.class_1793().method_7894(net.minecraft.class_1814.field_8904)));

    public static final ModEntry<net.minecraft.class_1792> ARMOR_SHARD = ITEMS.register("armor_shard",
            () -> new net.minecraft.class_1792(new net.minecraft.class_1792.class_1793().method_7894(net.minecraft.class_1814.field_8903)));

    public static final ModEntry<net.minecraft.class_1792> WEAPON_SHARD = ITEMS.register("weapon_shard",
            () -> new net.minecraft.class_1792(new net.minecraft.class_1792.class_1793().method_7894(net.minecraft.class_1814.field_8903)));

    /**
     * This is the only entry that passes 16 to method_7889. The relic, map and testing entries
     * pass 1, and everything else leaves the call out.
     */
    public static final ModEntry<net.minecraft.class_1792> HEROBRINE_SUMMONING_SHARD = ITEMS.register("herobrine_summoning_shard",
            () -> new HerobrineSummoningShardItem(new net.minecraft.class_1792.class_1793().method_7894(net.minecraft.class_1814.field_8904).method_7889(16)));

    /**
     * The value handed to method_19265 is what the final method_19242() returns after the
     * class_4174.class_4175 chain. That chain sets 4 through method_19238, 1.2f through
     * method_19237, and calls method_19240 with no argument. Changing those numbers changes only
     * this apple; no other entry here builds a class_4174 value.
     */
    public static final ModEntry<net.minecraft.class_1792> CORRUPTED_APPLE = ITEMS.register("corrupted_apple",
            () -> new CorruptedAppleItem(new net.minecraft.class_1792.class_1793()
                    .method_7894(net.minecraft.class_1814.field_8903)
                    .method_19265(
                            new net.minecraft.class_4174.class_4175()
                                    .method_19238(4)
                                    .method_19237(1.2f)
                                    .method_19240()
                                    .method_19242())));

    /**
     * Like the relics further down, this item passes 1 to method_7889 and gets its behaviour from
     * its own class, CursedLocatorMapItem.
     */
    public static final ModEntry<net.minecraft.class_1792> CURSED_LOCATOR_MAP = ITEMS.register("cursed_locator_map",
            () -> new CursedLocatorMapItem(new net.minecraft.class_1792.class_1793().method_7889(1).method_7894(net.minecraft.class_1814.field_8903)));

    /**
     * method_24359() takes no argument. It is chained on this seeker, the six named weapons, all
     * twelve armor pieces, and obsidian_idol, ancient_totem_of_recall and corrupted_heart, and on
     * no other entry.
     */
    public static final ModEntry<net.minecraft.class_1792> SHRINE_SEEKER = ITEMS.register("shrine_seeker",
            () -> new ShrineSeekerItem(new net.minecraft.class_1792.class_1793().method_7889(1).method_7894(net.minecraft.class_1814.field_8904).method_24359()));

    /**
     * The six named weapons each have their own class and all chain method_24359(). Their
     * method_7894 argument alternates by item: field_8904 for the obsidian sword, shrinebreaker
     * and stormcaller blade, and field_8903 for shadowfang, shadow cleaver and watchers spear.
     */
    public static final ModEntry<net.minecraft.class_1792> HEROBRINES_OBSIDIAN_SWORD = ITEMS.register("herobrines_obsidian_sword",
            () -> new ObsidianSwordItem(new net.minecraft.class_1792.class_1793().method_7894(net.minecraft.class_1814.field_8904).method_24359()));

    public static final ModEntry<net.minecraft.class_1792> SHADOWFANG = ITEMS.register("shadowfang",
            () -> new ShadowfangItem(new net.minecraft.class_1792.class_1793().method_7894(net.minecraft.class_1814.field_8903).method_24359()));

    public static final ModEntry<net.minecraft.class_1792> SHRINEBREAKER = ITEMS.register("shrinebreaker",
            () -> new ShrinebreakerItem(new net.minecraft.class_1792.class_1793().method_7894(net.minecraft.class_1814.field_8904).method_24359()));

    /**
     * ShadowCleaverItem, WatchersSpearItem and StormcallerBladeItem are imported from the
     * item.weapon package. The three entries above come from the item package itself.
     */
    public static final ModEntry<net.minecraft.class_1792> SHADOW_CLEAVER = ITEMS.register("shadow_cleaver",
            () -> new ShadowCleaverItem(new net.minecraft.class_1792.class_1793().method_7894(net.minecraft.class_1814.field_8903).method_24359()));

    public static final ModEntry<net.minecraft.class_1792> WATCHERS_SPEAR = ITEMS.register("watchers_spear",
            () -> new WatchersSpearItem(new net.minecraft.class_1792.class_1793().method_7894(net.minecraft.class_1814.field_8903).method_24359()));

    public static final ModEntry<net.minecraft.class_1792> STORMCALLER_BLADE = ITEMS.register("stormcaller_blade",
            () -> new StormcallerBladeItem(new net.minecraft.class_1792.class_1793().method_7894(net.minecraft.class_1814.field_8904).method_24359()));

    /**
     * This is the only entry that calls method_7895, here with 456. Unlike the named weapons, it
     * does not chain method_24359().
     */
    public static final ModEntry<net.minecraft.class_1792> CORRUPTED_BOW = ITEMS.register("corrupted_bow",
            () -> new CorruptedBowItem(new net.minecraft.class_1792.class_1793().method_7895(456).method_7894(net.minecraft.class_1814.field_8903)));

    /**
     * The mob weapons are built through static factory methods on MobWeaponItem rather than
     * constructors, so the factory chosen decides the variant. The first three pass field_8907 to
     * method_7894; the warblade passes field_8903.
     */
    public static final ModEntry<net.minecraft.class_1792> CORRUPTED_CLEAVER = ITEMS.register("corrupted_cleaver",
            () -> MobWeaponItem.cleaver(new net.minecraft.class_1792.class_1793().method_7894(net.minecraft.class_1814.field_8907)));

    public static final ModEntry<net.minecraft.class_1792> BONE_SHIV = ITEMS.register("bone_shiv",
            () -> MobWeaponItem.boneShiv(new net.minecraft.class_1792.class_1793().method_7894(net.minecraft.class_1814.field_8907)));

    public static final ModEntry<net.minecraft.class_1792> CURSED_STONE_BLADE = ITEMS.register("cursed_stone_blade",
            () -> MobWeaponItem.cursedStoneBlade(new net.minecraft.class_1792.class_1793().method_7894(net.minecraft.class_1814.field_8907)));

    public static final ModEntry<net.minecraft.class_1792> GUARDS_WARBLADE = ITEMS.register("guards_warblade",
            () -> MobWeaponItem.warblade(new net.minecraft.class_1792.class_1793().method_7894(net.minecraft.class_1814.field_8903)));

    /**
     * Each armor family passes one class_1738.class_8051 constant per piece: field_41934 for the
     * helmet, then field_41935, field_41936 and field_41937 for the boots. This is the order in
     * which the set checks below read slots field_6169, field_6174, field_6172 and field_6166. The
     * corrupted family passes field_8903 to method_7894.
     */
    public static final ModEntry<net.minecraft.class_1792> CORRUPTED_HELMET = ITEMS.register("corrupted_helmet",
            () -> new CorruptedArmorItem(net.minecraft.class_1738.class_8051.field_41934, new net.minecraft.class_1792.class_1793().method_7894(net.minecraft.class_1814.field_8903).method_24359()));

    public static final ModEntry<net.minecraft.class_1792> CORRUPTED_CHESTPLATE = ITEMS.register("corrupted_chestplate",
            () -> new CorruptedArmorItem(net.minecraft.class_1738.class_8051.field_41935, new net.minecraft.class_1792.class_1793().method_7894(net.minecraft.class_1814.field_8903).method_24359()));

    public static final ModEntry<net.minecraft.class_1792> CORRUPTED_LEGGINGS = ITEMS.register("corrupted_leggings",
            () -> new CorruptedArmorItem(net.minecraft.class_1738.class_8051.field_41936, new net.minecraft.class_1792.class_1793().method_7894(net.minecraft.class_1814.field_8903).method_24359()));

    public static final ModEntry<net.minecraft.class_1792> CORRUPTED_BOOTS = ITEMS.register("corrupted_boots",
            () -> new CorruptedArmorItem(net.minecraft.class_1738.class_8051.field_41937, new net.minecraft.class_1792.class_1793().method_7894(net.minecraft.class_1814.field_8903).method_24359()));

    /**
     * The guard family repeats the corrupted family's slot constants but passes field_8904.
     * randomGuardPiece hands out these four entries.
     */
    public static final ModEntry<net.minecraft.class_1792> GUARD_HELMET = ITEMS.register("guard_helmet",
            () -> new GuardArmorItem(net.minecraft.class_1738.class_8051.field_41934, new net.minecraft.class_1792.class_1793().method_7894(net.minecraft.class_1814.field_8904).method_24359()));

    public static final ModEntry<net.minecraft.class_1792> GUARD_CHESTPLATE = ITEMS.register("guard_chestplate",
            () -> new GuardArmorItem(net.minecraft.class_1738.class_8051.field_41935, new net.minecraft.class_1792.class_1793().method_7894(net.minecraft.class_1814.field_8904).method_24359()));

    public static final ModEntry<net.minecraft.class_1792> GUARD_LEGGINGS = ITEMS.register("guard_leggings",
            () -> new GuardArmorItem(net.minecraft.class_1738.class_8051.field_41936, new net.minecraft.class_1792.class_1793().method_7894(net.minecraft.class_1814.field_8904).method_24359()));

    public static final ModEntry<net.minecraft.class_1792> GUARD_BOOTS = ITEMS.register("guard_boots",
            () -> new GuardArmorItem(net.minecraft.class_1738.class_8051.field_41937, new net.minecraft.class_1792.class_1793().method_7894(net.minecraft.class_1814.field_8904).method_24359()));

    /**
     * The Herobrine family has the same shape as the guard family. Only its class,
     * HerobrineArmorItem, differs, and isFullHerobrineSet checks for it.
     */
    public static final ModEntry<net.minecraft.class_1792> HEROBRINE_HELMET = ITEMS.register("herobrine_helmet",
            () -> new HerobrineArmorItem(net.minecraft.class_1738.class_8051.field_41934, new net.minecraft.class_1792.class_1793().method_7894(net.minecraft.class_1814.field_8904).method_24359()));

    public static final ModEntry<net.minecraft.class_1792> HEROBRINE_CHESTPLATE = ITEMS.register("herobrine_chestplate",
            () -> new HerobrineArmorItem(net.minecraft.class_1738.class_8051.field_41935, new net.minecraft.class_1792.class_1793().method_7894(net.minecraft.class_1814.field_8904).method_24359()));

    public static final ModEntry<net.minecraft.class_1792> HEROBRINE_LEGGINGS = ITEMS.register("herobrine_leggings",
            () -> new HerobrineArmorItem(net.minecraft.class_1738.class_8051.field_41936, new net.minecraft.class_1792.class_1793().method_7894(net.minecraft.class_1814.field_8904).method_24359()));

    public static final ModEntry<net.minecraft.class_1792> HEROBRINE_BOOTS = ITEMS.register("herobrine_boots",
            () -> new HerobrineArmorItem(net.minecraft.class_1738.class_8051.field_41937, new net.minecraft.class_1792.class_1793().method_7894(net.minecraft.class_1814.field_8904).method_24359()));

    /**
     * The relics that follow each pass 1 to method_7889 and use their own class from the
     * item.relic package. Only some of them are in the randomRelic pool: this eye, herobrines_eye,
     * shadow_heart, storm_relic, cinder_bell, obsidian_idol, hollow_crown and ashen_tablet.
     */
    public static final ModEntry<net.minecraft.class_1792> EYE_OF_THE_WATCHER = ITEMS.register("eye_of_the_watcher",
            () -> new EyeOfTheWatcherItem(new net.minecraft.class_1792.class_1793().method_7889(1).method_7894(net.minecraft.class_1814.field_8903)));

    public static final ModEntry<net.minecraft.class_1792> HEROBRINES_EYE = ITEMS.register("herobrines_eye",
            () -> new HerobrinesEyeItem(new net.minecraft.class_1792.class_1793().method_7889(1).method_7894(net.minecraft.class_1814.field_8904)));

    public static final ModEntry<net.minecraft.class_1792> SHADOW_HEART = ITEMS.register("shadow_heart",
            () -> new ShadowHeartItem(new net.minecraft.class_1792.class_1793().method_7889(1).method_7894(net.minecraft.class_1814.field_8904)));

    public static final ModEntry<net.minecraft.class_1792> STORM_RELIC = ITEMS.register("storm_relic",
            () -> new StormRelicItem(new net.minecraft.class_1792.class_1793().method_7889(1).method_7894(net.minecraft.class_1814.field_8904)));

    /**
     * The shrine key is registered with the relics but is not in the randomRelic pool, so it can
     * only come from wherever else ShrineKeyItem or SHRINE_KEY is used.
     */
    public static final ModEntry<net.minecraft.class_1792> SHRINE_KEY = ITEMS.register("shrine_key",
            () -> new ShrineKeyItem(new net.minecraft.class_1792.class_1793().method_7889(1).method_7894(net.minecraft.class_1814.field_8903)));

    /**
     * This is the only relic whose constructor also takes a block, read lazily from
     * ModBlocks.HEROBRINE_TROPHY inside the lambda like the block items above.
     */
    public static final ModEntry<net.minecraft.class_1792> HEROBRINE_TROPHY = ITEMS.register("herobrine_trophy",
            () -> new HerobrineTrophyItem(ModBlocks.HEROBRINE_TROPHY.get(), new net.minecraft.class_1792.class_1793().method_7889(1).method_7894(net.minecraft.class_1814.field_8904)));

    /**
     * This is the only relic that passes field_8907 to method_7894. It is also the item
     * randomRelic falls back to for every value without its own case.
     */
    public static final ModEntry<net.minecraft.class_1792> ASHEN_TABLET = ITEMS.register("ashen_tablet",
            () -> new AshenTabletItem(new net.minecraft.class_1792.class_1793().method_7889(1).method_7894(net.minecraft.class_1814.field_8907)));

    public static final ModEntry<net.minecraft.class_1792> CINDER_BELL = ITEMS.register("cinder_bell",
            () -> new CinderBellItem(new net.minecraft.class_1792.class_1793().method_7889(1).method_7894(net.minecraft.class_1814.field_8903)));

    /**
     * This is the only item in the randomRelic pool that chains method_24359().
     */
    public static final ModEntry<net.minecraft.class_1792> OBSIDIAN_IDOL = ITEMS.register("obsidian_idol",
            () -> new ObsidianIdolItem(new net.minecraft.class_1792.class_1793().method_7889(1).method_7894(net.minecraft.class_1814.field_8903).method_24359()));

    public static final ModEntry<net.minecraft.class_1792> HOLLOW_CROWN = ITEMS.register("hollow_crown",
            () -> new HollowCrownItem(new net.minecraft.class_1792.class_1793().method_7889(1).method_7894(net.minecraft.class_1814.field_8904)));

    /**
     * Both collectibles share AncientCollectibleItem and differ only in the string and
     * net.minecraft.class_124 constant passed after the builder. A new collectible therefore needs
     * no new class. Neither calls method_7889, so each keeps whatever limit the builder has by
     * default.
     */
    public static final ModEntry<net.minecraft.class_1792> WITHERED_PAGE = ITEMS.register("withered_page",
            () -> new AncientCollectibleItem(new net.minecraft.class_1792.class_1793().method_7894(net.minecraft.class_1814.field_8907), "tooltip.herobrine_awakening.withered_page", net.minecraft.class_124.field_1080));

    public static final ModEntry<net.minecraft.class_1792> ANCIENT_COIN = ITEMS.register("ancient_coin",
            () -> new AncientCollectibleItem(new net.minecraft.class_1792.class_1793().method_7894(net.minecraft.class_1814.field_8907), "tooltip.herobrine_awakening.ancient_coin", net.minecraft.class_124.field_1065));

    /**
     * The totem, eye_of_the_lost_king and corrupted_heart are registered with the relics but are
     * left out of randomRelic, so that method never returns them.
     */
    public static final ModEntry<net.minecraft.class_1792> ANCIENT_TOTEM_OF_RECALL = ITEMS.register("ancient_totem_of_recall",
            () -> new AncientTotemOfRecallItem(new net.minecraft.class_1792.class_1793().method_7889(1).method_7894(net.minecraft.class_1814.field_8904).method_24359()));

    public static final ModEntry<net.minecraft.class_1792> EYE_OF_THE_LOST_KING = ITEMS.register("eye_of_the_lost_king",
            () -> new EyeOfTheLostKingItem(new net.minecraft.class_1792.class_1793().method_7889(1).method_7894(net.minecraft.class_1814.field_8903)));

    public static final ModEntry<net.minecraft.class_1792> CORRUPTED_HEART = ITEMS.register("corrupted_heart",
            () -> new CorruptedHeartItem(new net.minecraft.class_1792.class_1793().method_7889(1).method_7894(net.minecraft.class_1814.field_8904).method_24359()));

    /**
     * The five entries from item.testing only pass 1 to method_7889. They set no method_7894 or
     * method_24359.
     */
    public static final ModEntry<net.minecraft.class_1792> HEROBRINE_STAGE_WAND = ITEMS.register("herobrine_stage_wand",
            () -> new HerobrineStageWandItem(new net.minecraft.class_1792.class_1793().method_7889(1)));

    public static final ModEntry<net.minecraft.class_1792> CORRUPTION_STAGE_WAND = ITEMS.register("corruption_stage_wand",
            () -> new CorruptionStageWandItem(new net.minecraft.class_1792.class_1793().method_7889(1)));

    public static final ModEntry<net.minecraft.class_1792> PATROL_GROUP_SPAWNER = ITEMS.register("patrol_group_spawner",
            () -> new PatrolGroupSpawnerItem(new net.minecraft.class_1792.class_1793().method_7889(1)));

    public static final ModEntry<net.minecraft.class_1792> WORLD_STAGE_DEBUG = ITEMS.register("world_stage_debug",
            () -> new WorldStageDebugItem(new net.minecraft.class_1792.class_1793().method_7889(1)));

    public static final ModEntry<net.minecraft.class_1792> SHRINE_ALTAR_TEST_TOOL = ITEMS.register("shrine_altar_test_tool",
            () -> new ShrineAltarTestToolItem(new net.minecraft.class_1792.class_1793().method_7889(1)));

    /**
     * Each spawn egg delegates construction to ModPlatform.get().spawnEgg inside the supplier, so
     * the platform layer must be available by the time the supplier runs. The ModEntities entry
     * itself is passed, not its get() result, unlike the block items above. Two int constants
     * follow, then a bare builder.
     */
    public static final ModEntry<net.minecraft.class_1792> WHITE_EYED_ZOMBIE_SPAWN_EGG = ITEMS.register(
            "white_eyed_zombie_spawn_egg",
            () -> ModPlatform.get().spawnEgg(
                    ModEntities.WHITE_EYED_ZOMBIE, 0x2C4B2C, 0xF2F2F2,
                    new net.minecraft.class_1792.class_1793()));

    public static final ModEntry<net.minecraft.class_1792> WHITE_EYED_BREAKER_SPAWN_EGG = ITEMS.register(
            "white_eyed_breaker_spawn_egg",
            () -> ModPlatform.get().spawnEgg(
                    ModEntities.WHITE_EYED_BREAKER, 0x2C4B2C, 0x8E2B22,
                    new net.minecraft.class_1792.class_1793()));

    public static final ModEntry<net.minecraft.class_1792> CORRUPTED_WITCH_SPAWN_EGG = ITEMS.register(
            "corrupted_witch_spawn_egg",
            () -> ModPlatform.get().spawnEgg(
                    ModEntities.CORRUPTED_WITCH, 0x2A1F3D, 0xF2F2F2,
                    new net.minecraft.class_1792.class_1793()));

    public static final ModEntry<net.minecraft.class_1792> WHITE_EYED_SKELETON_SPAWN_EGG = ITEMS.register(
            "white_eyed_skeleton_spawn_egg",
            () -> ModPlatform.get().spawnEgg(
                    ModEntities.WHITE_EYED_SKELETON, 0xC1C1C1, 0xF2F2F2,
                    new net.minecraft.class_1792.class_1793()));

    public static final ModEntry<net.minecraft.class_1792> WHITE_EYED_WITHER_SKELETON_SPAWN_EGG = ITEMS.register(
            "white_eyed_wither_skeleton_spawn_egg",
            () -> ModPlatform.get().spawnEgg(
                    ModEntities.WHITE_EYED_WITHER_SKELETON, 0x2E2E2E, 0xF2F2F2,
                    new net.minecraft.class_1792.class_1793()));

    public static final ModEntry<net.minecraft.class_1792> HEROBRINE_ENDERMAN_SPAWN_EGG = ITEMS.register(
            "herobrine_enderman_spawn_egg",
            () -> ModPlatform.get().spawnEgg(
                    ModEntities.HEROBRINE_ENDERMAN, 0x161616, 0xFFFFFF,
                    new net.minecraft.class_1792.class_1793()));

    public static final ModEntry<net.minecraft.class_1792> HEROBRINE_ELITE_GUARD_SPAWN_EGG = ITEMS.register(
            "herobrine_elite_guard_spawn_egg",
            () -> ModPlatform.get().spawnEgg(
                    ModEntities.HEROBRINE_ELITE_GUARD, 0x1A1A1A, 0x8B1A1A,
                    new net.minecraft.class_1792.class_1793()));

    /**
     * This is the only spawn egg whose builder chains method_7894, here with field_8904.
     */
    public static final ModEntry<net.minecraft.class_1792> HEROBRINE_SPAWN_EGG = ITEMS.register(
            "herobrine_spawn_egg",
            () -> ModPlatform.get().spawnEgg(
                    ModEntities.HEROBRINE, 0x00A0A0, 0xFFFFFF,
                    new net.minecraft.class_1792.class_1793().method_7894(net.minecraft.class_1814.field_8904)));

    public static final ModEntry<net.minecraft.class_1792> SHADOW_CLONE_SPAWN_EGG = ITEMS.register(
            "shadow_clone_spawn_egg",
            () -> ModPlatform.get().spawnEgg(
                    ModEntities.SHADOW_CLONE, 0x101018, 0xFFFFFF,
                    new net.minecraft.class_1792.class_1793()));

    /**
     * Returns true only when the stack from each of the four slots passes method_31574 against the
     * matching corrupted piece. The && chain stops at the first failure. For example, if the
     * helmet and chestplate match but field_6172 holds a guard piece, the third test fails, the
     * boots slot is never read, and the result is false. Each get() call reads the entry when the
     * method runs, not when the class loads.
     */
    public static boolean isFullCorruptedSet(net.minecraft.class_1309 entity) {
        return entity.method_6118(net.minecraft.class_1304.field_6169).method_31574(CORRUPTED_HELMET.get())
                && entity.method_6118(net.minecraft.class_1304.field_6174).method_31574(CORRUPTED_CHESTPLATE.get())
                && entity.method_6118(net.minecraft.class_1304.field_6172).method_31574(CORRUPTED_LEGGINGS.get())
                && entity.method_6118(net.minecraft.class_1304.field_6166).method_31574(CORRUPTED_BOOTS.get());
    }

    /**
     * This has the same four-slot shape as isFullCorruptedSet. A mixed outfit, such as a guard
     * helmet with Herobrine chest, legs and boots, fails both this check and isFullHerobrineSet.
     */
    public static boolean isFullGuardSet(net.minecraft.class_1309 entity) {
        return entity.method_6118(net.minecraft.class_1304.field_6169).method_31574(GUARD_HELMET.get())
                && entity.method_6118(net.minecraft.class_1304.field_6174).method_31574(GUARD_CHESTPLATE.get())
                && entity.method_6118(net.minecraft.class_1304.field_6172).method_31574(GUARD_LEGGINGS.get())
                && entity.method_6118(net.minecraft.class_1304.field_6166).method_31574(GUARD_BOOTS.get());
    }

    /**
     * Returns the ModEntry rather than an item, so the caller decides when to call get(). Cases 0,
     * 1 and 2 map to the helmet, chestplate and leggings. The default branch maps every other
     * result from method_43048(4) to the boots, so a result of 3 yields GUARD_BOOTS and nothing
     * falls through without a piece.
     */
    public static ModEntry<net.minecraft.class_1792> randomGuardPiece(net.minecraft.class_5819 random) {
        return switch (random.method_43048(4)) {
            case 0 -> GUARD_HELMET;
            case 1 -> GUARD_CHESTPLATE;
            case 2 -> GUARD_LEGGINGS;
            default -> GUARD_BOOTS;
        };
    }

    /**
     * The Herobrine set check reads slots in the same order as the other two. Adding a family
     * means writing a fourth method of this shape, because none of them takes the entries as
     * parameters.
     */
    public static boolean isFullHerobrineSet(net.minecraft.class_1309 entity) {
        return entity.method_6118(net.minecraft.class_1304.field_6169).method_31574(HEROBRINE_HELMET.get())
                && entity.method_6118(net.minecraft.class_1304.field_6174).method_31574(HEROBRINE_CHESTPLATE.get())
                && entity.method_6118(net.minecraft.class_1304.field_6172).method_31574(HEROBRINE_LEGGINGS.get())
                && entity.method_6118(net.minecraft.class_1304.field_6166).method_31574(HEROBRINE_BOOTS.get());
    }

    /**
     * The bound passed to method_43048 is 8, with seven explicit cases and a default. Any result
     * from 7 upward, or below 0, returns ASHEN_TABLET; for example, 5 gives OBSIDIAN_IDOL and 7
     * gives ASHEN_TABLET. To add a relic to the pool, add a case before the default and raise the
     * bound together, otherwise the new case shares or steals the default's share.
     */
    public static ModEntry<net.minecraft.class_1792> randomRelic(net.minecraft.class_5819 random) {
        return switch (random.method_43048(8)) {
            case 0 -> EYE_OF_THE_WATCHER;
            case 1 -> HEROBRINES_EYE;
            case 2 -> STORM_RELIC;
            case 3 -> SHADOW_HEART;
            case 4 -> CINDER_BELL;
            case 5 -> OBSIDIAN_IDOL;
            case 6 -> HOLLOW_CROWN;
            default -> ASHEN_TABLET;
        };
    }
}
