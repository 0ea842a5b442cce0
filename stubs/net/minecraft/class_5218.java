// Stand-in for Minecraft 1.20.1 net.minecraft.util.WorldSavePath (intermediary net.minecraft.class_5218): members the mod uses only.
package net.minecraft;

/** A path relative to the world folder. */
public class class_5218 {
    // WorldSavePath ROOT
    public static final class_5218 field_24188 = new class_5218(".");
    // WorldSavePath PLAYERDATA
    public static final class_5218 field_24182 = new class_5218("playerdata");

    private final String relativePath;

    public class_5218(String relativePath) { this.relativePath = relativePath; }

    // String getRelativePath()
    public String method_27423() { return relativePath; }
    @Override public String toString() { return "/" + relativePath; }
}
