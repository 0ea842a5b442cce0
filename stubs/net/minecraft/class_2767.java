// Stand-in for Minecraft 1.20.1 net.minecraft.network.packet.s2c.play.PlaySoundS2CPacket (intermediary net.minecraft.class_2767): members the mod uses only.
package net.minecraft;

public class class_2767 implements class_2596<class_2602> {
    private final class_6880<class_3414> sound;
    private final class_3419 category;
    private final double x, y, z;
    private final float volume, pitch;
    private final long seed;

    public class_2767(class_6880<class_3414> sound, class_3419 category, double x, double y, double z, float volume, float pitch, long seed) {
        // Coordinates stay exact here; Minecraft's packet stores them as whole eighths of a block,
        // so its getters would give 1.3 back as 1.25.
        this.sound = sound; this.category = category; this.x = x; this.y = y; this.z = z; this.volume = volume; this.pitch = pitch; this.seed = seed;
    }

    // RegistryEntry getSound()
    public class_6880<class_3414> method_11894() { return sound; }
    // SoundCategory getCategory()
    public class_3419 method_11888() { return category; }
    // double getX()
    public double method_11890() { return x; }
    // double getY()
    public double method_11889() { return y; }
    // double getZ()
    public double method_11893() { return z; }
    // float getVolume()
    public float method_11891() { return volume; }
    // float getPitch()
    public float method_11892() { return pitch; }
    // long getSeed()
    public long method_43733() { return seed; }

    @Override public void method_11052(class_2540 buf) {
        buf.method_10812(sound.comp_349().method_14833());
        buf.method_10817(category);
        buf.writeInt((int) (x * 8.0)).writeInt((int) (y * 8.0)).writeInt((int) (z * 8.0));
        buf.writeFloat(volume).writeFloat(pitch).writeLong(seed);
    }
    @Override public void method_11054(class_2602 listener) { listener.method_11146(this); }
    @Override public String toString() {
        return "PlaySound[" + sound.comp_349().method_14833() + " " + category.method_14840() + " at " + x + ", " + y + ", " + z + " vol " + volume + " pitch " + pitch + "]";
    }
}
