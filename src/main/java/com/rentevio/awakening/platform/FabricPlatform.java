/*
 * Supplies the Fabric versions of the ModPlatform hooks: spawn eggs, stair blocks, menu types,
 * menu opening with extra data, mod presence checks and creative tab builders. Most methods hand
 * straight off to a game or Fabric constructor. The menu methods work as a pair: menuType builds
 * an extended type whose factory receives a buffer, and openMenu fills that buffer through
 * ExtendedProvider.
 */
package com.rentevio.awakening.platform;

import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1826;
import net.minecraft.class_1886;
import net.minecraft.class_2248;
import net.minecraft.class_2510;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3908;
import net.minecraft.class_3917;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

/** Fabric's implementation of {@link ModPlatform}. */
public final class FabricPlatform implements ModPlatform {

    @Override
    public class_1792 spawnEgg(Supplier<? extends class_1299<? extends class_1308>> type, int backgroundColour, int highlightColour,
                         class_1792.class_1793 properties) {
        // The entity type supplier is resolved at once, so the type must already be usable when
        // the egg is built.
        return new class_1826(type.get(), backgroundColour, highlightColour, properties);
    }

    @Override
    public <T extends class_1703> class_3917<T> menuType(MenuFactory<T> factory) {
        // Fabric's extended type is what lets a menu receive packet data on open.
        return new ExtendedScreenHandlerType<>(factory::create);
    }

    @Override
    public void openMenu(class_3222 player, class_3908 provider, Consumer<class_2540> extraData) {
        // Wrapping the provider lets Fabric ask for opening data; extraData writes into that
        // buffer, and the MenuFactory given to menuType receives it when the menu is built on the
        // client.
        player.method_17355(new ExtendedProvider(provider, extraData));
    }

    @Override
    public class_1886 enchantmentCategory(String id, Predicate<class_1792> accepts) {
        // No predicate-based category is available here, so a fixed category is returned and
        // the predicate goes unused.
        return class_1886.field_9082;
    }

    @Override
    public boolean isModLoaded(String modId) {
        return FabricLoader.getInstance().isModLoaded(modId);
    }

    @Override
    public class_1761.class_7913 creativeTabBuilder() {
        return FabricItemGroup.builder();
    }

    @Override
    public class_2248 stairs(Supplier<class_2680> base,
                                                        class_4970.class_2251 properties) {
        // The base state supplier is likewise resolved at construction time, so it must already be
        // available.
        return new class_2510(base.get(), properties);
    }

    /**
     * Wraps a menu provider and writes the extra opening data into the packet that opens it.
     */
    private record ExtendedProvider(class_3908 delegate, Consumer<class_2540> extraData)
            implements ExtendedScreenHandlerFactory {

        @Override
        public void writeScreenOpeningData(class_3222 player, class_2540 buffer) {
            // Whatever extraData writes here is the only opening data the menu gets.
            extraData.accept(buffer);
        }

        @Override
        public class_2561 method_5476() {
            return delegate.method_5476();
        }

        @Override
        @Nullable
        public class_1703 createMenu(int windowId, class_1661 inventory, class_1657 player) {
            // Menu creation and the name above come straight from the wrapped provider, so this
            // record differs from it only in the opening data.
            return delegate.createMenu(windowId, inventory, player);
        }
    }
}
