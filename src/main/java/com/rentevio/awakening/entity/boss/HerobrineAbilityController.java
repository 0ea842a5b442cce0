/*
 * Runs one boss entity's fight and idle behaviour on the server, driven by a per-tick call to
 * tick. Each tick first advances timers that run whether or not he has a target: phase changes,
 * queued lightning and ground strikes, dark regeneration, phase 3 summons, Warden upkeep, ambient
 * thunder and the last stand. It then either runs the CombatState machine against a live target
 * or, with no target, ticks corruption zones and the idle stare. Powers are gated by string-keyed
 * cooldowns, a shared special lockout and the last-ability diversity rule, and chosen by health
 * stance and distance. Delayed effects wait in three lists that later ticks resolve against level
 * time. onDamaged and onDealtDamage feed in hits from outside, save and load persist a subset of
 * the state, and resetForNewFight clears per-fight state.
 */
package com.rentevio.awakening.entity.boss;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.entity.CorruptedMob;
import com.rentevio.awakening.entity.HerobrineEntity;
import com.rentevio.awakening.entity.HerobrineFireballEntity;
import com.rentevio.awakening.entity.ShadowCloneEntity;
import com.rentevio.awakening.entity.WhiteEyedWitherSkeletonEntity;
import com.rentevio.awakening.gauntlet.ArmourUpgrades;
import com.rentevio.awakening.gauntlet.GauntletAbilities;
import com.rentevio.awakening.registry.ModBlocks;
import com.rentevio.awakening.registry.ModEntities;
import com.rentevio.awakening.registry.ModItems;
import com.rentevio.awakening.registry.ModSounds;
import com.rentevio.awakening.util.CooldownTracker;
import com.rentevio.awakening.util.HorrorAmbience;
import com.rentevio.awakening.util.ModDamage;
import com.rentevio.awakening.util.Schedule;
import com.rentevio.awakening.world.HerobrineLifecycle;
import com.rentevio.awakening.world.HerobrineWorldData;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1538;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3730;
import net.minecraft.class_3902;
import net.minecraft.class_4140;
import net.minecraft.class_5134;
import net.minecraft.class_7260;

import org.jetbrains.annotations.Nullable;

/**
 * Decision-making brain for Herobrine.
 *
 * <p>Every decision weighs the health-derived {@linkplain #stance() stance},
 * the distance to the target, his recent damage and summon bookkeeping against
 * the readiness of each power, then commits to one action for a short,
 * randomised <em>decision delay</em> before re-evaluating. Cooldowns are
 * randomised within balance bounds and shrink with summon power and rage.
 *
 * <p>Special abilities are spaced by a shared global lockout, and the ability
 * fired last is skipped on the first pass via {@linkplain #ready ability diversity}.
 */
public class HerobrineAbilityController {

    /**
     * The boss this controller drives. Its health, position and target feed every decision, and it
     * is passed as the source of damage and the owner of summons.
     */
    private final HerobrineEntity herobrine;

    /**
     * ENGAGE walks in, swings and makes decisions. REPOSITION circles after a swing string and
     * HESITATE pauses before the next decision. KITE holds range. COMBO and AMBUSH hand each tick
     * to their scripted step machines until those set the state back.
     */
    private enum CombatState { ENGAGE, REPOSITION, HESITATE, KITE, COMBO, AMBUSH }

    /**
     * Tactical stance, derived from health so transitions need no
     * dedicated tick logic.
     */
    private enum Stance {
        /** Healthy: controlled spacing and measured spells. */
        MEASURED,
        /** Pushing: aggressive closing and tactical retreats. */
        PRESSING,
        /** Low health: overwhelm with lightning, fireballs, rushes and teleports. */
        RELENTLESS
    }

    /**
     * Steps of the strike-and-fade combo, run in declaration order by tickCombo. Each step sets
     * comboNextStepAt, and the next step waits until that tick.
     */
    private enum ComboStep { BLINK_IN, STRIKE_ONE, STRIKE_TWO, BLINK_OUT, FOLLOW_UP, DONE }

    /**
     * Steps of the teleport ambush, advanced by tickAmbush in the same way as the combo, with
     * ambushNextStepAt as the gate.
     */
    private enum AmbushStep { BLINK, STRIKE, RECOVER, DONE }

    // --- partly persisted via save/load ---
    private final CooldownTracker cooldowns = new CooldownTracker();
    /** Current decision state (not persisted). */
    private CombatState state = CombatState.ENGAGE;
    /**
     * Swings left in the current melee string. ENGAGE refills it when it is zero or below, so
     * other code sets it to 0 to force a fresh string on the next engage.
     */
    private int comboRemaining;
    /**
     * Deadline for the current state. Its meaning depends on the state: next decision tick in
     * ENGAGE and KITE, end of circling in REPOSITION, end of the pause in HESITATE. Long.MIN_VALUE
     * makes the first comparison due at once.
     */
    private long stateUntil = Long.MIN_VALUE;
    /** Tick until which special abilities are embargoed. */
    private long globalSpecialLockoutUntil = Long.MIN_VALUE;
    // Combo
    private ComboStep comboStep = ComboStep.DONE;
    /**
     * Tick at which the next combo step may run. beginCombo sets it to the current tick so
     * BLINK_IN runs on the next combat tick.
     */
    private long comboNextStepAt = Long.MIN_VALUE;
    // Movement
    /** Until when Herobrine actively keeps distance from the target. */
    private long keepDistanceUntil = Long.MIN_VALUE;
    /** Tick at which the winding-up fireball launches, or -1 when none is winding up. */
    private long fireballReleaseAt = -1L;
    /**
     * Next tick holdRange may issue a fresh path. Between repaths it only turns his head.
     * tickFireballWindup resets it to Long.MIN_VALUE so kiting repaths right after a release.
     */
    private long holdRangeRepathAt = Long.MIN_VALUE;
    /** Earliest tick the next basic melee hit may land (phase-scaled attack speed). */
    private long nextBasicAttack = Long.MIN_VALUE;
    // Stare
    private long nextStareTime = Long.MIN_VALUE;
    /**
     * Long.MIN_VALUE means no stare is running. tickStare uses any larger value as the stare's end
     * tick.
     */
    private long stareEndTime = Long.MIN_VALUE;
    /**
     * Marks the last dark regeneration tick. onDamaged also writes it, so a hit restarts the quiet
     * interval before the next heal.
     */
    private long lastRegenTime = Long.MIN_VALUE;
    /**
     * Last tick ambient thunder played. playPhaseTransition also writes it, so a transition pushes
     * the next thunder back.
     */
    private long lastThunderTime = Long.MIN_VALUE;
    /**
     * Set the first time the phase 2 beat plays. It is persisted, so a reload does not replay the
     * beat.
     */
    private boolean phase2Played;
    /**
     * Same guard for the phase 3 beat, which also gates the one-time clone pair and the Shadow
     * Heart milestone in setPhase.
     */
    private boolean phase3Played;
    /**
     * Current ambush step. DONE while no ambush runs.
     */
    private AmbushStep ambushStep = AmbushStep.DONE;
    /**
     * Tick at which the next ambush step may run. beginAmbush sets it to the current tick.
     */
    private long ambushNextStepAt = Long.MIN_VALUE;
    // Reactive punishment
    private int hitsInWindow;
    /**
     * Start of the rolling hit-count window. Long.MIN_VALUE means no window is open, and onDamaged
     * then opens one.
     */
    private long hitWindowStart = Long.MIN_VALUE;
    // --- decision diversity (transient, not persisted) ---
    /** Set when a burst of hits demands an immediate defensive shift. */
    private boolean forcedDisengagePending;
    /** Last ability committed to (for the diversity rule). */
    private String lastAbility;
    /** While active, punishment after an escape favours ranged options. */
    private long rangedPreferenceUntil = Long.MIN_VALUE;
    /** Consecutive tactical retreats (capped so escape can never loop). */
    private int consecutiveRetreats;
    /**
     * Delayed lightning, warning sounds and rush strikes, keyed by victim UUID.
     * resolvePendingStrikes resolves them every tick, and they are not saved.
     */
    private final List<PendingStrike> pendingStrikes = new ArrayList<>();
    /** Pending Lightning Burst ground strikes. */
    private final List<GroundStrike> groundStrikes = new ArrayList<>();
    /** Active corruption zones. */
    private final List<CorruptionZone> corruptionZones = new ArrayList<>();

    // Cooldown keys
    private static final String CD_TELEPORT = "shadow_teleport";
    /**
     * These keys are shared by the CooldownTracker and by lastAbility through fired. Two powers
     * given the same string would share one cooldown and count as the same ability for the
     * diversity rule.
     */
    private static final String CD_LIGHTNING = "lightning_strike";
    private static final String CD_RUSH = "shadow_rush";
    private static final String CD_STORM = "corrupted_storm";
    private static final String CD_RALLY = "army_rally";
    private static final String CD_CLONES = "shadow_clones";
    private static final String CD_WITHER = "wither_summon";
    private static final String CD_FIREBALL = "fireball";
    private static final String CD_COMBO = "strike_and_fade";
    private static final String CD_AMBUSH = "teleport_ambush";
    private static final String CD_BURST = "lightning_burst";
    private static final String CD_CORRUPTION = "corruption_attack";
    
    /**
     * Cooldown key for life drain. tick checks it together with the use cap before starting a
     * drain.
     */
    private static final String CD_LIFE_DRAIN = "life_drain";
    /**
     * Tick at which the current drain ends. Long.MIN_VALUE means no drain, and onCombatEnded
     * writes that back when the target is lost.
     */
    private long lifeDrainUntil = Long.MIN_VALUE;
    /**
     * Drains started this fight. tick stops starting new ones at Balance.LIFE_DRAIN_MAX_USES, and
     * save persists the count so the cap survives a reload.
     */
    private int lifeDrainUses;
    
    /**
     * Strict less-than, so the drain is over on the tick equal to lifeDrainUntil. With the
     * Long.MIN_VALUE default this returns false for any real tick.
     */
    public boolean isLifeDraining(long now) { return now < lifeDrainUntil; }

    /**
     * Starts a drain window and its cooldown on the same tick, so the cooldown counts from the
     * start of the drain, not its end. With a fixed cooldown of 400 ticks and a multiplier of 1.0,
     * the next drain can start 400 ticks after this one began, whatever the duration.
     */
    private void startLifeDrain(class_3218 level, long now) {
        lifeDrainUses++;
        lifeDrainUntil = now + Balance.LIFE_DRAIN_DURATION;
        cooldowns.set(CD_LIFE_DRAIN, now + fixed(Balance.LIFE_DRAIN_COOLDOWN));
        level.method_14199(class_2398.field_38002,
                herobrine.method_23317(), herobrine.method_23323(1.2), herobrine.method_23321(), 40, 0.6, 0.8, 0.6, 0.02);
        level.method_8396(null, herobrine.method_24515(),
                class_3417.field_38068, class_3419.field_15251, 1.4f, 0.6f);
    }

    /** While draining, damage he deals heals him by the same amount. */
    public void onDealtDamage(class_3218 level, long now, float amount) {
        // Ignores hits outside a drain and non-positive amounts, so a zero or negative hit cannot
        // change his health through this path.
        if (!isLifeDraining(now) || amount <= 0.0f) return;
        // Heals by exactly the damage dealt. A 6-point hit during a drain restores 6 health.
        herobrine.method_6025(amount);
        level.method_14199(class_2398.field_23114,
                herobrine.method_23317(), herobrine.method_23323(1.0), herobrine.method_23321(), 6, 0.3, 0.5, 0.3, 0.02);
    }

    /**
     * Makes the last stand a once-per-fight surge. It is persisted, and only resetForNewFight
     * clears it.
     */
    private boolean lastStandUsed;

    private static final String CD_RAGE = "rage";

    /**
     * Set before the Warden spawns, so a failed spawn is not retried this fight. It is persisted
     * together with wardenId.
     */
    private boolean wardenCalled;
    /**
     * Same once-per-fight guard for the pair of echoes.
     */
    private boolean variantsCalled;
    /** Radius used when checking for his Warden, echoes and summons. */
    private static final double WARDEN_RADIUS = Balance.HEROBRINE_RETINUE_RADIUS;

    /** NBT flag marking a Warden summoned by Herobrine. */
    public static final String WARDEN_TAG = "herobrine_awakening_warden";

    /** One-time surge at 10% health while fighting: heals a quarter of his health and buffs him. */
    private void tryLastStand(class_3218 level, long now) {
        // Needs a current target, so the surge only fires mid-fight, even if he drops low while
        // idle.
        if (lastStandUsed || herobrine.method_5968() == null) return;
        // Current health over maximum. At 30 of 300 health the fraction is 0.1, which passes a
        // threshold of 0.1 because the check below only rejects values above it.
        float fraction = herobrine.method_6032() / herobrine.method_6063();
        if (fraction > Balance.LAST_STAND_THRESHOLD) return;
        lastStandUsed = true;
        // Heals a fraction of maximum health, not of current health. With 300 max health and a
        // fraction of 0.25 he regains 75 health.
        herobrine.method_6025(herobrine.method_6063() * Balance.LAST_STAND_HEAL_FRACTION);
        herobrine.method_6092(new class_1293(
                class_1294.field_5904, Balance.LAST_STAND_SPEED_DURATION, Balance.LAST_STAND_SPEED_AMPLIFIER));
        herobrine.method_6092(new class_1293(
                class_1294.field_5898, Balance.LAST_STAND_SPEED_DURATION, 1));
        level.method_14199(class_2398.field_11220,
                herobrine.method_23317(), herobrine.method_23323(1.0), herobrine.method_23321(), 60, 0.6, 0.9, 0.6, 0.35);
        level.method_8396(null, herobrine.method_24515(),
                class_3417.field_14931, class_3419.field_15251, 1.2f, 0.7f);
        level.method_8396(null, herobrine.method_24515(),
                class_3417.field_20614, class_3419.field_15251, 1.0f, 0.8f);
    }

    /** Ends any active life drain when the target is lost. */
    public void onCombatEnded() {
        // Only the drain window is cleared. lifeDrainUses is kept, so the per-fight cap still
        // holds if the target returns. tick calls this on every idle tick.
        lifeDrainUntil = Long.MIN_VALUE;
    }
    
    /**
     * Echoes return at once, so only the main boss calls rage, the Warden and the echoes. The
     * resurrection count from world data unlocks each power at its own Balance threshold.
     */
    private void tickSummonPowers(class_3218 level, long now, class_1309 target) {
        if (herobrine.isEcho()) return;
        var data = HerobrineWorldData.get(level);
        int summons = data.getResurrectionCount();
        if (summons >= Balance.SUMMONS_FOR_RAGE && cooldowns.isReady(CD_RAGE, now)) {
            castRage(level, now, target);
        }
        // Calls the Warden only when no live Warden carrying WARDEN_TAG is within the retinue
        // radius. This stops a second Warden after a reload restores wardenCalled as false while
        // the old one still stands.
        if (summons >= Balance.SUMMONS_FOR_WARDEN && !wardenCalled
                && countNearby(level, WARDEN_RADIUS, e -> e instanceof class_7260
                        && e.getPersistentData().method_10577(WARDEN_TAG)) == 0) {
            // The flag is set before callWarden, so if the entity cannot be created the call is
            // still spent for this fight.
            wardenCalled = true;
            callWarden(level);
        }
        // Calls echoes only if no live echo is within the radius. The test matches HerobrineEntity
        // instances whose isEcho is true, so the main boss himself does not count.
        if (summons >= Balance.SUMMONS_FOR_VARIANTS && !variantsCalled
                && countNearby(level, WARDEN_RADIUS, e -> e instanceof HerobrineEntity h && h.isEcho()) == 0) {
            variantsCalled = true;
            callVariants(level);
        }
    }

    /**
     * Counts living entities inside his bounding box inflated by radius that also pass test. Dead
     * entities are filtered out before the caller's predicate runs.
     */
    private int countNearby(class_3218 level, double radius,
            Predicate<class_1309> test) {
        return level.method_8390(class_1309.class,
                herobrine.method_5829().method_1014(radius),
                e -> e.method_5805() && test.test(e)).size();
    }

    /**
     * Rolls the rage cooldown through roll, so summon power and rage shorten rage itself. It then
     * drops real lightning bolts around the target.
     */
    private void castRage(class_3218 level, long now,
            class_1309 target) {
        cooldowns.set(CD_RAGE, now + roll(level, Balance.RAGE_CD_MIN, Balance.RAGE_CD_MAX));
        // RAGE_BOLTS_MIN plus 0, 1 or 2 bolts.
        int bolts = Balance.RAGE_BOLTS_MIN + level.field_9229.method_43048(3);
        for (int i = 0; i < bolts; i++) {
            // Random offset in [-spread, spread) on each axis. A random value of 0.75 with a
            // spread of 4 gives (0.75 - 0.5) × 2 × 4 = 2 blocks.
            double dx = (level.field_9229.method_43058() - 0.5) * 2.0 * Balance.RAGE_BOLT_SPREAD;
            double dz = (level.field_9229.method_43058() - 0.5) * 2.0 * Balance.RAGE_BOLT_SPREAD;
            class_2338 where = class_2338.method_49637(
                    target.method_23317() + dx, target.method_23318(), target.method_23321() + dz);
            class_1538 bolt = class_1299.field_6112.method_5883(level);
            // A bolt that cannot be created is skipped, so a cast may land fewer bolts than
            // rolled.
            if (bolt == null) continue;
            bolt.method_29495(class_243.method_24955(where));
            level.method_8649(bolt); // real lightning, not visual-only
        }
        level.method_8396(null, herobrine.method_24515(),
                class_3417.field_14865, class_3419.field_15251, 1.6f, 0.6f);
    }

    /**
     * Spawns the Warden at footing near him, falling back to his own block, and facing his yaw. It
     * is tagged with WARDEN_TAG in persistent data, which is the mark tickSummonPowers looks for.
     * Its UUID goes into wardenId for upkeep.
     */
    private void callWarden(class_3218 level) {
        class_7260 warden = class_1299.field_38095.method_5883(level);
        if (warden == null) return;
        // footingOr is given his own block as both the search point and the fallback, so the
        // Warden stands at his position if no footing is found.
        class_2338 where = footingOr(level, herobrine.method_24515(), herobrine.method_24515());
        warden.method_5808(where.method_10263() + 0.5, where.method_10264(), where.method_10260() + 0.5, herobrine.method_36454(), 0.0f);
        warden.method_5971();
        warden.getPersistentData().method_10556(WARDEN_TAG, true);
        warden.method_5665(class_2561.method_43471("entity.herobrine_awakening.warden_herobrine"));
        warden.method_5880(false);
        // Finishes spawn initialisation for the block's local difficulty before the entity is
        // added to the level.
        warden.method_5943(level, level.method_8404(where),
                class_3730.field_16461, null, null);
        level.method_8649(warden);
        class_1309 target = herobrine.method_5968();
        // With no target at call time the Warden starts with no target, and tickWardenUpkeep
        // assigns his target later.
        if (target != null) {
            warden.method_43274(target);
            warden.method_42212(target, Balance.WARDEN_ANGER_ON_CALL, true); // start it fully angered at his target
        }
        wardenId = warden.method_5667();
        // Starting the upkeep clock now delays the first upkeep pass by WARDEN_UPKEEP_INTERVAL,
        // according to Schedule.notDue.
        wardenUpkeepAt = level.method_8510();
        level.method_14199(class_2398.field_38002,
                where.method_10263() + 0.5, where.method_10264() + 1.0, where.method_10260() + 0.5, 60, 0.8, 1.0, 0.8, 0.05);
        level.method_8396(null, where, class_3417.field_38067,
                class_3419.field_15251, 1.4f, 0.7f);
    }

    /** Footing near {@code near}, else the given fallback. */
    private static class_2338 footingOr(class_3218 level,
            class_2338 near, class_2338 fallback) {
        // Uses GauntletAbilities.findFooting and returns fallback when it finds nothing, so
        // callers always receive a position.
        class_2338 found = GauntletAbilities.findFooting(level, near);
        return found != null ? found : fallback;
    }

    /** The Warden this fight called, if any. */
    @Nullable private UUID wardenId;
    /**
     * Last upkeep tick. It is not saved and defaults to Long.MIN_VALUE.
     */
    private long wardenUpkeepAt = Long.MIN_VALUE;

    /** Periodically stops his Warden from digging away and keeps it pointed at his target. */
    private void tickWardenUpkeep(class_3218 level, long now) {
        // Runs at most once per WARDEN_UPKEEP_INTERVAL, and only while a Warden id is held.
        if (wardenId == null || Schedule.notDue(now, wardenUpkeepAt, Balance.WARDEN_UPKEEP_INTERVAL)) return;
        wardenUpkeepAt = now;
        // Looks the Warden up by UUID. A missing entity, a non-Warden or a dead one ends upkeep
        // for the rest of the fight.
        if (!(level.method_14190(wardenId) instanceof class_7260 warden
                && warden.method_5805())) {
            wardenId = null; // died or unloaded; wardenCalled stays set (once per fight)
            return;
        }
        // Keep the dig cooldown refreshed so it never digs away
        warden.method_18868().method_24525(class_4140.field_38103,
                class_3902.field_17274, Balance.WARDEN_DIG_COOLDOWN);
        class_1309 target = herobrine.method_5968();
        // Hands his target to the Warden only when the Warden has none, so the Warden's own choice
        // of target is not overridden.
        if (target != null && target.method_5805() && warden.method_5968() == null) {
            warden.method_43274(target);
        }
    }

    /**
     * Spawns two echoes, one 3 blocks on each side of him along x, placed on footing when some is
     * found. markAsEcho receives true for the first and false for the second. The echoes are not
     * added to the clone list, so the clone cap and clone upkeep ignore them.
     */
    private void callVariants(class_3218 level) {
        for (int i = 0; i < 2; i++) {
            HerobrineEntity echo = ModEntities.HEROBRINE.get().method_5883(level);
            if (echo == null) continue;
            // i of 0 gives an offset of -3 and i of 1 gives +3 on the x axis.
            class_2338 beside = herobrine.method_24515().method_10069(i == 0 ? -3 : 3, 0, 0);
            class_2338 where = footingOr(level, beside, herobrine.method_24515());
            echo.method_5808(where.method_10263() + 0.5, where.method_10264(), where.method_10260() + 0.5, herobrine.method_36454(), 0.0f);
            echo.markAsEcho(i == 0);
            echo.method_5971();
            // Echoes inherit his current target when he has one.
            if (herobrine.method_5968() != null) echo.method_5980(herobrine.method_5968());
            level.method_8649(echo); // real Herobrine echoes, not tracked as clones
            level.method_14199(class_2398.field_23114,
                    where.method_10263() + 0.5, where.method_10264() + 1.0, where.method_10260() + 0.5, 40, 0.6, 0.9, 0.6, 0.03);
        }
        level.method_8396(null, herobrine.method_24515(),
                class_3417.field_14792, class_3419.field_15251, 1.0f, 1.4f);
    }
    public HerobrineAbilityController(HerobrineEntity herobrine) {
        this.herobrine = herobrine;
    }

    // ---------------------------------------------------------------- tick
    public void tick(class_3218 level) {
        // Order matters. updatePhase runs first so the phase-gated steps below see the new phase
        // on the same tick, and queued strikes resolve even after the target is lost.
        long now = level.method_8510();
        updatePhase(level, now);
        resolvePendingStrikes(level, now);
        resolveGroundStrikes(level, now);
        tickDarkRegeneration(level, now);
        tickPhase3Upkeep(level, now);
        tickWardenUpkeep(level, now);
        tickThunderAmbience(level, now);
        tryLastStand(level, now);

        var target = herobrine.method_5968();
        // A dead target is treated the same as no target.
        if (target != null && target.method_5805()) {
            // Life drain: at most twice per fight.
            if (lifeDrainUses < Balance.LIFE_DRAIN_MAX_USES && cooldowns.isReady(CD_LIFE_DRAIN, now) && !isLifeDraining(now)) {
                startLifeDrain(level, now); 
            }
            // Combat cancels any stare in progress. nextStareTime is left alone, so the idle
            // schedule resumes where it was.
            herobrine.setStaring(false);
            stareEndTime = Long.MIN_VALUE;
            tickCombat(level, now, target);
            return;
        }
        // Idle path. onCombatEnded runs here on every tick without a target, so a drain ends as
        // soon as the target is lost.
        herobrine.setStaring(false);
        onCombatEnded();
        // Zones also tick inside tickCombat, so they advance exactly once per tick whether he
        // fights or idles.
        tickCorruptionZones(level, now);
        tickStare(level, now);
    }

    // ------------------------------------------------------------- phases
    private void updatePhase(class_3218 level, long now) {
        // The phase 3 threshold is checked first. With thresholds of 0.3 and 0.6, a fraction of
        // 0.25 yields 3, even directly from phase 1.
        float fraction = herobrine.method_6032() / herobrine.method_6063();
        int desired = fraction <= Balance.PHASE3_HEALTH_FRACTION ? 3 : fraction <= Balance.PHASE2_HEALTH_FRACTION ? 2 : 1;
        // Phases only rise. Healing above a threshold never lowers the phase.
        if (desired <= herobrine.getPhase()) return;
        setPhase(level, now, desired);
    }

    /** Advances to a new phase: upgrades attributes and plays the transition beat once. */
    public void setPhase(class_3218 level, long now, int phase) {
        // Public, so outside code can force a phase. Attributes are applied on every call, while
        // the one-time beats are guarded by the played flags. A jump from 1 to 3 reaches only the
        // phase 3 branch, so the phase 2 beat is skipped.
        herobrine.setPhase(phase);
        applyPhaseAttributes(phase);
        if (phase == 2 && !phase2Played) {
            phase2Played = true;
            playPhaseTransition(level, now, 2);
        } else if (phase == 3 && !phase3Played) {
            phase3Played = true;
            playPhaseTransition(level, now, 3);
            // Echoes skip the clone pair and the milestone.
            if (!herobrine.isEcho()) {
                summonClonePair(level, now);
                grantShadowHeartMilestone(level);
            }
        }
    }

    private void applyPhaseAttributes(int phase) {
        // Picks the speed multiplier for the phase. Any phase other than 2 or 3 uses the phase 1
        // value.
        double multiplier = switch (phase) { case 2 -> Balance.HEROBRINE_PHASE2_SPEED_MULT;
            case 3 -> Balance.HEROBRINE_PHASE3_SPEED_MULT;
            default -> Balance.HEROBRINE_PHASE1_SPEED_MULT; };
        var speed = herobrine.method_5996(class_5134.field_23719);
        if (speed != null) {
            // Sets the base value outright rather than adding to it, so repeated calls for the
            // same phase do not stack. A multiplier of 1.2 gives 1.2 times the sprint-equivalent
            // speed.
            speed.method_6192(Balance.PLAYER_SPRINT_EQUIVALENT_SPEED * multiplier);
        }
    }

    private void playPhaseTransition(class_3218 level, long now, int phase) {
        // Visual lightning, sound and particles mark the transition.
        spawnVisualLightning(level, herobrine.method_24515());
        level.method_8396(null, herobrine.method_24515(), ModSounds.HEROBRINE_PHASE_TRANSITION.get(),
                class_3419.field_15251, 1.0f, phase == 3 ? 0.7f : 0.9f);
        level.method_14199(class_2398.field_22246, herobrine.method_23317(), herobrine.method_23318() + 1.0, herobrine.method_23321(),
                30, 0.6, 1.0, 0.6, 0.02);
        level.method_14199(class_2398.field_11237, herobrine.method_23317(), herobrine.method_23318() + 1.0, herobrine.method_23321(),
                20, 0.7, 1.0, 0.7, 0.01);
        // Resets the ambient thunder timer.
        lastThunderTime = now;
        // Corrupts blocks around the altar; more of them in phase 3.
        corruptShrineAround(level, phase == 3 ? Balance.PHASE3_CORRUPTION_RADIUS : 8, phase == 3 ? 48 : 20);
    }

    /** Phase 3 milestone: grants each nearby player a Shadow Heart once. */
    private void grantShadowHeartMilestone(class_3218 level) {
        // The milestone is recorded in world data even when no player is near enough to receive a
        // heart.
        var data = HerobrineWorldData.get(level);
        data.setPhase3MilestoneReached();
        // Only server players within 80 blocks are eligible. Other player types are skipped.
        for (var player : herobrine.playersWithin(80.0)) {
            if (!(player instanceof class_3222 sp)) continue;
            // World data remembers recipients by UUID, so a player who already has a heart gets
            // none, even in a later fight.
            if (data.hasShadowHeart(sp.method_5667())) continue;
            data.grantShadowHeart(sp.method_5667());
            class_1799 heart = new class_1799(
                    ModItems.SHADOW_HEART.get());
            // If the inventory cannot take the heart, it is dropped at the player instead.
            if (!sp.method_31548().method_7394(heart)) sp.method_7328(heart, false);
            sp.method_7353(class_2561
                    .method_43471("message.herobrine_awakening.shadow_heart.granted")
                    .method_27692(class_124.field_1076), false);
        }
    }

    /**
     * Converts random blocks around the altar into corrupted variants,
     * up to {@code maxBlocks} conversions.
     */
    private void corruptShrineAround(class_3218 level, int radius, int maxBlocks) {
        // Without a stored altar position nothing is corrupted.
        class_2338 altar = HerobrineWorldData.get(level).getAltarPos();
        if (altar == null) return;
        int converted = 0;
        // Tries at most eight times maxBlocks positions, so the loop ends even near an altar with
        // few convertible blocks. For 20 blocks that is at most 160 samples.
        for (int attempt = 0; attempt < maxBlocks * 8 && converted < maxBlocks; attempt++) {
            // Samples x and z in [-radius, radius] and y in [-4, 4] around the altar.
            class_2338 pos = altar.method_10069(
                    level.field_9229.method_43048(radius * 2 + 1) - radius,
                    level.field_9229.method_43048(9) - 4,
                    level.field_9229.method_43048(radius * 2 + 1) - radius);
            class_2680 state = level.method_8320(pos);
            // Two source blocks turn into one corrupted block, and that block turns into
            // HEROBRINE_STONE on a 1-in-3 roll. Later samples can hit a block converted earlier,
            // taking it through both steps in one call.
            if (state.method_27852(class_2246.field_10056)
                    || state.method_27852(class_2246.field_10065)) {
                // Block update flag 2 is used for both conversions.
                level.method_8652(pos, class_2246.field_10416.method_9564(), 2);
                converted++;
            } else if (state.method_27852(class_2246.field_10416)
                    && level.field_9229.method_43048(3) == 0) {
                level.method_8652(pos,
                        ModBlocks.HEROBRINE_STONE.get().method_9564(), 2);
                converted++;
            }
        }
    }

    // ------------------------------------------------------------- combat core
    private Stance stance() {
        // Derives stance from health alone, so stance changes need no tick logic of their own. The
        // relentless threshold is checked first: with thresholds of 0.25 and 0.6, a fraction of
        // 0.2 is RELENTLESS, 0.5 is PRESSING and 0.8 is MEASURED.
        float fraction = herobrine.method_6032() / herobrine.method_6063();
        if (fraction <= Balance.RELENTLESS_STANCE_HEALTH_FRACTION) return Stance.RELENTLESS;
        if (fraction <= Balance.TACTICAL_STANCE_HEALTH_FRACTION) return Stance.PRESSING;
        return Stance.MEASURED;
    }

    /**
     * Close includes the band edge. Medium starts just above the close band and ends at the medium
     * edge inclusive, so the two bands never overlap.
     */
    private static boolean isClose(double d) { return d <= Balance.RANGE_BAND_CLOSE; }
    private static boolean isMedium(double d) { return d > Balance.RANGE_BAND_CLOSE && d <= Balance.RANGE_BAND_MEDIUM; }

    /** True while Herobrine is actively keeping distance. */
    public boolean isKeepingDistance(long now) {
        // Relentless stance reports false even inside a keep-distance window, so a stance change
        // cancels distance-keeping without touching the timer.
        return stance() != Stance.RELENTLESS && now < keepDistanceUntil;
    }

    /**
     * Summon powers and zones run before any state logic. The forced disengage, the fireball
     * wind-up and the scripted sequences each take the whole tick in that order of priority.
     */
    private void tickCombat(class_3218 level, long now, class_1309 target) {
        tickSummonPowers(level, now, target);
        tickCorruptionZones(level, now); // zones keep ticking during combat
        // A burst of hits converts the next decision into a defensive disengage.
        if (forcedDisengagePending) {
            forcedDisengagePending = false;
            if (hitResponse(level, now, target)) return;
            // Hit response unavailable: fall through.
        }
        // Fireball wind-up takes precedence over everything else.
        if (fireballReleaseAt >= 0L) {
            tickFireballWindup(level, now, target);
            return;
        }
        // Combo/ambush run an uninterruptible scripted sequence.
        if (state == CombatState.COMBO) { tickCombo(level, now, target); return; }
        if (state == CombatState.AMBUSH) { tickAmbush(level, now, target); return; }

        // Straight-line distance to the target, used for the melee check here and the range bands
        // in chooseAbility.
        double dist = herobrine.method_5739(target);
        boolean inMelee = dist <= Balance.MELEE_RANGE;
        Stance stance = stance();
        switch (state) {
            case ENGAGE -> {
                // A new string holds COMBO_MIN_SWINGS plus 0, 1 or 2 swings.
                if (comboRemaining <= 0) comboRemaining = Balance.COMBO_MIN_SWINGS + herobrine.method_6051().method_43048(3);
                if (inMelee) {
                    // Pressing stance blinks out of melee while it can.
                    if (stance == Stance.PRESSING && canFire(now, CD_TELEPORT) && consecutiveRetreats < Balance.MAX_CONSECUTIVE_RETREATS) {
                        disengage(level, now, target);
                        // disengage leaves the state unchanged if no retreat spot is found. In
                        // that case he stays in ENGAGE and may still swing this tick.
                        if (state == CombatState.KITE) return;
                    }
                    // Basic attack cadence: phase-scaled interval.
                    if (now >= nextBasicAttack) {
                        herobrine.method_6104(class_1268.field_5808);
                        herobrine.method_6121(target);
                        nextBasicAttack = now + attackInterval();
                        consecutiveRetreats = 0; // a melee swing resets the retreat count
                        // Pre-decrement. A string of 3 ends on the third swing and switches to
                        // REPOSITION for COMBO_REPOSITION_TIME ticks.
                        if (--comboRemaining <= 0) {
                            state = CombatState.REPOSITION;
                            stateUntil = now + Balance.COMBO_REPOSITION_TIME;
                        }
                    }
                } else if (stance == Stance.PRESSING && now < rangedPreferenceUntil) {
                    // Ranged preference after an escape: keep range.
                    state = CombatState.KITE;
                    stateUntil = now + decisionDelay(level);
                } else {
                    // Decisions happen only once stateUntil passes. During the special lockout no
                    // ability is tried, but the decision timer is still rolled again.
                    if (now >= stateUntil) {
                        if (now >= globalSpecialLockoutUntil) evaluateSpecials(level, now, target);
                        stateUntil = now + decisionDelay(level);
                    }
                }
            }
            case REPOSITION -> {
                // Circles every tick until the reposition time elapses, then pauses in HESITATE.
                circleTarget(target);
                if (now >= stateUntil) { state = CombatState.HESITATE; stateUntil = now + Balance.COMBO_HESITATION_TIME; }
            }
            case HESITATE -> {
                if (now >= stateUntil) {
                    if (now >= globalSpecialLockoutUntil) evaluateSpecials(level, now, target);
                    // evaluateSpecials may already have moved him to COMBO, AMBUSH or KITE. He
                    // only falls back to ENGAGE, with a fresh string, if the state is still
                    // HESITATE.
                    if (state == CombatState.HESITATE) { state = CombatState.ENGAGE; comboRemaining = 0; }
                }
            }
            case KITE -> {
                // Kiting holds the preferred range every tick. Decisions are made only when
                // stateUntil passes.
                holdRange(level, now, target);
                if (now >= stateUntil) {
                    if (now >= globalSpecialLockoutUntil) evaluateSpecials(level, now, target);
                    // A special that changed the state ends this branch, so the new state's timer
                    // is not overwritten.
                    if (state != CombatState.KITE) return;
                    stateUntil = now + decisionDelay(level);
                    // Stay kiting while the ranged preference lasts.
                    if (stance() == Stance.PRESSING && now < rangedPreferenceUntil) return;
                    state = CombatState.ENGAGE; comboRemaining = 0;
                }
            }
            // COMBO and AMBUSH returned earlier, so this branch only catches states without a case
            // of their own.
            default -> state = CombatState.ENGAGE;
        }
    }

    /** Randomised decision pause so his behaviour never ticks to an obvious rhythm. */
    private int decisionDelay(class_3218 level) {
        // Picks the relentless bounds or the normal bounds, then draws uniformly from the
        // inclusive range. With min 10 and max 30, nextInt(21) gives 10 to 30 ticks.
        boolean relentless = stance() == Stance.RELENTLESS;
        int min = relentless ? Balance.DECISION_DELAY_RELENTLESS_MIN : Balance.DECISION_DELAY_MIN;
        int max = relentless ? Balance.DECISION_DELAY_RELENTLESS_MAX : Balance.DECISION_DELAY_MAX;
        return min + level.field_9229.method_43048(max - min + 1);
    }

    /**
     * Tactical teleport retreat to a new spacing, with temporary ranged
     * preference and an immediate ranged punishment.
     */
    private void disengage(class_3218 level, long now, class_1309 target) {
        // Nothing else changes if the retreat teleport fails, so callers must check the state
        // afterwards.
        if (!shadowTeleport(level, now, target, true)) return;
        setTeleportCooldown(level, now); // stance-scaled
        keepDistanceUntil = now + Balance.DISENGAGE_DURATION;
        // Counts toward MAX_CONSECUTIVE_RETREATS. A landed melee swing or a finished combo or
        // ambush resets it.
        consecutiveRetreats++;
        state = CombatState.KITE;
        stateUntil = now + decisionDelay(level);
        rangedPreferenceUntil = now + Balance.DISENGAGE_DURATION;
        // The lockout is set before the punishment. A punishment that ends up in lightningBurst
        // rolls the lockout again from the same tick.
        lockSpecial(level, now);
        punishFromRange(level, now, target);
    }

    /**
     * Reactive teleport away after a burst of hits, followed by a ranged
     * punishment. Cooldown-gated.
     */
    private boolean hitResponse(class_3218 level, long now, class_1309 target) {
        // Two gates: the hit-response cooldown and a successful retreat teleport. If either fails
        // it returns false with no side effects.
        if (!canFire(now, CD_HIT_RESPONSE)) return false;
        if (!shadowTeleport(level, now, target, true)) return false;
        cooldowns.set(CD_HIT_RESPONSE, now + fixed(Balance.HIT_RESPONSE_COOLDOWN));
        setTeleportCooldown(level, now);
        // Restarts the hit window so the same burst cannot trigger a second response.
        hitsInWindow = 0;
        hitWindowStart = now;
        level.method_14199(class_2398.field_38002, herobrine.method_23317(),
                herobrine.method_23318() + 1.0, herobrine.method_23321(), 14, 0.5, 0.7, 0.5, 0.02);
        punishFromRange(level, now, target);
        // Relentless stance presses back in instead of kiting.
        if (stance() == Stance.RELENTLESS) {
            state = CombatState.ENGAGE;
            comboRemaining = 0;
            keepDistanceUntil = Long.MIN_VALUE;
        } else {
            state = CombatState.KITE;
            stateUntil = now + decisionDelay(level);
            keepDistanceUntil = now + Balance.DISENGAGE_DURATION;
        }
        lockSpecial(level, now);
        return true;
    }

    /**
     * Keys for the reactive escapes. Both are set through fixed, so summon power and rage do not
     * shorten them.
     */
    private static final String CD_HIT_RESPONSE = "hit_response";
    private static final String CD_EMERGENCY = "emergency_escape";

    /**
     * Emergency retreat, used by chooseAbility when recent damage is above EMERGENCY_BURST_DAMAGE.
     * Unlike hitResponse it adds to the retreat count and opens the ranged preference for
     * EMERGENCY_RANGED_WINDOW. It leaves the hit window as it is.
     */
    private boolean emergencyEscape(class_3218 level, long now, class_1309 target) {
        if (!canFire(now, CD_EMERGENCY) || !shadowTeleport(level, now, target, true)) return false;
        cooldowns.set(CD_EMERGENCY, now + fixed(Balance.EMERGENCY_COOLDOWN));
        setTeleportCooldown(level, now);
        consecutiveRetreats++;
        rangedPreferenceUntil = now + Balance.EMERGENCY_RANGED_WINDOW;
        keepDistanceUntil = now + Balance.EMERGENCY_RANGED_WINDOW;
        state = CombatState.KITE;
        stateUntil = now + decisionDelay(level);
        punishFromRange(level, now, target);
        lockSpecial(level, now);
        return true;
    }

    /**
     * The ranged follow-up after an escape: a fireball with line of sight,
     * else lightning, else a lightning burst.
     */
    private void punishFromRange(class_3218 level, long now, class_1309 target) {
        // Tries a fireball when it is ready and he has line of sight, then lightning, then a
        // burst. The fireball and lightning paths here do not call fired, so lastAbility stays
        // unchanged, while lightningBurst does update it.
        if (canFire(now, CD_FIREBALL) && herobrine.method_6057(target)) {
            beginFireball(level, now);
            return;
        }
        if (canFire(now, CD_LIGHTNING)) {
            // The strike lands LIGHTNING_WARNING_TIME ticks later, at wherever the victim stands
            // then.
            scheduleLightning(level, now + Balance.LIGHTNING_WARNING_TIME, target, true);
            setLightningCooldown(level, now);
            return;
        }
        if (canFire(now, CD_BURST)) {
            lightningBurst(level, now, target);
        }
    }

    /** Keeps roughly 9 blocks from the target, repathing once a second. */
    private void holdRange(class_3218 level, long now, class_1309 target) {
        // Keeps facing the target every tick, while paths are only reissued once a second.
        herobrine.method_5988().method_6226(target, 30.0f, 30.0f);
        if (now < holdRangeRepathAt) return;
        holdRangeRepathAt = now + Balance.seconds(1.0);
        double dist = herobrine.method_5739(target);
        double preferred = Balance.TACTICAL_PREFERRED_RANGE;
        // Three bands around the preferred range. With a preferred range of 9 he backs off below
        // 8, approaches beyond 13 and stops between 8 and 13.
        if (dist < preferred - 1.0) {
            // Too close for comfort: step back away from the target.
            class_243 away = herobrine.method_19538().method_1020(target.method_19538())
                    .method_1029().method_1021(preferred);
            class_243 dest = herobrine.method_19538().method_1019(away);
            herobrine.method_5942().method_6337(dest.field_1352, dest.field_1351, dest.field_1350, 1.15);
        } else if (dist > preferred + 4.0) {
            herobrine.method_5942().method_6335(target, 1.0);
        } else {
            herobrine.method_5942().method_6340(); // within the preferred band
        }
    }

    // ------------------------------------------------------- strike and fade
    private void beginCombo(class_3218 level, long now) {
        // The cooldown is rolled when the combo starts. The first step is due at once, so BLINK_IN
        // runs on the next combat tick.
        state = CombatState.COMBO;
        comboStep = ComboStep.BLINK_IN;
        comboNextStepAt = now;
        cooldowns.set(CD_COMBO, now + roll(level, Balance.COMBO_CD_MIN, Balance.COMBO_CD_MAX));
    }

    private void tickCombo(class_3218 level, long now, class_1309 target) {
        // Between steps he only turns to face the target.
        if (now < comboNextStepAt) {
            herobrine.method_5988().method_6226(target, 60.0f, 60.0f);
            return;
        }
        switch (comboStep) {
            case BLINK_IN -> {
            // Two blocks behind the target along its look vector.
            class_243 behind = target.method_19538()
                        .method_1020(target.method_5720().method_1021(2.0));
                class_243 dest = findSafeGround(level, behind);
                // With no safe ground behind the target he stays put. The strikes still run, but
                // strike only lands within its reach check.
                if (dest != null) doTeleport(level, dest);
                comboStep = ComboStep.STRIKE_ONE;
                comboNextStepAt = now + Balance.COMBO_STEP_BLINK_IN;
            }
            case STRIKE_ONE -> {
                strike(target);
                comboStep = ComboStep.STRIKE_TWO;
                comboNextStepAt = now + Balance.COMBO_STEP_STRIKE;
            }
            case STRIKE_TWO -> {
                strike(target);
                comboStep = ComboStep.BLINK_OUT;
                comboNextStepAt = now + Balance.COMBO_STEP_BLINK_OUT;
            }
            case BLINK_OUT -> {
                // Vanish to a safe distance.
                class_243 away = herobrine.method_19538()
                        .method_1020(target.method_19538()).method_1029().method_1021(Balance.COMBO_BLINK_OUT_DISTANCE);
                // Blinks COMBO_BLINK_OUT_DISTANCE blocks from the target on his own side of it. If
                // that spot fails, findRetreatPosition is tried, and if both fail he stays where
                // he is.
                class_243 dest = findSafeGround(level, target.method_19538().method_1019(away));
                if (dest == null) dest = findRetreatPosition(level, target);
                if (dest != null) doTeleport(level, dest);
                // Non-relentless stances keep distance after the fade. Relentless stance skips the
                // window so it can press straight back in.
                if (stance() != Stance.RELENTLESS) keepDistanceUntil = now + Balance.DISENGAGE_DURATION;
                comboStep = ComboStep.FOLLOW_UP;
                comboNextStepAt = now + Balance.COMBO_STEP_BLINK_OUT;
            }
            case FOLLOW_UP -> {
                // Ranged follow-up from the new spot.
                punishFromRange(level, now, target);
                comboStep = ComboStep.DONE;
                // A completed combo counts as offence, so the retreat cap starts over.
                consecutiveRetreats = 0;
                if (stance() == Stance.RELENTLESS) {
                    // Relentless follows through with immediate melee pressure.
                    state = CombatState.ENGAGE;
                    comboRemaining = 0;
                } else {
                    state = CombatState.KITE;
                    stateUntil = now + decisionDelay(level);
                }
                lockSpecial(level, now);
            }
            // DONE or an unexpected step ends the sequence back in ENGAGE.
            default -> { state = CombatState.ENGAGE; comboRemaining = 0; }
        }
    }

    private void strike(class_1309 target) {
        // Swings only within a squared distance of 25.6, about 5.06 blocks. A scripted strike at a
        // target that has moved away does nothing.
        if (herobrine.method_5858(target) <= 25.6) {
            herobrine.method_6104(class_1268.field_5808);
            herobrine.method_6121(target);
        }
    }

    /**
     * Moves him with smoke-like particles at both ends and a teleport sound at the arrival point.
     * It sets no cooldown, which is left to the callers.
     */
    private void doTeleport(class_3218 level, class_243 destination) {
        level.method_14199(class_2398.field_11237, herobrine.method_23317(), herobrine.method_23318() + 1.0, herobrine.method_23321(),
                8, 0.3, 0.6, 0.3, 0.01);
        herobrine.method_5859(destination.field_1352, destination.field_1351, destination.field_1350);
        level.method_14199(class_2398.field_23114, destination.field_1352, destination.field_1351 + 1.0, destination.field_1350,
                8, 0.3, 0.6, 0.3, 0.01);
        level.method_8396(null, herobrine.method_24515(), ModSounds.HEROBRINE_TELEPORT.get(), class_3419.field_15251, 0.7f, 1.0f);
    }

    // ------------------------------------------------------------ fireball
    /** Starts the visible wind-up; the projectile leaves at the end of it. */
    private void beginFireball(class_3218 level, long now) {
        // The cooldown starts with the wind-up, not the release, so the wind-up time counts
        // against it.
        fireballReleaseAt = now + Balance.FIREBALL_WINDUP;
        cooldowns.set(CD_FIREBALL, now + roll(level, Balance.FIREBALL_CD_MIN, Balance.FIREBALL_CD_MAX));
        level.method_8396(null, herobrine.method_24515(), ModSounds.HEROBRINE_FIREBALL.get(),
                class_3419.field_15251, 1.2f, 0.9f);
    }

    /** Stands still, faces the target, channels particles; releases at the end. */
    private void tickFireballWindup(class_3218 level, long now, class_1309 target) {
        // Stops pathing every tick of the wind-up so he stands still while channelling.
        herobrine.method_5942().method_6340();
        herobrine.method_5988().method_6226(target, 60.0f, 60.0f);
        level.method_14199(class_2398.field_11240, herobrine.method_23317(),
                herobrine.method_23320(), herobrine.method_23321(), 3, 0.35, 0.2, 0.35, 0.01);
        if (now < fireballReleaseAt) return;
        // Clearing the sentinel before launching ends the wind-up, so tickCombat resumes its
        // normal states on the next tick.
        fireballReleaseAt = -1L;
        holdRangeRepathAt = Long.MIN_VALUE; // repath right after release
        launchFireball(level, target);
        // After release he kites with a fresh decision delay, and specials are locked out.
        state = CombatState.KITE;
        stateUntil = now + decisionDelay(level);
        lockSpecial(level, now);
    }

    private void launchFireball(class_3218 level, class_1309 target) {
        class_243 spawn = new class_243(
                herobrine.method_23317(), herobrine.method_23320() - 0.1, herobrine.method_23321());
        // Aim at the target's centre.
        class_243 dir = target.method_19538().method_1031(0, target.method_17682() * 0.5, 0)
                .method_1020(spawn).method_1029();
        HerobrineFireballEntity fireball = new HerobrineFireballEntity(level, herobrine,
                dir.field_1352 * Balance.FIREBALL_SPEED, dir.field_1351 * Balance.FIREBALL_SPEED, dir.field_1350 * Balance.FIREBALL_SPEED);
        // Moves the fireball one block along the horizontal aim with y unchanged, so it starts
        // clear of his own body.
        fireball.method_5814(spawn.field_1352 + dir.field_1352, spawn.field_1351, spawn.field_1350 + dir.field_1350);
        level.method_8649(fireball);
        level.method_14199(class_2398.field_11237, spawn.field_1352, spawn.field_1351, spawn.field_1350, 8, 0.2, 0.2, 0.2, 0.02);
    }

    // ------------------------------------------------------------- helpers
    /** Randomised cooldown within bounds, scaled by his multiplier, summon power and rage. */
    private int roll(class_3218 level, int min, int max) {
        // Draws a base in [min, max] inclusive. Math.max(1, …) keeps nextInt's bound positive if
        // max is below min.
        int base = min + level.field_9229.method_43048(Math.max(1, max - min + 1));
        // With min 100, max 200, a base of 150, a multiplier of 1.0, summon power 0.2 and a rage
        // multiplier of 0.8, the result is 150 × 0.8 × 0.8 = 96 ticks.
        float scaled = base * herobrine.cooldownMultiplier();
        // Echoes skip the summon-power and rage scaling and only use their own multiplier.
        if (!herobrine.isEcho()) {
            scaled *= (1.0f - summonPower(level)); // summon power shortens his cooldowns
            if (rageActive(level)) scaled *= Balance.RAGE_CYCLE_MULTIPLIER; // resurrections speed him up
        }
        // Never below 5 ticks, even when summon power reaches 1 and the product drops to zero.
        return Math.max(5, Math.round(scaled));
    }

    /** Fixed-length cooldown scaled by his cooldown multiplier. */
    private int fixed(int ticks) {
        // Fixed cooldowns scale only by his multiplier. A 400-tick cooldown at 0.75 becomes 300
        // ticks, with the same 5-tick floor.
        return Math.max(5, Math.round(ticks * herobrine.cooldownMultiplier()));
    }

    private float summonPower(class_3218 level) {
        return HerobrineWorldData.get(level).getSummonPower();
    }

    private boolean rageActive(class_3218 level) {
        // Rage counts as active from the same resurrection count that unlocks the rage cast.
        return HerobrineWorldData.get(level).getResurrectionCount() >= Balance.SUMMONS_FOR_RAGE;
    }

    /** Stance-tuned, randomised lightning cooldown. */
    private void setLightningCooldown(class_3218 level, long now) {
        // PRESSING maps to the TACTICAL bounds and MEASURED to the AGGRESSIVE bounds. The switch
        // covers all three stances, so a fourth would not compile until added here.
        int min = switch (stance()) { case RELENTLESS -> Balance.LIGHTNING_CD_RELENTLESS_MIN;
            case PRESSING -> Balance.LIGHTNING_CD_TACTICAL_MIN;
            case MEASURED -> Balance.LIGHTNING_CD_AGGRESSIVE_MIN; };
        int max = switch (stance()) { case RELENTLESS -> Balance.LIGHTNING_CD_RELENTLESS_MAX;
            case PRESSING -> Balance.LIGHTNING_CD_TACTICAL_MAX;
            case MEASURED -> Balance.LIGHTNING_CD_AGGRESSIVE_MAX; };
        cooldowns.set(CD_LIGHTNING, now + roll(level, min, max));
    }

    /** Stance-tuned, randomised teleport cooldown. */
    private void setTeleportCooldown(class_3218 level, long now) {
        // Uses the same stance-to-bounds mapping as the lightning cooldown.
        int min = switch (stance()) { case RELENTLESS -> Balance.TELEPORT_CD_RELENTLESS_MIN;
            case PRESSING -> Balance.TELEPORT_CD_TACTICAL_MIN;
            case MEASURED -> Balance.TELEPORT_CD_AGGRESSIVE_MIN; };
        int max = switch (stance()) { case RELENTLESS -> Balance.TELEPORT_CD_RELENTLESS_MAX;
            case PRESSING -> Balance.TELEPORT_CD_TACTICAL_MAX;
            case MEASURED -> Balance.TELEPORT_CD_AGGRESSIVE_MAX; };
        cooldowns.set(CD_TELEPORT, now + roll(level, min, max));
    }

    /** Ticks between basic melee hits in the current phase. */
    private int attackInterval() {
        // Phases other than 2 and 3, including 0, use the phase 1 interval.
        return switch (herobrine.getPhase()) {
            case 2 -> Balance.HEROBRINE_ATTACK_INTERVAL_P2;
            case 3 -> Balance.HEROBRINE_ATTACK_INTERVAL_P3;
            default -> Balance.HEROBRINE_ATTACK_INTERVAL_P1;
        };
    }

    private void circleTarget(class_1309 target) {
        // Step about 4 blocks sideways around the target; the side depends on his entity id.
        class_243 toTarget = target.method_19538().method_1020(herobrine.method_19538());
        // Below 0.0001 blocks there is no usable direction, so he skips circling rather than
        // divide by almost zero.
        double length = toTarget.method_37267();
        if (length < 0.0001) return;
        // (-z, 0, x) divided by the length turns the direction 90 degrees in the horizontal plane.
        class_243 perpendicular = new class_243(
                -toTarget.field_1350 / length, 0, toTarget.field_1352 / length);
        // An even entity id circles one way and an odd id the other, so one entity keeps the same
        // side for its whole life. Id 7 gives -1.
        double sign = (herobrine.method_5628() % 2 == 0) ? 1.0 : -1.0;
        class_243 dest = herobrine.method_19538()
                .method_1019(perpendicular.method_1021(sign * 4.0));
        herobrine.method_5942().method_6337(dest.field_1352, dest.field_1351, dest.field_1350, 1.0);
        herobrine.method_5988().method_6226(target, 30.0f, 30.0f);
    }

    // --------------------------------------------------------- decisions
    private void evaluateSpecials(class_3218 level, long now, class_1309 target) {
        // First pick a fresh ability (diversity), then settle for any that is ready.
        List<class_1657> nearby = herobrine.playersWithin(Balance.STORM_RANGE);
        // The first pass skips the last ability. Only if it commits nothing does the second pass
        // allow a repeat.
        if (chooseAbility(level, now, target, nearby, true)) return;
        chooseAbility(level, now, target, nearby, false);
    }

    /**
     * Weighs the current situation against each power's readiness and commits to
     * the best available action. With {@code avoidRepeat} the last ability is
     * skipped; abilities on cooldown are never fired. Returns whether something
     * was committed.
     */
    private boolean chooseAbility(class_3218 level, long now, class_1309 target,
            List<class_1657> nearby, boolean avoidRepeat) {
        // Priority order: escapes, the phase 3 storm, the close band, the medium band, then
        // range-independent fallbacks. The first option that fires returns true.
        int phase = herobrine.getPhase();
        Stance stance = stance();
        double dist = herobrine.method_5739(target);
        boolean relentless = stance == Stance.RELENTLESS;
        // Blocks further escapes once MAX_CONSECUTIVE_RETREATS is reached, until melee or a
        // finished combo or ambush resets the count.
        boolean mayRetreat = consecutiveRetreats < Balance.MAX_CONSECUTIVE_RETREATS; // escape valve, not an escape loop

        // Situational retreats come before the range-based choices.
        if (mayRetreat && herobrine.getRecentDamage(now) > Balance.EMERGENCY_BURST_DAMAGE && emergencyEscape(level, now, target)) {
            return true; // emergency escape after heavy pressure
        }
        // Pressing stance at close range after more than SHADOW_TELEPORT_DEFENSIVE_DAMAGE of
        // recent damage retreats, if the teleport is ready.
        if (!relentless && mayRetreat && stance == Stance.PRESSING && dist <= Balance.RANGE_BAND_CLOSE
                && herobrine.getRecentDamage(now) > Balance.SHADOW_TELEPORT_DEFENSIVE_DAMAGE && canFire(now, CD_TELEPORT)) {
            disengage(level, now, target);
            return true;
        }

        // ---- phase 3 crowd control --------------------------------------
        if (phase >= 3 && nearby.size() >= 2 && ready(now, CD_STORM, avoidRepeat)) {
            corruptedLightningStorm(level, now, nearby);
            cooldowns.set(CD_STORM, now + fixed(Balance.STORM_COOLDOWN));
            fired(CD_STORM);
            lockSpecial(level, now);
            return true;
        }

        // ---- close range ----------------------------------------------
        if (isClose(dist)) {
            // Only relentless stance opens with a point-blank burst at close range.
            if (relentless && ready(now, CD_BURST, avoidRepeat)) {
                lightningBurst(level, now, target); // relentless blast at point-blank
                return true;
            }
            // At close range the corruption attack also needs free summon room. In the medium band
            // and the fallback it does not.
            if (ready(now, CD_CORRUPTION, avoidRepeat) && summonRoom() > 0) {
                corruptionAttack(level, now, target);
                return true;
            }
            // Shadow rush needs phase 2 or higher and a player target.
            if (phase >= 2 && ready(now, CD_RUSH, avoidRepeat) && target instanceof class_1657) {
                shadowRush(level, now, target);
                cooldowns.set(CD_RUSH, now + fixed(Balance.SHADOW_RUSH_COOLDOWN));
                fired(CD_RUSH);
                lockSpecial(level, now);
                return true;
            }
            if (ready(now, CD_LIGHTNING, avoidRepeat)) {
                castLightning(level, now, target);
                return true;
            }
        }

        // ---- medium range: blink in and fade -------------------------------
        if (isMedium(dist)) {
            // Lightning comes first in the medium band, ahead of the teleport-based sequences.
            if (ready(now, CD_LIGHTNING, avoidRepeat)) {
                castLightning(level, now, target);
                return true;
            }
            // The combo also needs the teleport cooldown ready, and it sets the teleport cooldown
            // itself. beginAmbush does the same inside its own setup.
            if (ready(now, CD_COMBO, avoidRepeat) && canFire(now, CD_TELEPORT)) {
                setTeleportCooldown(level, now);
                beginCombo(level, now);
                fired(CD_COMBO);
                return true;
            }
            if (ready(now, CD_AMBUSH, avoidRepeat) && canFire(now, CD_TELEPORT)) {
                beginAmbush(level, now);
                fired(CD_AMBUSH);
                return true;
            }
            // ---- Ground strikes ------------------------
            if (ready(now, CD_BURST, avoidRepeat)) {
                lightningBurst(level, now, target);
                return true;
            }
            if (ready(now, CD_CORRUPTION, avoidRepeat)) {
                corruptionAttack(level, now, target);
                return true;
            }
        }

        // ---- fallback / long range ----------------------------------------
        if (ready(now, CD_LIGHTNING, avoidRepeat)) {
            var victim = nearestPlayer(Balance.LIGHTNING_STRIKE_RANGE);
            if (victim != null) {
                castLightning(level, now, victim);
                return true;
            }
        }
        // The fireball needs the target between FIREBALL_MIN_RANGE and FIREBALL_MAX_RANGE and in
        // line of sight.
        if (ready(now, CD_FIREBALL, avoidRepeat) && dist >= Balance.FIREBALL_MIN_RANGE && dist <= Balance.FIREBALL_MAX_RANGE && herobrine.method_6057(target)) {
            beginFireball(level, now);
            fired(CD_FIREBALL);
            return true;
        }
        // Outside the bands, bursts and corruption still reach targets up to 30 blocks away.
        if (ready(now, CD_BURST, avoidRepeat) && dist <= 30.0) {
            lightningBurst(level, now, target);
            return true;
        }
        if (ready(now, CD_CORRUPTION, avoidRepeat) && dist <= 30.0) {
            corruptionAttack(level, now, target);
            return true;
        }
        // Rally needs at least one living corrupted mob or clone within ARMY_RALLY_RADIUS.
        if (ready(now, CD_RALLY, avoidRepeat) && !alliesWithin(Balance.ARMY_RALLY_RADIUS).isEmpty()) {
            armyRally(level, now);
            cooldowns.set(CD_RALLY, now + fixed(Balance.ARMY_RALLY_COOLDOWN));
            fired(CD_RALLY);
            lockSpecial(level, now);
            return true;
        }
        // The diversity pass reports failure here so evaluateSpecials can retry with repeats
        // allowed.
        if (avoidRepeat) return false; // diversity unsatisfiable: let the repeat through

        // True last resort: press in, drop any lingering kite state.
        if (dist > Balance.MELEE_RANGE) {
            state = CombatState.ENGAGE;
            comboRemaining = 0;
            keepDistanceUntil = Long.MIN_VALUE;
            herobrine.method_5942().method_6335(target, 1.0);
        }
        return false;
    }

    /**
     * Schedules a warned strike on the victim, then sets the cooldown, lastAbility and lockout
     * together.
     */
    private void castLightning(class_3218 level, long now, class_1309 victim) {
        scheduleLightning(level, now + Balance.LIGHTNING_WARNING_TIME, victim, true);
        setLightningCooldown(level, now);
        fired(CD_LIGHTNING);
        lockSpecial(level, now);
    }

    /**
     * Checks the cooldown only, without the diversity rule.
     */
    private boolean canFire(long now, String key) { return cooldowns.isReady(key, now); }

    /**
     * Diversity rule: every power is usable normally, but with
     * {@code avoidRepeat} the ability fired in the previous commit is skipped.
     */
    private boolean ready(long now, String key, boolean avoidRepeat) {
        // With avoidRepeat set, only the key stored in lastAbility is skipped. A null lastAbility
        // skips nothing.
        if (avoidRepeat && key.equals(lastAbility)) return false;
        return canFire(now, key);
    }

    /** Remembers the commit for the diversity rule. */
    private void fired(String key) { lastAbility = key; }

    /** Embargoes all specials for a randomised window after one fires. */
    private void lockSpecial(class_3218 level, long now) {
        // The lockout is drawn from MIN to MAX inclusive. With 20 and 60 it lasts 20 to 60 ticks.
        int span = Balance.GLOBAL_SPECIAL_LOCKOUT_MAX - Balance.GLOBAL_SPECIAL_LOCKOUT_MIN;
        globalSpecialLockoutUntil = now + Balance.GLOBAL_SPECIAL_LOCKOUT_MIN
                + level.field_9229.method_43048(span + 1);
    }

    // --------------------------------------------------------------- damage
    /** Counts hits in a rolling window; five of them trigger a hit response. */
    public void onDamaged(class_3218 level) {
        // Any hit restarts the dark regeneration interval by moving lastRegenTime.
        long now = level.method_8510();
        lastRegenTime = now; // delays dark regeneration
        // A new window opens when none is open or the last started more than HIT_RESPONSE_WINDOW
        // ticks ago. With a window of 60, hits at ticks 0, 30 and 70 count 1, 2, then 1.
        if (hitWindowStart == Long.MIN_VALUE || now - hitWindowStart > Balance.HIT_RESPONSE_WINDOW) {
            hitWindowStart = now;
            hitsInWindow = 0;
        }
        // Reaching the threshold restarts the window and flags a disengage for tickCombat.
        if (++hitsInWindow >= Balance.HIT_RESPONSE_THRESHOLD) {
            hitsInWindow = 0;
            hitWindowStart = now;
            // Handled on the next combat tick.
            forcedDisengagePending = true;
        }
    }

    // --------------------------------------------------------------- ambush
    private void beginAmbush(class_3218 level, long now) {
        // The ambush rolls its own cooldown and sets the teleport cooldown at the start. The blink
        // is due on the next combat tick.
        state = CombatState.AMBUSH;
        ambushStep = AmbushStep.BLINK;
        ambushNextStepAt = now;
        cooldowns.set(CD_AMBUSH, now + roll(level, Balance.AMBUSH_CD_MIN, Balance.AMBUSH_CD_MAX));
        setTeleportCooldown(level, now);
    }

    private void tickAmbush(class_3218 level, long now, class_1309 target) {
        if (now < ambushNextStepAt) {
            herobrine.method_5988().method_6226(target, 60.0f, 60.0f);
            return;
        }
        switch (ambushStep) {
            case BLINK -> {
                // With no flank spot he stays put, and the strike only lands if he is in reach.
                class_243 beside = findFlankPosition(level, target);
                if (beside != null) doTeleport(level, beside);
                ambushStep = AmbushStep.STRIKE;
                ambushNextStepAt = now + Balance.COMBO_STEP_BLINK_IN;
                // The ambush counts as offence, so the retreat count resets at the blink.
                consecutiveRetreats = 0;
            }
            case STRIKE -> {
                strike(target);
                ambushStep = AmbushStep.RECOVER;
                ambushNextStepAt = now + Balance.COMBO_STEP_STRIKE;
            }
            case RECOVER -> {
                // A measured ambush leaves room to work; relentless walks straight in.
                if (stance() != Stance.RELENTLESS) circleTarget(target);
                ambushStep = AmbushStep.DONE;
                state = CombatState.ENGAGE;
                comboRemaining = 0;
                lockSpecial(level, now);
            }
            default -> { state = CombatState.ENGAGE; comboRemaining = 0; }
        }
    }

    // --------------------------------------------------- corruption abilities
    /** Ring of five telegraphed ground strikes around the target, landing one after another. */
    private void lightningBurst(class_3218 level, long now, class_1309 target) {
        // Sets the cooldown and lastAbility itself, so callers of lightningBurst need not call
        // fired.
        cooldowns.set(CD_BURST, now + roll(level, Balance.LIGHTNING_BURST_CD_MIN, Balance.LIGHTNING_BURST_CD_MAX));
        fired(CD_BURST);
        class_2338 centre = target.method_24515();
        // Ring of strikes at jittered angles around the target.
        for (int i = 0; i < Balance.LIGHTNING_BURST_STRIKES; i++) {
            // Strikes are spaced evenly around the circle, each turned by up to 0.4 radians at
            // random. With five strikes the base angles are 72 degrees apart.
            double angle = i * (Math.PI * 2.0 / Balance.LIGHTNING_BURST_STRIKES) + level.field_9229.method_43058() * 0.4;
            int x = centre.method_10263() + (int) Math.round(Math.cos(angle) * Balance.LIGHTNING_BURST_RADIUS);
            int z = centre.method_10260() + (int) Math.round(Math.sin(angle) * Balance.LIGHTNING_BURST_RADIUS);
            // Looks up a surface position for the strike's column near the target's height.
            class_2338 spot = level.method_8598(
                    class_2902.class_2903.field_13203,
                    new class_2338(x, centre.method_10264(), z));
            // If that surface is more than 6 blocks above or below the target's level, the strike
            // falls back to the target's y.
            if (Math.abs(spot.method_10264() - centre.method_10264()) > 6) spot = new class_2338(x, centre.method_10264(), z);
            // Strike i lands LIGHTNING_BURST_WARNING + i × LIGHTNING_BURST_SPACING ticks from now,
            // so they fall one after another around the ring.
            groundStrikes.add(new GroundStrike(spot,
                    now + Balance.LIGHTNING_BURST_WARNING + (long) i * Balance.LIGHTNING_BURST_SPACING));
        }
        level.method_8396(null, herobrine.method_24515(), ModSounds.WARNING_LIGHTNING.get(),
                class_3419.field_15251, 1.0f, 0.7f);
        lockSpecial(level, now);
    }

    /** Two lingering corruption zones; from phase 2 sometimes with guards. */
    private void corruptionAttack(class_3218 level, long now, class_1309 target) {
        // Rolls its cooldown and records lastAbility before placing zones, whatever the guard roll
        // below gives.
        cooldowns.set(CD_CORRUPTION, now + roll(level, Balance.CORRUPTION_ATTACK_CD_MIN, Balance.CORRUPTION_ATTACK_CD_MAX));
        fired(CD_CORRUPTION);
        // One zone under the target, one 3-6 blocks away from it.
        for (int i = 0; i < Balance.CORRUPTION_ZONE_COUNT; i++) {
            double angle = level.field_9229.method_43058() * Math.PI * 2.0;
            // Zone 0 sits on the target. Later zones sit 3 to 6 blocks away at a random angle.
            double radius = i == 0 ? 0.0 : 3.0 + level.field_9229.method_43058() * 3.0;
            class_243 spot = target.method_19538()
                    .method_1031(Math.cos(angle) * radius, 0, Math.sin(angle) * radius);
            // lastPulse starts at now, so the first damage pulse comes one
            // CORRUPTION_ZONE_INTERVAL after placement.
            corruptionZones.add(new CorruptionZone(spot,
                    now + Balance.CORRUPTION_ZONE_DURATION, now));
        }
        // From phase 2, half the time it also summons guards.
        if (herobrine.getPhase() >= 2 && level.field_9229.method_43057() < Balance.CORRUPTION_SUMMON_CHANCE) {
            summonCorruptionGuards(level, target);
        }
        level.method_8396(null, target.method_24515(), ModSounds.HEROBRINE_FIREBALL.get(),
                class_3419.field_15251, 0.9f, 0.6f);
        lockSpecial(level, now);
    }

    /** Up to two corrupted white-eyed skeletons near him, within the summon cap. */
    private void summonCorruptionGuards(class_3218 level, class_1309 target) {
        for (int i = 0; i < Balance.CORRUPTION_SUMMON_COUNT; i++) {
            // The shared cap is checked before each guard. Running out of room, of ground or of a
            // corrupted entity stops the whole loop rather than skipping one guard.
            if (summonRoom() <= 0) return; // summon cap shared
            class_2338 pos = randomNearbyGround(level, 6);
            if (pos == null) return;
            class_1308 mob = ModEntities.WHITE_EYED_SKELETON.get().method_5883(level);
            if (!(mob instanceof CorruptedMob corrupted)) return;
            mob.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5,
                    level.field_9229.method_43057() * 360f, 0f);
            mob.method_5943(level, level.method_8404(pos),
                    class_3730.field_16471, null, null);
            corrupted.setShrineDefender(true);
            corrupted.corruptionState().setPhase3Summon(true);
            corrupted.applyCorruptionStage(
                    HerobrineWorldData.get(level).getCorruptionStage());
            // A player target who is overlooked, as decided by ArmourUpgrades, is not given to the
            // guard as a target.
            if (!(target instanceof class_1657 tp)
                    || !ArmourUpgrades.overlooked(tp)) {
                mob.method_5980(target);
            }
            level.method_8649(mob);
            // Guards go into the wither skeleton list, so they count toward the summon cap and are
            // pruned with it.
            herobrine.getSummonedWitherSkeletons().add(mob.method_5667());
            level.method_14199(class_2398.field_38002, pos.method_10263() + 0.5,
                    pos.method_10264() + 0.5, pos.method_10260() + 0.5, 10, 0.3, 0.4, 0.3, 0.02);
        }
    }

    /** Ticks the lingering zones: particles every 10 ticks, damage on each zone interval. */
    private void tickCorruptionZones(class_3218 level, long now) {
        // Zones expire by time. Expired zones are removed before they can pulse.
        if (corruptionZones.isEmpty()) return;
        var it = corruptionZones.iterator();
        while (it.hasNext()) {
            CorruptionZone zone = it.next();
            if (now >= zone.expiresAt()) { it.remove(); continue; }
            // Particles appear on level ticks divisible by 10, not 10 ticks after placement.
            if (now % 10L == 0L) {
                level.method_14199(class_2398.field_22246, zone.centre().field_1352,
                        zone.centre().field_1351 + 0.2, zone.centre().field_1350, 8,
                        Balance.CORRUPTION_ZONE_RADIUS * 0.6, 0.1,
                        Balance.CORRUPTION_ZONE_RADIUS * 0.6, 0.0);
            }
            // A zone hurts at most once per interval, no matter how often this runs.
            if (now - zone.lastPulse() < Balance.CORRUPTION_ZONE_INTERVAL) continue;
            zone.setLastPulse(now);
            // A box of the zone radius on x and z and 2 blocks up and down around the centre.
            class_238 box = new class_238(zone.centre(), zone.centre())
                    .method_1009(Balance.CORRUPTION_ZONE_RADIUS, 2.0, Balance.CORRUPTION_ZONE_RADIUS);
            // Corrupted mobs, Herobrine entities and shadow clones are excluded, so his own side
            // takes no zone damage.
            for (var entity : level.method_8390(class_1309.class, box,
                    e -> e.method_5805() && !(e instanceof CorruptedMob)
                            && !(e instanceof HerobrineEntity)
                            && !(e instanceof ShadowCloneEntity))) {
                entity.method_5643(ModDamage.lightning(level, herobrine),
                        Balance.CORRUPTION_ZONE_DAMAGE);
            }
        }
    }

    /** Resolves due ground strikes; pending ones show warning particles. */
    private void resolveGroundStrikes(class_3218 level, long now) {
        // Ground strikes stay fixed in place, unlike pending lightning, which follows its victim.
        if (groundStrikes.isEmpty()) return;
        var it = groundStrikes.iterator();
        while (it.hasNext()) {
            GroundStrike strike = it.next();
            long remaining = strike.impactTime() - now;
            if (remaining <= 0) {
                spawnVisualLightning(level, strike.pos());
                // Hits living entities in a cube around the block, inflated by
                // LIGHTNING_BURST_HIT_RADIUS, with the same exclusions as the zones.
                class_238 box = new class_238(strike.pos())
                        .method_1014(Balance.LIGHTNING_BURST_HIT_RADIUS);
                for (var entity : level.method_8390(class_1309.class, box,
                        e -> e.method_5805() && !(e instanceof CorruptedMob)
                                && !(e instanceof HerobrineEntity)
                                && !(e instanceof ShadowCloneEntity))) {
                    entity.method_5643(ModDamage.lightning(level, herobrine),
                            Balance.LIGHTNING_BURST_DAMAGE);
                }
                it.remove();
            } else if (remaining % 5 == 0) {
                level.method_14199(class_2398.field_29644, strike.pos().method_10263() + 0.5,
                        strike.pos().method_10264() + 0.1, strike.pos().method_10260() + 0.5, 6, 0.5, 0.05, 0.5, 0.01);
            }
        }
    }

    /** True while he is repositioning, kiting, in a scripted sequence or winding up a fireball. */
    public boolean isRepositioning() {
        // Public, so other movement code can leave him alone during these states, an active
        // wind-up included.
        return state == CombatState.REPOSITION || state == CombatState.KITE
                || state == CombatState.COMBO || state == CombatState.AMBUSH
                || fireballReleaseAt >= 0L;
    }

    /** Teleports to a flank or, when {@code defensive}, a retreat position. */
    private boolean shadowTeleport(class_3218 level, long now, class_1309 target, boolean defensive) {
        // A defensive call looks for a retreat spot, otherwise a flank spot. A null destination
        // means no teleport and false.
        class_243 dest = defensive
                ? findRetreatPosition(level, target) : findFlankPosition(level, target);
        if (dest == null) return false;

        level.method_14199(class_2398.field_11237, herobrine.method_23317(), herobrine.method_23318() + 1.0, herobrine.method_23321(),
                8, 0.3, 0.6, 0.3, 0.01);
        herobrine.method_5859(dest.field_1352, dest.field_1351, dest.field_1350);
        level.method_14199(class_2398.field_23114, dest.field_1352, dest.field_1351 + 1.0, dest.field_1350,
                8, 0.3, 0.6, 0.3, 0.01);
        level.method_8396(null, herobrine.method_24515(), ModSounds.HEROBRINE_TELEPORT.get(), class_3419.field_15251, 0.7f, 1.0f);
        return true;
    }

    /** A spot behind or beside the target, on safe ground within 15 blocks of him. */
    @Nullable
    private class_243 findFlankPosition(class_3218 level, class_1309 target) {
        // Tries 2.5 blocks behind the target first, then up to 12 random spots 2 to 5 blocks
        // around it. A spot is only accepted within SHADOW_TELEPORT_RANGE of him.
        class_243 behind = target.method_19538()
                .method_1020(target.method_5720().method_1021(2.5));
        class_243 candidate = findSafeGround(level, behind);
        if (candidate != null && candidate.method_1022(herobrine.method_19538()) <= Balance.SHADOW_TELEPORT_RANGE) return candidate;
        for (int i = 0; i < 12; i++) {
            double angle = level.field_9229.method_43058() * Math.PI * 2;
            double radius = 2.0 + level.field_9229.method_43058() * 3.0;
            class_243 attempt = target.method_19538()
                    .method_1031(Math.cos(angle) * radius, 0, Math.sin(angle) * radius);
            class_243 safe = findSafeGround(level, attempt);
            if (safe != null && safe.method_1022(herobrine.method_19538()) <= Balance.SHADOW_TELEPORT_RANGE) return safe;
        }
        return null;
    }

    /** A safe spot 15 down to 5 blocks from him, directly away from the target. */
    @Nullable
    private class_243 findRetreatPosition(class_3218 level, class_1309 target) {
        // Steps from SHADOW_TELEPORT_RANGE down to 5 in 2.5-block steps along the line away from
        // the target. With a range of 15 it tries 15, 12.5, 10, 7.5 and 5 blocks.
        class_243 awayDir = herobrine.method_19538().method_1020(target.method_19538()).method_1029();
        for (double dist = Balance.SHADOW_TELEPORT_RANGE; dist >= 5.0; dist -= 2.5) {
            class_243 attempt = herobrine.method_19538()
                    .method_1019(awayDir.method_1021(dist));
            class_243 safe = findSafeGround(level, attempt);
            if (safe != null) return safe;
        }
        return null;
    }

    @Nullable
    private class_243 findSafeGround(class_3218 level, class_243 candidate) {
        // Scans from 2 blocks above the candidate down through 8 levels for a block that supports
        // standing with two air blocks above it.
        class_2338 start = class_2338.method_49637(
                candidate.field_1352, candidate.field_1351 + 2.0, candidate.field_1350);
        for (int drop = 0; drop < 8; drop++) {
            class_2338 pos = start.method_10087(drop);
            class_2338 below = pos.method_10074();
            if (level.method_8320(below).method_26216(level, below)
                    && level.method_8320(pos).method_26215()
                    && level.method_8320(pos.method_10084()).method_26215()) {
                // Never teleport outside the arena.
                return insideArena(level, pos) ? new class_243(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5) : null;
            }
        }
        return null;
    }

    /** Delegates to the lifecycle's arena bounds. */
    private boolean insideArena(class_3218 level, class_2338 pos) {
        return HerobrineLifecycle.insideArena(level, pos);
    }

    // ------------------------------------------------------------- lightning
    private void scheduleLightning(class_3218 level, long impactTime, class_1309 victim, boolean playWarning) {
        // Stores the victim's UUID, not a position, so the strike lands where the victim is at
        // impact time.
        pendingStrikes.add(new PendingStrike(victim.method_5667(), impactTime, PendingStrike.Kind.LIGHTNING));
        if (playWarning) {
            level.method_8396(null, victim.method_24515(), ModSounds.WARNING_LIGHTNING.get(),
                    class_3419.field_15251, 0.8f, 1.0f);
        }
    }

    /** Corrupted lightning storm: 3 spaced strikes aimed at the closest players. */
    private void corruptedLightningStorm(class_3218 level, long now, List<class_1657> candidates) {
        // Sorts a copy by squared distance to him, leaving the caller's list as it was.
        List<class_1657> ordered = new ArrayList<>(candidates);
        ordered.sort(Comparator.comparingDouble(herobrine::method_5858));
        for (int i = 0; i < Balance.STORM_TARGET_COUNT; i++) {
            // With fewer players than strikes, the farthest player takes the extra ones. Two
            // players and three strikes give nearest, farthest, farthest.
            class_1657 victim = ordered.get(Math.min(i, ordered.size() - 1));
            // Strike i warns STORM_STRIKE_SPACING × i ticks from now and lands
            // LIGHTNING_WARNING_TIME ticks after its warning.
            long warnAt = now + (long) i * Balance.STORM_STRIKE_SPACING;
            long impactAt = warnAt + Balance.LIGHTNING_WARNING_TIME;
            // A WARNING entry sounds at warnAt; the strike lands after the warning time.
            pendingStrikes.add(new PendingStrike(victim.method_5667(), impactAt, PendingStrike.Kind.LIGHTNING));
            pendingStrikes.add(new PendingStrike(victim.method_5667(), warnAt, PendingStrike.Kind.WARNING));
        }
    }

    /** Resolves due strikes; pending lightning shows particles under the victim until impact. */
    private void resolvePendingStrikes(class_3218 level, long now) {
        // Resolves the victim again on every tick. An entry whose victim is gone or dead is
        // dropped without effect.
        if (pendingStrikes.isEmpty()) return;
        var it = pendingStrikes.iterator();
        while (it.hasNext()) {
            PendingStrike strike = it.next();
            class_1309 victim = resolve(level, strike.targetId());
            if (victim == null || !victim.method_5805()) {
                it.remove();
                continue;
            }
            // For WARNING entries impactTime is the moment the sound plays. The entry is removed
            // once it has played.
            if (strike.kind() == PendingStrike.Kind.WARNING) {
                if (now >= strike.impactTime()) {
                    level.method_8396(null, victim.method_24515(), ModSounds.WARNING_LIGHTNING.get(),
                            class_3419.field_15251, 0.8f, 1.0f);
                    it.remove();
                }
                continue;
            }
            if (strike.kind() == PendingStrike.Kind.RUSH) {
                if (now >= strike.impactTime()) {
                    // Rush strikes land at the due tick with no distance check, wherever the
                    // victim is.
                    executeShadowRushStrike(level, victim);
                    it.remove();
                }
                continue;
            }
            long remaining = strike.impactTime() - now;
            if (remaining <= 0) {
                // Lightning lands on the victim's block at the moment of impact.
                executeLightning(level, victim.method_24515());
                it.remove();
            } else if (remaining % 5 == 0) {
                level.method_14199(class_2398.field_29644, victim.method_23317(), victim.method_23318() + 0.1, victim.method_23321(),
                        6, 0.6, 0.05, 0.6, 0.01);
            }
        }
    }

    private void executeLightning(class_3218 level, class_2338 pos) {
        spawnVisualLightning(level, pos);
        // Collects living entities within LIGHTNING_SPLASH_RADIUS of the block, except his own
        // side.
        class_238 area = new class_238(pos).method_1014(Balance.LIGHTNING_SPLASH_RADIUS);
        for (class_1309 entity : level.method_8390(class_1309.class, area,
                e -> e.method_5805() && !(e instanceof CorruptedMob)
                        && !(e instanceof HerobrineEntity)
                        && !(e instanceof ShadowCloneEntity))) {
            // Distance between block positions. An entity standing on the struck block or next to
            // it, at distance 1.0, takes direct damage, and one two blocks away takes splash
            // damage.
            double dist = Math.sqrt(entity.method_24515().method_10262(pos));
            float damage = dist <= 1.5 ? Balance.LIGHTNING_DIRECT_DAMAGE : Balance.LIGHTNING_SPLASH_DAMAGE;
            entity.method_5643(ModDamage.lightning(level, herobrine), damage);
        }
    }

    /** Visual-only lightning bolt. */
    private void spawnVisualLightning(class_3218 level, class_2338 pos) {
        // The bolt is flagged before it is added to the level, so it only shows the effect.
        class_1538 bolt = class_1299.field_6112.method_5883(level);
        if (bolt != null) {
            bolt.method_29495(class_243.method_24955(pos));
            bolt.method_29498(true);
            level.method_8649(bolt);
        }
    }

    // ------------------------------------------------------------- shadow rush
    private void shadowRush(class_3218 level, long now, class_1309 target) {
        // Teleports SHADOW_RUSH_OFFSET blocks behind the target, or onto the target's spot, or
        // stays put if neither spot is safe. The queued hit lands after SHADOW_RUSH_WARNING either
        // way.
        class_243 behind = target.method_19538()
                .method_1020(target.method_5720().method_1021(Balance.SHADOW_RUSH_OFFSET));
        class_243 dest = findSafeGround(level, behind);
        if (dest == null) dest = findSafeGround(level, target.method_19538());
        if (dest != null) herobrine.method_5859(dest.field_1352, dest.field_1351, dest.field_1350);

        herobrine.method_5988().method_6226(target, 60.0f, 60.0f);
        level.method_8396(null, herobrine.method_24515(), ModSounds.WARNING_RUSH.get(), class_3419.field_15251, 1.0f, 1.0f);
        level.method_14199(class_2398.field_11237, herobrine.method_23317(), herobrine.method_23318() + 1.0, herobrine.method_23321(),
                12, 0.4, 0.7, 0.4, 0.02);
        pendingStrikes.add(new PendingStrike(target.method_5667(), now + Balance.SHADOW_RUSH_WARNING,
                PendingStrike.Kind.RUSH));
    }

    /**
     * Deals SHADOW_RUSH_DAMAGE straight to the victim, with no reach check.
     */
    private void executeShadowRushStrike(class_3218 level, class_1309 victim) {
        herobrine.method_6104(class_1268.field_5808);
        victim.method_5643(ModDamage.shadowStrike(level, herobrine),
                Balance.SHADOW_RUSH_DAMAGE);
        level.method_14199(class_2398.field_22246, victim.method_23317(), victim.method_23318() + 1.0, victim.method_23321(),
                4, 0.2, 0.4, 0.2, 0.01);
        // Back to the normal engage loop.
        state = CombatState.ENGAGE;
        comboRemaining = 0;
    }

    // ------------------------------------------------------------- army rally
    private List<class_1308> alliesWithin(double radius) {
        // Scans living mobs around him and keeps corrupted mobs and shadow clones. Echoes and the
        // Warden are not allies here.
        List<class_1308> allies = new ArrayList<>();
        for (class_1308 entity : herobrine.method_37908().method_8390(
                class_1308.class, herobrine.method_5829().method_1014(radius),
                e -> e.method_5805())) {
            // Only corrupted mobs and shadow clones count as allies.
            if (entity instanceof CorruptedMob
                    || entity instanceof ShadowCloneEntity) {
                allies.add(entity);
            }
        }
        return allies;
    }

    /**
     * Applies three effects to each ally. In phase 3, allies without a target take his.
     */
    private void armyRally(class_3218 level, long now) {
        for (class_1308 ally : alliesWithin(Balance.ARMY_RALLY_RADIUS)) {
            applyRallyEffect(ally, class_1294.field_5904);
            applyRallyEffect(ally, class_1294.field_5910);
            applyRallyEffect(ally, class_1294.field_5907);
            // Phase 3: idle allies take his target.
            if (herobrine.getPhase() >= 3 && ally.method_5968() == null && herobrine.method_5968() != null) {
                ally.method_5980(herobrine.method_5968());
            }
        }
        level.method_8396(null, herobrine.method_24515(), ModSounds.HEROBRINE_RALLY.get(),
                class_3419.field_15251, 0.9f, 1.0f);
        level.method_14199(class_2398.field_22246, herobrine.method_23317(), herobrine.method_23318() + 1.5, herobrine.method_23321(),
                16, 1.5, 0.5, 1.5, 0.01);
    }

    private void applyRallyEffect(class_1308 ally,
                                  class_1291 effect) {
        // Skips an effect that still has more than half the rally duration left. With a duration
        // of 200, an existing effect is refreshed only at 100 ticks or fewer.
        class_1293 existing = ally.method_6112(effect);
        if (existing != null && existing.method_5584() > Balance.ARMY_RALLY_DURATION / 2) return;
        // Amplifier 0 for the full rally duration.
        ally.method_6092(new class_1293(
                effect, Balance.ARMY_RALLY_DURATION, 0, false, true, true));
    }

    // ------------------------------------------------------------- summons
    private long summonCensusAt = Long.MIN_VALUE;
    /**
     * Result of the last entity scan, reused between scans.
     */
    private int summonCensusCount;
    /**
     * Ticks between census scans.
     */
    private static final int SUMMON_CENSUS_INTERVAL = 20;

    /** Live summons on his side of the fight, for the shared summon cap. */
    private int activeSummons() {
        // Tracked UUIDs of skeletons and clones. These may include entries not yet pruned.
        int remembered = herobrine.getSummonedWitherSkeletons().size()
                + herobrine.getActiveClones().size();
        // Outside a server level only the tracked count is used.
        if (!(herobrine.method_37908() instanceof class_3218 level)) return remembered;
        // The entity-scan census runs on a fixed cadence rather than on every check.
        long now = level.method_8510();
        // Scans again when no scan has run, when level time is earlier than the last scan, or when
        // 20 or more ticks have passed.
        if (summonCensusAt == Long.MIN_VALUE || now < summonCensusAt || now - summonCensusAt >= SUMMON_CENSUS_INTERVAL) {
            summonCensusAt = now;
            summonCensusCount = countNearby(level, WARDEN_RADIUS, HerobrineAbilityController::isBossSummon);
        }
        // Takes the larger of the two counts, so summons missing from the tracked lists still fill
        // the cap.
        return Math.max(remembered, summonCensusCount); // orphans surviving a restart/unload still count
    }

    /** Shadow clones and corrupted mobs flagged as his summons. */
    private static boolean isBossSummon(class_1309 entity) {
        // Counts clones, and corrupted mobs flagged as phase 3 summons, which covers the guards
        // and wither skeletons spawned here.
        return entity instanceof ShadowCloneEntity
                || (entity instanceof CorruptedMob corrupted
                        && corrupted.corruptionState().isPhase3Summon());
    }

    private int summonRoom() {
        // Free slots under HEROBRINE_SUMMON_CAP, never below 0.
        return Math.max(0, Balance.HEROBRINE_SUMMON_CAP - activeSummons());
    }

    /** Phase 3 autonomous cycle: re-summon skeletons on cooldown, keep clones alive. */
    private void tickPhase3Upkeep(class_3218 level, long now) {
        // Only the main boss in phase 3 runs upkeep. Echoes and earlier phases return at once.
        if (herobrine.isEcho() || herobrine.getPhase() < 3) return;

        // Orphaned UUIDs must not stay "active" forever, or the summon cap permanently saturates.
        pruneTrackedMinions(level);

        if (cooldowns.isReady(CD_WITHER, now)) {
            // The skeleton cooldown is set even when there is no room, so the next attempt waits a
            // full WITHER_SUMMON_INTERVAL.
            cooldowns.set(CD_WITHER, now + Balance.WITHER_SUMMON_INTERVAL);
            if (summonRoom() > 0) {
                summonWitherSkeletons(level);
            }
        }

        // Relentless stance attempts the clone pair even when the summon cap is reached.
        boolean preferClones = stance() == Stance.RELENTLESS;
        // A new pair needs the clone cooldown and no tracked live clones. Relentless stance tries
        // even with the cap full, but summonClonePair still limits the count by summonRoom.
        if (cooldowns.isReady(CD_CLONES, now) && herobrine.getActiveClones().isEmpty()
                && (summonRoom() > 0 || preferClones)) {
            summonClonePair(level, now);
        }
    }

    /** Drops tracked minion UUIDs whose entity no longer exists or is dead. */
    private void pruneTrackedMinions(class_3218 level) {
        // Unloaded entities also resolve to null and are dropped, so they stop counting toward the
        // tracked total.
        herobrine.getSummonedWitherSkeletons().removeIf(id -> {
            var e = level.method_14190(id);
            return e == null || !e.method_5805(); // unloaded chunks resolve to null too — acceptable
        });
        herobrine.getActiveClones().removeIf(id -> {
            var e = level.method_14190(id);
            return e == null || !e.method_5805();
        });
    }

    private void summonWitherSkeletons(class_3218 level) {
        // Spawns no more than the summon room allows. A spot or entity that fails is skipped, not
        // retried.
        int toSpawn = Math.min(Balance.WITHER_SUMMON_COUNT, summonRoom());
        for (int i = 0; i < toSpawn; i++) {
            class_2338 pos = randomNearbyGround(level, Balance.WITHER_SUMMON_RADIUS);
            if (pos == null) continue;
            WhiteEyedWitherSkeletonEntity minion = ModEntities.WHITE_EYED_WITHER_SKELETON.get().method_5883(level);
            if (minion == null) continue;
            minion.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5,
                    level.field_9229.method_43057() * 360f, 0f);
            minion.corruptionState().setPhase3Summon(true);
            minion.setShrineDefender(true);
            minion.method_5943(level, level.method_8404(pos),
                    class_3730.field_16471, null, null);
            // Corruption stage is at least 1, even when the world stage is 0.
            minion.applyCorruptionStage(Math.max(1, HerobrineWorldData.get(level).getCorruptionStage()));
            if (herobrine.method_5968() != null) minion.method_5980(herobrine.method_5968());
            level.method_8649(minion);
            herobrine.getSummonedWitherSkeletons().add(minion.method_5667());
        }
    }

    private void summonClonePair(class_3218 level, long now) {
        // The clone cooldown is set before spawning, so a pair that spawns nothing still waits out
        // the cooldown.
        cooldowns.set(CD_CLONES, now + Balance.CLONE_PAIR_COOLDOWN);
        // Room is the smaller of the clone slots left and the summon room. A zero or negative room
        // spawns nothing.
        int room = Math.min(Balance.CLONE_MAX_ALIVE - herobrine.getActiveClones().size(), summonRoom());
        for (int i = 0; i < room; i++) {
            class_2338 pos = randomNearbyGround(level, 6);
            if (pos == null) continue;
            ShadowCloneEntity clone =
                    ModEntities.SHADOW_CLONE.get().method_5883(level);
            if (clone == null) continue;
            clone.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5,
                    level.field_9229.method_43057() * 360f, 0f);
            clone.method_5943(level, level.method_8404(pos),
                    class_3730.field_16471, null, null);
            clone.setOwner(herobrine.method_5667());
            if (herobrine.method_5968() != null) clone.method_5980(herobrine.method_5968());
            level.method_8649(clone);
            level.method_14199(class_2398.field_11237, clone.method_23317(), clone.method_23318() + 1.0, clone.method_23321(),
                    10, 0.3, 0.6, 0.3, 0.01);
            herobrine.getActiveClones().add(clone.method_5667());
        }
    }

    @Nullable
    private class_2338 randomNearbyGround(class_3218 level, int radius) {
        // Tries 16 random columns within radius of him. Each starts 2 blocks up and checks 6
        // levels down for a standable spot with two air blocks above it. There is no arena check
        // here.
        for (int attempt = 0; attempt < 16; attempt++) {
            class_2338 candidate = herobrine.method_24515().method_10069(
                    level.field_9229.method_43048(radius * 2 + 1) - radius, 2,
                    level.field_9229.method_43048(radius * 2 + 1) - radius);
            for (int drop = 0; drop < 6; drop++) {
                class_2338 pos = candidate.method_10087(drop);
                if (level.method_8320(pos.method_10074()).method_26216(level, pos.method_10074())
                        && level.method_8320(pos).method_26215()
                        && level.method_8320(pos.method_10084()).method_26215()) {
                    return pos;
                }
            }
        }
        return null;
    }

    // ------------------------------------------- dark regeneration and stare
    private void tickDarkRegeneration(class_3218 level, long now) {
        // Phase 3 only, within 15 blocks of the altar, since 225 is 15 squared.
        if (herobrine.getPhase() < 3) return;
        // Heals only within 15 blocks of the altar and only after a quiet interval.
        class_2338 altar = HerobrineWorldData.get(level).getAltarPos();
        if (altar == null || herobrine.method_24515().method_10262(altar) > 225.0) return;
        // Needs DARK_REGEN_INTERVAL ticks since his last damage. Schedule.notDue then spaces the
        // heals.
        if (now - herobrine.getLastDamagedTime() < Balance.DARK_REGEN_INTERVAL) return;
        if (Schedule.notDue(now, lastRegenTime, Balance.DARK_REGEN_INTERVAL)) return;
        lastRegenTime = now;
        // At full health no heal and no particles, but the interval still restarts.
        if (herobrine.method_6032() < herobrine.method_6063()) {
            herobrine.method_6025(Balance.DARK_REGEN_AMOUNT);
            level.method_14199(class_2398.field_23114, herobrine.method_23317(), herobrine.method_23318() + 1.0, herobrine.method_23321(),
                    2, 0.3, 0.5, 0.3, 0.0);
        }
    }

    private void tickStare(class_3218 level, long now) {
        // While a stare runs he stands still and watches the nearest player. When it ends, the
        // next stare is scheduled.
        if (stareEndTime > Long.MIN_VALUE) {
            if (now >= stareEndTime) {
                stareEndTime = Long.MIN_VALUE;
                herobrine.setStaring(false);
                scheduleNextStare(level, now);
            } else {
                // Stand still and watch the nearest player.
                herobrine.method_5942().method_6340();
                class_1657 watcher = level.method_18460(herobrine, Balance.STARE_RANGE);
                if (watcher != null) herobrine.method_5988().method_6226(watcher, 30.0f, 30.0f);
            }
            return;
        }
        // The first idle tick only schedules the first stare.
        if (nextStareTime == Long.MIN_VALUE) {
            scheduleNextStare(level, now);
            return;
        }
        if (now < nextStareTime) return;

        // Only stare when a player is within 20 blocks.
        class_1657 watcher = level.method_18460(herobrine, Balance.STARE_RANGE);
        // With no player in STARE_RANGE the attempt is dropped and a new time is rolled.
        if (watcher == null) {
            scheduleNextStare(level, now);
            return;
        }
        herobrine.setStaring(true);
        // The stare lasts the freeze time plus the look time.
        stareEndTime = now + Balance.STARE_FREEZE_TIME + Balance.STARE_LOOK_TIME;
        // The sound needs a server player and HorrorAmbience's per-player cooldown, so the stare
        // can start without it.
        if (watcher instanceof class_3222 sp
                && HorrorAmbience.tryPlayerSound(sp, now,
                Balance.STARE_SOUND_PLAYER_COOLDOWN)) {
            level.method_8396(null, herobrine.method_24515(), ModSounds.HEROBRINE_STARE.get(),
                    class_3419.field_15251, 0.6f, 1.0f);
        }
    }

    private void scheduleNextStare(class_3218 level, long now) {
        int span = Balance.STARE_MAX_INTERVAL - Balance.STARE_MIN_INTERVAL;
        // Next stare between STARE_MIN_INTERVAL and STARE_MAX_INTERVAL ticks from now, inclusive.
        nextStareTime = now + Balance.STARE_MIN_INTERVAL + level.field_9229.method_43048(span + 1);
    }

    /**
     * From phase 2 on, distant thunder is checked at most every 30 seconds, with the phase's
     * chance cut to a quarter. lastThunderTime moves only when the thunder plays or a phase
     * transition resets it.
     */
    private void tickThunderAmbience(class_3218 level, long now) {
        int phase = herobrine.getPhase();
        if (phase < 2) return;
        if (Schedule.notDue(now, lastThunderTime, Balance.seconds(30.0))) return;
        float chance = phase >= 3 ? Balance.THUNDER_INCREASE_PHASE3 : Balance.THUNDER_INCREASE_PHASE2;
        if (level.field_9229.method_43057() < chance * 0.25f) {
            lastThunderTime = now;
            level.method_43128(null, herobrine.method_23317(), herobrine.method_23318(), herobrine.method_23321(),
                    ModSounds.AMBIENT_DISTANT_THUNDER.get(), class_3419.field_15252, 0.6f, 0.8f);
        }
    }

    // ------------------------------------------------------------- helpers
    @Nullable
    private class_1309 nearestPlayer(double radius) {
        // Nearest of the players in radius by squared distance, or null when there are none.
        List<class_1657> players = herobrine.playersWithin(radius);
        return players.stream()
                .min(Comparator.comparingDouble(herobrine::method_5858))
                .orElse(null);
    }

    @Nullable
    private class_1309 resolve(class_3218 level, UUID id) {
        // Null when the UUID resolves to nothing or to an entity that is not living.
        return level.method_14190(id) instanceof class_1309 living ? living : null;
    }

    /** Fresh-fight reset: cooldowns, combat brain, scheduled strikes and per-fight flags. */
    public void resetForNewFight() {
        // Clears cooldowns, queued strikes, zones, combat state, timers and once-per-fight flags.
        // It does not remove the Warden, echoes or summons already in the world.
        cooldowns.clear();
        pendingStrikes.clear();
        groundStrikes.clear();
        corruptionZones.clear();
        state = CombatState.ENGAGE;
        comboRemaining = 0;
        globalSpecialLockoutUntil = Long.MIN_VALUE;
        comboStep = ComboStep.DONE;
        comboNextStepAt = Long.MIN_VALUE;
        ambushStep = AmbushStep.DONE;
        ambushNextStepAt = Long.MIN_VALUE;
        keepDistanceUntil = Long.MIN_VALUE;
        fireballReleaseAt = -1L;
        holdRangeRepathAt = Long.MIN_VALUE;
        nextBasicAttack = Long.MIN_VALUE;
        stareEndTime = Long.MIN_VALUE;
        nextStareTime = Long.MIN_VALUE;
        hitsInWindow = 0;
        hitWindowStart = Long.MIN_VALUE;
        forcedDisengagePending = false;
        rangedPreferenceUntil = Long.MIN_VALUE;
        consecutiveRetreats = 0;
        lastAbility = null;
        phase2Played = false;
        phase3Played = false;
        lastStandUsed = false;
        wardenCalled = false;
        variantsCalled = false;
        wardenId = null;
        wardenUpkeepAt = Long.MIN_VALUE;
        lifeDrainUntil = Long.MIN_VALUE;
        lifeDrainUses = 0;
    }

    /** Persists cooldowns, the global lockout and per-fight milestone flags. */
    public void save(class_2487 tag) {
        // Stored in its own HerobrineCombat compound, holding cooldowns, the lockout, the attack
        // and stare timers, and the once-per-fight flags.
        class_2487 combat = new class_2487();
        cooldowns.save(combat);
        combat.method_10544("GlobalLockout", globalSpecialLockoutUntil);
        combat.method_10544("NextBasicAttack", nextBasicAttack);
        combat.method_10544("NextStare", nextStareTime);
        combat.method_10556("Phase2Played", phase2Played);
        combat.method_10556("Phase3Played", phase3Played);
        
        combat.method_10556("WardenCalled", wardenCalled);
        combat.method_10556("VariantsCalled", variantsCalled);
        combat.method_10556("LastStandUsed", lastStandUsed);
        combat.method_10569("LifeDrainUses", lifeDrainUses);
        // Written only when a Warden is being tracked, and load uses the key's presence to restore
        // it.
        if (wardenId != null) combat.method_25927("WardenId", wardenId);
        // Pending strikes, ground strikes and zones are not persisted.
        tag.method_10566("HerobrineCombat", combat);
    }

    /** Restores what {@link #save} wrote; without saved data the defaults stay. */
    public void load(class_2487 tag) {
        // Without the compound every field keeps its current value.
        if (!tag.method_10545("HerobrineCombat")) return;
        class_2487 combat = tag.method_10562("HerobrineCombat");
        cooldowns.load(combat);
        globalSpecialLockoutUntil = combat.method_10537("GlobalLockout");
        nextBasicAttack = combat.method_10537("NextBasicAttack");
        // A missing NextStare key restores Long.MIN_VALUE, so the next idle tick schedules a fresh
        // stare.
        nextStareTime = combat.method_10545("NextStare") ? combat.method_10537("NextStare") : Long.MIN_VALUE;
        phase2Played = combat.method_10577("Phase2Played");
        phase3Played = combat.method_10577("Phase3Played");
        
        wardenCalled = combat.method_10577("WardenCalled");
        variantsCalled = combat.method_10577("VariantsCalled");
        lastStandUsed = combat.method_10577("LastStandUsed");
        lifeDrainUses = combat.method_10550("LifeDrainUses");
        // Restores the Warden id only when the UUID key is present, otherwise clears it.
        wardenId = combat.method_25928("WardenId") ? combat.method_25926("WardenId") : null;
    }

    /**
     * The victim is stored by UUID and looked up on each resolve. impactTime means the landing
     * tick for LIGHTNING and RUSH and the sound tick for WARNING.
     */
    private record PendingStrike(UUID targetId, long impactTime, Kind kind) {
        enum Kind { LIGHTNING, WARNING, RUSH }
    }

    /** A delayed Lightning Burst ground strike. */
    private record GroundStrike(class_2338 pos, long impactTime) {}

    /** A lingering Corruption Attack zone. */
    private static final class CorruptionZone {
        /**
         * Position where particles and the damage box are centred.
         */
        private final class_243 centre;
        private final long expiresAt;
        /**
         * The only mutable field, updated on each damage pulse.
         */
        private long lastPulse;

        CorruptionZone(class_243 centre, long expiresAt, long lastPulse) {
            this.centre = centre;
            this.expiresAt = expiresAt;
            this.lastPulse = lastPulse;
        }

        class_243 centre() { return centre; }
        long expiresAt() { return expiresAt; }
        long lastPulse() { return lastPulse; }
        void setLastPulse(long t) { lastPulse = t; }
    }
}
