// Stand-in for Minecraft 1.20.1 net.minecraft.util.JsonSerializableType (intermediary net.minecraft.class_5336): members the mod uses only.
package net.minecraft;

public class class_5336<T> {
    private final class_5335<? extends T> jsonSerializer;

    public class_5336(class_5335<? extends T> jsonSerializer) { this.jsonSerializer = jsonSerializer; }
    /** For a subclass that keeps its serializer itself. */
    protected class_5336() { this(null); }

    // JsonSerializer getJsonSerializer()
    public class_5335<? extends T> method_29247() { return jsonSerializer; }
}
