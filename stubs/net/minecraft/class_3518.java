// Stand-in for Minecraft 1.20.1 net.minecraft.util.JsonHelper (intermediary net.minecraft.class_3518): members the mod uses only.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public class class_3518 {
    /**
     * A missing member is reported as "a value" for any type, and type errors quote the element
     * itself; Minecraft names the expected type and the kind found.
     */
    private static JsonElement member(JsonObject o, String key) {
        if (!o.has(key)) throw new JsonSyntaxException("Missing " + key + ", expected to find a value");
        return o.get(key);
    }

    // boolean getBoolean(JsonObject,String,boolean)
    public static boolean method_15258(JsonObject p0, String p1, boolean p2) { return p0.has(p1) ? method_15270(p0, p1) : p2; }
    // boolean getBoolean(JsonObject,String)
    public static boolean method_15270(JsonObject o, String key) {
        JsonElement e = member(o, key);
        if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isBoolean()) throw new JsonSyntaxException("Expected " + key + " to be a Boolean, was " + e);
        return e.getAsBoolean();
    }
    // int getInt(JsonObject,String,int)
    public static int method_15282(JsonObject p0, String p1, int p2) { return p0.has(p1) ? method_15260(p0, p1) : p2; }
    // int getInt(JsonObject,String)
    public static int method_15260(JsonObject o, String key) {
        JsonElement e = member(o, key);
        if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isNumber()) throw new JsonSyntaxException("Expected " + key + " to be a Int, was " + e);
        return e.getAsInt();
    }
    // JsonObject getObject(JsonObject,String)
    public static JsonObject method_15296(JsonObject p0, String p1) {
        JsonElement e = member(p0, p1);
        if (!e.isJsonObject()) throw new JsonSyntaxException("Expected " + p1 + " to be a JsonObject, was " + e);
        return e.getAsJsonObject();
    }
}
