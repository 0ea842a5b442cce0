// Stand-in for Minecraft 1.20.1 net.minecraft.sound.BlockSoundGroup (intermediary net.minecraft.class_2498): members the mod uses only.
package net.minecraft;

public class class_2498 {
    // BlockSoundGroup STONE
    public static final class_2498 field_11544 = of("stone");
    // BlockSoundGroup LANTERN
    public static final class_2498 field_17734 = of("lantern");
    // BlockSoundGroup ANCIENT_DEBRIS
    public static final class_2498 field_22151 = of("ancient_debris");
    // BlockSoundGroup AMETHYST_BLOCK
    public static final class_2498 field_27197 = of("amethyst_block");
    // BlockSoundGroup DEEPSLATE
    public static final class_2498 field_29033 = of("deepslate");

    private final float volume, pitch;
    private final class_3414 breakSound, stepSound, placeSound, hitSound, fallSound;

    public class_2498(float volume, float pitch, class_3414 breakSound, class_3414 stepSound, class_3414 placeSound, class_3414 hitSound, class_3414 fallSound) {
        this.volume = volume; this.pitch = pitch;
        this.breakSound = breakSound; this.stepSound = stepSound; this.placeSound = placeSound; this.hitSound = hitSound; this.fallSound = fallSound;
    }

    // The group's five "block.<name>.<action>" sounds, registered when not yet known.
    private static class_2498 of(String name) {
        return new class_2498(1.0f, 1.0f, sound(name, "break"), sound(name, "step"), sound(name, "place"), sound(name, "hit"), sound(name, "fall"));
    }

    private static class_3414 sound(String name, String action) {
        class_2960 id = new class_2960("block." + name + "." + action);
        class_3414 known = class_7923.field_41172.method_10223(id);
        return known != null ? known : class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }

    // float getVolume()
    public float method_10597() { return volume; }
    // float getPitch()
    public float method_10599() { return pitch; }
    // SoundEvent getBreakSound()
    public class_3414 method_10595() { return breakSound; }
    // SoundEvent getStepSound()
    public class_3414 method_10594() { return stepSound; }
    // SoundEvent getPlaceSound()
    public class_3414 method_10598() { return placeSound; }
    // SoundEvent getHitSound()
    public class_3414 method_10596() { return hitSound; }
    // SoundEvent getFallSound()
    public class_3414 method_10593() { return fallSound; }
}
