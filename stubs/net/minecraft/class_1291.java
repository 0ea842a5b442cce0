// Stand-in for Minecraft 1.20.1 net.minecraft.entity.effect.StatusEffect (intermediary net.minecraft.class_1291): members the mod uses only.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class class_1291 {
    private final class_4081 category;
    private final int color;
    private final List<Object[]> modifiers = new ArrayList<>(); // {attribute, uuid, amount, operation}
    private String translationKey;

    public class_1291(class_4081 p0, int p1) {
        this.category = p0;
        this.color = p1;
    }

    // int getColor()
    public int method_5556() { return color; }

    // boolean canApplyUpdateEffect(int,int): vanilla periodic effects act every (interval >> amplifier) ticks
    public boolean method_5552(int p0, int p1) {
        // Vanilla also answers true on every tick for hunger; in this stub only these three
        // effects ever tick.
        int interval = this == class_1294.field_5924 ? 50 : this == class_1294.field_5899 ? 25 : this == class_1294.field_5920 ? 40 : 0;
        if (interval == 0) return false;
        int i = interval >> p1;
        return i <= 0 || p0 % i == 0;
    }

    // void applyUpdateEffect(LivingEntity,int)
    public void method_5572(class_1309 p0, int p1) {
        if (this == class_1294.field_5924) {
            if (p0.method_6032() < p0.method_6063()) p0.method_6025(1.0F);
        } else if (this == class_1294.field_5899) {
            if (p0.method_6032() > 1.0F) p0.method_5643(p0.method_48923().create("magic", null, null), 1.0F);
        } else if (this == class_1294.field_5920) {
            p0.method_5643(p0.method_48923().create("wither", null, null), 1.0F);
        }
    }

    // boolean isBeneficial()
    public boolean method_5573() { return category == class_4081.field_18271; }

    // StatusEffect addAttributeModifier(EntityAttribute,String,double,Operation)
    public class_1291 method_5566(class_1320 attribute, String uuid, double amount, class_1322.class_1323 operation) {
        modifiers.add(new Object[] {attribute, UUID.fromString(uuid), amount, operation});
        return this;
    }

    /** Adds this effect's attribute modifiers (scaled by amplifier + 1) and its on-apply work. */
    void onApplied(class_1309 entity, int amplifier) {
        for (Object[] m : modifiers) {
            class_1324 inst = entity.method_5996((class_1320) m[0]);
            if (inst == null) continue;
            inst.method_6200((UUID) m[1]);
            inst.method_26835(new class_1322((UUID) m[1], method_5567() + " " + amplifier,
                    (Double) m[2] * (amplifier + 1), (class_1322.class_1323) m[3]));
        }
        if (this == class_1294.field_5898) entity.method_6073(Math.max(entity.method_6067(), 4 * (amplifier + 1)));
    }

    void onRemoved(class_1309 entity, int amplifier) {
        for (Object[] m : modifiers) {
            class_1324 inst = entity.method_5996((class_1320) m[0]);
            if (inst != null) inst.method_6200((UUID) m[1]);
        }
        if (this == class_1294.field_5898) entity.method_6073(Math.max(0.0F, entity.method_6067() - 4 * (amplifier + 1)));
    }

    // String getTranslationKey()
    public String method_5567() {
        if (translationKey == null) {
            class_2960 id = class_1294.registry().method_10221(this);
            // An unregistered effect gets "effect.unregistered" here, where vanilla gives
            // "effect.unregistered_sadface"; vanilla also turns a "/" in the path into ".", which
            // this does not.
            translationKey = id == null ? "effect.unregistered" : "effect." + id.method_12836() + "." + id.method_12832();
        }
        return translationKey;
    }

}
