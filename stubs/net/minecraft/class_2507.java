// Stand-in for Minecraft 1.20.1 net.minecraft.nbt.NbtIo (intermediary net.minecraft.class_2507): members the mod uses only.
package net.minecraft;

import java.io.*;
import java.nio.file.Files;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/** Minecraft's binary NBT: a named root compound (type byte, UTF name, payload), gzip-compressed for the "compressed" forms. */
public class class_2507 {
    // NbtCompound readCompressed(InputStream)
    public static class_2487 method_10629(InputStream p0) throws IOException {
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new GZIPInputStream(p0)))) {
            return method_10627(in);
        }
    }
    // NbtCompound readCompressed(File)
    public static class_2487 method_10633(File file) throws IOException {
        try (InputStream in = Files.newInputStream(file.toPath())) {
            return method_10629(in);
        }
    }
    // void writeCompressed(NbtCompound,OutputStream)
    public static void method_10634(class_2487 p0, OutputStream p1) throws IOException {
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(p1)))) {
            method_10628(p0, out);
        }
    }
    // void writeCompressed(NbtCompound,File)
    public static void method_10630(class_2487 nbt, File file) throws IOException {
        try (OutputStream out = Files.newOutputStream(file.toPath())) {
            method_10634(nbt, out);
        }
    }
    // void write(NbtCompound,DataOutput)
    public static void method_10628(class_2487 nbt, DataOutput out) throws IOException {
        out.writeByte(10);
        out.writeUTF("");
        nbt.method_10713(out);
    }
    // NbtCompound read(DataInput)
    public static class_2487 method_10627(DataInput in) throws IOException {
        byte type = in.readByte();
        if (type != 10) throw new IOException("Root tag must be a named compound tag, got type " + type);
        in.readUTF();
        return (class_2487) readPayload(type, in, 0);
    }

    static class_2520 readPayload(byte type, DataInput in, int depth) throws IOException {
        if (depth > 512) throw new IOException("Tried to read NBT tag with too high complexity, depth > 512");
        switch (type) {
            case 0: return class_2491.field_21033;
            case 1: return class_2481.method_23233(in.readByte());
            case 2: return class_2516.method_23254(in.readShort());
            case 3: return class_2497.method_23247(in.readInt());
            case 4: return class_2503.method_23251(in.readLong());
            case 5: return class_2494.method_23244(in.readFloat());
            case 6: return class_2489.method_23241(in.readDouble());
            case 7: { byte[] a = new byte[in.readInt()]; in.readFully(a); return new class_2479(a); }
            case 8: return class_2519.method_23256(in.readUTF());
            case 9: {
                // With element type 0 and a count above zero, this stub fills the list with end
                // tags, where Minecraft rejects the list because it is missing its type.
                byte elementType = in.readByte();
                int n = in.readInt();
                class_2499 list = new class_2499();
                for (int i = 0; i < n; i++) list.add(readPayload(elementType, in, depth + 1));
                return list;
            }
            case 10: {
                class_2487 compound = new class_2487();
                byte t;
                while ((t = in.readByte()) != 0) {
                    String key = in.readUTF();
                    compound.method_10566(key, readPayload(t, in, depth + 1));
                }
                return compound;
            }
            case 11: { int[] a = new int[in.readInt()]; for (int i = 0; i < a.length; i++) a[i] = in.readInt(); return new class_2495(a); }
            case 12: { long[] a = new long[in.readInt()]; for (int i = 0; i < a.length; i++) a[i] = in.readLong(); return new class_2501(a); }
            default: throw new IOException("Invalid tag id: " + type);
        }
    }
}
