// Stand-in for Minecraft 1.20.1 net.minecraft.world.biome.Biome (intermediary net.minecraft.class_1959): members the mod uses only.
package net.minecraft;

public final class class_1959 {
    // RegistryKey BIOME (worldgen/biome; RegistryKeys.BIOME is not in the tables)
    static final class_5321<class_2378<class_1959>> REGISTRY = class_5321.method_29180(new class_2960("worldgen/biome"));

    private final float temperature;
    private final boolean precipitation;

    public class_1959(float temperature, boolean precipitation) {
        this.temperature = temperature;
        this.precipitation = precipitation;
    }

    // float getTemperature()
    public float getTemperature() { return temperature; }
    // boolean hasPrecipitation()
    public boolean hasPrecipitation() { return precipitation; }

    /** The registered entry for a vanilla biome id, registered into the dynamic biome registry on first use. */
    static synchronized class_6880<class_1959> entry(String id, float temperature, boolean precipitation) {
        class_2378<class_1959> registry = class_5455.builtin().method_30530(REGISTRY);
        class_5321<class_1959> key = class_5321.method_29179(REGISTRY, new class_2960(id));
        if (!registry.method_35842(key)) class_2378.method_39197(registry, key, new class_1959(temperature, precipitation));
        return registry.method_40290(key);
    }
}
