// Stand-in for Minecraft 1.20.1 net.minecraft.nbt.NbtOps (intermediary net.minecraft.class_2509): members the mod uses only.
package net.minecraft;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.Map;
import java.util.stream.Stream;

public class class_2509 implements DynamicOps<class_2520> {
    // NbtOps INSTANCE
    public static final class_2509 field_11560 = new class_2509();

    protected class_2509() {}

    @Override public class_2520 empty() { return class_2491.field_21033; }
    @Override public class_2520 createNumeric(Number n) { return class_2489.method_23241(n.doubleValue()); }
    @Override public class_2520 createByte(byte v) { return class_2481.method_23233(v); }
    @Override public class_2520 createShort(short v) { return class_2516.method_23254(v); }
    @Override public class_2520 createInt(int v) { return class_2497.method_23247(v); }
    @Override public class_2520 createLong(long v) { return class_2503.method_23251(v); }
    @Override public class_2520 createFloat(float v) { return class_2494.method_23244(v); }
    @Override public class_2520 createDouble(double v) { return class_2489.method_23241(v); }
    @Override public class_2520 createBoolean(boolean v) { return class_2481.method_23234(v); }
    @Override public class_2520 createString(String s) { return class_2519.method_23256(s); }

    /**
     * Always builds a list tag, whereas Minecraft's NbtOps turns a stream whose first element is a
     * byte, int or long tag into a byte, int or long array tag.
     */
    @Override public class_2520 createList(Stream<class_2520> input) {
        class_2499 list = new class_2499();
        input.forEach(list::add);
        return list;
    }

    @Override public class_2520 createMap(Map<class_2520, class_2520> map) {
        class_2487 compound = new class_2487();
        map.forEach((k, v) -> compound.method_10566(k.method_10714(), v));
        return compound;
    }

    @Override public DataResult<Number> getNumberValue(class_2520 input) {
        return input instanceof class_2514 n ? DataResult.success(n.method_10702()) : DataResult.error(() -> "Not a number: " + input);
    }
    @Override public DataResult<String> getStringValue(class_2520 input) {
        return input instanceof class_2519 s ? DataResult.success(s.method_10714()) : DataResult.error(() -> "Not a string: " + input);
    }
    /**
     * Only list tags are streamed here, whereas Minecraft's NbtOps also streams the elements of
     * byte, int and long array tags.
     */
    @Override public DataResult<Stream<class_2520>> getStream(class_2520 input) {
        return input instanceof class_2499 list ? DataResult.success(list.stream()) : DataResult.error(() -> "Not a list: " + input);
    }
    @Override public DataResult<class_2520> get(class_2520 input, String key) {
        if (input instanceof class_2487 c && c.method_10545(key)) return DataResult.success(c.method_10580(key));
        return DataResult.error(() -> "No key " + key + " in " + input);
    }

    @Override public String toString() { return "NBT"; }
}
