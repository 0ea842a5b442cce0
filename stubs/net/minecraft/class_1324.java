// Stand-in for Minecraft 1.20.1 net.minecraft.entity.attribute.EntityAttributeInstance (intermediary net.minecraft.class_1324): members the mod uses only.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.HashSet;
import java.util.UUID;

public class class_1324 {
    private final class_1320 attribute;
    private final Map<UUID, class_1322> modifiers = new LinkedHashMap<>();
    private final Set<UUID> persistent = new HashSet<>();
    private double baseValue;

    public class_1324(class_1320 attribute, java.util.function.Consumer<class_1324> updateCallback) {
        // updateCallback is ignored, so base-value and modifier changes never reach it; vanilla
        // calls it on each change.
        this.attribute = attribute;
        this.baseValue = attribute.method_6169();
    }

    // double getBaseValue()
    public double method_6201() { return baseValue; }
    // void setBaseValue(double)
    public void method_6192(double p0) { baseValue = p0; }

    // double getValue(): base, plus additions, plus base-multiplied part, times each total multiplier; then clamped
    public double method_6194() {
        // Recomputed on every call; vanilla caches the value and recalculates only after a change.
        double v = baseValue;
        for (class_1322 m : modifiers.values()) if (m.method_6182() == class_1322.class_1323.field_6328) v += m.method_6186();
        double total = v;
        for (class_1322 m : modifiers.values()) if (m.method_6182() == class_1322.class_1323.field_6330) total += v * m.method_6186();
        for (class_1322 m : modifiers.values()) if (m.method_6182() == class_1322.class_1323.field_6331) total *= 1.0 + m.method_6186();
        return attribute.method_6165(total);
    }

    // EntityAttributeModifier getModifier(UUID)
    public class_1322 method_6199(UUID p0) { return modifiers.get(p0); }

    private void add(class_1322 m) {
        if (modifiers.putIfAbsent(m.method_6189(), m) != null) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
    }

    // void addTemporaryModifier(EntityAttributeModifier)
    public void method_26835(class_1322 p0) { add(p0); }
    // void addPersistentModifier(EntityAttributeModifier)
    public void method_26837(class_1322 p0) { add(p0); persistent.add(p0.method_6189()); }
    // void removeModifier(UUID)
    public void method_6200(UUID p0) { modifiers.remove(p0); persistent.remove(p0); }

    /** Stand-in helper: the base value and persistent modifiers, as LivingEntity saves them. */
    class_2487 toNbt(String name) {
        class_2487 nbt = new class_2487();
        nbt.method_10582("Name", name);
        nbt.method_10549("Base", baseValue);
        class_2499 list = new class_2499();
        for (UUID id : persistent) if (modifiers.containsKey(id)) list.add(modifiers.get(id).method_26860());
        if (!list.isEmpty()) nbt.method_10566("Modifiers", list);
        return nbt;
    }

    void readNbt(class_2487 nbt) {
        baseValue = nbt.method_10574("Base");
        class_2499 list = nbt.method_10554("Modifiers", 10);
        for (int i = 0; i < list.size(); i++) {
            class_1322 m = class_1322.method_26859(list.method_10602(i));
            method_6200(m.method_6189());
            method_26837(m);
        }
    }

    Collection<class_1322> all() { return modifiers.values(); }
}
