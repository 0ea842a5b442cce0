// Stand-in for Minecraft 1.20.1 net.minecraft.entity.effect.StatusEffectInstance (intermediary net.minecraft.class_1293): members the mod uses only.
package net.minecraft;

public class class_1293 {
    private final class_1291 type;
    private int duration;
    private int amplifier;
    private boolean ambient;
    private boolean showParticles;
    private boolean showIcon;

    public class_1293(class_1291 type, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.showParticles = showParticles;
        this.showIcon = showIcon;
    }

    public class_1293(class_1291 type, int duration, int amplifier, boolean ambient, boolean visible) { this(type, duration, amplifier, ambient, visible, visible); }

    public class_1293(class_1291 type, int duration, int amplifier) { this(type, duration, amplifier, false, true); }

    public class_1293(class_1291 type, int duration) { this(type, duration, 0); }

    public class_1293(class_1291 type) { this(type, 0, 0); }

    public class_1293(class_1293 other) { this(other.type, other.duration, other.amplifier, other.ambient, other.showParticles, other.showIcon); }

    // int getAmplifier()
    public int method_5578() { return amplifier; }
    // StatusEffect getEffectType()
    public class_1291 method_5579() { return type; }
    // boolean shouldShowParticles()
    public boolean method_5581() { return showParticles; }
    // int getDuration()
    public int method_5584() { return duration; }
    // boolean isAmbient()
    public boolean method_5591() { return ambient; }
    // boolean shouldShowIcon()
    public boolean method_5592() { return showIcon; }
    // boolean isInfinite(): duration -1
    public boolean method_48559() { return duration == -1; }

    // boolean upgrade(StatusEffectInstance): a stronger or, at the same strength, longer effect replaces this one
    public boolean method_5590(class_1293 that) {
        boolean changed = false;
        // Vanilla also keeps a weaker but longer effect as a hidden one that resumes later; this
        // stub has none, so that time is dropped.
        if (that.amplifier > amplifier) {
            amplifier = that.amplifier;
            duration = that.duration;
            changed = true;
        } else if (that.amplifier == amplifier && !method_48559() && (that.method_48559() || that.duration > duration)) {
            duration = that.duration;
            changed = true;
        }
        if (that.ambient != ambient || that.showParticles != showParticles || that.showIcon != showIcon) {
            ambient = that.ambient;
            showParticles = that.showParticles;
            showIcon = that.showIcon;
            changed = true;
        }
        return changed;
    }

    // boolean update(LivingEntity,Runnable): one tick; false once the effect has run out
    public boolean method_5585(class_1309 entity, Runnable overwriteCallback) {
        // The callback is ignored here; vanilla runs it when a hidden effect takes over.
        if (method_48559() || duration > 0) {
            if (type.method_5552(method_48559() ? entity.field_6012 : duration, amplifier)) type.method_5572(entity, amplifier);
            if (!method_48559()) duration--;
        }
        return method_48559() || duration > 0;
    }

    // NbtCompound writeNbt(NbtCompound)
    public class_2487 method_5582(class_2487 nbt) {
        class_2960 id = class_1294.registry().method_10221(type);
        // Vanilla 1.20.1 writes the raw numeric id under "Id" and the amplifier as a byte.
        nbt.method_10582("id", id == null ? "" : id.toString());
        nbt.method_10569("Amplifier", amplifier);
        nbt.method_10569("Duration", duration);
        nbt.method_10556("Ambient", ambient);
        nbt.method_10556("ShowParticles", showParticles);
        nbt.method_10556("ShowIcon", showIcon);
        return nbt;
    }

    // StatusEffectInstance fromNbt(NbtCompound)
    public static class_1293 method_5583(class_2487 nbt) {
        class_2960 id = class_2960.method_12829(nbt.method_10558("id"));
        class_1291 type = id == null ? null : class_1294.registry().method_29107(class_5321.method_29179(class_7924.field_41208, id));
        if (type == null) return null;
        // A missing ShowIcon gives true here; vanilla falls back to the particle flag.
        return new class_1293(type, nbt.method_10550("Duration"), nbt.method_10550("Amplifier"), nbt.method_10577("Ambient"),
                !nbt.method_10545("ShowParticles") || nbt.method_10577("ShowParticles"),
                !nbt.method_10545("ShowIcon") || nbt.method_10577("ShowIcon"));
    }

    @Override
    public String toString() { return type.method_5567() + " x " + (amplifier + 1) + ", Duration: " + duration; }
}
