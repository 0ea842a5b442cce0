package com.rentevio.awakening.platform;

import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1886;
import net.minecraft.class_2248;
import net.minecraft.class_2540;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3908;
import net.minecraft.class_3917;
import net.minecraft.class_4970;

/**
 * The handful of jobs that cannot be written once across both loaders.
 *
 * <p>Each loader supplies its own implementation; common code only ever sees this interface.
 */
public interface ModPlatform {

    /** Creates a spawn egg for the given entity type. */
    class_1792 spawnEgg(Supplier<? extends class_1299<? extends class_1308>> type, int backgroundColour,
                  int highlightColour, class_1792.class_1793 properties);

    /** Creates a menu that can receive packet data on open. */
    <T extends class_1703> class_3917<T> menuType(MenuFactory<T> factory);

    /**
     * Open {@code provider}'s menu and write {@code extraData} into the opening packet.
     *
     * <p>Takes the provider rather than a finished menu because the menu does not exist yet at
     * this point: it is created on the server from the provider.
     *
     * <p>Server-side only.
     */
    void openMenu(class_3222 player, class_3908 provider, Consumer<class_2540> extraData);

    /** Create an enchantment category whose membership is decided by an arbitrary predicate. */
    class_1886 enchantmentCategory(String id, Predicate<class_1792> accepts);

    /** Whether a mod is present, without either loader's own API leaking into common code. */
    boolean isModLoaded(String modId);

    /** A loader-specific creative tab builder. */
    class_1761.class_7913 creativeTabBuilder();

    /** Creates stairs based on the supplied block state. */
    class_2248 stairs(Supplier<class_2680> base,
                                                 class_4970.class_2251 properties);

    /** Builds a menu from its window id, the player's inventory and the opening data. */
    @FunctionalInterface
    interface MenuFactory<T extends class_1703> {
        /**
         * extraData holds exactly what openMenu's consumer wrote, and must be read back in the
         * same order.
         */
        T create(int windowId, class_1661 inventory, class_2540 extraData);
    }

    /**
     * Interface fields are always public static final, so a mutable platform needs a holder
     * object. This single instance is that holder.
     */
    Holder HOLDER = new Holder();

    final class Holder {
        private ModPlatform platform;

        private Holder() {}

        /**
         * Package-private, so outside code reaches it through ModPlatform.set(). A later call
         * replaces the earlier platform.
         */
        void set(ModPlatform platform) {
            this.platform = platform;
        }

        ModPlatform get() {
            // Throws instead of returning null, so missing setup surfaces at the first use rather
            // than as a later null dereference.
            if (platform == null) {
                throw new IllegalStateException(
                        "No ModPlatform installed. The loader module must call ModPlatform.set() "
                                + "before any registry class is loaded.");
            }
            return platform;
        }
    }

    /** Installed by the loader before any registry class is loaded. */
    static void set(ModPlatform platform) {
        HOLDER.set(platform);
    }

    /**
     * Every call goes through the holder, so it fails until set() has run.
     */
    static ModPlatform get() {
        return HOLDER.get();
    }
}
