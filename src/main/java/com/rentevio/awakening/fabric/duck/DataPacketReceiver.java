package com.rentevio.awakening.fabric.duck;

import net.minecraft.class_2535;
import net.minecraft.class_2622;

/**
 * Block entities implement this to react to the client receiving their
 * block-entity-data packet. Called from
 * {@link com.rentevio.awakening.fabric.mixin.ClientPacketListenerMixin}
 * after the packet was handled.
 */
public interface DataPacketReceiver {

    /** Called after the block-entity-data packet was applied. Default no-op. */
    default void onDataPacket(class_2535 connection,
                              class_2622 packet) {
    }
}
