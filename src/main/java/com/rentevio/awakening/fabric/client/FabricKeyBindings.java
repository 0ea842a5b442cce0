/*
 * Builds five key bindings with default keys G, Z, B, N and V in one shared category, and
 * registers each through Fabric's KeyBindingHelper. The returned bindings go to
 * GauntletKeys.install. After that, an end-of-tick listener calls GauntletKeys.tickClient on every
 * client tick. Install runs before the listener is added, so GauntletKeys already holds the
 * bindings when this listener first fires.
 */
package com.rentevio.awakening.fabric.client;

import com.rentevio.awakening.client.gauntlet.GauntletKeys;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

/** Registers the gauntlet bindings and ticks them at the end of every client tick. */
public final class FabricKeyBindings {

    private FabricKeyBindings() {}

    public static void register() {
        class_304 wheel = bind("key.herobrine_awakening.ability_wheel", GLFW.GLFW_KEY_G);
        class_304 first = bind("key.herobrine_awakening.ability_1", GLFW.GLFW_KEY_Z);
        class_304 second = bind("key.herobrine_awakening.ability_2", GLFW.GLFW_KEY_B);
        class_304 third = bind("key.herobrine_awakening.ability_3", GLFW.GLFW_KEY_N);
        class_304 armour = bind("key.herobrine_awakening.armour_ability", GLFW.GLFW_KEY_V);
        // The argument order decides which binding GauntletKeys receives as the wheel, first,
        // second, third and armour binding. Reordering these arguments would swap their roles.
        GauntletKeys.install(wheel, first, second, third, armour);

        ClientTickEvents.END_CLIENT_TICK.register(client -> GauntletKeys.tickClient());
    }

    private static class_304 bind(String translationKey, int defaultKey) {
        return KeyBindingHelper.registerKeyBinding(new class_304(translationKey,
                class_3675.class_307.field_1668, defaultKey, "key.categories.herobrine_awakening"));
    }
}
