// Stand-in for Minecraft 1.20.1 net.minecraft.world.Difficulty (intermediary net.minecraft.class_1267): members the mod uses only.
package net.minecraft;

public enum class_1267 {
    // PEACEFUL, EASY, NORMAL, HARD (EASY and NORMAL names recalled, not in the tables)
    field_5801("peaceful"), field_5805("easy"), field_5802("normal"), field_5807("hard");

    private final String name;
    class_1267(String name) { this.name = name; }

    // int getId()
    public int method_5461() { return ordinal(); }
    // String getName()
    public String getName() { return name; }
    // Difficulty byId(int)
    public static class_1267 byId(int id) { return values()[Math.floorMod(id, values().length)]; }
}
