/*
 * Defines five in-game key mappings for the gauntlet: an ability wheel on G, three abilities on Z,
 * B and N, and an armour ability on V, all in the mod's key category. A static initializer hands
 * them to GauntletKeys. A client tick handler on the Forge bus drives GauntletKeys each tick. The
 * nested Registration class registers the same mappings with Forge on the mod bus, which is what
 * makes them appear in the controls menu.
 */
package com.rentevio.awakening.client.gauntlet;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "herobrine_awakening", value = Dist.CLIENT)
public final class GauntletKeyBindings {
    private GauntletKeyBindings() {
    }

    /**
     * IN_GAME conflict context makes these keys active only while no screen is open, so they only
     * conflict with other in-game bindings.
     */
    private static final KeyMapping OPEN_WHEEL = new KeyMapping(
            "key.herobrine_awakening.ability_wheel", KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM, InputConstants.KEY_G, "key.categories.herobrine_awakening");

    private static final KeyMapping ABILITY_1 = new KeyMapping(
            "key.herobrine_awakening.ability_1", KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM, InputConstants.KEY_Z, "key.categories.herobrine_awakening");

    private static final KeyMapping ABILITY_2 = new KeyMapping(
            "key.herobrine_awakening.ability_2", KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM, InputConstants.KEY_B, "key.categories.herobrine_awakening");

    private static final KeyMapping ABILITY_3 = new KeyMapping(
            "key.herobrine_awakening.ability_3", KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM, InputConstants.KEY_N, "key.categories.herobrine_awakening");

    private static final KeyMapping ARMOUR_ABILITY = new KeyMapping(
            "key.herobrine_awakening.armour_ability", KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM, InputConstants.KEY_V, "key.categories.herobrine_awakening");

    static {
        // Runs once when the class initializes, so GauntletKeys receives the same mapping objects
        // that are registered below.
        GauntletKeys.install(OPEN_WHEEL, ABILITY_1, ABILITY_2, ABILITY_3, ARMOUR_ABILITY);
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Client ticks fire twice, at START and END. Filtering to END runs tickClient once per
        // tick, after the game's own input handling.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        GauntletKeys.tickClient();
    }

    /**
     * A separate nested class is needed because one subscriber annotation binds to a single bus,
     * and key registration is a mod-bus event.
     */
    @Mod.EventBusSubscriber(modid = "herobrine_awakening", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static final class Registration {
        private Registration() {
        }

        @SubscribeEvent
        public static void onRegisterKeys(RegisterKeyMappingsEvent event) {
            event.register(OPEN_WHEEL);
            event.register(ABILITY_1);
            event.register(ABILITY_2);
            event.register(ABILITY_3);
            event.register(ARMOUR_ABILITY);
        }
    }
}
