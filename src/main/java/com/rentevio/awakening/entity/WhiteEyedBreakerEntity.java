/*
 * Zombie-based melee mob of the corrupted forces that never despawns and wears down the armour of
 * whatever living thing it hits. Its goals anchor it, join village assaults, attack, and patrol
 * within patrolRadius, while its target goals answer attackers, follow Herobrine's commands, and
 * hunt players, golems and, during assaults, merchants. Spawning and every corruption stage change
 * finish with equipBreakerKit, so the fixed weapon and dyed tunic always replace whatever the base
 * setup or the stage equipment put in those slots. Corruption state is created on first request
 * and reached through the CorruptedMob interface.
 */
package com.rentevio.awakening.entity;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.entity.ai.CorruptedAnchorGoal;
import com.rentevio.awakening.entity.ai.CorruptedPatrolGoal;
import com.rentevio.awakening.entity.ai.HerobrineCommandGoal;
import com.rentevio.awakening.entity.ai.VillageAssaultDestructionGoal;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1266;
import net.minecraft.class_1297;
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
import net.minecraft.class_1768;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_3730;
import net.minecraft.class_3988;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;

import org.jetbrains.annotations.Nullable;

/**
 * The White-Eyed Breaker: a persistent corrupted melee mob whose hits wear
 * down a random piece of the victim's armour.
 */
public class WhiteEyedBreakerEntity extends class_1642 implements CorruptedMob {

    /**
     * Null until corruptionState() first builds it, so read it through that method rather than
     * directly.
     */
    private CorruptionState corruption;

    /**
     * Packed RGB value applied to the leather tunic.
     */
    private static final int TUNIC_COLOUR = 0x8E2B22;

    public WhiteEyedBreakerEntity(class_1299<? extends WhiteEyedBreakerEntity> type, class_1937 level) {
        super(type, level);
        // Persistent, so the ordinary despawn rules do not remove it.
        this.method_5971();
    }

    public static class_5132.class_5133 createAttributes() {
        // Three points of armour on top of any worn pieces; the zero reinforcement chance means it
        // never calls extra zombies when hurt.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, Balance.BREAKER_HEALTH)
                .method_26868(class_5134.field_23719, 0.22D)
                .method_26868(class_5134.field_23721, 1.0D)
                .method_26868(class_5134.field_23724, 3.0D)
                .method_26868(class_5134.field_23717, 40.0D)
                .method_26868(class_5134.field_23727, 0.0D);
    }

    @Override
    public CorruptionState corruptionState() {
        // Created on first use so every caller, including code run during spawning, receives a
        // non-null state.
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
        // Shrine defenders stay close using the configured radius; every other breaker uses 80.
        return isShrineDefender() ? Balance.DEFENDER_PATROL_RADIUS : 80;
    }

    @Override
    protected void method_5959() {
        // Lower numbers take precedence; goals sharing a priority, such as the two at 6, can run
        // together when they use different controls.
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new CorruptedAnchorGoal(this, 1.0));
        this.field_6201.method_6277(3, new VillageAssaultDestructionGoal(this));
        this.field_6201.method_6277(4, new class_1396(this, 1.0D, false));
        this.field_6201.method_6277(5, new CorruptedPatrolGoal(this, 0.9));
        this.field_6201.method_6277(6, new class_1361(this, class_1657.class, 8.0F));
        this.field_6201.method_6277(6, new class_1376(this));

        // Retaliation comes first, then Herobrine's orders, then players and golems found with a
        // visibility check; the merchant filter checks the breaker's own assault membership, not
        // the candidate.
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new HerobrineCommandGoal(this));
        this.field_6185.method_6277(3, new class_1400<>(this, class_1657.class, true));
        this.field_6185.method_6277(4, new class_1400<>(this, class_1439.class, true));
        // Villagers are only targeted while taking part in an assault.
        this.field_6185.method_6277(5, new class_1400<>(this, class_3988.class, 10, true, false,
                target -> isAssaultMember()));
    }

    @Nullable
    @Override
    public class_1315 method_5943(class_5425 level, class_1266 difficulty,
            class_3730 reason, @Nullable class_1315 data, @Nullable class_2487 tag) {
        class_1315 result = super.method_5943(level, difficulty, reason, data, tag);
        // Runs after the base spawn setup so any gear it rolled in the weapon or chest slot is
        // replaced.
        equipBreakerKit();
        return result;
    }

    /** Main-hand weapon and dyed leather tunic, neither of which is dropped. */
    private void equipBreakerKit() {
        this.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8475));
        // Zero drop chance, so neither kit item is left behind on death.
        this.method_5946(class_1304.field_6173, 0.0F);
        class_1799 tunic = new class_1799(class_1802.field_8577);
        // Dyed only if the item supports dyeing; otherwise the tunic is worn undyed.
        if (tunic.method_7909() instanceof class_1768 dyeable) {
            dyeable.method_7799(tunic, TUNIC_COLOUR);
        }
        this.method_5673(class_1304.field_6174, tunic);
        this.method_5946(class_1304.field_6174, 0.0F);
    }

    @Override
    public void applyCorruptionStage(int stage) {
        corruptionState().setStage(stage);
        CorruptedMobStats.applyGrunt(this, stage);
        CorruptedMobStats.equipStageArmour(this, stage, false, method_6051());
        // Must come after equipStageArmour, otherwise the stage armour would overwrite the tunic
        // in the chest slot.
        equipBreakerKit();
    }

    /** Each successful hit damages one random piece of the victim's worn armour. */
    @Override
    public boolean method_6121(class_1297 target) {
        // Armour is only worn down when the base attack actually landed.
        if (!super.method_6121(target)) {
            return false;
        }
        // Runs only on the server and only against living targets; other targets still count as a
        // successful hit.
        if (!method_37908().field_9236 && target instanceof class_1309 victim) {
            List<class_1304> worn = new ArrayList<>();
            for (class_1304 slot : new class_1304[] { class_1304.field_6169, class_1304.field_6174,
                    class_1304.field_6172, class_1304.field_6166 }) {
                class_1799 piece = victim.method_6118(slot);
                // Empty slots and pieces that cannot take damage are skipped, so only damageable
                // armour can be picked.
                if (!piece.method_7960() && piece.method_7963()) {
                    worn.add(slot);
                }
            }
            if (!worn.isEmpty()) {
                // Uniform pick: a victim wearing a helmet and boots gives nextInt(2), a one-in-two
                // chance for each.
                class_1304 slot = worn.get(method_6051().method_43048(worn.size()));
                // The callback sends the break status for that slot if the piece breaks.
                victim.method_6118(slot).method_7956(Balance.BREAKER_ARMOUR_DAMAGE, victim,
                        broken -> broken.method_20235(slot));
            }
        }
        return true;
    }

    @Override
    protected boolean method_7216() {
        return false;
    }

    @Override
    protected boolean method_7209() {
        return false;
    }

    @Override
    public boolean method_7211() {
        return false;
    }

    @Override
    public boolean method_5974(double distanceSquared) {
        // Never despawns at any distance, in line with its persistence.
        return false;
    }

    @Override
    protected boolean method_5972() {
        return false;
    }
}
