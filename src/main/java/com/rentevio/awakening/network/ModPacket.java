package com.rentevio.awakening.network;

import net.minecraft.class_2540;

/**
 * One packet, in its entirety.
 *
 * <p>A packet owns how it writes itself and what to do with it when it arrives; each
 * implementing class also declares a static reader. Keeping these together means a given
 * message is defined in exactly one place.
 *
 * <p>Each loader supplies a registrar that mounts these onto its own channels.
 */
public interface ModPacket {

    /** Write this packet's contents to {@code buffer} for the trip across the wire. */
    void write(class_2540 buffer);

    /** Apply this packet once it has arrived. */
    void handle(PacketContext context);
}
