// Stand-in for Minecraft 1.20.1 net.minecraft.item.AxeItem (intermediary net.minecraft.class_1743): members the mod uses only.
package net.minecraft;

public class class_1743 extends class_1766 {
    public class_1743(class_1832 material, float attackDamage, float attackSpeed, class_1792.class_1793 settings) {
        // MC mines the mineable/axe tag; the stand-in has no block tag constant, so it mines at base speed
        super(attackDamage, attackSpeed, material, null, settings);
    }
}
