// Stand-in for Minecraft 1.20.1 net.minecraft.entity.EntityGroup (intermediary net.minecraft.class_1310): members the mod uses only.
package net.minecraft;

public class class_1310 {
    // EntityGroup DEFAULT
    public static final class_1310 field_6290 = new class_1310();
    // EntityGroup UNDEAD
    public static final class_1310 field_6289 = new class_1310();
    // EntityGroup ARTHROPOD
    public static final class_1310 field_6293 = new class_1310();
    // EntityGroup ILLAGER
    public static final class_1310 field_6291 = new class_1310();
    // EntityGroup AQUATIC
    public static final class_1310 field_6292 = new class_1310();
}
