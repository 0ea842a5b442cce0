/*
 * Defines a witch that throws splash potions carrying the Corruption effect instead of its
 * inherited throw, and can replace a disguise mob in place. The overridden ranged attack aims a
 * potion at the target's next-tick position, tags it with one Corruption effect whose length comes
 * from Balance, plays a throw sound and spawns the projectile. revealFrom builds a new witch,
 * copies the disguise's position and rotation, initialises it, plays particles and a sound at the
 * disguise, then removes the disguise and adds the witch.
 */
package com.rentevio.awakening.entity;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.effect.ModEffects;
import com.rentevio.awakening.registry.ModEntities;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1640;
import net.minecraft.class_1686;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1844;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3730;

/**
 * Witch that throws Corruption potions instead of the vanilla ones. The effect
 * duration comes from Balance.
 */
public class CorruptedWitchEntity extends class_1640 {
    public CorruptedWitchEntity(class_1299<? extends CorruptedWitchEntity> type, class_1937 level) {
        super(type, level);
    }

    @Override
    public void method_7105(class_1309 target, float power) {
        // No throw while drinking or outside a server level.
        if (this.method_7193() || !(this.method_37908() instanceof class_3218)) return;
        // The horizontal aim adds one tick of the target's velocity so moving targets are led,
        // while the vertical aim points 1.1 blocks below the target's eye level relative to the
        // witch's feet.
        class_243 targetVelocity = target.method_18798();
        double dx = target.method_23317() + targetVelocity.field_1352 - this.method_23317();
        double dy = target.method_23320() - 1.1D - this.method_23318();
        double dz = target.method_23321() + targetVelocity.field_1350 - this.method_23321();
        double horizontalDistance = Math.sqrt(dx * dx + dz * dz);
        // The potion gets exactly one effect at amplifier 0 (level I), with
        // Balance.WITCH_CORRUPTION_DURATION as its length in ticks.
        class_1799 potion = new class_1799(class_1802.field_8436);
        class_1844.method_8056(potion, List.of(new class_1293(ModEffects.CORRUPTION.get(), Balance.WITCH_CORRUPTION_DURATION, 0)));
        class_1686 projectile = new class_1686(this.method_37908(), this);
        projectile.method_16940(potion);
        // Subtracting from pitch tilts the projectile upward, since negative pitch looks up in
        // Minecraft.
        projectile.method_36457(projectile.method_36455() - Balance.WITCH_THROW_PITCH);
        // Lift grows with distance to make an arc: a target 10 blocks away horizontally gets 10 *
        // 0.2 = 2.0 extra on dy. The throw uses speed 0.75 and spread 8.
        projectile.method_7485(dx, dy + horizontalDistance * 0.2D, dz, 0.75F, 8F);
        // The sound pitch varies randomly from 0.7 to 1.1; for example, a random float of 0.5
        // gives 0.9.
        this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                class_3417.field_15067, this.method_5634(), 1F, 0.7F + this.field_5974.method_43057() * 0.4F);
        this.method_37908().method_8649(projectile);
    }

    /** Replaces a disguise mob with a corrupted witch at the same position and rotation. */
    public static CorruptedWitchEntity revealFrom(class_3218 level, class_1308 disguise) {
        // Creation can fail and return null; in that case the disguise is left in the world
        // untouched.
        CorruptedWitchEntity witch = ModEntities.CORRUPTED_WITCH.get().method_5883(level);
        if (witch == null) return null;
        witch.method_5808(disguise.method_23317(), disguise.method_23318(), disguise.method_23321(), disguise.method_36454(), disguise.method_36455());
        // Marks the witch persistent so it does not despawn like a naturally spawned mob.
        witch.method_5971();
        // Initialises the witch with the local difficulty at the disguise's block before it is
        // added to the level.
        witch.method_5943(level, level.method_8404(disguise.method_24515()), class_3730.field_16468, null, null);
        // Both particle bursts centre at 80% of the disguise's height, read before the disguise is
        // removed.
        level.method_14199(class_2398.field_11249, disguise.method_23317(), disguise.method_23323(0.8D), disguise.method_23321(), 40, 0.5D, 0.7D, 0.5D, 0.10D);
        level.method_14199(class_2398.field_23114, disguise.method_23317(), disguise.method_23323(0.8D), disguise.method_23321(), 20, 0.4D, 0.6D, 0.4D, 0.02D);
        level.method_8396(null, disguise.method_24515(), class_3417.field_14736, class_3419.field_15251, 1.2F, 0.5F);
        // The disguise is discarded before the witch is added, so both never exist in the level
        // together.
        disguise.method_31472();
        level.method_8649(witch);
        return witch;
    }
}
