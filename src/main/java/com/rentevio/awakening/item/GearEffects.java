package com.rentevio.awakening.item;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.gauntlet.ArmourUpgrades;
import com.rentevio.awakening.registry.ModItems;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;

/**
 * Effect hooks for armour: the Herobrine set's wither immunity and the shortening of
 * harmful effects by the Corrupted set and armour upgrades.
 */
@SuppressWarnings("null")
public final class GearEffects {

    private GearEffects() {}

    /** Blocks wither outright while the full Herobrine set is worn. */
    public static boolean blocks(class_1309 entity,
                                 class_1293 instance) {
        // This always answers false on the client. Only the one effect tested here is blocked, and
        // only for a player in the full Herobrine set.
        if (entity.method_37908().field_9236) {
            return false;
        }
        if (!(instance.method_5579() == class_1294.field_5920)) {
            return false;
        }
        return entity instanceof class_1657 player && ModItems.isFullHerobrineSet(player);
    }

    private static final ThreadLocal<Boolean> SHORTENING = ThreadLocal.withInitial(() -> false);

    /**
     * Recovery reduction: the full Corrupted set shortens wither, poison and weakness, and
     * armour upgrades shorten any harmful effect. The shortened instance is re-applied with
     * a reentrancy guard so the re-application is not shortened again.
     */
    public static void shorten(class_1309 entity,
                               class_1293 instance) {
        // Set while re-applying below, so the nested call for the replacement returns here at
        // once.
        if (SHORTENING.get() || entity.method_37908().field_9236) {
            return;
        }
        if (!(entity instanceof class_1657 player)) {
            return;
        }
        float setShare = ModItems.isFullCorruptedSet(player)
                && isSetEffect(instance.method_5579()) ? Balance.CORRUPTED_SET_EFFECT_REDUCTION : 0.0F;
        float legShare = instance.method_5579().method_5573() ? 0.0F
                : ArmourUpgrades.recoveryReduction(player);
        if (setShare <= 0.0F && legShare <= 0.0F) {
            return;
        }
        class_1291 effect = instance.method_5579();
        // The shares combine multiplicatively: 0.10 and 0.20 give 1 - 0.9 × 0.8 = 0.28, so 200
        // ticks become 144.
        float reduction = 1.0F - (1.0F - setShare) * (1.0F - legShare);
        // At least 1 tick always remains.
        int shortened = Math.max(1, Math.round(
                instance.method_5584() * (1.0F - reduction)));
        // Rounding can give back the full length: 5 ticks at 0.10 is 4.5, which rounds to 5. Then
        // nothing is re-applied.
        if (shortened >= instance.method_5584()) {
            return;
        }
        SHORTENING.set(true);
        try {
            // The current instance is removed first so that the shorter one takes its place.
            player.method_6111(effect);
            player.method_6092(new class_1293(effect,
                    shortened, instance.method_5578(), instance.method_5591(),
                    instance.method_5581(), instance.method_5592()));
        } finally {
            // Cleared in finally so that a failure cannot leave every later call on this thread
            // skipped.
            SHORTENING.set(false);
        }
    }

    private static boolean isSetEffect(class_1291 effect) {
        return effect == class_1294.field_5920
                || effect == class_1294.field_5899
                || effect == class_1294.field_5911;
    }
}
