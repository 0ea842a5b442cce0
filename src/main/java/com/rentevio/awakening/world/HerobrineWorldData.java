/*
 * Keeps every piece of Herobrine mod state in one saved object held in the overworld's data
 * storage, so all dimensions share a single instance. Other code reads and changes it through the
 * getters and setters; each setter ends with method_80, which the file's own comment treats as
 * flagging the data for saving. tickTimers advances the world-age clock, and that clock feeds the
 * awakening delay, resurrection countdown, corruption stage and village cooldowns. The lifecycle
 * runs onAwakened, then beginResurrectionCountdown, then onResurrected, repeating until
 * onPermanentlyDefeated. load and method_75 turn the fields into a tag and back, key by key.
 */
package com.rentevio.awakening.world;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.HerobrineAwakening;
import com.rentevio.awakening.registry.ModBlocks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_1936;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2512;
import net.minecraft.class_26;
import net.minecraft.class_3218;
import net.minecraft.class_5819;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

/**
 * Persistent state for the entire mod. Stored in the overworld's data storage so
 * every value survives server restarts.
 */
public class HerobrineWorldData extends class_18 {

    /**
     * Name the state is stored under; get loads whatever was saved under this name, so renaming it
     * makes get create fresh data instead of loading the old save.
     */
    public static final String DATA_NAME = "herobrine_awakening";

    // ---- Shrine procedural identity -----------------------------------
    private boolean shrineGenerated;
    /**
     * Every stored position below is null until its setter runs, and method_75 leaves out the keys
     * of a null position, so load leaves it null again.
     */
    @Nullable private class_2338 shrinePos;
    @Nullable private class_2338 altarPos;
    @Nullable private class_2338 secretChestPos;
    @Nullable private class_2338 summoningStonePos;
    @Nullable private class_2338 herobrineSpawn;
    /** Dungeon entrance of the shrine. */
    @Nullable private class_2338 entrancePos;
    /**
     * Once true, altarExists and altarExistsForced return false without looking at the block; only
     * setShrine, setAltarPos, setAltarDestroyed and resetShrineGeneration clear it.
     */
    private boolean altarDestroyed;
    private boolean secretChestOpened;

    // ---- Awakening timers ---------------------------------------------
    private long worldAgeTicks;
    /**
     * Advances only inside tickTimers while Herobrine is awakened and not permanently defeated;
     * forceCorruptionStage and setSurvivalTicks overwrite it directly.
     */
    private long survivalTicks;
    /**
     * Set only by onAwakened and cleared only by resetHerobrineState, so resurrections and
     * permanent defeat leave it true.
     */
    private boolean herobrineAwakened;

    // ---- Awakening event ----------------------------------------------
    /** World-age tick at which Herobrine awakened ({@code -1} = not yet / never). */
    private long awakeningTime = -1L;
    /** Whether the awakening announcement has been sent. */
    private boolean awakeningMessageSent;

    // ---- Herobrine identity & lifecycle -------------------------------
    private boolean herobrineAlive;
    /**
     * Set by onPermanentlyDefeated; only clearPermanentDefeatForSummon and resetHerobrineState
     * clear it. While true, survival stops counting and the corruption stage computes as 0.
     */
    private boolean herobrinePermanentlyDefeated;
    /**
     * Null whenever no Herobrine entity is tracked; the countdown and permanent defeat both clear
     * it.
     */
    @Nullable private UUID herobrineUuid;
    /**
     * Only onResurrected increments it and only resetHerobrineState zeroes it.
     */
    private int resurrectionCount;
    /**
     * World-age tick at which a defeated Herobrine is scheduled to resurrect ({@code -1}
     * = no resurrection pending).
     */
    private long resurrectionReadyAt = -1L;

    // ---- Corruption ----------------------------------------------------
    private int corruptionStage;
    /**
     * Set by forceCorruptionStage; nothing in this class reads it apart from its getter and
     * serialisation.
     */
    private boolean corruptionForced;
    /**
     * Indexed by stage 0 to 4; an entry holds the world age at which that stage was reached and
     * stays 0 until then. Index 0 is filled by onAwakened.
     */
    private final long[] stageTransitionTimes = new long[5];

    // ---- Atmosphere / world-event clocks (all in world-age ticks) ------
    private long lastPatrolSpawn = Long.MIN_VALUE;
    /**
     * Long.MIN_VALUE stands for "never happened yet"; readLong restores that value when the key is
     * missing from the tag.
     */
    private long lastAtmosphereRoll = Long.MIN_VALUE;
    private long lastAtmosphereEvent = Long.MIN_VALUE;
    private long lastWildfireRoll = Long.MIN_VALUE;
    private long lastVillageAssaultRoll = Long.MIN_VALUE;
    /**
     * Maps a village centre to the world age of its last assault. Entries are pruned only inside
     * markVillageAssaulted.
     */
    private final Map<class_2338, Long> villageAssaultCooldowns = new HashMap<>();

    // ---- Secret reality layer -----------------------------------------
    private long lastSignAttempt = Long.MIN_VALUE;
    /**
     * Ordered oldest first; recordSign relies on that order to drop the oldest entry.
     */
    private final List<class_2338> recentSigns = new ArrayList<>();

    // ---- The Dying Shrine ---------------------------------------------
    /** 0..0.4 fraction of the shrine zone that is fully corrupted. */
    private float shrineZoneConversion;
    /**
     * Starts at Long.MIN_VALUE like the other clocks, and readLong keeps that value when the key
     * is absent.
     */
    private long lastShrineZoneTick = Long.MIN_VALUE;
    // ---- Herobrine's Shadow "Heart" token grants (one per player) ---
    private final Set<UUID> shadowHeartGranted = new HashSet<>();
    // ---- Phase 3 milestone (set once) ---
    private boolean phase3MilestoneReached;

    // ---- Summoning Ritual power accumulator ----------------------------
    /** Accumulated ritual power (0–0.45). */
    private float summonPower;

    // ------------------------------------------------------------------
    // Creation / retrieval
    // ------------------------------------------------------------------

    /** Canonical access: always uses the overworld's data storage. */
    public static HerobrineWorldData get(class_3218 anyLevel) {
        // Goes through the server so a call with any dimension reaches the same overworld-stored
        // instance.
        return get(anyLevel.method_8503());
    }

    /** Returns the data for server levels, or {@code null} for any other level. */
    @Nullable
    public static HerobrineWorldData getOrNull(class_1936 level) {
        // Any non-server level yields null, so callers that pass a generic level must handle null.
        return level instanceof class_3218 server ? get(server) : null;
    }

    public static HerobrineWorldData get(MinecraftServer server) {
        class_3218 overworld = server.method_30002();
        class_26 storage = overworld.method_17983();
        // Loads the saved tag through load when one exists under DATA_NAME; otherwise the
        // no-argument constructor supplies defaults, with clocks at Long.MIN_VALUE and timestamps
        // at -1.
        return storage.method_17924(HerobrineWorldData::load, HerobrineWorldData::new, DATA_NAME);
    }

    // ------------------------------------------------------------------
    // Shrine
    // ------------------------------------------------------------------

    public boolean isShrineGenerated() {
        return shrineGenerated;
    }

    @Nullable
    public class_2338 getShrinePos() {
        return shrinePos;
    }

    @Nullable
    public class_2338 getAltarPos() {
        return altarPos;
    }

    /** Records the freshly generated shrine and its altar. */
    public void setShrine(class_2338 shrine, class_2338 altar) {
        // Both positions pass through method_10062 before being stored, matching the other
        // position setters.
        this.shrinePos = shrine.method_10062();
        this.altarPos = altar.method_10062();
        this.shrineGenerated = true;
        // A newly generated shrine always starts with an intact altar, even if an earlier altar
        // had been flagged destroyed.
        this.altarDestroyed = false;
        method_80();
    }

    @Nullable
    public class_2338 getSecretChestPos() {
        return secretChestPos;
    }

    public void setSecretChestPos(@Nullable class_2338 pos) {
        // Null is allowed and clears the recorded position; the same pattern is used for the
        // stone, spawn and entrance.
        this.secretChestPos = pos == null ? null : pos.method_10062();
        method_80();
    }

    /** World position of the shrine's summoning stone, or {@code null} before shrine gen. */
    @Nullable
    public class_2338 getSummoningStonePos() {
        return summoningStonePos;
    }

    /** Records the summoning stone's world position. */
    public void setSummoningStonePos(@Nullable class_2338 pos) {
        this.summoningStonePos = pos == null ? null : pos.method_10062();
        method_80();
    }

    public boolean isSecretChestOpened() {
        return secretChestOpened;
    }

    public void setSecretChestOpened(boolean opened) {
        this.secretChestOpened = opened;
        method_80();
    }

    @Nullable
    public class_2338 getHerobrineSpawn() {
        return herobrineSpawn;
    }

    public void setHerobrineSpawn(@Nullable class_2338 pos) {
        this.herobrineSpawn = pos == null ? null : pos.method_10062();
        method_80();
    }

    /** The shrine's dungeon entrance. */
    @Nullable
    public class_2338 getEntrancePos() {
        return entrancePos;
    }

    public void setEntrancePos(@Nullable class_2338 pos) {
        this.entrancePos = pos == null ? null : pos.method_10062();
        method_80();
    }

    /** Whether the given position in the overworld is the Herobrine Altar. */
    public boolean isAltarAt(class_3218 level, class_2338 pos) {
        // All three checks must hold: a position match in a non-overworld dimension returns false.
        return altarPos != null
                && altarPos.equals(pos)
                && level.method_27983() == class_3218.field_25179;
    }

    /** Called when the Altar is broken. */
    public void onAltarDestroyed(class_3218 level) {
        // The guard makes repeated calls idempotent, so the log line and dirty flag happen only on
        // the first break.
        if (!altarDestroyed) {
            altarDestroyed = true;
            method_80();
            HerobrineAwakening.LOGGER.info("The Herobrine Altar has been destroyed. Herobrine can now be permanently defeated.");
        }
    }

    /** Re-checks whether the altar block still exists - heals state if it was destroyed by other means. */
    public boolean altarExists(class_3218 level) {
        // A recorded destruction short-circuits, so after that no block lookup happens at all.
        if (altarPos == null || altarDestroyed) return false;
        class_3218 overworld = level.method_8503().method_30002();
        // The block is inspected only when method_8477 reports the position loaded; otherwise the
        // method falls through and trusts the recorded state.
        if (overworld.method_8477(altarPos)) {
            boolean present = overworld.method_8320(altarPos).method_27852(ModBlocks.HEROBRINE_ALTAR.get());
            if (!present) {
                // Heals the state quietly without the log line that onAltarDestroyed writes, so
                // later checks skip the lookup.
                altarDestroyed = true;
                method_80();
                return false;
            }
        }
        // If the chunk is unloaded, trust the recorded state.
        return true;
    }

    /**
     * Checks the altar block even when its chunk is not loaded (the lookup may load it).
     */
    public boolean altarExistsForced(class_3218 level) {
        if (altarPos == null || altarDestroyed) return false;
        class_3218 overworld = level.method_8503().method_30002();
        // Unlike altarExists this reads the block unconditionally, so the answer always reflects
        // the block lookup rather than the recorded state.
        boolean present = overworld.method_8320(altarPos).method_27852(ModBlocks.HEROBRINE_ALTAR.get());
        // A missing altar is recorded as destroyed, and the method then returns false through
        // present.
        if (!present) {
            altarDestroyed = true;
            method_80();
        }
        return present;
    }

    public void setAltarDestroyed(boolean destroyed) {
        this.altarDestroyed = destroyed;
        method_80();
    }

    public void setAltarPos(class_2338 pos) {
        // Moving the altar also clears the destroyed flag, so the new position is treated as an
        // intact altar.
        this.altarPos = pos.method_10062();
        this.altarDestroyed = false;
        method_80();
    }

    // ------------------------------------------------------------------
    // Awakening timer (world age, not survival)
    // ------------------------------------------------------------------

    /** Called every overworld tick. */
    public void tickTimers() {
        // World age counts every call, whether or not Herobrine is awake; the awakening delay,
        // resurrection countdown and village cooldowns all measure against it.
        worldAgeTicks++;
        // Survival time freezes once Herobrine is permanently defeated, which also freezes the
        // survival part of the corruption clock.
        if (herobrineAwakened && !herobrinePermanentlyDefeated) {
            survivalTicks++;
        }
        // Periodic persistence guard (cheap; marking dirty only flags).
        if ((worldAgeTicks & 0xFF) == 0) {
            method_80();
        }
    }

    public long getWorldAgeTicks() {
        return worldAgeTicks;
    }

    /** Ticks Herobrine has survived after awakening and not been defeated. */
    public long getSurvivalTicks() {
        return survivalTicks;
    }

    public void setSurvivalTicks(long survivalTicks) {
        // Negative input is clamped, so -50 stores 0.
        this.survivalTicks = Math.max(0, survivalTicks);
        method_80();
    }

    public boolean isAwakeningEligible() {
        // Every condition is required: a shrine with a recorded altar, no earlier awakening, no
        // permanent defeat, and world age at or past the delay.
        return !herobrineAwakened
                && !herobrinePermanentlyDefeated
                && shrineGenerated
                && altarPos != null
                && worldAgeTicks >= Balance.AWAKENING_DELAY_TICKS;
    }

    public long ticksUntilAwakening() {
        // Stays at 0 once the delay has passed instead of going negative.
        return Math.max(0, Balance.AWAKENING_DELAY_TICKS - worldAgeTicks);
    }

    /** Forces eligibility now (debug/admin). The world-age still advances naturally. */
    public void forceAwakeningEligible() {
        // Never lowers world age; an age already past the delay is left as it is.
        this.worldAgeTicks = Math.max(this.worldAgeTicks, Balance.AWAKENING_DELAY_TICKS);
        method_80();
    }

    // ------------------------------------------------------------------
    // Awakening lifecycle
    // ------------------------------------------------------------------

    public boolean isHerobrineAwakened() {
        return herobrineAwakened;
    }

    public boolean isHerobrineAlive() {
        return herobrineAlive;
    }

    public boolean isPermanentlyDefeated() {
        return herobrinePermanentlyDefeated;
    }

    /** World-age tick of the awakening ({@code -1} if it has not happened yet). */
    public long getAwakeningTime() {
        return awakeningTime;
    }

    public int getResurrectionCount() {
        return resurrectionCount;
    }

    @Nullable
    public UUID getHerobrineUuid() {
        return herobrineUuid;
    }

    /** Records Herobrine's awakening. */
    public void onAwakened(UUID herobrine) {
        this.herobrineAwakened = true;
        this.herobrineAlive = true;
        this.herobrineUuid = herobrine;
        // The awakening is stamped with world age, not survival ticks, matching the -1 sentinel
        // used before awakening.
        this.awakeningTime = worldAgeTicks;
        // Clearing any pending resurrection prevents a stale countdown from firing after a fresh
        // awakening.
        this.resurrectionReadyAt = -1L;
        // Only the first awakening records the stage-0 time; later awakenings after a reset keep
        // the earlier value because resetHerobrineState leaves the array untouched.
        if (this.stageTransitionTimes[0] == 0) {
            this.stageTransitionTimes[0] = worldAgeTicks;
        }
        method_80();
    }

    /** Flags that the awakening message has been sent. */
    public void setAwakeningMessageSent() {
        this.awakeningMessageSent = true;
        method_80();
    }

    public boolean wasAwakeningMessageSent() {
        return awakeningMessageSent;
    }

    /** Sets the tracked Herobrine entity id. */
    public void setHerobrineUuid(@Nullable UUID uuid) {
        this.herobrineUuid = uuid;
        method_80();
    }

    public void setHerobrineAlive(boolean alive) {
        this.herobrineAlive = alive;
        method_80();
    }

    /** Marks Herobrine as defeated and starts the resurrection countdown. */
    public void beginResurrectionCountdown() {
        this.herobrineAlive = false;
        this.herobrineUuid = null;
        // Schedules the return relative to the current world age; for example, age 1000 plus a
        // delay D gives readyAt 1000 + D.
        this.resurrectionReadyAt = worldAgeTicks + Balance.RESURRECTION_DELAY;
        method_80();
    }

    /** Whether a resurrection is scheduled and Herobrine is neither alive nor permanently defeated. */
    public boolean isResurrectionPending() {
        // A negative readyAt means nothing is scheduled, and a live or permanently defeated
        // Herobrine also cancels the pending state without clearing readyAt.
        return resurrectionReadyAt >= 0 && !herobrineAlive && !herobrinePermanentlyDefeated;
    }

    /** Whether the resurrection countdown has expired and Herobrine may return. */
    public boolean isResurrectionDue() {
        // Due exactly at readyAt: with readyAt 5000, age 4999 is still pending and age 5000 is
        // due.
        return isResurrectionPending() && worldAgeTicks >= resurrectionReadyAt;
    }

    /** Ticks left until resurrection, or {@code -1} if none is pending. */
    public long ticksUntilResurrection() {
        // With readyAt 1000 and age 400 this gives 600; past readyAt it gives 0; with nothing
        // pending it gives -1.
        return isResurrectionPending() ? Math.max(0, resurrectionReadyAt - worldAgeTicks) : -1L;
    }

    /** Debug: ends the resurrection countdown immediately. */
    public void forceResurrectionNow() {
        if (isResurrectionPending()) {
            // Setting readyAt to the current age makes isResurrectionDue true on the very next
            // check.
            resurrectionReadyAt = worldAgeTicks;
            method_80();
        }
    }

    /** Records Herobrine's resurrection. */
    public void onResurrected(UUID herobrine) {
        this.herobrineAlive = true;
        this.herobrineUuid = herobrine;
        this.resurrectionReadyAt = -1L;
        // Counts returns only; the first awakening through onAwakened does not increment it.
        this.resurrectionCount++;
        method_80();
    }

    /** Called on permanent defeat - disables all future awakening logic. */
    public void onPermanentlyDefeated() {
        this.herobrinePermanentlyDefeated = true;
        this.herobrineAlive = false;
        this.herobrineUuid = null;
        this.resurrectionReadyAt = -1L;
        // The stored defeat time lets getDefeatTime report when the final defeat happened;
        // clearPermanentDefeatForSummon leaves it as it is.
        this.defeatTime = worldAgeTicks;
        method_80();
    }

    // -- Summoning Ritual power -----------

    public float getSummonPower() {
        return summonPower;
    }

    /** Adds a small random step of power (0.01–0.03), capped at 0.45. */
    public void addSummonPower(class_5819 random) {
        // The random float, scaled by 0.02, is added on top of Balance.SUMMON_POWER_MIN_STEP.
        float gain = Balance.SUMMON_POWER_MIN_STEP + random.method_43057() * 0.02f;
        // Saturates at Balance.SUMMON_POWER_MAX, so repeated calls past the cap leave the value
        // unchanged while still flagging a save.
        this.summonPower = Math.min(Balance.SUMMON_POWER_MAX, summonPower + gain);
        method_80();
    }

    /** A summoned Herobrine is no longer permanently dead. */
    public void clearPermanentDefeatForSummon() {
        // Only a real change is flagged for saving, and nothing else about the defeat is undone.
        if (this.herobrinePermanentlyDefeated) {
            this.herobrinePermanentlyDefeated = false;
            method_80();
        }
    }

    /** World-age tick at the most recent permanent defeat ({@code -1} if Herobrine lives / never fell). */
    private long defeatTime = -1L;

    public long getDefeatTime() {
        // Load restores -1 when the tag has no DefeatTime key.
        return defeatTime;
    }

    // ------------------------------------------------------------------
    // Reset
    // ------------------------------------------------------------------

    /**
     * Resets shrine-generation state.
     */
    public void resetShrineGeneration() {
        // Clears only the shrine layout; Herobrine's lifecycle, corruption, clocks and summon
        // power are untouched.
        this.shrineGenerated = false;
        this.shrinePos = null;
        this.altarPos = null;
        this.secretChestPos = null;
        this.summoningStonePos = null;
        this.herobrineSpawn = null;
        this.entrancePos = null;
        this.altarDestroyed = false;
        this.secretChestOpened = false;
        method_80();
    }

    /**
     * Resets all Herobrine identity/lifecycle state for a fresh start.
     */
    public void resetHerobrineState() {
        // Leaves world age, stage transition times, the event clocks, shadow heart grants,
        // recorded signs and summon power as they were.
        this.herobrineAwakened = false;
        this.herobrineAlive = false;
        this.herobrinePermanentlyDefeated = false;
        this.herobrineUuid = null;
        this.awakeningTime = -1L;
        this.awakeningMessageSent = false;
        this.resurrectionCount = 0;
        this.resurrectionReadyAt = -1L;
        this.survivalTicks = 0L;
        this.corruptionStage = 0;
        this.corruptionForced = false;
        this.defeatTime = -1L;
        this.shrineZoneConversion = 0.0f;
        this.phase3MilestoneReached = false;
        this.villageAssaultCooldowns.clear();
        method_80();
    }

    // ------------------------------------------------------------------
    // Corruption
    // ------------------------------------------------------------------

    /**
     * Elapsed time driving the corruption stages: the larger of the survival time since
     * awakening and the world age past the awakening delay.
     */
    public long corruptionElapsedTicks() {
        // Before awakening, the survival side is pushed far negative so Math.max always picks the
        // world-age term.
        long sinceAwakening = herobrineAwakened ? survivalTicks : Long.MIN_VALUE / 2;
        // For example, world age 5000 with a delay of 2400 and survival 500 gives max(500, 2600) =
        // 2600; before the delay the result is negative.
        return Math.max(sinceAwakening, worldAgeTicks - Balance.AWAKENING_DELAY_TICKS);
    }

    /** Derives the corruption stage from the corruption clock; permanent defeat resets it. */
    public int computeStageFromSurvival() {
        // Permanent defeat overrides the clock entirely, whatever time has passed.
        if (herobrinePermanentlyDefeated) {
            return 0;
        }
        long elapsed = corruptionElapsedTicks();
        // Negative elapsed time means world age is still short of the awakening delay and
        // Herobrine has not awakened.
        if (elapsed < 0) {
            return 0;
        }
        // Thresholds are tested from highest to lowest, so the first one reached wins.
        if (elapsed >= Balance.STAGE_4_TICKS) {
            return 4;
        }
        if (elapsed >= Balance.STAGE_3_TICKS) {
            return 3;
        }
        if (elapsed >= Balance.STAGE_2_TICKS) {
            return 2;
        }
        // Anything from 0 up to just below STAGE_2_TICKS is stage 1; for example, awakening
        // exactly at the delay with no survival gives elapsed 0 and stage 1.
        return 1;
    }

    public int getCorruptionStage() {
        return corruptionStage;
    }

    public boolean isCorruptionForced() {
        return corruptionForced;
    }

    /**
     * Sets the corruption stage (records the transition time). Returns true when the
     * stage actually changed.
     */
    public boolean setCorruptionStage(int stage) {
        // Out-of-range stages are clamped first, so 7 becomes 4 and -2 becomes 0.
        int clamped = Math.max(0, Math.min(4, stage));
        // A repeat of the current stage returns false without touching the transition times or
        // flagging a save.
        if (clamped == this.corruptionStage) {
            return false;
        }
        this.corruptionStage = clamped;
        // Dropping to stage 0 records no time; index 0 is written only by onAwakened.
        if (clamped > 0) {
            this.stageTransitionTimes[clamped] = worldAgeTicks;
        }
        method_80();
        return true;
    }

    /** World-age tick at which a corruption stage was reached (0 if never). */
    public long getStageTransitionTime(int stage) {
        // Any index outside 0 to 4 returns 0 instead of throwing.
        return stage >= 0 && stage < stageTransitionTimes.length ? stageTransitionTimes[stage] : 0;
    }

    /** Admin override: forces a corruption stage (survival ticks jump to that stage's threshold). */
    public void forceCorruptionStage(int stage) {
        // Uses the raw argument, so -1 clears the flag while 9 sets it and is then clamped to 4.
        this.corruptionForced = stage > 0;
        int clamped = Math.max(0, Math.min(4, stage));
        long threshold;
        switch (clamped) {
            case 1 -> threshold = 0L;
            case 2 -> threshold = Balance.STAGE_2_TICKS;
            case 3 -> threshold = Balance.STAGE_3_TICKS;
            case 4 -> threshold = Balance.STAGE_4_TICKS;
            default -> threshold = 0L;
        }
        // computeStageFromSurvival can still derive a higher stage afterwards, because the
        // world-age term may exceed this survival value.
        this.survivalTicks = threshold;
        setCorruptionStage(clamped);
        // Flags a save even when setCorruptionStage returned false, so the survivalTicks change is
        // still stored.
        method_80();
    }

    // ------------------------------------------------------------------
    // World-event clocks (world-age tick timestamps, self-throttling)
    // ------------------------------------------------------------------

    public long getLastPatrolSpawn() {
        return lastPatrolSpawn;
    }

    public void setLastPatrolSpawn(long tick) {
        this.lastPatrolSpawn = tick;
        method_80();
    }

    public long getLastAtmosphereRoll() {
        return lastAtmosphereRoll;
    }

    public void setLastAtmosphereRoll(long tick) {
        this.lastAtmosphereRoll = tick;
        method_80();
    }

    public long getLastAtmosphereEvent() {
        return lastAtmosphereEvent;
    }

    public void setLastAtmosphereEvent(long tick) {
        this.lastAtmosphereEvent = tick;
        method_80();
    }

    public long getLastWildfireRoll() {
        return lastWildfireRoll;
    }

    public void setLastWildfireRoll(long tick) {
        this.lastWildfireRoll = tick;
        method_80();
    }

    public long getLastVillageAssaultRoll() {
        return lastVillageAssaultRoll;
    }

    public void setLastVillageAssaultRoll(long tick) {
        this.lastVillageAssaultRoll = tick;
        method_80();
    }

    public boolean isVillageOnCooldown(class_2338 villageCentre) {
        // The key passes through method_10062, the same form markVillageAssaulted stores.
        Long last = villageAssaultCooldowns.get(villageCentre.method_10062());
        // With cooldown C and an assault at age 1000, age 1000 + C - 1 is still on cooldown and
        // age 1000 + C is not.
        return last != null && worldAgeTicks - last < Balance.VILLAGE_ASSAULT_REUSE_COOLDOWN;
    }

    public void markVillageAssaulted(class_2338 villageCentre) {
        villageAssaultCooldowns.put(villageCentre.method_10062(), worldAgeTicks);
        // Prune entries that have long since expired so the map cannot grow without bound.
        villageAssaultCooldowns.entrySet().removeIf(
                e -> worldAgeTicks - e.getValue() > Balance.VILLAGE_ASSAULT_REUSE_COOLDOWN * 2);
        method_80();
    }

    public Map<class_2338, Long> getVillageAssaultCooldowns() {
        // Returns the live map, so edits made through it change this state without flagging a
        // save.
        return villageAssaultCooldowns;
    }

    // ------------------------------------------------------------------
    // The Dying Shrine
    // ------------------------------------------------------------------

    public float getShrineZoneConversion() {
        return shrineZoneConversion;
    }

    public void addShrineZoneConversion(float amount) {
        // Only the upper cap applies here, so a negative amount can take the value below 0, unlike
        // setShrineZoneConversion.
        this.shrineZoneConversion = Math.min(Balance.SHRINE_ZONE_CONVERT_CAP, shrineZoneConversion + amount);
        method_80();
    }

    public void setShrineZoneConversion(float value) {
        // Clamped on both sides: -0.1 becomes 0, and anything above SHRINE_ZONE_CONVERT_CAP
        // becomes the cap.
        this.shrineZoneConversion = Math.max(0f, Math.min(Balance.SHRINE_ZONE_CONVERT_CAP, value));
        method_80();
    }

    public long getLastShrineZoneTick() {
        return lastShrineZoneTick;
    }

    public void setLastShrineZoneTick(long tick) {
        this.lastShrineZoneTick = tick;
        method_80();
    }

    public boolean isPhase3MilestoneReached() {
        return phase3MilestoneReached;
    }

    public void setPhase3MilestoneReached() {
        // One-way latch; repeat calls do nothing and flag no save.
        if (!this.phase3MilestoneReached) {
            this.phase3MilestoneReached = true;
            method_80();
        }
    }

    // ------------------------------------------------------------------
    // Shadow Heart tokens
    // ------------------------------------------------------------------

    public boolean hasShadowHeart(UUID player) {
        return shadowHeartGranted.contains(player);
    }

    public void grantShadowHeart(UUID player) {
        // Set.add returns false for a player already granted, so duplicates flag no save.
        if (shadowHeartGranted.add(player)) {
            method_80();
        }
    }

    // ------------------------------------------------------------------
    // Secret reality layer: ghost signs
    // ------------------------------------------------------------------

    public long getLastSignAttempt() {
        return lastSignAttempt;
    }

    public void setLastSignAttempt(long tick) {
        this.lastSignAttempt = tick;
        method_80();
    }

    /** True if a recorded ghost sign lies within {@code radius} blocks of {@code pos}. */
    public boolean hasSignNear(class_2338 pos, int radius) {
        // Compared as squared distances in long to skip a square root; a radius of 4 checks
        // squared distance 16 or less.
        long radiusSq = (long) radius * radius;
        for (class_2338 sign : recentSigns) {
            if (sign.method_10262(pos) <= radiusSq) {
                return true;
            }
        }
        return false;
    }

    /** Tracks a freshly placed ghost sign; keeps only the most recent {@code keep}. */
    public void recordSign(class_2338 pos, int keep) {
        recentSigns.add(pos);
        // Drops the oldest entries from the front until at most keep remain; with keep 3, a fourth
        // sign removes the first one, and keep 0 empties the list.
        while (recentSigns.size() > keep) {
            recentSigns.remove(0);
        }
        method_80();
    }

    public int signCount() {
        return recentSigns.size();
    }

    // ------------------------------------------------------------------
    // Serialisation
    // ------------------------------------------------------------------

    private static long readLong(class_2487 tag, String key) {
        // A missing key yields Long.MIN_VALUE, matching the "never" value the clock fields start
        // with.
        return tag.method_10545(key) ? tag.method_10537(key) : Long.MIN_VALUE;
    }

    public static HerobrineWorldData load(class_2487 tag) {
        HerobrineWorldData data = new HerobrineWorldData();
        data.summonPower = tag.method_10583("SummonPower");

        data.shrineGenerated = tag.method_10577("ShrineGenerated");
        // Each position is rebuilt only when its X key exists; its Y and Z keys are read on the
        // assumption that they were written alongside it.
        if (tag.method_10545("ShrineX")) {
            data.shrinePos = new class_2338(tag.method_10550("ShrineX"), tag.method_10550("ShrineY"), tag.method_10550("ShrineZ"));
        }
        if (tag.method_10545("AltarX")) {
            data.altarPos = new class_2338(tag.method_10550("AltarX"), tag.method_10550("AltarY"), tag.method_10550("AltarZ"));
        }
        if (tag.method_10545("SecretX")) {
            data.secretChestPos = new class_2338(tag.method_10550("SecretX"), tag.method_10550("SecretY"), tag.method_10550("SecretZ"));
        }
        if (tag.method_10545("StoneX")) {
            data.summoningStonePos = new class_2338(tag.method_10550("StoneX"), tag.method_10550("StoneY"), tag.method_10550("StoneZ"));
        }
        if (tag.method_10545("SpawnX")) {
            data.herobrineSpawn = new class_2338(tag.method_10550("SpawnX"), tag.method_10550("SpawnY"), tag.method_10550("SpawnZ"));
        }
        if (tag.method_10545("EntranceX")) {
            data.entrancePos = new class_2338(tag.method_10550("EntranceX"), tag.method_10550("EntranceY"), tag.method_10550("EntranceZ"));
        }
        data.altarDestroyed = tag.method_10577("AltarDestroyed");
        data.secretChestOpened = tag.method_10577("SecretChestOpened");

        data.worldAgeTicks = tag.method_10537("WorldAgeTicks");
        data.survivalTicks = tag.method_10537("SurvivalTicks");

        data.herobrineAwakened = tag.method_10577("Awakened");
        data.herobrineAlive = tag.method_10577("Alive");
        data.herobrinePermanentlyDefeated = tag.method_10577("PermanentlyDefeated");
        // A missing key falls back to -1, the same not-yet value the field starts with.
        data.awakeningTime = tag.method_10545("AwakeningTime") ? tag.method_10537("AwakeningTime") : -1L;
        data.awakeningMessageSent = tag.method_10577("AwakeningMessageSent");
        // The UUID is read only when present, leaving the field null otherwise.
        if (tag.method_25928("HerobrineUUID")) {
            data.herobrineUuid = tag.method_25926("HerobrineUUID");
        }
        data.resurrectionCount = tag.method_10550("ResurrectionCount");
        // Uses the -1 "nothing pending" fallback instead of readLong's Long.MIN_VALUE, since
        // isResurrectionPending tests for a non-negative value.
        data.resurrectionReadyAt = tag.method_10545("ResurrectionReadyAt") ? tag.method_10537("ResurrectionReadyAt") : -1L;

        data.corruptionStage = tag.method_10550("CorruptionStage");
        data.corruptionForced = tag.method_10577("CorruptionForced");
        long[] times = tag.method_10565("StageTransitions");
        // Copies at most five entries; a shorter saved array leaves the remaining stages at 0, and
        // extra entries are ignored.
        for (int i = 0; i < Math.min(times.length, data.stageTransitionTimes.length); i++) {
            data.stageTransitionTimes[i] = times[i];
        }

        data.lastPatrolSpawn = readLong(tag, "LastPatrolSpawn");
        data.lastAtmosphereRoll = readLong(tag, "LastAtmosphereRoll");
        data.lastAtmosphereEvent = readLong(tag, "LastAtmosphereEvent");
        data.lastWildfireRoll = readLong(tag, "LastWildfireRoll");
        data.lastVillageAssaultRoll = readLong(tag, "LastVillageAssaultRoll");

        data.shrineZoneConversion = tag.method_10583("ShrineZoneConversion");
        data.lastShrineZoneTick = readLong(tag, "LastShrineZoneTick");

        // 10 = compound tag type
        class_2499 villages = tag.method_10554("VillageCooldowns", 10);
        // A cooldown entry is restored for each saved village, with its last assault time.
        for (int i = 0; i < villages.size(); i++) {
            class_2487 entry = villages.method_10602(i);
            data.villageAssaultCooldowns.put(
                    new class_2338(entry.method_10550("X"), entry.method_10550("Y"), entry.method_10550("Z")),
                    entry.method_10537("Time"));
        }

        // 11 = int array tag type (serialised UUIDs)
        class_2499 hearts = tag.method_10554("ShadowHeartGranted", 11);
        for (int i = 0; i < hearts.size(); i++) {
            // Each int-array entry is turned back into a player UUID through class_2512.
            data.shadowHeartGranted.add(class_2512.method_25930(hearts.method_10534(i)));
        }

        data.lastSignAttempt = readLong(tag, "LastSignAttempt");
        class_2499 signs = tag.method_10554("RecentSigns", 10);
        // Signs are added in saved order, which keeps the oldest-first order recordSign prunes by.
        for (int i = 0; i < signs.size(); i++) {
            class_2487 entry = signs.method_10602(i);
            data.recentSigns.add(new class_2338(entry.method_10550("X"), entry.method_10550("Y"), entry.method_10550("Z")));
        }

        data.phase3MilestoneReached = tag.method_10577("Phase3Milestone");
        // Falls back to -1 when no defeat time was saved.
        data.defeatTime = tag.method_10545("DefeatTime") ? tag.method_10537("DefeatTime") : -1L;

        return data;
    }

    @Override
    public class_2487 method_75(class_2487 tag) {
        // Keys written here must match those read in load one for one; a renamed key would load as
        // its default.
        tag.method_10548("SummonPower", summonPower);
        tag.method_10556("ShrineGenerated", shrineGenerated);
        // Null positions are skipped instead of written, which is how load tells them apart from a
        // real position.
        if (shrinePos != null) {
            tag.method_10569("ShrineX", shrinePos.method_10263());
            tag.method_10569("ShrineY", shrinePos.method_10264());
            tag.method_10569("ShrineZ", shrinePos.method_10260());
        }
        if (altarPos != null) {
            tag.method_10569("AltarX", altarPos.method_10263());
            tag.method_10569("AltarY", altarPos.method_10264());
            tag.method_10569("AltarZ", altarPos.method_10260());
        }
        if (secretChestPos != null) {
            tag.method_10569("SecretX", secretChestPos.method_10263());
            tag.method_10569("SecretY", secretChestPos.method_10264());
            tag.method_10569("SecretZ", secretChestPos.method_10260());
        }
        if (summoningStonePos != null) {
            tag.method_10569("StoneX", summoningStonePos.method_10263());
            tag.method_10569("StoneY", summoningStonePos.method_10264());
            tag.method_10569("StoneZ", summoningStonePos.method_10260());
        }
        if (herobrineSpawn != null) {
            tag.method_10569("SpawnX", herobrineSpawn.method_10263());
            tag.method_10569("SpawnY", herobrineSpawn.method_10264());
            tag.method_10569("SpawnZ", herobrineSpawn.method_10260());
        }
        if (entrancePos != null) {
            tag.method_10569("EntranceX", entrancePos.method_10263());
            tag.method_10569("EntranceY", entrancePos.method_10264());
            tag.method_10569("EntranceZ", entrancePos.method_10260());
        }
        tag.method_10556("AltarDestroyed", altarDestroyed);
        tag.method_10556("SecretChestOpened", secretChestOpened);

        tag.method_10544("WorldAgeTicks", worldAgeTicks);
        tag.method_10544("SurvivalTicks", survivalTicks);

        tag.method_10556("Awakened", herobrineAwakened);
        tag.method_10556("Alive", herobrineAlive);
        tag.method_10556("PermanentlyDefeated", herobrinePermanentlyDefeated);
        // Written even when it is -1, so load reads back the stored value rather than its
        // fallback.
        tag.method_10544("AwakeningTime", awakeningTime);
        tag.method_10556("AwakeningMessageSent", awakeningMessageSent);
        if (herobrineUuid != null) {
            tag.method_25927("HerobrineUUID", herobrineUuid);
        }
        tag.method_10569("ResurrectionCount", resurrectionCount);
        tag.method_10544("ResurrectionReadyAt", resurrectionReadyAt);

        tag.method_10569("CorruptionStage", corruptionStage);
        tag.method_10556("CorruptionForced", corruptionForced);
        // The clone is a separate array, so later stage changes do not alter an already written
        // tag.
        tag.method_10564("StageTransitions", stageTransitionTimes.clone());

        tag.method_10544("LastPatrolSpawn", lastPatrolSpawn);
        tag.method_10544("LastAtmosphereRoll", lastAtmosphereRoll);
        tag.method_10544("LastAtmosphereEvent", lastAtmosphereEvent);
        tag.method_10544("LastWildfireRoll", lastWildfireRoll);
        tag.method_10544("LastVillageAssaultRoll", lastVillageAssaultRoll);

        tag.method_10548("ShrineZoneConversion", shrineZoneConversion);
        tag.method_10544("LastShrineZoneTick", lastShrineZoneTick);

        class_2499 villages = new class_2499();
        // Each village becomes a compound with X, Y, Z and Time, the shape load reads back.
        villageAssaultCooldowns.forEach((pos, time) -> {
            class_2487 entry = new class_2487();
            entry.method_10569("X", pos.method_10263());
            entry.method_10569("Y", pos.method_10264());
            entry.method_10569("Z", pos.method_10260());
            entry.method_10544("Time", time);
            villages.add(entry);
        });
        tag.method_10566("VillageCooldowns", villages);

        class_2499 hearts = new class_2499();
        // Each UUID is stored through class_2512 as the int-array entries that load expects.
        shadowHeartGranted.forEach(id -> hearts.add(class_2512.method_25929(id)));
        tag.method_10566("ShadowHeartGranted", hearts);

        tag.method_10544("LastSignAttempt", lastSignAttempt);
        class_2499 signs = new class_2499();
        // Written in list order so the oldest-first ordering survives a reload.
        for (class_2338 pos : recentSigns) {
            class_2487 entry = new class_2487();
            entry.method_10569("X", pos.method_10263());
            entry.method_10569("Y", pos.method_10264());
            entry.method_10569("Z", pos.method_10260());
            signs.add(entry);
        }
        tag.method_10566("RecentSigns", signs);

        tag.method_10556("Phase3Milestone", phase3MilestoneReached);
        tag.method_10544("DefeatTime", defeatTime);

        return tag;
    }
}
