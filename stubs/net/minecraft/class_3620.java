// Stand-in for Minecraft 1.20.1 net.minecraft.block.MapColor (intermediary net.minecraft.class_3620): members the mod uses only.
package net.minecraft;

public class class_3620 {
    // MapColor IRON_GRAY
    public static final class_3620 field_16005 = new class_3620(6, 0xA7A7A7);
    // MapColor BLACK
    public static final class_3620 field_16009 = new class_3620(29, 0x191919);
    // MapColor PURPLE
    public static final class_3620 field_16014 = new class_3620(24, 0x7F3FB2);
    // MapColor STONE_GRAY
    public static final class_3620 field_16023 = new class_3620(11, 0x707070);
    // MapColor DEEPSLATE_GRAY
    public static final class_3620 field_33532 = new class_3620(59, 0x646464);

    public final int id;
    public final int color;

    public class_3620(int id, int color) { this.id = id; this.color = color; }
}
