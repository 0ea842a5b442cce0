// Stand-in for Minecraft 1.20.1 net.minecraft.network.PacketByteBuf (intermediary net.minecraft.class_2540): members the mod uses only.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** Minecraft's packet encodings over a netty buffer: a view sharing the wrapped buffer's bytes, with its own read and write positions. */
@SuppressWarnings("deprecation")
public class class_2540 extends io.netty.buffer.DuplicatedByteBuf {

    /**
     * Minecraft's PacketByteBuf forwards every call to the wrapped buffer, so its reads and writes
     * move that buffer's positions, whereas this duplicate leaves them untouched.
     */
    public class_2540(ByteBuf parent) { super(parent); }

    // PacketByteBuf writeVarInt(int)
    public class_2540 method_10804(int p0) {
        while ((p0 & ~0x7F) != 0) {
            writeByte((p0 & 0x7F) | 0x80);
            p0 >>>= 7;
        }
        writeByte(p0);
        return this;
    }
    // int readVarInt()
    public int method_10816() {
        int value = 0, shift = 0;
        byte b;
        do {
            b = readByte();
            value |= (b & 0x7F) << shift;
            shift += 7;
            if (shift > 35) throw new RuntimeException("VarInt too big");
        } while ((b & 0x80) != 0);
        return value;
    }
    // PacketByteBuf writeVarLong(long)
    public class_2540 method_10791(long v) {
        while ((v & ~0x7FL) != 0) {
            writeByte((int) (v & 0x7F) | 0x80);
            v >>>= 7;
        }
        writeByte((int) v);
        return this;
    }
    // long readVarLong()
    public long method_10792() {
        long value = 0;
        int shift = 0;
        byte b;
        do {
            b = readByte();
            value |= (long) (b & 0x7F) << shift;
            shift += 7;
            if (shift > 70) throw new RuntimeException("VarLong too big");
        } while ((b & 0x80) != 0);
        return value;
    }
    // PacketByteBuf writeString(String)
    public class_2540 method_10814(String p0) { return method_10788(p0, 32767); }
    // PacketByteBuf writeString(String,int): UTF-8 bytes after their varint length; at most maxLength chars
    public class_2540 method_10788(String p0, int p1) {
        // The limits here throw IllegalArgumentException when writing and IllegalStateException
        // when reading, whereas Minecraft throws netty's EncoderException and DecoderException.
        if (p0.length() > p1) throw new IllegalArgumentException("String too big (was " + p0.length() + " characters, max " + p1 + ")");
        byte[] bytes = p0.getBytes(StandardCharsets.UTF_8);
        if (bytes.length > p1 * 3) throw new IllegalArgumentException("String too big (was " + bytes.length + " bytes encoded, max " + p1 * 3 + ")");
        method_10804(bytes.length);
        writeBytes(bytes);
        return this;
    }
    // String readString()
    public String method_19772() { return method_10800(32767); }
    // String readString(int)
    public String method_10800(int p0) {
        int length = method_10816();
        if (length > p0 * 3) throw new IllegalStateException("The received encoded string buffer length is longer than maximum allowed (" + length + " > " + p0 * 3 + ")");
        if (length < 0) throw new IllegalStateException("The received encoded string buffer length is less than zero! Weird string!");
        String s = toString(readerIndex(), length, StandardCharsets.UTF_8);
        readerIndex(readerIndex() + length);
        if (s.length() > p0) throw new IllegalStateException("The received string length is longer than maximum allowed (" + s.length() + " > " + p0 + ")");
        return s;
    }
    // PacketByteBuf writeIdentifier(Identifier)
    public class_2540 method_10812(class_2960 id) { return method_10814(id.toString()); }
    // Identifier readIdentifier()
    public class_2960 method_10810() { return new class_2960(method_10800(32767)); }
    // PacketByteBuf writeBlockPos(BlockPos)
    public class_2540 method_10807(class_2338 p0) { writeLong(p0.method_10063()); return this; }
    // BlockPos readBlockPos()
    public class_2338 method_10811() { return class_2338.method_10092(readLong()); }
    // PacketByteBuf writeEnumConstant(Enum)
    public class_2540 method_10817(Enum<?> p0) { return method_10804(p0.ordinal()); }
    // Enum readEnumConstant(Class)
    public <T extends Enum<T>> T method_10818(Class<T> p0) { return p0.getEnumConstants()[method_10816()]; }
    // PacketByteBuf writeUuid(UUID)
    public class_2540 method_10797(UUID uuid) {
        writeLong(uuid.getMostSignificantBits());
        writeLong(uuid.getLeastSignificantBits());
        return this;
    }
    // UUID readUuid()
    public UUID method_10790() { return new UUID(readLong(), readLong()); }
    // PacketByteBuf writeNbt(NbtCompound): a single end byte for null
    public class_2540 method_10794(class_2487 nbt) {
        if (nbt == null) {
            writeByte(0);
            return this;
        }
        try {
            class_2507.method_10628(nbt, new ByteBufOutputStream(this));
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return this;
    }
    // NbtCompound readNbt(): null for a single end byte
    public class_2487 method_10798() {
        int start = readerIndex();
        if (readByte() == 0) return null;
        readerIndex(start);
        try {
            // No size limit is applied here, whereas Minecraft's readNbt caps the compound at 2
            // MiB, and I/O failures here surface as UncheckedIOException, not netty's
            // EncoderException.
            return class_2507.method_10627(new ByteBufInputStream(this));
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
    // PacketByteBuf writeItemStack(ItemStack): present flag, item raw id, count, nbt
    public class_2540 method_10793(class_1799 p0) {
        if (p0.method_7960()) {
            writeBoolean(false);
            return this;
        }
        writeBoolean(true);
        method_10804(class_7923.field_41178.method_10206(p0.method_7909()));
        writeByte(p0.method_7947());
        // NBT is always sent here, whereas Minecraft sends the stack's NBT only for damageable or
        // NBT-synced items and sends none otherwise.
        method_10794(p0.method_7969());
        return this;
    }
    // ItemStack readItemStack()
    public class_1799 method_10819() {
        if (!readBoolean()) return class_1799.field_8037;
        class_1792 item = class_7923.field_41178.method_10200(method_10816());
        class_1799 stack = new class_1799(item, readByte());
        stack.method_7980(method_10798());
        return stack;
    }
}
