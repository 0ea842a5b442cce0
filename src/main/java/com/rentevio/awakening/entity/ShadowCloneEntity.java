/*
 * Server-side hostile projection that fights players for a limited time and stays tethered to the
 * altar recorded in HerobrineWorldData. It is persistent and never despawns by distance, so only
 * its own lifetime counter removes it; that counter and an optional owner UUID are saved and
 * restored with the entity. Each server tick advances the counter, fades the clone out once the
 * limit is reached, and otherwise checks once a second whether to pull it back toward the altar.
 * Its targeting passes over players that ArmourUpgrades reports as overlooked, and over corrupted
 * mobs, Herobrine and other clones.
 */
package com.rentevio.awakening.entity;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.gauntlet.ArmourUpgrades;
import com.rentevio.awakening.registry.ModSounds;
import com.rentevio.awakening.world.HerobrineWorldData;

import java.util.UUID;

import net.minecraft.class_1266;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1315;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;

import org.jetbrains.annotations.Nullable;

public class ShadowCloneEntity extends class_1588 {

    /**
     * Written to the tag only when non-null, so a clone saved without an owner reloads with null.
     */
    @Nullable
    private UUID ownerId;
    /**
     * Server ticks since spawn, saved as Lifetime so a reloaded clone keeps its remaining time
     * rather than starting over.
     */
    private int lifetime;

    public ShadowCloneEntity(class_1299<? extends ShadowCloneEntity> type, class_1937 level) {
        super(type, level);
        // Persistence plus the false despawn check below mean the lifetime limit is what removes
        // the clone.
        this.method_5971();
        this.field_6194 = 5;
    }

    public static class_5132.class_5133 createAttributes() {
        // Base attack damage is zero, so any melee damage must come from the held item; follow
        // range 32 bounds how far it tracks a target.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, Balance.CLONE_HEALTH)
                .method_26868(class_5134.field_23719, 0.28D)
                .method_26868(class_5134.field_23721, 0.0D)
                .method_26868(class_5134.field_23717, 32.0D);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(1, new class_1366(this, 1.0D, false));
        this.field_6201.method_6277(6, new class_1361(this, class_1657.class, 12.0F));
        this.field_6201.method_6277(7, new class_1376(this));

        this.field_6185.method_6277(1, new class_1399(this));
        // Only players are scanned, roughly one attempt in ten ticks with line of sight required;
        // a player qualifies unless ArmourUpgrades.overlooked is true for them.
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, 10, true, false,
                living -> !(living instanceof class_1657 veiled) || !ArmourUpgrades.overlooked(veiled)));
    }

    public void setOwner(@Nullable UUID owner) {
        this.ownerId = owner;
    }

    @Nullable
    public UUID getOwner() {
        return ownerId;
    }

    @Nullable
    @Override
    public class_1315 method_5943(class_5425 level, class_1266 difficulty,
            class_3730 reason, @Nullable class_1315 data, @Nullable class_2487 tag) {
        class_1315 result = super.method_5943(level, difficulty, reason, data, tag);
        this.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8371));
        // Zero drop chance, so killing the clone never yields its weapon.
        this.method_5946(class_1304.field_6173, 0.0F);
        return result;
    }

    @Override
    protected void method_5958() {
        super.method_5958();
        // Client copies stop here, so the lifetime only advances and the fade and leash only run
        // on the server.
        if (!(this.method_37908() instanceof class_3218 server)) {
            return;
        }
        this.lifetime++;

        // With a limit of, say, 200, the clone is discarded on its 200th server tick, after a
        // burst of particles at chest height.
        if (this.lifetime >= Balance.CLONE_LIFETIME) {
            // The projection fades where it stands.
            server.method_14199(class_2398.field_11237,
                    this.method_23317(), this.method_23318() + 1.0, this.method_23321(), 10, 0.3, 0.6, 0.3, 0.01);
            this.method_31472();
            return;
        }

        // The projection cannot wander far from the altar it is bound to.
        class_2338 altar = HerobrineWorldData.get(server).getAltarPos();
        // Checked only when the lifetime is a multiple of 20, once every 20 ticks, and only after
        // an altar has been recorded.
        if (altar != null && this.lifetime % 20 == 0) {
            double distSqr = this.method_24515().method_10262(altar);
            // Squared distances avoid a square root: with a leash of 16 the limit is 256, so a
            // clone 17 blocks out (289) is recalled while one 15 out (225) is not.
            if (distSqr > Balance.CLONE_LEASH * Balance.CLONE_LEASH) {
                // Clearing the target first stops the attack goal from steering it back outward;
                // it then paths to the centre of the altar block at normal speed.
                this.method_5980(null);
                this.method_5942().method_6337(altar.method_10263() + 0.5, altar.method_10264(),
                        altar.method_10260() + 0.5, 1.0);
            }
        }
    }

    @Override
    public boolean method_5974(double distanceSquared) {
        // Never despawns because of distance from players.
        return false;
    }

    @Override
    public boolean method_18395(class_1309 target) {
        // Never turns on Herobrine's forces or on other clones.
        if (target instanceof CorruptedMob || target instanceof HerobrineEntity
                || target instanceof ShadowCloneEntity) {
            return false;
        }
        return super.method_18395(target);
    }

    @Override
    public void method_5652(class_2487 tag) {
        super.method_5652(tag);
        tag.method_10569("Lifetime", lifetime);
        if (ownerId != null) {
            tag.method_25927("Owner", ownerId);
        }
    }

    @Override
    public void method_5749(class_2487 tag) {
        super.method_5749(tag);
        // A tag without Lifetime reads as 0, restarting the countdown.
        this.lifetime = tag.method_10550("Lifetime");
        // A tag without Owner leaves ownerId untouched.
        if (tag.method_25928("Owner")) {
            this.ownerId = tag.method_25926("Owner");
        }
    }

    @Nullable
    @Override
    protected class_3414 method_5994() {
        // No ambient sound, so the clone is silent while idle.
        return null;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return ModSounds.HEROBRINE_HURT.get();
    }

    @Override
    protected class_3414 method_6002() {
        return ModSounds.CORRUPTED_DEATH.get();
    }
}
