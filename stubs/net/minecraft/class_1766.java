// Stand-in for Minecraft 1.20.1 net.minecraft.item.MiningToolItem (intermediary net.minecraft.class_1766): members the mod uses only.
package net.minecraft;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

/**
 * Mining tool whose speed and damage come from its material; suitability tests only the block tag,
 * without the game's mining-level check, so a wooden pickaxe counts as suitable for diamond ore.
 */
public class class_1766 extends class_1831 implements class_5150 {
    private final class_6862<class_2248> effectiveBlocks;
    private final float miningSpeed;
    private final float attackDamage;
    private final Multimap<class_1320, class_1322> modifiers;

    public class_1766(float attackDamage, float attackSpeed, class_1832 material, class_6862<class_2248> effectiveBlocks, class_1792.class_1793 settings) {
        super(material, settings);
        this.effectiveBlocks = effectiveBlocks;
        this.miningSpeed = material.method_8027();
        this.attackDamage = attackDamage + material.method_8028();
        this.modifiers = ImmutableMultimap.<class_1320, class_1322>builder()
                .put(class_5134.field_23721, new class_1322(field_8006, "Tool modifier", this.attackDamage, class_1322.class_1323.field_6328))
                .put(class_5134.field_23723, new class_1322(field_8001, "Tool modifier", attackSpeed, class_1322.class_1323.field_6328))
                .build();
    }

    // the material's speed on blocks of its tag
    @Override
    public float method_7865(class_1799 stack, class_2680 state) {
        return effectiveBlocks != null && state.method_26164(effectiveBlocks) ? miningSpeed : 1.0f;
    }
    // suitable for the blocks of its tag
    @Override
    public boolean method_7856(class_2680 state) { return effectiveBlocks != null && state.method_26164(effectiveBlocks); }
    // float getAttackDamage()
    public float method_26366() { return attackDamage; }

    // a hit wears the tool by two
    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        stack.method_7956(2, attacker, e -> e.method_20235(class_1304.field_6173));
        return true;
    }

    @Override
    public Multimap<class_1320, class_1322> method_7844(class_1304 slot) {
        return slot == class_1304.field_6173 ? modifiers : super.method_7844(slot);
    }
}
