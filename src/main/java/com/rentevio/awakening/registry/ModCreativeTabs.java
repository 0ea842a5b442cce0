/*
 * Declares the mod's one creative tab as a deferred entry in its own register family under
 * namespace herobrine_awakening. The builder chain runs only when the loader calls the entry's
 * factory, and the title, icon and display callback it sets are lambdas themselves, so the
 * ModItems and ModEnchantments entries they read are resolved later still. ModEntry.get throws
 * IllegalStateException until the loader binds a handle, so every entry read here must be
 * registered before those lambdas run. ModRegistries.bootstrap initialises this class last, after
 * ModItems and ModEnchantments have declared their entries.
 */
package com.rentevio.awakening.registry;

import com.rentevio.awakening.enchant.ModEnchantments;
import com.rentevio.awakening.platform.ModPlatform;

import net.minecraft.class_1761;
import net.minecraft.class_1772;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1889;
import net.minecraft.class_2561;
import net.minecraft.class_7924;

/**
 * The Herobrine Awakening creative tab. Items are listed by hand in the order they show up in the
 * tab, followed by every mod enchantment as enchanted books and the creative utilities.
 */
public final class ModCreativeTabs {

    /**
     * Private, because the class only holds static registrations.
     */
    private ModCreativeTabs() {}

    /**
     * Must stay above MAIN: static fields initialise in text order, and MAIN's register call would
     * otherwise dereference a null TABS and throw NullPointerException. ModRegister.create also
     * records this family in ModRegister.all, which is where the loader module reads it back.
     */
    public static final ModRegister<class_1761> TABS =
            ModRegister.create(class_7924.field_44688, "herobrine_awakening");

    /**
     * The entry's id joins the namespace herobrine_awakening with the path main. ModPlatform
     * supplies the builder and method_47324 ends the chain. Nothing in it runs at class
     * initialisation, only when the loader calls the factory.
     */
    public static final ModEntry<class_1761> MAIN = TABS.register("main", () -> ModPlatform.get()
            .creativeTabBuilder()
            .method_47321(class_2561.method_43471("itemGroup.herobrine_awakening"))
            .method_47320(() -> new class_1799(ModItems.HEROBRINE_ALTAR_ITEM.get()))
            .method_47317((params, output) -> {
                // Progression blocks.
                output.method_45421(ModItems.HEROBRINE_ALTAR_ITEM.get());
                // Each call adds one entry, and entries appear in call order, so moving a line
                // moves that item within the tab. Each .get() throws if its ModItems entry has not
                // been bound yet.
                output.method_45421(ModItems.CORRUPTED_OBSIDIAN_ITEM.get());
                output.method_45421(ModItems.HEROBRINE_STONE_ITEM.get());
                output.method_45421(ModItems.CURSED_SOUL_LANTERN_ITEM.get());
                output.method_45421(ModItems.WATCHING_EYE_ITEM.get());
                output.method_45421(ModItems.HEROBRINE_SUMMONING_STONE_ITEM.get());
                output.method_45421(ModItems.SECRET_SHRINE_CHEST_ITEM.get());
                output.method_45421(ModItems.CORRUPTION_CRYSTAL_ITEM.get());
                output.method_45421(ModItems.CORRUPTED_CRYSTAL_ORE_ITEM.get());
                output.method_45421(ModItems.DEEPSLATE_CORRUPTED_CRYSTAL_ORE_ITEM.get());
                output.method_45421(ModItems.UPGRADE_ALTAR_ITEM.get());
                // Building blocks.
                output.method_45421(ModItems.HEROBRINE_BRICKS_ITEM.get());
                output.method_45421(ModItems.CRACKED_HEROBRINE_BRICKS_ITEM.get());
                output.method_45421(ModItems.MOSSY_HEROBRINE_BRICKS_ITEM.get());
                output.method_45421(ModItems.CARVED_HEROBRINE_STONE_ITEM.get());
                output.method_45421(ModItems.HEROBRINE_PILLAR_ITEM.get());
                output.method_45421(ModItems.RUNED_STONE_ITEM.get());
                output.method_45421(ModItems.RITUAL_STONE_ITEM.get());
                output.method_45421(ModItems.OFFERING_STONE_ITEM.get());
                output.method_45421(ModItems.SOUL_CONDUIT_ITEM.get());
                output.method_45421(ModItems.MOSSY_ANCIENT_STONE_ITEM.get());
                output.method_45421(ModItems.CORRUPTED_LANTERN_BLOCK_ITEM.get());
                output.method_45421(ModItems.ANCIENT_TILES_ITEM.get());
                output.method_45421(ModItems.CRACKED_ANCIENT_TILES_ITEM.get());
                output.method_45421(ModItems.HEROBRINE_BRICK_STAIRS_ITEM.get());
                output.method_45421(ModItems.HEROBRINE_BRICK_SLAB_ITEM.get());
                output.method_45421(ModItems.HEROBRINE_BRICK_WALL_ITEM.get());
                // Materials and components.
                output.method_45421(ModItems.CORRUPTED_BONE_FRAGMENT.get());
                // From this group on, the ModItems fields drop the _ITEM suffix that the block
                // entries above carry.
                output.method_45421(ModItems.SHADOW_SHARD.get());
                output.method_45421(ModItems.HEROBRINE_ESSENCE.get());
                output.method_45421(ModItems.CORRUPTED_APPLE.get());
                output.method_45421(ModItems.ARMOR_SHARD.get());
                output.method_45421(ModItems.WEAPON_SHARD.get());
                output.method_45421(ModItems.HEROBRINE_SUMMONING_SHARD.get());
                output.method_45421(ModItems.CURSED_LOCATOR_MAP.get());
                output.method_45421(ModItems.SHRINE_SEEKER.get());
                // Weapons.
                output.method_45421(ModItems.HEROBRINES_OBSIDIAN_SWORD.get());
                output.method_45421(ModItems.SHADOWFANG.get());
                output.method_45421(ModItems.SHRINEBREAKER.get());
                output.method_45421(ModItems.SHADOW_CLEAVER.get());
                output.method_45421(ModItems.WATCHERS_SPEAR.get());
                output.method_45421(ModItems.STORMCALLER_BLADE.get());
                output.method_45421(ModItems.CORRUPTED_BOW.get());
                output.method_45421(ModItems.CORRUPTED_CLEAVER.get());
                output.method_45421(ModItems.BONE_SHIV.get());
                output.method_45421(ModItems.CURSED_STONE_BLADE.get());
                output.method_45421(ModItems.GUARDS_WARBLADE.get());
                // Armour.
                output.method_45421(ModItems.CORRUPTED_HELMET.get());
                output.method_45421(ModItems.CORRUPTED_CHESTPLATE.get());
                output.method_45421(ModItems.CORRUPTED_LEGGINGS.get());
                output.method_45421(ModItems.CORRUPTED_BOOTS.get());
                output.method_45421(ModItems.GUARD_HELMET.get());
                output.method_45421(ModItems.GUARD_CHESTPLATE.get());
                output.method_45421(ModItems.GUARD_LEGGINGS.get());
                output.method_45421(ModItems.GUARD_BOOTS.get());
                output.method_45421(ModItems.HEROBRINE_HELMET.get());
                output.method_45421(ModItems.HEROBRINE_CHESTPLATE.get());
                output.method_45421(ModItems.HEROBRINE_LEGGINGS.get());
                output.method_45421(ModItems.HEROBRINE_BOOTS.get());
                // Relics, keys, trophies and lore items.
                output.method_45421(ModItems.EYE_OF_THE_WATCHER.get());
                output.method_45421(ModItems.HEROBRINES_EYE.get());
                output.method_45421(ModItems.SHADOW_HEART.get());
                output.method_45421(ModItems.STORM_RELIC.get());
                output.method_45421(ModItems.SHRINE_KEY.get());
                output.method_45421(ModItems.HEROBRINE_TROPHY.get());
                output.method_45421(ModItems.POWER_GAUNTLET.get());
                output.method_45421(ModItems.ASHEN_TABLET.get());
                output.method_45421(ModItems.CINDER_BELL.get());
                output.method_45421(ModItems.OBSIDIAN_IDOL.get());
                output.method_45421(ModItems.HOLLOW_CROWN.get());
                output.method_45421(ModItems.WITHERED_PAGE.get());
                output.method_45421(ModItems.ANCIENT_COIN.get());
                output.method_45421(ModItems.ANCIENT_TOTEM_OF_RECALL.get());
                output.method_45421(ModItems.EYE_OF_THE_LOST_KING.get());
                output.method_45421(ModItems.CORRUPTED_HEART.get());
                // Spawn eggs.
                output.method_45421(ModItems.WHITE_EYED_ZOMBIE_SPAWN_EGG.get());
                output.method_45421(ModItems.WHITE_EYED_SKELETON_SPAWN_EGG.get());
                output.method_45421(ModItems.WHITE_EYED_BREAKER_SPAWN_EGG.get());
                output.method_45421(ModItems.CORRUPTED_WITCH_SPAWN_EGG.get());
                output.method_45421(ModItems.WHITE_EYED_WITHER_SKELETON_SPAWN_EGG.get());
                output.method_45421(ModItems.HEROBRINE_ENDERMAN_SPAWN_EGG.get());
                output.method_45421(ModItems.HEROBRINE_ELITE_GUARD_SPAWN_EGG.get());
                output.method_45421(ModItems.SHADOW_CLONE_SPAWN_EGG.get());
                output.method_45421(ModItems.HEROBRINE_SPAWN_EGG.get());
                // Every mod enchantment at each of its levels, as enchanted books.
                for (ModEntry<class_1887> enchant : ModEnchantments.all()) {
                    // Levels run from 1 up to and including method_8183() of the enchantment. A
                    // value of 3 lists three books at levels 1, 2 and 3, and a value below 1 lists
                    // none. Books come grouped by enchantment in ModEnchantments.all() order, then
                    // by rising level. enchant.get() is re-read on every loop test, so each
                    // enchantment entry must already be bound.
                    for (int level = 1; level <= enchant.get().method_8183(); level++) {
                        // Unlike the plain items, books are added through method_45420 with a
                        // stack that is already built. class_1772.method_7808 builds that stack
                        // from a class_1889 pairing the enchantment with one level.
                        output.method_45420(class_1772.method_7808(
                                new class_1889(enchant.get(), level)));
                    }
                }
                // Creative utilities.
                output.method_45421(ModItems.HEROBRINE_STAGE_WAND.get());
                output.method_45421(ModItems.CORRUPTION_STAGE_WAND.get());
                output.method_45421(ModItems.PATROL_GROUP_SPAWNER.get());
                output.method_45421(ModItems.WORLD_STAGE_DEBUG.get());
                output.method_45421(ModItems.SHRINE_ALTAR_TEST_TOOL.get());
            })
            .method_47324());
}
