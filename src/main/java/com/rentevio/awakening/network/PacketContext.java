package com.rentevio.awakening.network;

import java.util.function.Supplier;

import net.minecraft.class_3222;

/**
 * Everything a packet learns about the world once it arrives.
 *
 * <p>Deliberately small: a packet should not reach past this for loader API of its own, so a
 * packet's behaviour can be reasoned about without knowing which loader is running.
 */
public interface PacketContext {

    /** The player who sent this, for packets arriving server-side. {@code null} otherwise. */
    class_3222 sender();

    /**
     * Run {@code work} on the main game thread.
     *
     * <p>Anything that reads or writes the world should go through here.
     */
    void enqueue(Runnable work);

    /**
     * Run {@code work} on the client main thread. The supplier keeps client-only classes out of
     * anything the server class-loads.
     */
    void enqueueOnClient(Supplier<Runnable> work);
}
