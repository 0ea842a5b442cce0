// Stand-in for Minecraft 1.20.1 net.minecraft.entity.projectile.ArrowEntity (intermediary net.minecraft.class_1667): members the mod uses only.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** The arrow: may carry a potion colour and effects (tipped arrows) that it gives to whatever it hits. */
public class class_1667 extends class_1665 {
    private final List<class_1293> effects = new ArrayList<>();
    private int color = -1;
    private class_1799 stack = class_1799.field_8037;

    public class_1667(class_1299<? extends class_1667> p0, class_1937 p1) { super(p0, p1); }

    public class_1667(class_1937 world, class_1309 owner) { super(class_1299.field_6122, owner, world); }

    public class_1667(class_1937 world, double x, double y, double z) { super(class_1299.field_6122, x, y, z, world); }

    // void initFromStack(ItemStack): tipped arrows bring their colour and effects
    public void method_7459(class_1799 p0) {
        stack = p0.method_7960() ? class_1799.field_8037 : p0.method_7972();
        effects.clear();
        color = -1;
        class_2487 nbt = p0.method_7960() ? null : p0.method_7969();
        if (nbt == null) return;
        // Only the CustomPotionEffects tag is read here. Minecraft also uses the base potion in
        // the stack's Potion tag for effects and colour.
        class_2499 list = nbt.method_10554("CustomPotionEffects", 10);
        for (int i = 0; i < list.size(); i++) {
            class_1293 inst = class_1293.method_5583(list.method_10602(i));
            if (inst != null) effects.add(inst);
        }
        if (nbt.method_10573("CustomPotionColor", 99)) color = nbt.method_10550("CustomPotionColor");
        else if (!effects.isEmpty()) color = effects.get(0).method_5579().method_5556();
    }

    // int getColor(): -1 for a plain arrow
    public int method_7460() { return color; }


    @Override
    protected void method_7450(class_1309 p0) {
        super.method_7450(p0);
        class_1297 cause = method_24921();
        // Custom effects are cut to an eighth of their duration here; Minecraft applies custom
        // effects unchanged and shortens only the base potion's effects.
        for (class_1293 e : effects)
            p0.method_37222(new class_1293(e.method_5579(), Math.max(e.method_5584() / 8, 1), e.method_5578(), e.method_5591(), e.method_5581()), cause);
    }

    @Override
    protected class_1799 method_7445() {
        if (effects.isEmpty() && color == -1) return new class_1799(class_1802.field_8107);
        return stack.method_7960() ? new class_1799(class_1802.field_8087) : stack.method_7972();
    }

    @Override
    public void method_5652(class_2487 p0) {
        super.method_5652(p0);
        if (color != -1) p0.method_10569("Color", color);
        if (!effects.isEmpty()) {
            class_2499 list = new class_2499();
            for (class_1293 e : effects) list.add(e.method_5582(new class_2487()));
            p0.method_10566("CustomPotionEffects", list);
        }
    }

    @Override
    public void method_5749(class_2487 p0) {
        super.method_5749(p0);
        if (p0.method_10545("Color")) color = p0.method_10550("Color");
        class_2499 list = p0.method_10554("CustomPotionEffects", 10);
        effects.clear();
        for (int i = 0; i < list.size(); i++) {
            class_1293 inst = class_1293.method_5583(list.method_10602(i));
            if (inst != null) effects.add(inst);
        }
    }
}
