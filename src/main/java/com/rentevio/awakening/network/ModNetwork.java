package com.rentevio.awakening.network;

import net.minecraft.class_3222;

/**
 * The loader-neutral face of the network.
 *
 * <p>Each loader registers its channels and then calls {@link #install}, so once the game is
 * running, sending a packet is a single call that needs no knowledge of the loader:
 *
 * <pre>ModNetwork.sendToServer(new GauntletActionPacket(...));</pre>
 */
public final class ModNetwork {

    private ModNetwork() {}

    /** Set once during common setup, before anything needs to send. */
    private static Sender sender;

    /**
     * No guard against reinstalling; the last call wins.
     */
    public static void install(Sender installed) {
        sender = installed;
    }

    /** Send to the server the player is connected to. */
    public static void sendToServer(ModPacket packet) {
        require().toServer(packet);
    }

    /** Send to one specific player. Must be called on the server. */
    public static void sendToPlayer(ModPacket packet, class_3222 player) {
        require().toPlayer(packet, player);
    }

    /**
     * Throws at the first send rather than dropping packets silently when setup never installed a
     * sender.
     */
    private static Sender require() {
        if (sender == null) {
            throw new IllegalStateException(
                    "No network sender installed. The loader module must call ModNetwork.install() "
                  + "during common setup, before anything sends.");
        }
        return sender;
    }

    /** The two directions a packet can travel. The loader provides this. */
    public interface Sender {

        void toServer(ModPacket packet);

        void toPlayer(ModPacket packet, class_3222 player);
    }
}
