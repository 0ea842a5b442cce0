package com.rentevio.awakening.registry;

import com.rentevio.awakening.effect.ModEffects;
import com.rentevio.awakening.enchant.ModEnchantments;

/**
 * Loads the mod's content classes so their registers fill.
 *
 * <p>
 * Each content class declares its entries in static initialisers; {@link #bootstrap} forces those
 * classes to initialise. It runs only once.
 */
public final class ModRegistries {

    /**
     * Set before the first touch, so a repeated call made while a content class initialises
     * returns at once. If a touch throws, later calls still return without retrying.
     */
    private static boolean done;

    private ModRegistries() {}

    /**
     * Initialises the content classes, which declares their entries.
     */
    public static void bootstrap() {
        if (done) {
            return;
        }
        done = true;

        // Naming a class here runs its static initialisers, which is what creates its entries.
        touch(ModSounds.class);
        // This order becomes the order of ModRegister.all(), unless a content class's initialiser
        // first loads one listed later.
        touch(ModBlocks.class);
        touch(ModBlockEntities.class);
        touch(ModMenus.class);
        touch(ModItems.class);
        touch(ModEntities.class);
        touch(ModLootConditions.class);
        touch(ModRecipes.class);
        touch(ModEnchantments.class);
        touch(ModEffects.class);
        touch(ModCreativeTabs.class);
    }

    private static void touch(Class<?> type) {
        try {
            // A class literal alone does not run static initialisers. forName with true does, and
            // only once per class.
            Class.forName(type.getName(), true, type.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("Registry class vanished at runtime: " + type.getName(), e);
        }
    }
}
