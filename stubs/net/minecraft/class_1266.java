// Stand-in for Minecraft 1.20.1 net.minecraft.world.LocalDifficulty (intermediary net.minecraft.class_1266): members the mod uses only.
package net.minecraft;

/** The difficulty at a place: the global one, raised by the world's age and the moon. */
public class class_1266 {
    private final class_1267 globalDifficulty;
    private final float localDifficulty;

    public class_1266(class_1267 difficulty, long timeOfDay, long inhabitedTime, float moonSize) {
        this.globalDifficulty = difficulty;
        this.localDifficulty = compute(difficulty, timeOfDay, inhabitedTime, moonSize);
    }

    private static float compute(class_1267 difficulty, long timeOfDay, long inhabitedTime, float moonSize) {
        if (difficulty == class_1267.field_5801) return 0.0F;
        boolean hard = difficulty == class_1267.field_5807;
        float base = 0.75F;
        float age = Math.max(0, Math.min(1, (timeOfDay - 72000.0F) / 1440000.0F)) * 0.25F;
        float extra = Math.max(0, Math.min(1, inhabitedTime / 3600000.0F)) * (hard ? 1.0F : 0.75F)
                + Math.max(0, Math.min(age, moonSize * 0.25F));
        if (difficulty == class_1267.field_5805) extra *= 0.5F;
        return difficulty.method_5461() * (base + age + extra);
    }

    // Difficulty getGlobalDifficulty()
    public class_1267 getGlobalDifficulty() { return globalDifficulty; }
    // float getLocalDifficulty()
    public float getLocalDifficulty() { return localDifficulty; }
    // boolean isHarderThan(float)
    public boolean isHarderThan(float difficulty) { return localDifficulty > difficulty; }
    // float getClampedLocalDifficulty(): 0 below 2, 1 above 4
    public float getClampedLocalDifficulty() {
        if (localDifficulty < 2.0F) return 0.0F;
        return localDifficulty > 4.0F ? 1.0F : (localDifficulty - 2.0F) / 2.0F;
    }
}
