/*
 * Contract for herobrine-faction mobs. Its default methods forward each getter and setter to the
 * CorruptionState from corruptionState, so an implementer supplies only that state, asMob and
 * applyCorruptionStage. corruptionState has to return the same object on every call, or values set
 * through these defaults are lost.
 */
package com.rentevio.awakening.entity;

import java.util.UUID;

import net.minecraft.class_1308;
import net.minecraft.class_2338;

import org.jetbrains.annotations.Nullable;

/**
 * Common contract for all herobrine-faction mobs.
 */
public interface CorruptedMob {

    CorruptionState corruptionState();

    class_1308 asMob();

    /** Applies the given corruption stage. */
    void applyCorruptionStage(int stage);

    /**
     * Reads the stored stage only; it does not apply it.
     */
    default int getCorruptionStage() {
        return corruptionState().getStage();
    }

    default boolean isShrineDefender() {
        return corruptionState().isShrineDefender();
    }

    default void setShrineDefender(boolean defender) {
        corruptionState().setShrineDefender(defender);
    }

    @Nullable
    default class_2338 getPatrolOrigin() {
        return corruptionState().getPatrolOrigin();
    }

    default void setPatrolOrigin(@Nullable class_2338 origin) {
        corruptionState().setPatrolOrigin(origin);
    }

    @Nullable
    default UUID getPatrolGroupId() {
        return corruptionState().getGroupId();
    }

    default void setPatrolGroupId(@Nullable UUID id) {
        corruptionState().setGroupId(id);
    }

    default boolean isAssaultMember() {
        return corruptionState().isAssaultMember();
    }

    default void setAssaultMember(boolean assault) {
        corruptionState().setAssaultMember(assault);
    }

    /**
     * Delegates to CorruptedMobStats.stripBuffs on asMob() and leaves the stage stored in the
     * state unchanged.
     */
    default void stripCorruptionBuffs() {
        CorruptedMobStats.stripBuffs(asMob());
    }
}
