// Stand-in for Minecraft 1.20.1 net.minecraft.nbt.NbtHelper (intermediary net.minecraft.class_2512): members the mod uses only.
package net.minecraft;

import java.util.UUID;

public final class class_2512 {
    private static final org.slf4j.Logger LOGGER = com.mojang.logging.LogUtils.getLogger();

    private class_2512() {}

    // BlockState toBlockState(RegistryEntryLookup,NbtCompound): {Name, Properties}; air when the block is unknown
    public static class_2680 method_10681(class_7871<class_2248> p0, class_2487 p1) {
        if (!p1.method_10573("Name", 8)) return class_2246.field_10124.method_9564();
        // A malformed name gives air here, because tryParse returns null, whereas Minecraft builds
        // the name with the Identifier constructor and throws.
        class_2960 id = class_2960.method_12829(p1.method_10558("Name"));
        java.util.Optional<class_6880.class_6883<class_2248>> entry =
                id == null ? java.util.Optional.empty() : p0.method_46746(class_5321.method_29179(class_7924.field_41254, id));
        if (entry.isEmpty()) return class_2246.field_10124.method_9564();
        class_2680 state = entry.get().comp_349().method_9564();
        if (p1.method_10573("Properties", 10)) state = BlockStateProperties.read(entry.get().comp_349(), state, p1.method_10562("Properties"));
        return state;
    }
    // NbtCompound fromBlockState(BlockState)
    public static class_2487 method_10686(class_2680 p0) {
        class_2487 nbt = new class_2487();
        nbt.method_10582("Name", class_7923.field_41175.method_10221(p0.method_26204()).toString());
        class_2487 properties = BlockStateProperties.write(p0);
        if (!properties.method_33133()) nbt.method_10566("Properties", properties);
        return nbt;
    }
    // NbtIntArray fromUuid(UUID): four ints, most significant first
    public static class_2495 method_25929(UUID p0) {
        long hi = p0.getMostSignificantBits(), lo = p0.getLeastSignificantBits();
        return new class_2495(new int[]{(int) (hi >> 32), (int) hi, (int) (lo >> 32), (int) lo});
    }
    // UUID toUuid(NbtElement)
    public static UUID method_25930(class_2520 p0) {
        if (!(p0 instanceof class_2495 array) || array.method_10588().length != 4)
            throw new IllegalArgumentException("Expected UUID-Array to be of length 4, but found " + p0);
        int[] a = array.method_10588();
        return new UUID((long) a[0] << 32 | (a[1] & 0xFFFFFFFFL), (long) a[2] << 32 | (a[3] & 0xFFFFFFFFL));
    }

    // Block state properties as name -> value strings, through the world area's state classes.
    private static final class BlockStateProperties {
        static class_2680 read(class_2248 block, class_2680 state, class_2487 properties) {
            for (String name : properties.method_10541()) {
                class_2769<?> property = block.getStateManager().getProperty(name);
                // An unknown property name is logged here, whereas Minecraft skips it without a
                // warning.
                if (property == null) LOGGER.warn("Block {} has no property {}", class_7923.field_41175.method_10221(block), name);
                else state = with(state, property, properties.method_10558(name));
            }
            return state;
        }

        private static <T extends Comparable<T>> class_2680 with(class_2680 state, class_2769<T> property, String value) {
            java.util.Optional<T> parsed = property.parse(value);
            if (parsed.isEmpty()) {
                LOGGER.warn("Invalid value {} for block state property {}", value, property.getName());
                return state;
            }
            return state.method_11657(property, parsed.get());
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        static class_2487 write(class_2680 state) {
            class_2487 out = new class_2487();
            for (java.util.Map.Entry<class_2769<?>, Comparable<?>> e : state.getEntries().entrySet()) {
                class_2769 property = e.getKey();
                out.method_10582(property.getName(), property.name((Comparable) e.getValue()));
            }
            return out;
        }
    }
}
