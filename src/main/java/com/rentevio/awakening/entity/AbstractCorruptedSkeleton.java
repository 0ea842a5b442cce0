/*
 * Base class for the corrupted faction's skeleton mobs. It installs their goal lists and keeps a
 * lazily created CorruptionState, which is written to and read from the entity's save data. It
 * also refuses to target other CorruptedMob instances or HerobrineEntity. After loading, it
 * re-applies the saved stage through applyCorruptionStage, so subclasses that override that method
 * get their stage effects back. Patrol range and villager targeting depend on the defender and
 * assault flags in that state.
 */
package com.rentevio.awakening.entity;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.entity.ai.CorruptedAnchorGoal;
import com.rentevio.awakening.entity.ai.CorruptedPatrolGoal;
import com.rentevio.awakening.entity.ai.HerobrineCommandGoal;
import com.rentevio.awakening.entity.ai.VillageAssaultDestructionGoal;
import com.rentevio.awakening.registry.ModSounds;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1376;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1439;
import net.minecraft.class_1547;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_3414;
import net.minecraft.class_3988;

import org.jetbrains.annotations.Nullable;

/**
 * Shared AI, corruption state and faction rules for the corrupted skeleton variants.
 */
public abstract class AbstractCorruptedSkeleton extends class_1547 implements CorruptedMob {

    /**
     * Created on first access through corruptionState, so a call made before this class's field
     * initialisers have run, such as from the super constructor, still gets a state.
     */
    private CorruptionState corruption;

    protected AbstractCorruptedSkeleton(class_1299<? extends class_1547> type, class_1937 level) {
        super(type, level);
        method_5971();
    }

    @Override
    public CorruptionState corruptionState() {
        if (corruption == null) {
            corruption = new CorruptionState();
        }
        return corruption;
    }

    @Override
    public class_1308 asMob() {
        return this;
    }

    public int patrolRadius() {
        // Shrine defenders use Balance.DEFENDER_PATROL_RADIUS; every other instance uses a fixed
        // 80.
        return isShrineDefender() ? Balance.DEFENDER_PATROL_RADIUS : 80;
    }

    @Override
    protected void method_5959() {
        // Lower numbers win in both selectors, and the two goals at priority 6 share a level.
        field_6201.method_6277(1, new class_1347(this));
        field_6201.method_6277(2, new CorruptedAnchorGoal(this, 1.0));
        field_6201.method_6277(3, new VillageAssaultDestructionGoal(this));
        field_6201.method_6277(5, new CorruptedPatrolGoal(this, 0.9));
        field_6201.method_6277(6, new class_1361(this, class_1657.class, 8.0F));
        field_6201.method_6277(6, new class_1376(this));

        field_6185.method_6277(1, new class_1399(this));
        field_6185.method_6277(2, new HerobrineCommandGoal(this));
        field_6185.method_6277(3, new class_1400<>(this, class_1657.class, true));
        field_6185.method_6277(4, new class_1400<>(this, class_1439.class, true));
        // Targets of class_3988 are accepted only while this mob is an assault member. The lambda
        // reads the flag each time it runs, so changing the flag takes effect without rebuilding
        // the goals.
        field_6185.method_6277(5, new class_1400<>(this, class_3988.class, 10, true, false,
                target -> isAssaultMember()));
    }

    @Override
    protected boolean method_5972() {
        return false;
    }

    /**
     * Returns false for any distance, ignoring distanceSqr.
     */
    @Override
    public boolean method_5974(double distanceSqr) {
        return false;
    }

    @Override
    public void applyCorruptionStage(int stage) {
        // Here this only stores the stage in the state.
        corruptionState().setStage(stage);
    }

    @Override
    public void method_5652(class_2487 tag) {
        super.method_5652(tag);
        corruptionState().save(tag);
    }

    @Override
    public void method_5749(class_2487 tag) {
        super.method_5749(tag);
        corruptionState().load(tag);
        // Runs after load so that an override of applyCorruptionStage rebuilds its effects from
        // the restored stage.
        applyCorruptionStage(corruptionState().getStage());
    }

    @Nullable
    @Override
    protected class_3414 method_5994() {
        return ModSounds.CORRUPTED_AMBIENT.get();
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return ModSounds.CORRUPTED_HURT.get();
    }

    @Override
    protected class_3414 method_6002() {
        return ModSounds.CORRUPTED_DEATH.get();
    }

    @Override
    public boolean method_18395(class_1309 target) {
        // Faction members never target each other or HerobrineEntity; any other target goes to the
        // parent check.
        if (target instanceof CorruptedMob || target instanceof HerobrineEntity) {
            return false;
        }
        return super.method_18395(target);
    }
}
