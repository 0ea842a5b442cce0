// Stand-in for Minecraft 1.20.1 net.minecraft.entity.SpawnGroup (intermediary net.minecraft.class_1311): members the mod uses only.
package net.minecraft;

/**
 * Minecraft 1.20.1 has more spawn groups than these five, so values() and ordinals here differ
 * from the real enum.
 */
public enum class_1311 implements class_3542 {
    // MONSTER
    field_6302("monster", 70, false, false, 128),
    // CREATURE
    field_6294("creature", 10, true, true, 128),
    // AMBIENT
    field_6303("ambient", 15, true, false, 128),
    // WATER_CREATURE
    field_6300("water_creature", 5, true, false, 128),
    // MISC
    field_17715("misc", -1, true, true, 128);

    private final String name;
    private final int capacity;
    private final boolean peaceful, rare;
    private final int despawnStartRange;

    class_1311(String name, int capacity, boolean peaceful, boolean rare, int despawnStartRange) {
        this.name = name;
        this.capacity = capacity;
        this.peaceful = peaceful;
        this.rare = rare;
        this.despawnStartRange = despawnStartRange;
    }

    // String asString()
    @Override
    public String method_15434() { return name; }
    // int getImmediateDespawnRange()
    public int method_27919() { return despawnStartRange; }
}
