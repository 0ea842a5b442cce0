// Stand-in for Minecraft 1.20.1 net.minecraft.entity.attribute.EntityAttribute (intermediary net.minecraft.class_1320): members the mod uses only.
package net.minecraft;

public class class_1320 {
    private final String translationKey;
    private final double fallback;
    private final double min;
    private final double max;
    private boolean tracked;

    /**
     * Even an unclamped attribute clamps here, so a NaN value becomes -Double.MAX_VALUE, whereas
     * vanilla EntityAttribute.clamp returns its input unchanged.
     */
    public class_1320(String translationKey, double fallback) { this(translationKey, fallback, -Double.MAX_VALUE, Double.MAX_VALUE); }

    /** Clamped attribute (vanilla ClampedEntityAttribute). */
    class_1320(String translationKey, double fallback, double min, double max) {
        // No check that min ≤ fallback ≤ max; vanilla ClampedEntityAttribute throws
        // IllegalArgumentException.
        this.translationKey = translationKey;
        this.fallback = fallback;
        this.min = min;
        this.max = max;
    }

    // double getDefaultValue()
    public double method_6169() { return fallback; }
    // double clamp(double)
    public double method_6165(double value) { return Double.isNaN(value) ? min : Math.max(min, Math.min(max, value)); }
    // String getTranslationKey()
    public String method_26830() { return translationKey; }
    // EntityAttribute setTracked(boolean)
    public class_1320 method_26829(boolean t) { tracked = t; return this; }

    @Override
    public String toString() { return translationKey; }
}
