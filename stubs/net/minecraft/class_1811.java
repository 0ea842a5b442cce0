// Stand-in for Minecraft 1.20.1 net.minecraft.item.RangedWeaponItem (intermediary net.minecraft.class_1811): members the mod uses only.
package net.minecraft;

import java.util.function.Predicate;

public abstract class class_1811 extends class_1792 {
    // Predicate BOW_PROJECTILES: arrows of any kind
    public static final Predicate<class_1799> field_18281 = stack -> isArrow(stack.method_7909());
    // Predicate CROSSBOW_HELD_PROJECTILES: arrows and fireworks
    public static final Predicate<class_1799> field_18282 = stack -> field_18281.test(stack) || idPath(stack.method_7909()).equals("firework_rocket");

    public class_1811(class_1792.class_1793 settings) { super(settings); }

    private static String idPath(class_1792 item) {
        class_2960 id = registry().method_10221(item);
        return id == null ? "" : id.method_12832();
    }

    private static boolean isArrow(class_1792 item) {
        String path = idPath(item);
        return path.equals("arrow") || path.equals("tipped_arrow") || path.equals("spectral_arrow");
    }

    // Predicate getHeldProjectiles()
    public Predicate<class_1799> method_20310() { return method_19268(); }
    // Predicate getProjectiles()
    public abstract Predicate<class_1799> method_19268();
    // int getRange()
    public abstract int method_24792();
    @Override
    public int method_7837() { return 1; }
}
