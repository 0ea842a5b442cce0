// Stand-in for Minecraft 1.20.1 net.minecraft.item.FoodComponent (intermediary net.minecraft.class_4174): members the mod uses only.
package net.minecraft;

/**
 * Unlike Minecraft's FoodComponent, which also carries a list of status effects with their chances
 * (set through its builder), this stub keeps only hunger, saturation and the three flags.
 */
public class class_4174 {
    private final int hunger;
    private final float saturationModifier;
    private final boolean meat;
    private final boolean alwaysEdible;
    private final boolean snack;

    class_4174(int hunger, float saturationModifier, boolean meat, boolean alwaysEdible, boolean snack) {
        this.hunger = hunger;
        this.saturationModifier = saturationModifier;
        this.meat = meat;
        this.alwaysEdible = alwaysEdible;
        this.snack = snack;
    }

    // int getHunger()
    public int method_19230() { return hunger; }
    // float getSaturationModifier()
    public float method_19231() { return saturationModifier; }
    // boolean isMeat()
    public boolean method_19232() { return meat; }
    // boolean isAlwaysEdible()
    public boolean method_19233() { return alwaysEdible; }
    // boolean isSnack()
    public boolean method_19234() { return snack; }

    /** Stand-in for net.minecraft.item.FoodComponent$Builder. */
    public static class class_4175 {
        private int hunger;
        private float saturationModifier;
        private boolean meat;
        private boolean alwaysEdible;
        private boolean snack;

        // FoodComponent.Builder saturationModifier(float)
        public class_4174.class_4175 method_19237(float value) { this.saturationModifier = value; return this; }
        // FoodComponent.Builder hunger(int)
        public class_4174.class_4175 method_19238(int value) { this.hunger = value; return this; }
        // FoodComponent.Builder meat()
        public class_4174.class_4175 method_19236() { this.meat = true; return this; }
        // FoodComponent.Builder alwaysEdible()
        public class_4174.class_4175 method_19240() { this.alwaysEdible = true; return this; }
        // FoodComponent.Builder snack()
        public class_4174.class_4175 method_19241() { this.snack = true; return this; }
        // FoodComponent build()
        public class_4174 method_19242() { return new class_4174(hunger, saturationModifier, meat, alwaysEdible, snack); }
    }
}
