/*
 * Melee sword that can also be thrown. Right-click on the server builds a spear entity from the
 * held stack, removes one item and starts a cooldown. Melee hits on targets in Herobrine's forces
 * add a separate corruption hit. To let it land, the target's hurt immunity is cleared for that
 * hit, then its saved timer and last-hurt amount are put back.
 */
package com.rentevio.awakening.item.weapon;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.entity.HerobrineForces;
import com.rentevio.awakening.entity.WatcherSpearEntity;
import com.rentevio.awakening.fabric.duck.LastHurtAccess;
import com.rentevio.awakening.gauntlet.WeaponUpgradeEffects;
import com.rentevio.awakening.item.ModSwordItem;
import com.rentevio.awakening.item.ModTiers;
import com.rentevio.awakening.recipe.SmithingCost;
import com.rentevio.awakening.util.ModDamage;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3468;

import org.jetbrains.annotations.Nullable;

/**
 * Watcher's Spear — the reach weapon. Swing it for close work, or throw it
 * (right-click). Hits on Herobrine's forces deal extra corruption damage.
 */
public class WatchersSpearItem extends ModSwordItem {
    public WatchersSpearItem(class_1792.class_1793 properties) {
        // Medium damage, fast swing.
        super(ModTiers.SHADOW, Balance.WATCHERS_SPEAR_DAMAGE, Balance.WATCHERS_SPEAR_SPEED, properties);
    }

    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 held = player.method_5998(hand);
        // While the cooldown runs the use passes and nothing is thrown.
        if (player.method_7357().method_7904(this)) {
            return class_1271.method_22431(held);
        }
        // Only the server spawns the entity and removes the item, but both sides play the sound,
        // set the cooldown and record the stat.
        if (!level.field_9236) {
            // The entity is given the held stack before one item is removed from it.
            WatcherSpearEntity thrown = new WatcherSpearEntity(level, player, held);
            // It is launched along the player's pitch and yaw with no roll offset, at speed 2.6
            // with inaccuracy 1.0.
            thrown.method_24919(player, player.method_36455(), player.method_36454(), 0.0F, 2.6F, 1.0F);
            held.method_7934(1);
            level.method_8649(thrown);
        }
        level.method_8396(null, player.method_24515(), class_3417.field_15001,
                class_3419.field_15248, 1.0F, 1.2F);
        // The cooldown is keyed to this item, so every spear stack the player holds is blocked for
        // the same time.
        player.method_7357().method_7906(this, Balance.WATCHERS_SPEAR_COOLDOWN);
        // Counts the throw in the player's item-used statistic.
        player.method_7259(class_3468.field_15372.method_14956(this));
        return class_1271.method_29237(held, level.field_9236);
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        // Bonus damage against Herobrine's forces. The swing's hurt immunity is cleared for it, so it
        // lands, then put back with the swing's last damage taken.
        if (HerobrineForces.contains(target)) {
            // This hook runs after the swing's damage, so the target is inside its hurt-immunity
            // window with last-hurt set to the swing's amount. In that window only damage above
            // last-hurt gets through, so a 7 swing would swallow a 5 bonus entirely.
            int saved = target.field_6008;
            float savedLastHurt = ((LastHurtAccess) target).getLastHurt();
            // Zeroing the timer lets the whole bonus land as a fresh hit.
            target.field_6008 = 0;
            target.method_5643(ModDamage.corruption(attacker.method_37908(), attacker), Balance.WATCHERS_SPEAR_CORRUPTED_BONUS);
            // Restoring both values keeps the swing's immunity window, so later hits within it are
            // compared against the swing's damage rather than the bonus.
            target.field_6008 = saved;
            ((LastHurtAccess) target).setLastHurt(savedLastHurt);
        }
        // The base hit logic runs after the bonus, whether or not the bonus applied.
        return super.method_7873(stack, target, attacker);
    }

    @Override
    public void method_7843(class_1799 stack, class_1937 level, class_1657 player) {
        super.method_7843(stack, level, player);
        SmithingCost.chargeExtras(level, player);
    }

    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltip, class_1836 flag) {
        tooltip.add(class_2561.method_43471("tooltip.herobrine_awakening.watchers_spear")
                .method_27692(class_124.field_1080));
        // The bonus line passes a fixed 5, not the Balance value.
        tooltip.add(class_2561.method_43469("tooltip.herobrine_awakening.watchers_spear_bonus", 5)
                .method_27692(class_124.field_1063));
        WeaponUpgradeEffects.appendUpgradeText(stack, tooltip, flag);
    }

    /**
     * Returns true for every stack, so the item always shows the enchantment glint.
     */
    public boolean method_7886(class_1799 stack) {
        return true;
    }
}
