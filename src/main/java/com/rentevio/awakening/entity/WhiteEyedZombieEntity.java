/*
 * Defines a zombie-based corrupted infantry mob that never despawns naturally and carries a
 * cleaver. It keeps a lazily created CorruptionState that is saved to and loaded from NBT. Its
 * goal lists combine an anchor leash, block breaking during assaults, melee, patrol and idle
 * goals. Its targeting adds retaliation, Herobrine's commands, players and class_1439, plus
 * class_3988 only during assaults. applyCorruptionStage reapplies stage stats, armour and the
 * cleaver after spawn initialisation and after NBT loading, so equipment follows the stored stage
 * on both paths. method_18395 refuses CorruptedMob and HerobrineEntity targets.
 */
package com.rentevio.awakening.entity;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.entity.ai.CorruptedAnchorGoal;
import com.rentevio.awakening.entity.ai.CorruptedPatrolGoal;
import com.rentevio.awakening.entity.ai.HerobrineCommandGoal;
import com.rentevio.awakening.entity.ai.VillageAssaultDestructionGoal;
import com.rentevio.awakening.registry.ModSounds;

import net.minecraft.class_1266;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1315;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1376;
import net.minecraft.class_1396;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1439;
import net.minecraft.class_1588;
import net.minecraft.class_1642;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_3414;
import net.minecraft.class_3730;
import net.minecraft.class_3988;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

/**
 * БЕЗЛИКИЙ — {@code white_eyed_zombie}: заражённый пехотинец с тесаком,
 * привязанный к своему якорю и участвующий в штурмах деревень.
 */
public class WhiteEyedZombieEntity extends class_1642 implements CorruptedMob {

    /** Сохраняется в NBT — переживает рестарты мира. */
    private CorruptionState corruption;

    public WhiteEyedZombieEntity(class_1299<? extends WhiteEyedZombieEntity> type, class_1937 level) {
        super(type, level);
        // Never despawns naturally.
        this.method_5971();
    }

    /**
     * Six overrides on the class_1588 base set. field_23727 is set to 0.0 explicitly rather than
     * left at the base value.
     */
    public static class_5132.class_5133 createAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 24.0D)
                .method_26868(class_5134.field_23719, 0.23D)
                .method_26868(class_5134.field_23721, 1.0D)
                .method_26868(class_5134.field_23724, 2.0D)
                .method_26868(class_5134.field_23717, 40.0D)
                .method_26868(class_5134.field_23727, 0.0D);
    }

    @Override
    public CorruptionState corruptionState() {
        // The state is created on first use and reused afterwards, so corruptionState() never
        // returns null, and save, load and stage changes all act on one instance.
        if (corruption == null) corruption = new CorruptionState();
        return corruption;
    }

    @Override
    public class_1308 asMob() { return this; }

    /**
     * Shrine defenders use Balance.DEFENDER_PATROL_RADIUS; every other zombie uses a fixed 80.
     */
    public int patrolRadius() { return isShrineDefender() ? Balance.DEFENDER_PATROL_RADIUS : 80; }

    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        // Leash to the anchor and village destruction come before melee and patrol.
        this.field_6201.method_6277(2, new CorruptedAnchorGoal(this, 1.0D));
        // This goal starts only for assault members, so for any other zombie priority 3 is never
        // taken.
        this.field_6201.method_6277(3, new VillageAssaultDestructionGoal(this));
        this.field_6201.method_6277(4, new class_1396(this, 1.0D, false));
        this.field_6201.method_6277(5, new CorruptedPatrolGoal(this, 0.9D));
        this.field_6201.method_6277(6, new class_1361(this, class_1657.class, 8.0F));
        this.field_6201.method_6277(6, new class_1376(this));
        // Приказ Herobrine (см. HerobrineCommandGoal) идёт сразу после ответного удара.
        this.field_6185.method_6277(1, new class_1399(this));
        // HerobrineCommandGoal's method_6264 always returns false and only sets a target when the
        // mob has no live one. It therefore never holds this slot, and the player and class_1439
        // goals below can still start.
        this.field_6185.method_6277(2, new HerobrineCommandGoal(this));
        // Players are tried before class_1439 because they have the lower priority number.
        this.field_6185.method_6277(3, new class_1400<>(this, class_1657.class, true));
        this.field_6185.method_6277(4, new class_1400<>(this, class_1439.class, true));
        // Villagers are only hunted while this mob is part of an assault.
        this.field_6185.method_6277(5, new class_1400<>(this, class_3988.class, 10, true, false,
                target -> isAssaultMember()));
    }

    // Vanilla zombie behaviours this mob opts out of.
    protected boolean method_7216() { return false; }

    protected boolean method_7209() { return false; }

    public boolean method_7211() { return false; }

    public boolean method_5974(double distanceSquared) { return false; }

    protected boolean method_5972() { return false; }

    /**
     * Sets only the cleaver in slot class_1304.field_6173; random and difficulty are ignored.
     */
    protected void method_5964(class_5819 random, class_1266 difficulty) {
        this.method_5673(class_1304.field_6173, CorruptedMobStats.cleaver());
    }

    @Override
    @Nullable
    public class_1315 method_5943(class_5425 level, class_1266 difficulty, class_3730 reason, @Nullable class_1315 data,
            @Nullable class_2487 tag) {
        class_1315 result = super.method_5943(level, difficulty, reason, data, tag);
        // Runs after super, so any value the superclass set through method_7217 during
        // initialisation ends up false before the stage is applied.
        this.method_7217(false);
        // Applies the state's current stage, so a freshly spawned zombie gets stage stats, armour
        // and the cleaver immediately.
        applyCorruptionStage(corruptionState().getStage());
        return result;
    }

    @Override
    public void applyCorruptionStage(int stage) {
        // The stage is stored before the stats and armour calls, so anything they read from
        // corruptionState() and any later save see the new value.
        corruptionState().setStage(stage);
        CorruptedMobStats.applyGrunt(this, stage);
        CorruptedMobStats.equipStageArmour(this, stage, false, this.method_6051());
        // The cleaver is equipped last, so the main hand ends holding it whatever equipStageArmour
        // did.
        this.method_5673(class_1304.field_6173, CorruptedMobStats.cleaver());
    }

    /** Never turns on fellow corrupted mobs or Herobrine. */
    @Override
    public boolean method_18395(class_1309 target) {
        // This check runs before super, so a corrupted ally or Herobrine is rejected whatever the
        // superclass would allow.
        if (target instanceof CorruptedMob || target instanceof HerobrineEntity) return false;
        return super.method_18395(target);
    }

    @Override
    public void method_5652(class_2487 tag) {
        super.method_5652(tag);
        // Corruption data is written into the same tag after the superclass has written its own
        // data.
        corruptionState().save(tag);
    }

    @Override
    public void method_5749(class_2487 tag) {
        super.method_5749(tag);
        // The state is loaded after the superclass has read the tag, and the stage is then
        // re-applied. Attributes, armour and the cleaver therefore match the saved stage rather
        // than what the superclass restored.
        corruptionState().load(tag);
        applyCorruptionStage(corruptionState().getStage());
    }

    /**
     * Ambient, hurt and death sounds all come from ModSounds suppliers and are looked up on each
     * call.
     */
    protected class_3414 method_5994() {
        return ModSounds.CORRUPTED_AMBIENT.get();
    }

    protected class_3414 method_6011(class_1282 source) {
        return ModSounds.CORRUPTED_HURT.get();
    }

    protected class_3414 method_6002() {
        return ModSounds.CORRUPTED_DEATH.get();
    }
}
