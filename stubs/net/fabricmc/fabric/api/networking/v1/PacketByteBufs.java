// Stand-in for Fabric API net.fabricmc.fabric.api.networking.v1.PacketByteBufs: fresh unpooled packet buffers.
package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.class_2540;

public final class PacketByteBufs {
    private PacketByteBufs() {}

    public static class_2540 create() { return new class_2540(Unpooled.buffer()); }

    public static class_2540 empty() { return new class_2540(Unpooled.EMPTY_BUFFER); }

    /** A copy of the readable bytes, with its own indices. */
    public static class_2540 copy(ByteBuf buf) { return new class_2540(buf.copy()); }

    /** Shares the bytes but has its own reader and writer indices. */
    public static class_2540 duplicate(ByteBuf buf) { return new class_2540(buf.duplicate()); }
}
