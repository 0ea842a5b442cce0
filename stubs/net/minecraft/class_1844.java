// Stand-in for Minecraft 1.20.1 net.minecraft.potion.PotionUtil (intermediary net.minecraft.class_1844): members the mod uses only.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Effects carried by potion-like stacks, in their "CustomPotionEffects" NBT list. */
public class class_1844 {
    // ItemStack setCustomPotionEffects(ItemStack,Collection): appends the effects to the stack's list
    public static class_1799 method_8056(class_1799 stack, Collection<class_1293> effects) {
        if (effects.isEmpty()) return stack;
        class_2487 nbt = stack.method_7948();
        class_2499 list = nbt.method_10554("CustomPotionEffects", 10);
        for (class_1293 effect : effects) list.add(effect.method_5582(new class_2487()));
        nbt.method_10566("CustomPotionEffects", list);
        return stack;
    }
    // List getCustomPotionEffects(ItemStack)
    public static List<class_1293> method_8068(class_1799 stack) {
        List<class_1293> effects = new ArrayList<>();
        class_2487 nbt = stack.method_7969();
        if (nbt == null) return effects;
        class_2499 list = nbt.method_10554("CustomPotionEffects", 10);
        for (int i = 0; i < list.size(); i++) {
            class_1293 effect = class_1293.method_5583(list.method_10602(i));
            if (effect != null) effects.add(effect);
        }
        return effects;
    }
    // List getPotionEffects(ItemStack): the stand-in has no potion registry, so only the custom effects
    public static List<class_1293> method_8067(class_1799 stack) { return method_8068(stack); }
    // int getColor(ItemStack): CustomPotionColor, else a purple mix for effects, else water blue
    public static int method_8064(class_1799 stack) {
        class_2487 nbt = stack.method_7969();
        if (nbt != null && nbt.method_10573("CustomPotionColor", 99)) return nbt.method_10550("CustomPotionColor");
        return method_8068(stack).isEmpty() ? 0x385DC6 : 0x8E44AD;
    }
}
