// Stand-in for Minecraft 1.20.1 net.minecraft.entity.attribute.EntityAttributeModifier (intermediary net.minecraft.class_1322): members the mod uses only.
package net.minecraft;

import java.util.UUID;

public class class_1322 {
    private final UUID uuid;
    private final String name;
    private final double value;
    private final class_1322.class_1323 operation;

    public class_1322(UUID uuid, String name, double value, class_1322.class_1323 operation) {
        this.uuid = uuid;
        this.name = name;
        this.value = value;
        this.operation = operation;
    }

    public class_1322(String name, double value, class_1322.class_1323 operation) { this(UUID.randomUUID(), name, value, operation); }

    // double getValue()
    public double method_6186() { return value; }
    // UUID getId()
    public UUID method_6189() { return uuid; }
    // Operation getOperation()
    public class_1322.class_1323 method_6182() { return operation; }
    // String getName()
    public String method_6185() { return name; }

    // NbtCompound toNbt()
    public class_2487 method_26860() {
        class_2487 nbt = new class_2487();
        nbt.method_10582("Name", name);
        nbt.method_10549("Amount", value);
        nbt.method_10569("Operation", operation.ordinal());
        nbt.method_25927("UUID", uuid);
        return nbt;
    }

    // EntityAttributeModifier fromNbt(NbtCompound)
    public static class_1322 method_26859(class_2487 nbt) {
        // An Operation id outside 0..2 is clamped here, so 5 gives MULTIPLY_TOTAL and -1 gives
        // ADDITION, whereas vanilla fromNbt logs a warning and returns null.
        int op = nbt.method_10550("Operation");
        return new class_1322(nbt.method_25926("UUID"), nbt.method_10558("Name"), nbt.method_10574("Amount"),
                class_1322.class_1323.values()[Math.max(0, Math.min(2, op))]);
    }

    @Override
    public boolean equals(Object o) { return o instanceof class_1322 m && m.uuid.equals(uuid); }

    @Override
    public int hashCode() { return uuid.hashCode(); }

    @Override
    public String toString() { return "AttributeModifier{amount=" + value + ", operation=" + operation + ", name='" + name + "', id=" + uuid + "}"; }

    /** Stand-in for net.minecraft.entity.attribute.EntityAttributeModifier$Operation. */
    public enum class_1323 {
        // ADDITION
        field_6328,
        // MULTIPLY_BASE
        field_6330,
        // MULTIPLY_TOTAL
        field_6331;
    }
}
