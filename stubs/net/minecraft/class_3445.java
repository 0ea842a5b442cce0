// Stand-in for Minecraft 1.20.1 net.minecraft.stat.Stat (intermediary net.minecraft.class_3445): members the mod uses only.
package net.minecraft;

public class class_3445<T> {
    private final class_3448<T> type;
    private final T value;

    class_3445(class_3448<T> type, T value) { this.type = type; this.value = value; }

    // StatType getType()
    public class_3448<T> method_14949() { return type; }
    // Object getValue()
    public T method_14951() { return value; }

    @Override public String toString() { return "Stat{name=" + class_7923.STAT_TYPE.method_10221(type) + ":" + type.method_14959().method_10221(value) + "}"; }
}
