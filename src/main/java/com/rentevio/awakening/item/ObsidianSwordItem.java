/*
 * Obsidian sword built on ModSwordItem with the OBSIDIAN tier. Its hit handler runs the normal hit
 * logic, then may add Slowness to undead targets. Its use handler runs a blink strike on the
 * server when the stack carries the Blink Strike upgrade and the item is off cooldown; otherwise
 * it passes. The tooltip shows the undead effect and then any upgrade lines.
 */
package com.rentevio.awakening.item;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.gauntlet.WeaponUpgrade;
import com.rentevio.awakening.gauntlet.WeaponUpgradeEffects;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1310;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import org.jetbrains.annotations.Nullable;

/**
 * The obsidian sword: 16 damage, 1.6 speed. Hits on undead targets have an 8%
 * chance to apply Slowness II. With the Blink Strike upgrade, using the sword
 * performs a blink strike.
 */
public class ObsidianSwordItem extends ModSwordItem {
    public ObsidianSwordItem(class_1792.class_1793 properties) {
        // Speed 1.6 is a literal, while damage comes from Balance.
        super(ModTiers.OBSIDIAN, Balance.OBSIDIAN_SWORD_DAMAGE, 1.6, properties);
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        // The superclass runs first and its result is returned unchanged, so the Slowness roll
        // never alters the hit outcome.
        boolean result = super.method_7873(stack, target, attacker);
        // Applies only on the server side, only to undead, and only if a random float in [0, 1)
        // falls below the chance. With a chance of 0.08, that is about one hit in twelve.
        if (!target.method_37908().field_9236 && target.method_6046() == class_1310.field_6289
                && attacker.method_6051().method_43057() < Balance.OBSIDIAN_SWORD_SLOWNESS_CHANCE) {
            // Amplifier 1 is level II. The duration is in ticks, and the attacker is given as the
            // source.
            target.method_37222(new class_1293(class_1294.field_5909,
                    Balance.OBSIDIAN_SWORD_SLOWNESS_DURATION, 1), attacker);
        }
        return result;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        // Blink Strike upgrade: using the sword blinks to a target.
        if (WeaponUpgrade.activeTier(stack, WeaponUpgrade.BLINK_STRIKE) > 0
                && !player.method_7357().method_7904(this)) {
            // The client returns at once and leaves the strike to the server.
            if (level.field_9236) {
                return class_1271.method_22427(stack);
            }
            // Players that are not server players drop to the pass result below. On the server,
            // the result depends on whether blinkStrike reports success.
            if (player instanceof class_3222 serverPlayer) {
                return WeaponUpgradeEffects.blinkStrike(serverPlayer, stack)
                        ? class_1271.method_22428(stack)
                        : class_1271.method_22431(stack);
            }
        }
        return class_1271.method_22430(stack);
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltip, class_1836 flag) {
        tooltip.add(class_2561.method_43471("tooltip.herobrine_awakening.obsidian_sword")
                .method_27692(class_124.field_1080));
        // The 8 is a literal. Ticks / 20 is integer division, so 100 ticks shows 5 and 50 ticks
        // shows 2.
        tooltip.add(class_2561.method_43469("tooltip.herobrine_awakening.obsidian_sword.undead",
                8,
                Balance.OBSIDIAN_SWORD_SLOWNESS_DURATION / 20)
                .method_27692(class_124.field_1064));
        WeaponUpgradeEffects.appendUpgradeText(stack, tooltip, flag);
    }
}
