// Stand-in for Minecraft 1.20.1 net.minecraft.entity.ai.brain.MemoryModuleType (intermediary net.minecraft.class_4140): members the mod uses only.
package net.minecraft;

public class class_4140<U> {
    // MemoryModuleType DIG_COOLDOWN
    public static final class_4140<class_3902> field_38103 = new class_4140<>("dig_cooldown");

    private final String id;

    class_4140(String id) { this.id = id; }

    @Override
    public String toString() { return "minecraft:" + id; }
}
