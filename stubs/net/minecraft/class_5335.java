// Stand-in for Minecraft 1.20.1 net.minecraft.util.JsonSerializer (intermediary net.minecraft.class_5335): members the mod uses only.
package net.minecraft;

public interface class_5335<T> {
    // void toJson(JsonObject,Object,JsonSerializationContext)
    void method_516(com.google.gson.JsonObject p0, T p1, com.google.gson.JsonSerializationContext p2);
    // Object fromJson(JsonObject,JsonDeserializationContext)
    T method_517(com.google.gson.JsonObject p0, com.google.gson.JsonDeserializationContext p1);
}
