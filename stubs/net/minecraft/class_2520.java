// Stand-in for Minecraft 1.20.1 net.minecraft.nbt.NbtElement (intermediary net.minecraft.class_2520): members the mod uses only.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

/** Type ids: 0 end, 1 byte, 2 short, 3 int, 4 long, 5 float, 6 double, 7 byte[], 8 string, 9 list, 10 compound, 11 int[], 12 long[]; 99 = any number in contains(key, type). */
public interface class_2520 {
    // byte getType()
    byte method_10711();
    // NbtElement copy()
    class_2520 method_10707();
    // void write(DataOutput): the payload only
    void method_10713(DataOutput output) throws IOException;
    // String asString(): the text of a string, the SNBT of anything else
    default String method_10714() { return toString(); }
}
