/*
 * Registers the Herobrine command tree on the dispatcher supplied by each command-registration
 * event; the class holds no state.
 */
package com.rentevio.awakening.command;

import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/** Registers command trees. */
public final class ForgeCommands {
    private ForgeCommands() {}

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        HerobrineCommand.register(event.getDispatcher());
    }
}
