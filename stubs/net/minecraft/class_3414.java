// Stand-in for Minecraft 1.20.1 net.minecraft.sound.SoundEvent (intermediary net.minecraft.class_3414): members the mod uses only.
package net.minecraft;

public class class_3414 {
    private final class_2960 id;
    private final float distanceToTravel;
    private final boolean fixedRange;

    private class_3414(class_2960 id, float distanceToTravel, boolean fixedRange) { this.id = id; this.distanceToTravel = distanceToTravel; this.fixedRange = fixedRange; }

    // SoundEvent of(Identifier): heard over a range that grows with the volume
    public static class_3414 method_47908(class_2960 p0) { return new class_3414(p0, 16.0f, false); }
    // SoundEvent of(Identifier,float): heard over a fixed range
    public static class_3414 method_47909(class_2960 id, float distanceToTravel) { return new class_3414(id, distanceToTravel, true); }
    // Identifier getId()
    public class_2960 method_14833() { return id; }
    // float getDistanceToTravel(float)
    public float method_43044(float volume) { return fixedRange ? distanceToTravel : (volume > 1.0f ? 16.0f * volume : 16.0f); }

    @Override public String toString() { return "SoundEvent[" + id + "]"; }
}
