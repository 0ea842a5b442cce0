/*
 * Defines an enderman counted as a corrupted mob, with its own health and damage, targeting
 * limited to attackers and players, and no damage from projectiles. Its CorruptionState is created
 * lazily, clamped when a stage is applied, and written to or read from NBT after the inherited
 * data. It reuses the elite guard's stage stats and never targets members of HerobrineForces.
 */
package com.rentevio.awakening.entity;

import com.rentevio.awakening.Balance;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1560;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1686;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_8103;

public class HerobrineEndermanEntity extends class_1560 implements CorruptedMob {
    /**
     * Left null until corruptionState() first runs; read it only through that method.
     */
    private CorruptionState corruption;

    public HerobrineEndermanEntity(class_1299<? extends HerobrineEndermanEntity> type, class_1937 level) {
        super(type, level);
        // Made persistent so it does not despawn.
        this.method_5971();
    }

    public static class_5132.class_5133 createAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, Balance.HEROBRINE_ENDERMAN_HEALTH)
                .method_26868(class_5134.field_23719, 0.30D)
                .method_26868(class_5134.field_23721, Balance.HEROBRINE_ENDERMAN_DAMAGE)
                .method_26868(class_5134.field_23717, 48.0D);
    }

    @Override
    protected void method_5959() {
        super.method_5959();
        // Replace the vanilla targeting: retaliate against attackers and hunt players.
        this.field_6185.method_35113(goal -> true);
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Rejects damage tagged field_42251 and any damage dealt directly by a potion entity,
        // including potions thrown by CorruptedWitchEntity.
        if (source.method_48789(class_8103.field_42251) || source.method_5526() instanceof class_1686) return false;
        return super.method_5643(source, amount);
    }

    @Override
    public boolean method_29503() { return false; }

    @Override
    public CorruptionState corruptionState() {
        // Created on first request, so every caller, save and load included, gets the same
        // non-null instance.
        if (this.corruption == null) this.corruption = new CorruptionState();
        return this.corruption;
    }

    @Override
    public class_1308 asMob() { return this; }

    @Override
    public void applyCorruptionStage(int stage) {
        // The stage is clamped by setStage first, then the same stage stats as the elite guard are
        // applied.
        this.corruptionState().setStage(stage);
        CorruptedMobStats.applyEliteGuard(this, stage);
    }

    @Override
    public boolean method_18395(class_1309 target) {
        // Members of HerobrineForces are never valid targets, whatever the inherited check would
        // allow.
        return !HerobrineForces.contains(target) && super.method_18395(target);
    }

    @Override
    public void method_5652(class_2487 tag) { super.method_5652(tag); this.corruptionState().save(tag); }
    @Override
    public void method_5749(class_2487 tag) { super.method_5749(tag); this.corruptionState().load(tag); }
}
