/*
 * Declares the mod's blocks in one register under the herobrine_awakening namespace. Each entry is
 * a supplier, so a block is only constructed when FabricRegistration calls the factory and binds
 * the value to the entry. Settings come from chains that begin with
 * class_4970.class_2251.method_9637(). Several blocks pass method_9631 a function of the block
 * state. The shared masonry() helper gives the stonework one base chain. Some suppliers reach
 * other entries through get(), so those entries must be bound by the time the supplier runs.
 */
package com.rentevio.awakening.registry;

import com.rentevio.awakening.block.CorruptedObsidianBlock;
import com.rentevio.awakening.block.CursedSoulLanternBlock;
import com.rentevio.awakening.block.HerobrineAltarBlock;
import com.rentevio.awakening.block.HerobrineSummoningStoneBlock;
import com.rentevio.awakening.block.HerobrineTrophyBlock;
import com.rentevio.awakening.block.SecretShrineChestBlock;
import com.rentevio.awakening.block.UpgradeAltarBlock;
import com.rentevio.awakening.block.WatchingEyeBlock;
import com.rentevio.awakening.platform.ModPlatform;

import net.minecraft.class_2248;
import net.minecraft.class_2431;
import net.minecraft.class_2465;
import net.minecraft.class_2482;
import net.minecraft.class_2498;
import net.minecraft.class_2544;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_6019;
import net.minecraft.class_7924;

public final class ModBlocks {
    private ModBlocks() {
    }

    /**
     * Its key, class_7924.field_41254, comes first in FabricRegistration's ORDER. That places
     * blocks ahead of the block entity types in ModBlockEntities that look them up.
     */
    public static final ModRegister<class_2248> BLOCKS =
            ModRegister.create(class_7924.field_41254, "herobrine_awakening");

    public static final ModEntry<class_2248> HEROBRINE_ALTAR = BLOCKS.register("herobrine_altar",
            () -> new HerobrineAltarBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_16009)
                    .method_9629(50.0F, 1200.0F).method_29292().method_9631(state -> 3).method_9626(class_2498.field_22151)));

    public static final ModEntry<class_2248> CORRUPTED_OBSIDIAN = BLOCKS.register("corrupted_obsidian",
            () -> new CorruptedObsidianBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_16009)
                    .method_9629(72.0F, 1300.0F).method_29292().method_9626(class_2498.field_11544)));

    public static final ModEntry<class_2248> HEROBRINE_STONE = BLOCKS.register("herobrine_stone",
            () -> new class_2248(class_4970.class_2251.method_9637().method_31710(class_3620.field_16023)
                    .method_9629(1.5F, 6.0F).method_29292().method_9626(class_2498.field_11544)));

    /**
     * Unlike its neighbours, this block uses method_9632 with one value instead of method_9629
     * with two, and it adds method_22488 at the end of its chain.
     */
    public static final ModEntry<class_2248> CURSED_SOUL_LANTERN = BLOCKS.register("cursed_soul_lantern",
            () -> new CursedSoulLanternBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_16005)
                    .method_9632(3.5F).method_29292().method_9631(state -> 10).method_9626(class_2498.field_17734)
                    .method_22488()));

    /**
     * The method_9631 value follows the block's OPEN property: 7 while it is set, 1 otherwise. A
     * change of state changes the value without a separate block.
     */
    public static final ModEntry<class_2248> WATCHING_EYE = BLOCKS.register("watching_eye",
            () -> new WatchingEyeBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_16009)
                    .method_9629(3.0F, 9.0F).method_29292().method_9631(state -> state.method_11654(WatchingEyeBlock.OPEN) ? 7 : 1)
                    .method_9626(class_2498.field_11544)));

    /**
     * Reads LIT from the state, giving 10 when it is set and 0 otherwise. The function receives
     * this block's own states, so LIT must be one of their properties.
     */
    public static final ModEntry<class_2248> HEROBRINE_SUMMONING_STONE = BLOCKS.register("herobrine_summoning_stone",
            () -> new HerobrineSummoningStoneBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_16009)
                    .method_9629(35.0F, 1200.0F).method_29292().method_9631(state -> state.method_11654(HerobrineSummoningStoneBlock.LIT) ? 10 : 0)
                    .method_9626(class_2498.field_22151)));

    /**
     * The shrine chest glows until it has been opened.
     */
    public static final ModEntry<class_2248> SECRET_SHRINE_CHEST = BLOCKS.register("secret_shrine_chest",
            () -> new SecretShrineChestBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_16009)
                    .method_9629(35.0F, 1200.0F).method_29292().method_9631(state -> state.method_11654(SecretShrineChestBlock.OPENED) ? 0 : 4)
                    .method_9626(class_2498.field_22151)));

    /**
     * A plain class_2248 whose method_9631 function returns 6 for every state.
     */
    public static final ModEntry<class_2248> CORRUPTION_CRYSTAL = BLOCKS.register("corruption_crystal",
            () -> new class_2248(class_4970.class_2251.method_9637().method_31710(class_3620.field_16014)
                    .method_9629(4.0F, 12.0F).method_29292().method_9631(state -> 6).method_9626(class_2498.field_27197)));

    /**
     * class_2431 takes a second argument besides the settings, here class_6019.method_35017(3, 7);
     * the deepslate variant below passes the same pair.
     */
    public static final ModEntry<class_2248> CORRUPTED_CRYSTAL_ORE = BLOCKS.register("corrupted_crystal_ore",
            () -> new class_2431(class_4970.class_2251.method_9637().method_31710(class_3620.field_16023)
                    .method_9629(3.0F, 3.0F).method_29292().method_9631(state -> 3).method_9626(class_2498.field_11544),
                    class_6019.method_35017(3, 7)));

    /**
     * Differs from the plain ore only in map colour, in the first method_9629 value (4.5 against
     * 3.0) and in sound.
     */
    public static final ModEntry<class_2248> DEEPSLATE_CORRUPTED_CRYSTAL_ORE = BLOCKS.register("deepslate_corrupted_crystal_ore",
            () -> new class_2431(class_4970.class_2251.method_9637().method_31710(class_3620.field_33532)
                    .method_9629(4.5F, 3.0F).method_29292().method_9631(state -> 3).method_9626(class_2498.field_29033),
                    class_6019.method_35017(3, 7)));

    /**
     * Its method_9631 value is a constant 9. ModBlockEntities.UPGRADE_ALTAR ties its block entity
     * type to this entry.
     */
    public static final ModEntry<class_2248> UPGRADE_ALTAR = BLOCKS.register("upgrade_altar",
            () -> new UpgradeAltarBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_16009)
                    .method_9629(35.0F, 1200.0F).method_29292().method_9631(state -> 9).method_22488().method_9626(class_2498.field_22151)));

    // ----- Herobrine stonework --------------------------
    private static class_4970.class_2251 masonry() {
        // Starts a new chain on each call, so a method_9631 added for one block, as in
        // SOUL_CONDUIT, stays on that block's settings only.
        return class_4970.class_2251.method_9637().method_31710(class_3620.field_16023)
                .method_9629(2.0F, 6.0F).method_29292().method_9626(class_2498.field_11544);
    }

    /**
     * Base block for the stairs, slab and wall below; the stairs supplier reads its default state
     * through HEROBRINE_BRICKS.get().
     */
    public static final ModEntry<class_2248> HEROBRINE_BRICKS = BLOCKS.register("herobrine_bricks",
            () -> new class_2248(masonry()));
    public static final ModEntry<class_2248> CRACKED_HEROBRINE_BRICKS = BLOCKS.register("cracked_herobrine_bricks",
            () -> new class_2248(masonry()));
    public static final ModEntry<class_2248> MOSSY_HEROBRINE_BRICKS = BLOCKS.register("mossy_herobrine_bricks",
            () -> new class_2248(masonry()));
    public static final ModEntry<class_2248> CARVED_HEROBRINE_STONE = BLOCKS.register("carved_herobrine_stone",
            () -> new class_2248(masonry()));
    /**
     * Uses class_2465 rather than class_2248, on the same masonry settings.
     */
    public static final ModEntry<class_2248> HEROBRINE_PILLAR = BLOCKS.register("herobrine_pillar",
            () -> new class_2465(masonry()));
    public static final ModEntry<class_2248> ANCIENT_TILES = BLOCKS.register("ancient_tiles",
            () -> new class_2248(masonry()));
    public static final ModEntry<class_2248> CRACKED_ANCIENT_TILES = BLOCKS.register("cracked_ancient_tiles",
            () -> new class_2248(masonry()));
    public static final ModEntry<class_2248> RITUAL_STONE = BLOCKS.register("ritual_stone",
            () -> new class_2248(masonry()));
    public static final ModEntry<class_2248> OFFERING_STONE = BLOCKS.register("offering_stone",
            () -> new class_2248(masonry()));
    /**
     * Masonry settings plus a constant method_9631 value of 6; RUNED_STONE and
     * CORRUPTED_LANTERN_BLOCK below do the same with 7 and 12.
     */
    public static final ModEntry<class_2248> SOUL_CONDUIT = BLOCKS.register("soul_conduit",
            () -> new class_2248(masonry().method_9631(state -> 6)));
    public static final ModEntry<class_2248> RUNED_STONE = BLOCKS.register("runed_stone",
            () -> new class_2248(masonry().method_9631(state -> 7)));
    public static final ModEntry<class_2248> MOSSY_ANCIENT_STONE = BLOCKS.register("mossy_ancient_stone",
            () -> new class_2248(masonry()));
    public static final ModEntry<class_2248> CORRUPTED_LANTERN_BLOCK = BLOCKS.register("corrupted_lantern_block",
            () -> new class_2248(masonry().method_9631(state -> 12)));

    /** Stairs are built through the platform hook. */
    public static final ModEntry<class_2248> HEROBRINE_BRICK_STAIRS = BLOCKS.register("herobrine_brick_stairs",
            () -> ModPlatform.get().stairs(() -> HEROBRINE_BRICKS.get().method_9564(), masonry()));
    /**
     * The slab and wall take masonry() directly, without the base-block state that the stairs hook
     * receives.
     */
    public static final ModEntry<class_2248> HEROBRINE_BRICK_SLAB = BLOCKS.register("herobrine_brick_slab",
            () -> new class_2482(masonry()));
    public static final ModEntry<class_2248> HEROBRINE_BRICK_WALL = BLOCKS.register("herobrine_brick_wall",
            () -> new class_2544(masonry()));

    /**
     * ModBlockEntities.HEROBRINE_TROPHY calls get() on this entry, so renaming or removing it
     * breaks that supplier too.
     */
    public static final ModEntry<class_2248> HEROBRINE_TROPHY = BLOCKS.register("herobrine_trophy",
            () -> new HerobrineTrophyBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_16009)
                    .method_9629(5.0F, 1200.0F).method_29292().method_9631(state -> 5).method_22488()
                    .method_9626(class_2498.field_22151)));
}
