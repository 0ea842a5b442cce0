/*
 * Declares the block entity type register under the herobrine_awakening namespace, with three
 * entries. Each entry is a supplier that pairs a block entity constructor with its block from
 * ModBlocks. The suppliers call get() on ModBlocks entries, so they must run after those blocks
 * are bound. FabricRegistration's ORDER ensures this by placing ModBlocks' key,
 * class_7924.field_41254, ahead of this register's key, field_41255.
 */
package com.rentevio.awakening.registry;

import com.rentevio.awakening.block.entity.HerobrineTrophyBlockEntity;
import com.rentevio.awakening.block.entity.UpgradeAltarBlockEntity;
import com.rentevio.awakening.block.entity.WatchingEyeBlockEntity;

import net.minecraft.class_2591;
import net.minecraft.class_7924;

public final class ModBlockEntities {
    private ModBlockEntities() {
    }

    public static final ModRegister<class_2591<?>> BLOCK_ENTITIES =
            ModRegister.create(class_7924.field_41255, "herobrine_awakening");

    public static final ModEntry<class_2591<WatchingEyeBlockEntity>> WATCHING_EYE = BLOCK_ENTITIES.register(
            "watching_eye",
            () -> class_2591.class_2592.method_20528(WatchingEyeBlockEntity::new, ModBlocks.WATCHING_EYE.get()).method_11034(null));

    public static final ModEntry<class_2591<HerobrineTrophyBlockEntity>> HEROBRINE_TROPHY = BLOCK_ENTITIES.register(
            "herobrine_trophy",
            () -> class_2591.class_2592.method_20528(HerobrineTrophyBlockEntity::new, ModBlocks.HEROBRINE_TROPHY.get()).method_11034(null));

    public static final ModEntry<class_2591<UpgradeAltarBlockEntity>> UPGRADE_ALTAR = BLOCK_ENTITIES.register(
            "upgrade_altar",
            () -> class_2591.class_2592.method_20528(UpgradeAltarBlockEntity::new, ModBlocks.UPGRADE_ALTAR.get()).method_11034(null));
}
