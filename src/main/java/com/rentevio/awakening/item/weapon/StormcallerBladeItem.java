/*
 * Sword that stores lightning charges in the stack's NBT and spends them on right-click, and that
 * can also call a random bolt on critical melee hits. Carrying it on the server adds one charge
 * per interval and stamps the game time in a second tag. Use checks the charge count and cooldown,
 * aims by ray trace, strikes, and decrements through the clamping setter. The item bar shows the
 * charge fraction, and upgrade flags raise the cap, add two scattered strikes and shorten the
 * cooldown.
 */
package com.rentevio.awakening.item.weapon;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.gauntlet.WeaponUpgrade;
import com.rentevio.awakening.gauntlet.WeaponUpgradeEffects;
import com.rentevio.awakening.item.ModSwordItem;
import com.rentevio.awakening.item.ModTiers;
import com.rentevio.awakening.recipe.SmithingCost;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1538;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3959;

import org.jetbrains.annotations.Nullable;

/**
 * Stormcaller Blade — Herobrine's storm weapon.
 *
 * It keeps up to three charges (more with an upgrade), recharged one every
 * 600 ticks of carrying. Each charge summons a lightning strike where the
 * player is looking. Critical hits have a chance to call lightning onto
 * the target.
 */
public class StormcallerBladeItem extends ModSwordItem {
    /**
     * Int tag holding the current charge count; when absent it reads as 0, so a fresh blade starts
     * empty.
     */
    private static final String CHARGE_TAG = "StormCharges";
    /**
     * Long tag holding the game time of the last recharge step; when absent it reads as 0.
     */
    private static final String LAST_CHARGE_TAG = "LastCharge";

    public StormcallerBladeItem(class_1792.class_1793 properties) {
        // A faster blade, below the Cleaver's weight.
        super(ModTiers.SHADOW, Balance.STORMCALLER_DAMAGE, Balance.STORMCALLER_SPEED, properties);
    }

    public static int charges(class_1799 stack) {
        return stack.method_7948().method_10550(CHARGE_TAG);
    }

    /**
     * The cap is recomputed from the upgrade flags on every call, so the stored count is only
     * reclamped to a changed cap at its next write.
     */
    public static int maxCharges(class_1799 stack) {
        return Balance.STORMCALLER_MAX_CHARGES + (WeaponUpgrade.has(stack, WeaponUpgrade.EXTRA_CHARGE) ? Balance.EXTRA_CHARGE_BONUS : 0);
    }

    private static void setCharges(class_1799 stack, int value) {
        // Clamps to 0..maxCharges, so a decrement at 0 stays at 0 and an increment at the cap
        // stays at the cap.
        stack.method_7948().method_10569(CHARGE_TAG, Math.max(0, Math.min(maxCharges(stack), value)));
    }

    public void method_7888(class_1799 stack, class_1937 level, class_1297 entity, int slot, boolean selected) {
        // Recharging runs only on the server and only when a player carries the blade. The
        // selected flag is ignored, so any inventory slot counts.
        if (level.field_9236 || !(entity instanceof class_1657)) {
            return;
        }
        // Every 600 ticks of carrying rebuilds one charge, up to the cap.
        long now = level.method_8510();
        class_2487 tag = stack.method_7948();
        long last = tag.method_10537(LAST_CHARGE_TAG);
        // With no stamp yet, last is 0 and the difference is the whole world time, so in a world
        // older than one interval the first carried tick grants a charge at once.
        if (now - last >= Balance.STORMCALLER_CHARGE_INTERVAL) {
            // The stamp moves even when charges are full. With an interval of 600, a blade stamped
            // at 1200 and spent at 1500 refills at 1800, not at 2100.
            tag.method_10544(LAST_CHARGE_TAG, now);
            int held = charges(stack);
            if (held < maxCharges(stack)) {
                setCharges(stack, held + 1);
            }
        }
    }

    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        // With no charges, or while the cooldown runs, the use passes on either side and nothing
        // else happens.
        if (charges(stack) <= 0 || player.method_7357().method_7904(this)) {
            return class_1271.method_22431(stack);
        }
        // Aiming, strikes and the charge decrement happen only on the server; the client goes
        // straight to the cooldown and swing.
        if (level instanceof class_3218 server) {
            class_2338 target = aimedAt(server, player);
            strike(server, target, player);
            if (WeaponUpgrade.has(stack, WeaponUpgrade.WIDER_STORM)) {
                // nextInt(7) - 3 gives offsets from -3 to 3 on x and z. Each of the two extra
                // bolts therefore lands in a 7×7 square around the aimed spot, moved to the
                // surface by the heightmap.
                int spread = 3;
                for (int i = 0; i < 2; i++) {
                    class_2338 extra = target.method_10069(
                            server.field_9229.method_43048(spread * 2 + 1) - spread, 0,
                            server.field_9229.method_43048(spread * 2 + 1) - spread);
                    strike(server,
                            server.method_8598(class_2902.class_2903.field_13197, extra),
                            player);
                }
            }
            // Only one charge is spent per use, however many bolts the upgrade adds.
            setCharges(stack, charges(stack) - 1);
        }
        // The cooldown is set on both sides so the client also blocks repeat use. The
        // quick-discharge upgrade replaces the Balance value with a flat 80 ticks.
        player.method_7357().method_7906(this,
                WeaponUpgrade.has(stack, WeaponUpgrade.QUICK_DISCHARGE) ? 80 : Balance.STORMCALLER_DISCHARGE_COOLDOWN);
        player.method_6104(hand);
        // This reports success on the client, which plays the swing, and consume on the server;
        // the stack is returned as it is.
        return class_1271.method_29237(stack, level.field_9236);
    }

    /** Where the player is looking — the first block hit within twenty-four blocks, raised to the surface. */
    private class_2338 aimedAt(class_3218 level, class_1657 player) {
        class_243 eye = player.method_33571();
        // The ray runs 24 blocks from the eye along the look vector.
        class_243 reach = eye.method_1019(player.method_5720().method_1021(24.0));
        // Blocks are tested by collision shape and fluids are ignored, so the ray passes through
        // water. On a miss the hit location is the ray's end point.
        class_239 hit = level.method_17742(new class_3959(eye, reach,
                class_3959.class_3960.field_17558, class_3959.class_242.field_1348, player));
        class_2338 pos = class_2338.method_49638(hit.method_17784());
        // Only x and z of the hit are kept, because the heightmap replaces y with the top
        // motion-blocking block of that column. Aiming into a cave wall or under an overhang
        // therefore strikes the surface above it.
        return level.method_8598(class_2902.class_2903.field_13197, pos);
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        // Crit lightning needs a server level, a player attacker, a critical swing and a passed
        // chance roll. The bolt is spawned before the base hit logic runs, and the base result is
        // returned unchanged.
        if (attacker.method_37908() instanceof class_3218 level && attacker instanceof class_1657 player
                && isCriticalSwing(player) && player.method_6051().method_43057() < Balance.STORMCALLER_CRIT_LIGHTNING_CHANCE) {
            strike(level, target.method_24515(), attacker);
        }
        return super.method_7873(stack, target, attacker);
    }

    /** Mirrors vanilla's own critical-hit condition. */
    private static boolean isCriticalSwing(class_1657 player) {
        // True only when the player is falling, off the ground, and not climbing, in water,
        // blinded, riding or sprinting.
        return player.field_6017 > 0.0F && !player.method_24828() && !player.method_6101()
                && !player.method_5799() && !player.method_6059(class_1294.field_5919)
                && !player.method_5765() && !player.method_5624();
    }

    private static void strike(class_3218 level, class_2338 where, class_1309 source) {
        // Entity creation can return null, and then neither a bolt nor a sound is produced.
        class_1538 bolt = class_1299.field_6112.method_5883(level);
        if (bolt == null) {
            return;
        }
        // The bolt is placed at the bottom centre of the block, so x and z each get +0.5.
        bolt.method_29495(class_243.method_24955(where));
        // Only a server player is recorded as the bolt's cause; other attackers leave it without
        // one.
        if (source instanceof class_3222 player) {
            bolt.method_6961(player);
        }
        level.method_8649(bolt);
        // The sound plays at volume 0.7 and pitch 1.1 in the weather category, and no player is
        // excluded from hearing it.
        level.method_8396(null, where, class_3417.field_14865,
                class_3419.field_15252, 0.7F, 1.1F);
    }

    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltip, class_1836 flag) {
        // This line shows the current and maximum charges, while the two lines below pass fixed
        // literals rather than Balance values.
        tooltip.add(class_2561.method_43469("tooltip.herobrine_awakening.stormcaller_charges",
                charges(stack), maxCharges(stack)).method_27692(class_124.field_1075));
        tooltip.add(class_2561.method_43469("tooltip.herobrine_awakening.stormcaller_crit", 20)
                .method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43469("tooltip.herobrine_awakening.stormcaller_storm", 35)
                .method_27692(class_124.field_1080));
        WeaponUpgradeEffects.appendUpgradeText(stack, tooltip, flag);
    }

    public boolean method_31567(class_1799 stack) {
        // The item bar is shown only while at least one charge is held.
        return charges(stack) > 0;
    }

    public int method_31569(class_1799 stack) {
        // Bar width out of 13 pixels: 2 of 3 charges gives round(8.67) = 9.
        return Math.round(13.0F * charges(stack) / maxCharges(stack));
    }

    public int method_31571(class_1799 stack) {
        // Light blue, given as 0xRRGGBB.
        return 0x66CCFF;
    }

    @Override
    public void method_7843(class_1799 stack, class_1937 level, class_1657 player) {
        super.method_7843(stack, level, player);
        // After the normal crafting hook, the extra smithing cost is charged to the crafting
        // player.
        SmithingCost.chargeExtras(level, player);
    }

    /**
     * Returns true for every stack, so the item always shows the enchantment glint.
     */
    public boolean method_7886(class_1799 stack) {
        return true;
    }
}
