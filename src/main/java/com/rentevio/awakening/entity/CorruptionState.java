/*
 * Holds one mob's corruption data (stage, patrol origin, group id and three role flags) and writes
 * it to or reads it from a "HerobrineCorruption" sub-compound of the mob's NBT. Owners call save
 * and load from their own NBT hooks, and the stage is clamped to 1–4 on both set and load.
 */
package com.rentevio.awakening.entity;

import java.util.UUID;

import net.minecraft.class_2338;
import net.minecraft.class_2487;

import org.jetbrains.annotations.Nullable;

/** Per-mob Herobrine corruption state, stored in the mob's NBT. */
public class CorruptionState {
    /**
     * Stage ranges from 1 to 4 and starts at 1 for mobs that have never been staged.
     */
    private int stage = 1;
    @Nullable private class_2338 patrolOrigin;
    @Nullable private UUID groupId;
    private boolean shrineDefender;
    private boolean assaultMember;
    private boolean phase3Summon;

    public int getStage() { return stage; }
    /**
     * Out-of-range values are clamped rather than rejected: 0 becomes 1, and 7 becomes 4.
     */
    public void setStage(int stage) { this.stage = Math.max(1, Math.min(4, stage)); }
    @Nullable public class_2338 getPatrolOrigin() { return patrolOrigin; }
    /**
     * Stores an immutable copy so later changes to a caller's mutable position cannot move the
     * origin.
     */
    public void setPatrolOrigin(@Nullable class_2338 origin) { this.patrolOrigin = origin == null ? null : origin.method_10062(); }
    @Nullable public UUID getGroupId() { return groupId; }
    public void setGroupId(@Nullable UUID groupId) { this.groupId = groupId; }
    public boolean isShrineDefender() { return shrineDefender; }
    public void setShrineDefender(boolean shrineDefender) { this.shrineDefender = shrineDefender; }
    public boolean isAssaultMember() { return assaultMember; }
    public void setAssaultMember(boolean assaultMember) { this.assaultMember = assaultMember; }
    public boolean isPhase3Summon() { return phase3Summon; }
    public void setPhase3Summon(boolean phase3Summon) { this.phase3Summon = phase3Summon; }

    public void save(class_2487 tag) {
        class_2487 data = new class_2487();
        data.method_10569("Stage", stage);
        data.method_10556("ShrineDefender", shrineDefender);
        data.method_10556("AssaultMember", assaultMember);
        data.method_10556("Phase3Summon", phase3Summon);
        // Origin and group id are written only when set, so an unset value is saved as missing
        // keys.
        if (patrolOrigin != null) {
            data.method_10569("OriginX", patrolOrigin.method_10263());
            data.method_10569("OriginY", patrolOrigin.method_10264());
            data.method_10569("OriginZ", patrolOrigin.method_10260());
        }
        if (groupId != null) data.method_25927("GroupId", groupId);
        tag.method_10566("HerobrineCorruption", data);
    }

    public void load(class_2487 tag) {
        // With no saved sub-compound, every field keeps its current value.
        if (!tag.method_10545("HerobrineCorruption")) return;
        class_2487 data = tag.method_10562("HerobrineCorruption");
        // A missing Stage key reads as 0, which the clamp turns into 1.
        stage = Math.max(1, Math.min(4, data.method_10550("Stage")));
        shrineDefender = data.method_10577("ShrineDefender");
        assaultMember = data.method_10577("AssaultMember");
        phase3Summon = data.method_10577("Phase3Summon");
        // Only OriginX decides whether an origin exists. Missing or unset origin and group keys
        // leave the earlier values unchanged instead of clearing them.
        if (data.method_10545("OriginX")) patrolOrigin = new class_2338(data.method_10550("OriginX"), data.method_10550("OriginY"), data.method_10550("OriginZ"));
        if (data.method_25928("GroupId")) groupId = data.method_25926("GroupId");
    }
}
