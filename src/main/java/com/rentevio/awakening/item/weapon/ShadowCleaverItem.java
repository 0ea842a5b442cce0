/*
 * Melee sword whose hit hook, on the server only, follows the normal hit with an area sweep of
 * corruption damage and knockback around the target, then a random roll for Weakness. Upgrade
 * flags on the stack widen the sweep and lengthen the Weakness, and the sizes, chances and
 * durations come from Balance. Crafting also charges the smithing extras.
 */
package com.rentevio.awakening.item.weapon;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.gauntlet.WeaponUpgrade;
import com.rentevio.awakening.gauntlet.WeaponUpgradeEffects;
import com.rentevio.awakening.item.ModSwordItem;
import com.rentevio.awakening.item.ModTiers;
import com.rentevio.awakening.recipe.SmithingCost;
import com.rentevio.awakening.util.ModDamage;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

/**
 * Shadow Cleaver — the slow hitter. Every hit sweeps dark energy across
 * the living things around the target, sparing players, and a quarter of
 * those hits strip the target's attack with weakness.
 */
public class ShadowCleaverItem extends ModSwordItem {
    public ShadowCleaverItem(class_1792.class_1793 properties) {
        // High damage, slow swing.
        super(ModTiers.SHADOW, Balance.SHADOW_CLEAVER_DAMAGE, Balance.SHADOW_CLEAVER_SPEED, properties);
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        // The base hit result is taken first and returned unchanged, so the sweep and Weakness
        // only add effects and never change whether the swing counts as a hit.
        boolean hit = super.method_7873(stack, target, attacker);
        // On the client the sweep and Weakness are skipped, and the method just returns the base
        // result.
        if (attacker.method_37908() instanceof class_3218 level) {
            sweep(level, stack, target, attacker);
            // nextFloat is in [0, 1), so a chance of 0.25 gives Weakness on about one hit in four;
            // 0 never applies it and 1 always does.
            if (attacker.method_6051().method_43057() < Balance.SHADOW_CLEAVER_WEAKNESS_CHANCE) {
                // With the lasting-weakness upgrade the duration is a flat 240 ticks that replaces
                // the Balance value rather than adding to it.
                int duration = WeaponUpgrade.has(stack, WeaponUpgrade.LASTING_WEAKNESS) ? 240 : Balance.SHADOW_CLEAVER_WEAKNESS_DURATION;
                // Amplifier 0 is Weakness I, and the attacker is recorded as the effect's source.
                target.method_37222(new class_1293(class_1294.field_5911, duration, 0), attacker);
            }
        }
        return hit;
    }

    /** An area shockwave around the target — does not hit players, allies or the attacker. */
    private void sweep(class_3218 level, class_1799 stack, class_1309 target, class_1309 attacker) {
        // The upgrade bonus adds to the base range, and this one radius sizes both the search box
        // and the distance check below.
        double radius = Balance.SHADOW_CLEAVER_SWEEP_RANGE + (WeaponUpgrade.has(stack, WeaponUpgrade.LONGER_SWEEP) ? Balance.LONGER_SWEEP_BONUS : 0.0);
        float sweepDamage = 4.4F;
        // Candidates come from the target's block box grown by the radius on every side, then are
        // filtered. The distance test compares squares: with a radius of 3 the limit is 7 blocks,
        // checked as distance² < 49.
        List<class_1309> caught = level.method_8390(class_1309.class,
                new class_238(target.method_24515()).method_1014(radius),
                other -> other != target && other != attacker
                        && other.method_5805() && !other.method_5722(attacker)
                        && !(other instanceof class_1657)
                        && attacker.method_5858(other) < (radius + 4.0) * (radius + 4.0));
        for (class_1309 other : caught) {
            // Each caught entity takes a flat 4.4 corruption damage, whatever the sword's own
            // damage or upgrades.
            other.method_5643(ModDamage.corruption(level, attacker), sweepDamage);
            // Passing the vector from the entity towards the attacker is the form vanilla
            // knockback uses to push a target away from its source. Each entity is thrown outward
            // from the attacker with strength 0.3.
            other.method_6005(0.3, attacker.method_23317() - other.method_23317(),
                    attacker.method_23321() - other.method_23321());
        }
        // Particles and sound mark the sweep only when something was actually hit, so a sweep that
        // catches nothing stays silent.
        if (!caught.isEmpty()) {
            // Three particles appear at the target's mid-height, spread 0.6 horizontally and 0.2
            // vertically, with zero speed.
            level.method_14199(class_2398.field_11227,
                    target.method_23317(), target.method_23323(0.5), target.method_23321(), 3, 0.6, 0.2, 0.6, 0.0);
            level.method_8396(null, target.method_24515(), class_3417.field_14706,
                    class_3419.field_15248, 0.8F, 0.7F);
        }
    }

    @Override
    public void method_7843(class_1799 stack, class_1937 level, class_1657 player) {
        super.method_7843(stack, level, player);
        // After the normal crafting hook, the extra smithing cost is charged to the crafting
        // player.
        SmithingCost.chargeExtras(level, player);
    }

    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltip, class_1836 flag) {
        // The numbers filled into these lines are fixed literals, so they stay as written if the
        // Balance values change.
        tooltip.add(class_2561.method_43469("tooltip.herobrine_awakening.shadow_cleaver", 2, 40)
                .method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43469("tooltip.herobrine_awakening.shadow_cleaver_weakness",
                25).method_27692(class_124.field_1063));
        WeaponUpgradeEffects.appendUpgradeText(stack, tooltip, flag);
    }

    /**
     * Returns true for every stack, so the item always shows the enchantment glint.
     */
    public boolean method_7886(class_1799 stack) {
        return true;
    }

    public boolean method_7870(class_1799 stack) {
        return true;
    }
}
