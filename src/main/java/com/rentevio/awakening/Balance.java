/*
 * Holds the mod's gameplay tuning values as public static final fields on a class that cannot be
 * instantiated, plus three converters that turn seconds, minutes and hours into integer tick
 * counts at 20 ticks per second. Many durations call those converters during static
 * initialization, so they are fixed once the class loads, while others are raw tick literals that
 * would not follow a change to TPS. Per-stage and per-tier values sit in parallel arrays. One
 * array, PATROL_INTERVAL, is computed from other fields by a private builder that has to run after
 * them in declaration order.
 */
package com.rentevio.awakening;

/**
 * Single source of truth for every gameplay number in the mod.
 *
 * <p>Durations are expressed in ticks. The {@code seconds()}, {@code minutes()} and
 * {@code hours()} helpers convert real time into ticks (rounded to the nearest tick)
 * so the values stay readable. Keep all tuning knobs in this file so the whole mod can
 * be re-balanced from one place.
 */
public final class Balance {
    /**
     * The private constructor blocks instantiation; every member is static and is read as
     * Balance.NAME.
     */
    private Balance() {
    }

    // ===== Time =====
    public static final int TPS = 20;

    /**
     * Multiplies by TPS, then Math.round(double) returns a long that the cast narrows to int. For
     * example, seconds(1.5) = round(30.0) = 30 and seconds(0.35) = round(7.0) = 7. The narrowing
     * cast does not clamp, so results must stay within int range.
     */
    public static int seconds(double s) { return (int) Math.round(s * TPS); }
    /**
     * Converts to seconds first and lets seconds() do the only rounding, so fractional minutes
     * keep their precision: minutes(5.0) = seconds(300.0) = 6000 ticks and minutes(0.5) = 600.
     */
    public static int minutes(double m) { return seconds(m * 60.0); }
    /**
     * Chains through minutes() and seconds(): hours(1.0) = minutes(60.0) = seconds(3600.0) = 72000
     * ticks. The int result only holds up to about 29,826 hours (Integer.MAX_VALUE / 72000), and
     * long fields built from it still get that int value widened.
     */
    public static int hours(double h) { return minutes(h * 60.0); }

    // ===== Shrine placement & construction =====
    public static final int SHRINE_MIN_DISTANCE_FROM_SPAWN = 1200;
    /**
     * The 1200 minimum sits below this 4000 maximum, leaving a band 2800 blocks wide between the
     * two spawn distances.
     */
    public static final int SHRINE_MAX_DISTANCE_FROM_SPAWN = 4000;
    public static final int SHRINE_MIN_DISTANCE_FROM_STRUCTURES = 1500;
    public static final int SHRINE_MIN_SEPARATION_FLOOR = 192;
    public static final int SHRINE_MIN_DISTANCE_FROM_CLAIMS = 2000;
    public static final int SHRINE_SIZE_X = 45;
    public static final int SHRINE_SIZE_Z = 45;
    /**
     * A 45 by 45 footprint with height 30 encloses 2025 columns and 60,750 block positions.
     */
    public static final int SHRINE_HEIGHT = 30;
    public static final int ARENA_SIZE = 30;
    public static final int ARENA_HEIGHT = 12;
    public static final int SHRINE_CANDIDATE_ATTEMPTS = 96;
    public static final int SHRINE_SEARCH_INTERVAL = 2;
    /**
     * The busy interval is double the normal one, 2 against 4.
     */
    public static final int SHRINE_SEARCH_INTERVAL_BUSY = 4;
    /**
     * At 800 blocks per tick, the 60,750 positions of the shrine volume would take 76 ticks, about
     * 3.8 seconds.
     */
    public static final int SHRINE_BUILD_BLOCKS_PER_TICK = 800;
    /**
     * seconds(3.0) = 60 ticks; at 16,384 blocks per tick that window covers up to 983,040 blocks.
     */
    public static final int SHRINE_CLEANUP_TICKS = seconds(3.0);
    public static final int SHRINE_CLEANUP_HEIGHT = 96;
    public static final int SHRINE_CLEANUP_BLOCKS_PER_TICK = 16384;

    // Exterior envelope for encased shrine placements.
    public static final int SHRINE_ENCASE_MARGIN = 35;
    public static final int SHRINE_ENCASE_TESTS_PER_TICK = 4096;

    // Template scan bounds.
    public static final int SHRINE_TEMPLATE_REACH = 60;
    /**
     * Stored negative, unlike the other template bounds, so the sign is part of the value and must
     * not be dropped.
     */
    public static final int SHRINE_TEMPLATE_DEPTH = -45;
    /**
     * Equal to SHRINE_HEIGHT (30) but a separate field, so changing one leaves the other as it is.
     */
    public static final int SHRINE_TEMPLATE_HEIGHT = 30;
    public static final int SHRINE_TEMPLATE_MIN_BLOCKS = 2000;

    // ===== Awakening =====
    public static final long AWAKENING_DELAY_TICKS = hours(1.0);
    public static final int AWAKENING_LIGHTNING_MIN = 3;
    /**
     * Lightning count ranges from 3 to 5; MIN must stay at or below MAX.
     */
    public static final int AWAKENING_LIGHTNING_MAX = 5;
    public static final int AWAKENING_LIGHTNING_RADIUS = 20;
    public static final int AWAKENING_LIGHTNING_SPACING_MIN = seconds(1.0);
    /**
     * seconds(1.0) = 20 and seconds(2.0) = 40 ticks between strikes.
     */
    public static final int AWAKENING_LIGHTNING_SPACING_MAX = seconds(2.0);
    public static final int AWAKENING_THUNDER_RANGE = 64;
    /**
     * minutes(5.0) = 6000 ticks.
     */
    public static final int AWAKENING_STORM_DURATION = minutes(5.0);

    // ===== Ambient atmosphere =====
    public static final int AMBIENT_SOUND_MAX_RANGE = 64;
    /**
     * seconds(90.0) = 1800 ticks, the same value as STARE_SOUND_PLAYER_COOLDOWN.
     */
    public static final int HORROR_SOUND_PLAYER_COOLDOWN = seconds(90.0);
    public static final int BLOCK_AMBIENT_SOUND_COOLDOWN = seconds(20.0);
    /**
     * minutes(5.0) = 6000 ticks.
     */
    public static final int GLOBAL_ATMOSPHERE_COOLDOWN = minutes(5.0);
    public static final int HEROBRINE_MOVE_PARTICLE_INTERVAL = seconds(0.5);
    /**
     * seconds(3.0) = 60 ticks, six times the 10-tick move interval from seconds(0.5).
     */
    public static final int HEROBRINE_IDLE_PARTICLE_INTERVAL = seconds(3.0);

    // ===== Detection =====
    public static final int LOCATOR_COOLDOWN = seconds(30.0);
    /**
     * The 30-second cooldown above is seconds(30.0) = 600 ticks.
     */
    public static final int LOCATOR_MAX_CHARGES = 16;
    public static final int LOCATOR_RECHARGE_COST = 2;
    public static final int LOCATOR_BAND_FAR = 3000;
    public static final int LOCATOR_BAND_MID = 1000;
    /**
     * The three bands are kept in descending order, 3000 > 1000 > 200.
     */
    public static final int LOCATOR_BAND_NEAR = 200;
    public static final int LOCATOR_COORD_ROUNDING = 50;

    // ===== Corrupted Obsidian + shrine materials =====
    public static final float CORRUPTED_OBSIDIAN_HARDNESS = 72.0F;
    public static final float CORRUPTED_OBSIDIAN_RESISTANCE = 1300.0F;
    /**
     * seconds(4.0) = 80 ticks.
     */
    public static final int CORRUPTED_OBSIDIAN_PARTICLE_INTERVAL = seconds(4.0);
    public static final float HEROBRINE_STONE_HARDNESS = 1.5F;
    public static final float HEROBRINE_STONE_RESISTANCE = 6.0F;
    public static final int CURSED_SOUL_LANTERN_LIGHT = 10;
    public static final float WATCHING_EYE_HARDNESS = 3.0F;
    public static final int WATCHING_EYE_MIN_INTERVAL = seconds(15.0);
    /**
     * From 15 to 25 seconds, that is 300 to 500 ticks; MIN must stay at or below MAX.
     */
    public static final int WATCHING_EYE_MAX_INTERVAL = seconds(25.0);
    public static final int WATCHING_EYE_PLAYER_RANGE = 10;
    public static final int WATCHING_EYE_PARTICLE_MIN = 6;
    /**
     * Particle counts run from 6 to 8.
     */
    public static final int WATCHING_EYE_PARTICLE_MAX = 8;
    /**
     * seconds(1.5) = 30 ticks.
     */
    public static final int WATCHING_EYE_OPEN_TIME = seconds(1.5);

    // ===== Shrine defenders =====
    public static final int DEFENDERS_SKELETONS = 8;
    public static final int DEFENDERS_WITHER_SKELETONS = 6;
    /**
     * Eight skeletons, six wither skeletons and two elite guards make 16 defenders.
     */
    public static final int DEFENDERS_ELITE_GUARDS = 2;
    public static final int DEFENDER_PATROL_RADIUS = 60;
    /**
     * The leash of 80 is 20 blocks beyond the patrol radius of 60.
     */
    public static final int DEFENDER_MAX_LEASH = 80;
    public static final float ELITE_GUARD_BASE_HEALTH = 60.0F;
    public static final float ELITE_GUARD_MELEE_BONUS = 0.4F;

    // ===== Weapons =====
    public static final double CORRUPTED_CLEAVER_DAMAGE = 8.0;
    public static final double BONE_SHIV_DAMAGE = 4.0;
    public static final double CURSED_STONE_BLADE_DAMAGE = 8.0;
    public static final double MOB_WEAPON_ATTACK_SPEED = 1.6;
    public static final float CURSED_STONE_BLADE_WITHER_CHANCE = 0.15F;
    public static final int CURSED_STONE_BLADE_WITHER_DURATION = seconds(2.0);
    /**
     * seconds(2.0) = 40 ticks of wither; seconds(10.0) = 200 ticks of lockout.
     */
    public static final int CURSED_STONE_BLADE_TARGET_LOCKOUT = seconds(10.0);
    public static final double GUARDS_WARBLADE_ATTACK_DAMAGE = 7.8;
    public static final float GUARDS_WARBLADE_SLOW_CHANCE = 0.08F;
    /**
     * seconds(2.0) = 40 ticks.
     */
    public static final int GUARDS_WARBLADE_SLOW_DURATION = seconds(2.0);
    /**
     * 0.01 is a one-in-a-hundred chance.
     */
    public static final float MOB_WEAPON_DROP_CHANCE = 0.01F;

    // ===== Herobrine core stats =====
    public static final float HEROBRINE_SCALE = 1.05F;
    /**
     * The absolute phase thresholds further down equal fractions of this value: 500 × 0.50 = 250
     * and 500 × 0.33 = 165.
     */
    public static final float HEROBRINE_MAX_HEALTH = 500.0F;
    public static final double HEROBRINE_ARMOR = 22.0;
    public static final double HEROBRINE_ARMOR_TOUGHNESS = 3.0;
    public static final double HEROBRINE_KNOCKBACK_RESISTANCE = 0.8;
    public static final double PLAYER_SPRINT_EQUIVALENT_SPEED = 0.2665;
    public static final double HEROBRINE_PHASE1_SPEED_MULT = 1.15;
    public static final double HEROBRINE_PHASE2_SPEED_MULT = 1.25;
    /**
     * The phase multipliers rise from 1.15 to 1.25 to 1.375; applied to 0.2665 they would give
     * about 0.3065, 0.3331 and 0.3664.
     */
    public static final double HEROBRINE_PHASE3_SPEED_MULT = 1.375;
    public static final int HEROBRINE_BOSSBAR_RANGE = 80;
    public static final int HEROBRINE_ALTAR_LEASH = 80;
    /**
     * The failsafe distance of 140 lies beyond the altar leash of 80.
     */
    public static final int HEROBRINE_FAILSAFE_TELEPORT_DISTANCE = 140;
    public static final int HEROBRINE_ARENA_RADIUS = 24;
    public static final int HEROBRINE_ARENA_HEIGHT = 13;
    /**
     * seconds(1.0) = 20 ticks.
     */
    public static final int HEROBRINE_RECALL_GRACE = seconds(1.0);

    public static final int STARE_MIN_INTERVAL = seconds(45.0);
    /**
     * 900 to 1500 ticks between stares.
     */
    public static final int STARE_MAX_INTERVAL = seconds(75.0);
    public static final int STARE_SOUND_PLAYER_COOLDOWN = seconds(90.0);
    public static final int STARE_RANGE = 20;
    public static final int STARE_FREEZE_TIME = seconds(2.0);
    /**
     * Freeze and look times are both seconds(2.0) = 40 ticks.
     */
    public static final int STARE_LOOK_TIME = seconds(2.0);

    public static final float OBSIDIAN_SWORD_DAMAGE = 16.0F;
    public static final int OBSIDIAN_SWORD_DURABILITY = 2500;
    public static final float OBSIDIAN_SWORD_KNOCKBACK = 0.5F;
    public static final float OBSIDIAN_SWORD_WEAKNESS_CHANCE = 0.10F;
    public static final int OBSIDIAN_SWORD_WEAKNESS_DURATION = seconds(3.0);
    /**
     * seconds(7.0) = 140 ticks.
     */
    public static final int HEROBRINE_MELEE_CORRUPTION_DURATION = seconds(7.0);
    public static final float OBSIDIAN_SWORD_SLOWNESS_CHANCE = 0.08F;
    /**
     * seconds(3.0) = 60 ticks, the same as the weakness duration.
     */
    public static final int OBSIDIAN_SWORD_SLOWNESS_DURATION = seconds(3.0);

    public static final int HEROBRINE_ATTACK_INTERVAL_P1 = seconds(0.8);
    public static final int HEROBRINE_ATTACK_INTERVAL_P2 = seconds(0.7);
    /**
     * P1 is seconds(0.8) = 16 and P2 is seconds(0.7) = 14, but P3 is the literal 13 ticks (0.65 s
     * at TPS 20). P3 alone would not rescale if TPS changed.
     */
    public static final int HEROBRINE_ATTACK_INTERVAL_P3 = 13;
    public static final int GLOBAL_SPECIAL_LOCKOUT_MIN = seconds(1.5);
    /**
     * 30 to 60 ticks.
     */
    public static final int GLOBAL_SPECIAL_LOCKOUT_MAX = seconds(3.0);
    public static final int COMBO_MIN_SWINGS = 2;
    /**
     * Combos run from 2 to 4 swings.
     */
    public static final int COMBO_MAX_SWINGS = 4;
    public static final int COMBO_REPOSITION_TIME = seconds(1.2);
    /**
     * seconds(1.2) = 24 ticks of repositioning; seconds(0.6) = 12 ticks of hesitation.
     */
    public static final int COMBO_HESITATION_TIME = seconds(0.6);

    public static final double MELEE_RANGE = 4.0;
    /**
     * 250 is PHASE2_HEALTH_FRACTION 0.50 × HEROBRINE_MAX_HEALTH 500, and 165 below is 0.33 × 500.
     * The absolute and fractional forms are separate fields, so changing the max health leaves
     * these two unchanged.
     */
    public static final float PHASE2_THRESHOLD = 250.0F;
    public static final float PHASE3_THRESHOLD = 165.0F;
    public static final float PHASE2_HEALTH_FRACTION = 0.50F;
    public static final float PHASE3_HEALTH_FRACTION = 0.33F;
    public static final double PHASE1_PREFERRED_ALTAR_RANGE = 40.0;
    public static final float THUNDER_INCREASE_PHASE2 = 0.30F;
    public static final float THUNDER_INCREASE_PHASE3 = 0.45F;
    public static final int PHASE3_CORRUPTION_RADIUS = 15;
    public static final float PHASE3_DAMAGE_REDUCTION = 0.30F;
    /**
     * Phase 2 reduces damage by 0.10 and phase 3 by 0.30.
     */
    public static final float PHASE2_DAMAGE_REDUCTION = 0.10F;
    public static final float TACTICAL_STANCE_HEALTH_FRACTION = 0.50F;
    /**
     * The stance fractions fall from 0.50 to 0.25, so the relentless threshold lies below the
     * tactical one.
     */
    public static final float RELENTLESS_STANCE_HEALTH_FRACTION = 0.25F;
    public static final double TACTICAL_PREFERRED_RANGE = 9.0;
    /**
     * seconds(3.5) = 70 ticks.
     */
    public static final int DISENGAGE_DURATION = seconds(3.5);
    public static final int DECISION_DELAY_MIN = seconds(0.6);
    /**
     * The normal decision delay is 12 to 28 ticks.
     */
    public static final int DECISION_DELAY_MAX = seconds(1.4);
    public static final int DECISION_DELAY_RELENTLESS_MIN = seconds(0.3);
    /**
     * The relentless delay is 6 to 14 ticks, half the normal bounds rounded per value.
     */
    public static final int DECISION_DELAY_RELENTLESS_MAX = seconds(0.7);
    public static final double RANGE_BAND_CLOSE = 5.0;
    /**
     * The close band of 5 lies inside the medium band of 14.
     */
    public static final double RANGE_BAND_MEDIUM = 14.0;

    public static final int LIGHTNING_CD_AGGRESSIVE_MIN = seconds(5.7);
    public static final int LIGHTNING_CD_AGGRESSIVE_MAX = seconds(8.6);
    public static final int LIGHTNING_CD_TACTICAL_MIN = seconds(4.3);
    public static final int LIGHTNING_CD_TACTICAL_MAX = seconds(6.4);
    public static final int LIGHTNING_CD_RELENTLESS_MIN = seconds(3.2);
    /**
     * Lightning cooldowns in ticks are 114–172 for aggressive, 86–128 for tactical and 64–92 for
     * relentless.
     */
    public static final int LIGHTNING_CD_RELENTLESS_MAX = seconds(4.6);
    public static final int TELEPORT_CD_AGGRESSIVE_MIN = seconds(4.8);
    public static final int TELEPORT_CD_AGGRESSIVE_MAX = seconds(8.0);
    public static final int TELEPORT_CD_TACTICAL_MIN = seconds(4.0);
    public static final int TELEPORT_CD_TACTICAL_MAX = seconds(6.4);
    public static final int TELEPORT_CD_RELENTLESS_MIN = seconds(3.2);
    /**
     * Teleport cooldowns in ticks are 96–160 for aggressive, 80–128 for tactical and 64–96 for
     * relentless.
     */
    public static final int TELEPORT_CD_RELENTLESS_MAX = seconds(4.8);

    public static final int HEROBRINE_SUMMON_CAP = 4;
    public static final int HEROBRINE_RETINUE_RADIUS = 80;
    public static final int HIT_RESPONSE_WINDOW = seconds(3.0);
    public static final int HIT_RESPONSE_THRESHOLD = 5;
    /**
     * A 60-tick window, a threshold of 5 hits and a 200-tick cooldown.
     */
    public static final int HIT_RESPONSE_COOLDOWN = seconds(10.0);

    public static final int LIGHTNING_BURST_CD_MIN = seconds(12.0);
    /**
     * 240 to 360 ticks.
     */
    public static final int LIGHTNING_BURST_CD_MAX = seconds(18.0);
    public static final int LIGHTNING_BURST_STRIKES = 5;
    public static final double LIGHTNING_BURST_RADIUS = 4.5;
    public static final int LIGHTNING_BURST_WARNING = seconds(1.5);
    /**
     * Five strikes 5 ticks apart put 20 ticks between the first and the last; the warning is 30
     * ticks.
     */
    public static final int LIGHTNING_BURST_SPACING = seconds(0.25);
    public static final float LIGHTNING_BURST_DAMAGE = 10.5F;
    public static final double LIGHTNING_BURST_HIT_RADIUS = 2.0;

    public static final int CORRUPTION_ATTACK_CD_MIN = seconds(15.0);
    public static final int CORRUPTION_ATTACK_CD_MAX = seconds(20.0);
    public static final int CORRUPTION_ZONE_COUNT = 2;
    public static final double CORRUPTION_ZONE_RADIUS = 3.0;
    public static final int CORRUPTION_ZONE_DURATION = seconds(8.0);
    /**
     * A 160-tick duration with a 20-tick interval gives 8 intervals.
     */
    public static final int CORRUPTION_ZONE_INTERVAL = seconds(1.0);
    public static final float CORRUPTION_ZONE_DAMAGE = 4.0F;
    public static final int CORRUPTION_SUMMON_COUNT = 2;
    /**
     * 0.5 is an even chance.
     */
    public static final float CORRUPTION_SUMMON_CHANCE = 0.5F;

    public static final int AMBUSH_CD_MIN = seconds(7.0);
    /**
     * 140 to 220 ticks.
     */
    public static final int AMBUSH_CD_MAX = seconds(11.0);
    public static final float EMERGENCY_BURST_DAMAGE = 28.0F;
    public static final int EMERGENCY_COOLDOWN = seconds(14.0);
    /**
     * seconds(14.0) = 280 ticks of cooldown; seconds(4.0) = 80 ticks of ranged window.
     */
    public static final int EMERGENCY_RANGED_WINDOW = seconds(4.0);
    public static final int MAX_CONSECUTIVE_RETREATS = 2;

    public static final int FIREBALL_CD_MIN = seconds(10.0);
    public static final int FIREBALL_CD_MAX = seconds(15.0);
    /**
     * Cooldown from 200 to 300 ticks; windup seconds(1.0) = 20 ticks.
     */
    public static final int FIREBALL_WINDUP = seconds(1.0);
    public static final float FIREBALL_DIRECT_DAMAGE = 13.5F;
    public static final float FIREBALL_SPLASH_DAMAGE = 6.0F;
    public static final double FIREBALL_SPLASH_RADIUS = 2.5;
    public static final double FIREBALL_SPEED = 0.95;
    public static final double FIREBALL_MIN_RANGE = 6.0;
    /**
     * The fireball range runs from a 6-block minimum to a 32-block maximum.
     */
    public static final double FIREBALL_MAX_RANGE = 32.0;

    public static final int COMBO_CD_MIN = seconds(12.0);
    /**
     * 240 to 360 ticks.
     */
    public static final int COMBO_CD_MAX = seconds(18.0);
    public static final int COMBO_STEP_BLINK_IN = seconds(0.35);
    public static final int COMBO_STEP_STRIKE = seconds(0.5);
    /**
     * seconds(0.35) = 7, seconds(0.5) = 10 and seconds(0.55) = 11 ticks, 28 in all if the steps
     * run back to back.
     */
    public static final int COMBO_STEP_BLINK_OUT = seconds(0.55);
    public static final int COMBO_BLINK_OUT_DISTANCE = 12;

    public static final int LIGHTNING_STRIKE_COOLDOWN = seconds(60.0);
    public static final int LIGHTNING_STRIKE_RANGE = 30;
    /**
     * A cooldown of 1200 ticks and a warning of 60 ticks.
     */
    public static final int LIGHTNING_WARNING_TIME = seconds(3.0);
    public static final float LIGHTNING_DIRECT_DAMAGE = 18.0F;
    public static final float LIGHTNING_SPLASH_DAMAGE = 9.0F;
    public static final double LIGHTNING_SPLASH_RADIUS = 3.0;

    public static final int SHADOW_TELEPORT_COOLDOWN = seconds(30.0);
    public static final int SHADOW_TELEPORT_RANGE = 15;
    public static final float SHADOW_TELEPORT_DEFENSIVE_DAMAGE = 20.0F;
    /**
     * Cooldown seconds(30.0) = 600 ticks; window seconds(2.0) = 40 ticks.
     */
    public static final int SHADOW_TELEPORT_DAMAGE_WINDOW = seconds(2.0);

    public static final float CLONE_HEALTH = 20.0F;
    public static final float CLONE_DAMAGE = 5.0F;
    public static final int CLONE_ATTACK_INTERVAL = seconds(1.0);
    public static final int CLONE_LEASH = 40;
    public static final int CLONE_LIFETIME = seconds(90.0);
    public static final int CLONE_MAX_ALIVE = 2;
    /**
     * Lifetime and pair cooldown are both seconds(90.0) = 1800 ticks.
     */
    public static final int CLONE_PAIR_COOLDOWN = seconds(90.0);

    public static final int WITHER_SUMMON_INTERVAL = seconds(35.0);
    public static final int WITHER_SUMMON_COUNT = 3;
    public static final int WITHER_SUMMON_RADIUS = 10;
    /**
     * The cap of 12 is four summons of WITHER_SUMMON_COUNT 3.
     */
    public static final int WITHER_SUMMON_CAP = 12;
    public static final int STORM_COOLDOWN = seconds(45.0);
    public static final int STORM_TARGET_COUNT = 3;
    public static final int STORM_RANGE = 30;
    public static final int STORM_STRIKE_SPACING = seconds(0.5);
    public static final int SHADOW_RUSH_COOLDOWN = seconds(60.0);
    /**
     * Rush cooldown seconds(60.0) = 1200 ticks; warning 20 ticks.
     */
    public static final int SHADOW_RUSH_WARNING = seconds(1.0);
    public static final double SHADOW_RUSH_OFFSET = 2.0;
    public static final float SHADOW_RUSH_DAMAGE = 22.0F;
    public static final int ARMY_RALLY_COOLDOWN = seconds(90.0);
    public static final int ARMY_RALLY_RADIUS = 20;
    /**
     * Rally cooldown 1800 ticks; duration seconds(20.0) = 400 ticks.
     */
    public static final int ARMY_RALLY_DURATION = seconds(20.0);
    public static final int DARK_REGEN_ALTAR_RADIUS = 15;
    public static final int DARK_REGEN_INTERVAL = seconds(2.0);
    /**
     * 1.0 every 40 ticks would add up to 30 per minute at TPS 20.
     */
    public static final float DARK_REGEN_AMOUNT = 1.0F;
    public static final float ALTAR_DAMAGE_REDUCTION = 0.10F;
    /**
     * minutes(5.0) = 6000 ticks.
     */
    public static final int RESURRECTION_DELAY = minutes(5.0);

    // ===== Ritual evolution timing =====
    public static final long STAGE_1_TICKS = 0L;
    public static final long STAGE_2_TICKS = hours(1.0);
    public static final long STAGE_3_TICKS = hours(2.0);
    /**
     * The stage starts are long tick counts of 0, 72000, 144000 and 216000, one hour apart.
     * STAGE_2_TICKS equals AWAKENING_DELAY_TICKS.
     */
    public static final long STAGE_4_TICKS = hours(3.0);

    // ===== Patrols =====
    public static final long PATROL_FIRST_SPAWN_TICKS = minutes(15.0);
    /**
     * minutes(8.0) = 9600 ticks. buildPatrolIntervals copies this into slot 0 and never reads
     * PATROL_RATE_MULTIPLIER[0].
     */
    public static final int PATROL_INTERVAL_STAGE_0 = minutes(8.0);
    public static final int PATROL_GROUP_CAP_STAGE_0 = 3;
    /**
     * minutes(6.0) = 7200 ticks, divided by the multiplier of each stage from index 1 up.
     */
    public static final int PATROL_INTERVAL_BASE = minutes(6.0);
    public static final float[] PATROL_RATE_MULTIPLIER = { 1.0F, 1.0F, 1.25F, 1.4F, 2.0F };
    /**
     * Computed once during class initialization, so it must stay below PATROL_INTERVAL_STAGE_0,
     * PATROL_INTERVAL_BASE and PATROL_RATE_MULTIPLIER. Those are set by method calls or array
     * creation rather than compile-time constants, and static initializers run in textual order.
     * Moved above them, this would read 0 and a null array. Reassigning a multiplier element later
     * does not update it.
     */
    public static final int[] PATROL_INTERVAL = buildPatrolIntervals();
    /**
     * Sizes the result to PATROL_RATE_MULTIPLIER.length, which is five, so adding a stage means
     * extending that array.
     */
    private static int[] buildPatrolIntervals() {
        int[] intervals = new int[PATROL_RATE_MULTIPLIER.length];
        // Slot 0 takes the fixed stage-0 interval instead of a division.
        intervals[0] = PATROL_INTERVAL_STAGE_0;
        for (int stage = 1; stage < intervals.length; stage++) {
            // An int divided by a float is float division, and Math.round(float) returns int:
            // 7200/1.0 = 7200, 7200/1.25 = 5760, 7200/1.4 ≈ 5142.86 gives 5143, and 7200/2.0 =
            // 3600. A multiplier of 0 would give Infinity, which Math.round turns into
            // Integer.MAX_VALUE.
            intervals[stage] = Math.round(PATROL_INTERVAL_BASE / PATROL_RATE_MULTIPLIER[stage]);
        }
        // The finished array is 9600, 7200, 5760, 5143, 3600.
        return intervals;
    }

    /**
     * Five entries, the same count as PATROL_RATE_MULTIPLIER. final fixes only the array
     * reference, so elements can still be reassigned.
     */
    public static final int[] PATROL_GROUP_CAP = { 3, 5, 9, 13, 18 };
    /**
     * Stages 0 and 1 hold 0; the later stages are minutes(3.0) = 3600, seconds(100.0) = 2000 and
     * seconds(60.0) = 1200 ticks.
     */
    public static final int[] STRAY_INTERVAL = { 0, 0, minutes(3.0), seconds(100.0), seconds(60.0) };
    /**
     * Zero in exactly the stages where STRAY_INTERVAL is zero.
     */
    public static final int[] STRAY_COUNT = { 0, 0, 1, 1, 2 };

    public static final int GLOBAL_CORRUPTION_MOB_CAP = 120;
    public static final int SPAWNER_MOB_CAP = 7;

    // ===== Shrine hostile spawners =====
    public static final float SHRINE_SPAWNER_BREAK_MULTIPLIER = 25.0F;
    /**
     * seconds(6.0) = 120 ticks.
     */
    public static final int SHRINE_SPAWNER_RETALIATION_INTERVAL = seconds(6.0);
    // Duration of the mining fatigue applied to a player who breaks a shrine spawner.
    public static final int SHRINE_SPAWNER_FATIGUE_DURATION = seconds(8.0);
    public static final int SHRINE_GUARD_REACH = 40;

    // ===== Patrol Herobrine warning =====
    public static final double HEROBRINE_ENDERMAN_HEALTH = 44.0;
    public static final double HEROBRINE_ENDERMAN_DAMAGE = 8.0;

    // ===== Spawn rules =====
    public static final int PATROL_SPAWN_MIN_DISTANCE = 40;
    /**
     * Spawns fall between 40 and 110 blocks.
     */
    public static final int PATROL_SPAWN_MAX_DISTANCE = 110;
    public static final int PATROL_VERTICAL_SEARCH = 12;
    /**
     * Equal to DARKNESS_LIGHT_LEVEL (7) but a separate field.
     */
    public static final int PATROL_MAX_LIGHT_LEVEL = 7;
    public static final int PATROL_VILLAGE_PROXIMITY = 150;
    public static final int PATROL_AGGRO_RANGE = 40;
    public static final int PATROL_MAX_WANDER_FROM_ORIGIN = 300;
    /**
     * minutes(20.0) = 24000 ticks.
     */
    public static final int PATROL_GROUP_LIFETIME = minutes(20.0);

    // ===== Mob scaling =====
    public static final float STAGE1_PATROL_HEALTH = 24.0F;
    public static final float STAGE1_DAMAGE_BONUS = 0.10F;
    public static final float STAGE1_ACCURACY_BONUS = 0.15F;
    public static final float STAGE2_PATROL_HEALTH = 27.0F;
    public static final float STAGE2_DAMAGE_BONUS = 0.20F;
    public static final float STAGE2_CAPTAIN_HEALTH = 30.0F;
    public static final float STAGE2_CAPTAIN_CHANCE = 0.25F;
    public static final float STAGE3_ELITE_CHANCE = 0.20F;
    public static final float STAGE3_ELITE_HEALTH = 80.0F;
    public static final float STAGE3_ELITE_DIAMOND_CHANCE = 0.25F;
    /**
     * The stage 3 elite values are 80 health, a 0.20 spawn chance and a 0.25 damage bonus.
     */
    public static final float STAGE3_ELITE_DAMAGE_BONUS = 0.25F;

    // ===== Atmosphere / hazards =====
    public static final int ATMOSPHERE_ROLL_INTERVAL = minutes(20.0);
    /**
     * The chance is 0.10 per roll, and the roll interval above is minutes(20.0) = 24000 ticks.
     */
    public static final float ATMOSPHERE_CHANCE = 0.10F;
    public static final int WILDFIRE_ROLL_INTERVAL_S2 = minutes(30.0);
    public static final float WILDFIRE_CHANCE_S2 = 0.20F;
    public static final int WILDFIRE_MIN_FIRES_S2 = 3;
    /**
     * Stage 2 wildfire rolls every 36000 ticks at 0.20 and lights 3 to 8 fires.
     */
    public static final int WILDFIRE_MAX_FIRES_S2 = 8;
    public static final int WILDFIRE_ROLL_INTERVAL_S4 = minutes(25.0);
    public static final float WILDFIRE_CHANCE_S4 = 0.25F;
    public static final int WILDFIRE_MIN_FIRES_S4 = 10;
    /**
     * Stage 4 wildfire rolls every 30000 ticks at 0.25 and lights 10 to 20 fires.
     */
    public static final int WILDFIRE_MAX_FIRES_S4 = 20;
    public static final int WILDFIRE_MIN_DURATION = minutes(4.0);
    /**
     * 4800 to 7200 ticks.
     */
    public static final int WILDFIRE_MAX_DURATION = minutes(6.0);
    public static final int WILDFIRE_SPREAD_RADIUS = 15;
    public static final int WILDFIRE_SAFE_DISTANCE = 300;
    public static final float[] WEATHER_RAIN_BONUS = { 0.0F, 0.0F, 0.20F, 0.35F, 0.50F };
    public static final float[] WEATHER_THUNDER_BONUS = { 0.0F, 0.0F, 0.10F, 0.25F, 0.40F };
    /**
     * Each weather bonus array has five entries, and the first two are zero.
     */
    public static final float[] WEATHER_NIGHT_BONUS = { 0.0F, 0.0F, 0.10F, 0.20F, 0.30F };
    public static final int SHRINE_ZONE_RADIUS = 200;
    public static final float SHRINE_ZONE_CONVERT_PER_5MIN = 0.01F;
    /**
     * At 0.01 per five minutes, reaching the 0.40 cap takes 40 steps, or 200 minutes.
     */
    public static final float SHRINE_ZONE_CONVERT_CAP = 0.40F;
    public static final float SHRINE_ZONE_SPAWN_BONUS = 0.25F;
    /**
     * minutes(45.0) = 54000 ticks.
     */
    public static final int VILLAGE_ASSAULT_ROLL_INTERVAL = minutes(45.0);
    public static final float VILLAGE_ASSAULT_CHANCE = 0.15F;
    public static final int VILLAGE_ASSAULT_SKELETONS = 6;
    public static final int VILLAGE_ASSAULT_WITHERS = 3;
    /**
     * Six skeletons, three withers and one elite make ten assailants.
     */
    public static final int VILLAGE_ASSAULT_ELITES = 1;
    /**
     * hours(3.0) = 216000, an int result widened to long.
     */
    public static final long VILLAGE_ASSAULT_REUSE_COOLDOWN = hours(3.0);
    public static final float VILLAGE_MAX_DESTRUCTION = 0.15F;
    /**
     * minutes(10.0) = 12000 ticks.
     */
    public static final int VILLAGE_ASSAULT_DURATION = minutes(10.0);
    public static final float STAGE4_NIGHT_FOG_REDUCTION = 0.20F;

    // ===== Ritual evolution stage buffs =====
    public static final float EVOLUTION_HEALTH_1H = 0.15F;
    public static final float EVOLUTION_HEALTH_2H = 0.30F;
    public static final float EVOLUTION_SPEED_3H = 0.10F;
    /**
     * The buffs step in at hourly marks, and the same hour spacing is used by STAGE_2_TICKS
     * through STAGE_4_TICKS.
     */
    public static final float EVOLUTION_DAMAGE_4H = 0.50F;

    // ===== Drops =====
    public static final float DROP_BONE_FRAGMENT = 0.35F;
    public static final float DROP_SHADOW_SHARD = 0.06F;
    public static final float DROP_SHADOW_SHARD_WITHER = 0.12F;
    public static final float DROP_SHADOW_SHARD_ELITE = 0.45F;
    public static final float DROP_BONE_FRAGMENT_ELITE = 0.90F;
    public static final int DROP_BONE_FRAGMENT_ELITE_MIN = 2;
    public static final int DROP_BONE_FRAGMENT_ELITE_MAX = 4;
    public static final int DROP_SHADOW_SHARD_ELITE_MIN = 1;
    /**
     * Elites drop 2 to 4 bone fragments and 1 to 3 shadow shards.
     */
    public static final int DROP_SHADOW_SHARD_ELITE_MAX = 3;
    public static final float DROP_CRYSTAL_ELITE = 0.05F;
    public static final int ESSENCE_MIN = 1;
    /**
     * 1 to 3 essence.
     */
    public static final int ESSENCE_MAX = 3;

    // ===== Witch / breaker / fire =====
    public static final int HIDDEN_WITCH_MIN = 30;
    public static final int HIDDEN_WITCH_MAX = 70;
    /**
     * The hidden witch range runs from 30 to 70; seconds(8.0) = 160 ticks.
     */
    public static final int WITCH_CORRUPTION_DURATION = seconds(8.0);
    public static final float WITCH_THROW_PITCH = 20.0F;
    public static final double BREAKER_HEALTH = 26.0;
    public static final int BREAKER_ARMOUR_DAMAGE = 6;
    public static final float PATROL_BREAKER_CHANCE = 0.35F;
    public static final float SOUL_FIRE_CHANCE = 0.50F;
    /**
     * Not passed through seconds(): it holds 6, where seconds(6.0) would be 120.
     */
    public static final int SOUL_FIRE_SECONDS = 6;
    /**
     * seconds(4.0) = 80 ticks.
     */
    public static final int SOUL_FIRE_SLOW_DURATION = seconds(4.0);
    public static final float SOUL_FIRE_DAMAGE_PER_SECOND = 1.0F;

    // ===== Corrupted Heart =====
    public static final int CORRUPTED_HEART_COUNT = 4;
    /**
     * seconds(25.0) = 500 ticks.
     */
    public static final int CORRUPTED_APPLE_DEBUFF_DURATION = seconds(25.0);
    public static final float CORRUPTED_HEART_REFLECT_FRACTION = 0.5F;
    public static final int CORRUPTED_HEART_BLIND_DURATION = seconds(3.0);
    /**
     * seconds(3.0) = 60 ticks for the target against seconds(0.6) = 12 ticks for self.
     */
    public static final int CORRUPTED_HEART_SELF_BLIND_DURATION = seconds(0.6);

    // ===== Summon power =====
    public static final float SUMMON_POWER_MIN_STEP = 0.01F;
    public static final float SUMMON_POWER_MAX_STEP = 0.03F;
    /**
     * With steps of 0.01 to 0.03, the 0.45 cap takes 15 steps at the largest step and 45 at the
     * smallest.
     */
    public static final float SUMMON_POWER_MAX = 0.45F;
    public static final int SUMMONS_FOR_RAGE = 5;
    public static final int SUMMONS_FOR_WARDEN = 10;
    /**
     * The thresholds ascend 5, 10, 15.
     */
    public static final int SUMMONS_FOR_VARIANTS = 15;
    public static final int WARDEN_DIG_COOLDOWN = seconds(60.0);
    /**
     * Dig cooldown 1200 ticks; upkeep every 100 ticks.
     */
    public static final int WARDEN_UPKEEP_INTERVAL = seconds(5.0);
    public static final int WARDEN_ANGER_ON_CALL = 150;
    public static final int RAGE_CD_MIN = seconds(35.0);
    /**
     * 700 to 1000 ticks.
     */
    public static final int RAGE_CD_MAX = seconds(50.0);
    public static final int RAGE_BOLTS_MIN = 3;
    public static final int RAGE_BOLTS_MAX = 5;
    public static final double RAGE_BOLT_SPREAD = 3.5;
    public static final float RAGE_CYCLE_MULTIPLIER = 0.65F;
    public static final double VARIANT_HEALTH = 70.0;
    public static final float VARIANT_COOLDOWN_MULTIPLIER = 3.5F;

    // ===== Herobrine Court =====
    public static final int LIFE_DRAIN_DURATION = seconds(25.0);
    /**
     * seconds(25.0) = 500 ticks of drain; seconds(180.0) = 3600 ticks of cooldown.
     */
    public static final int LIFE_DRAIN_COOLDOWN = seconds(180.0);
    public static final int LIFE_DRAIN_MAX_USES = 2;
    public static final float LAST_STAND_THRESHOLD = 0.10F;
    /**
     * The trigger at 0.10 of health lies below the heal of 0.25.
     */
    public static final float LAST_STAND_HEAL_FRACTION = 0.25F;
    public static final int LAST_STAND_SPEED_DURATION = seconds(8.0);
    public static final int LAST_STAND_SPEED_AMPLIFIER = 1;
    /**
     * A raw 40 ticks, two seconds at TPS 20. Unlike CORRUPTION_DURATION (seconds(6.0) = 120), it
     * does not follow a TPS change; 120 / 40 gives 3 intervals per duration.
     */
    public static final int CORRUPTION_TICK_INTERVAL = 40;
    public static final float CORRUPTION_TICK_DAMAGE = 1.0F;
    public static final int CORRUPTION_DURATION = seconds(6.0);
    public static final int CORRUPTION_MAX_STACKS = 3;
    public static final int CORRUPTION_ROOT_DURATION = seconds(1.5);
    /**
     * Each SOUL_REND array has three entries, index 0 to 2.
     */
    public static final float[] SOUL_REND_BONUS_DAMAGE = { 3.0F, 4.5F, 6.0F };
    public static final int[] SOUL_REND_SLOW_DURATION = { seconds(2.0), seconds(3.0), seconds(4.0) };
    public static final float[] SOUL_REND_ESSENCE_CHANCE = { 0.25F, 0.35F, 0.50F };
    public static final int[] SOUL_REND_ESSENCE_MAX = { 2, 3, 4 };
    /**
     * The lifesteal is zero at the first two indices.
     */
    public static final float[] SOUL_REND_LIFESTEAL = { 0.0F, 0.0F, 0.25F };
    /**
     * The count falls 4, 3, 2 as the index rises.
     */
    public static final int[] PHANTOM_STRIKE_EVERY = { 4, 3, 2 };
    public static final float[] PHANTOM_STRIKE_MULTIPLIER = { 2.2F, 2.5F, 2.8F };
    public static final float[] PHANTOM_STRIKE_PIERCE_FRACTION = { 0.4F, 0.5F, 0.6F };
    public static final float[] ETERNAL_CORRUPTION_CHANCE = { 0.5F, 0.7F, 1.0F };
    public static final int[] ETERNAL_CORRUPTION_DURATION = { seconds(6.0), seconds(8.0), seconds(10.0) };
    /**
     * Roots of 30, 50 and 70 ticks.
     */
    public static final int[] ETERNAL_CORRUPTION_ROOT = { seconds(1.5), seconds(2.5), seconds(3.5) };
    public static final int GAZE_COOLDOWN = seconds(35.0);
    public static final double GAZE_RADIUS = 6.0;
    /**
     * Cooldown seconds(35.0) = 700 ticks; blindness seconds(4.0) = 80 ticks.
     */
    public static final int GAZE_BLINDNESS_DURATION = seconds(4.0);
    public static final float SHADOW_HEART_REDUCTION = 0.15F;
    public static final float SHADOW_HEART_REFLECT_CHANCE = 0.30F;
    public static final float SHADOW_HEART_REFLECT_FRACTION = 0.25F;
    public static final int PHANTOM_STEP_COOLDOWN = seconds(40.0);
    /**
     * Cooldown 800 ticks; invisibility 60 ticks.
     */
    public static final int PHANTOM_STEP_INVIS_DURATION = seconds(3.0);
    public static final int PHANTOM_STEP_SPEED_AMPLIFIER = 0;
    public static final int ABYSSAL_JUMP_AMPLIFIER = 1;
    public static final float ABYSSAL_FALL_REDUCTION = 0.60F;
    public static final float ABYSSAL_CLOUD_CHANCE = 0.25F;
    public static final double ABYSSAL_CLOUD_RADIUS = 4.0;
    public static final int ABYSSAL_CLOUD_SLOW_DURATION = seconds(4.0);
    /**
     * Same value as CORRUPTED_TREADS_MIN_FALL (3.0) but a separate field.
     */
    public static final float ABYSSAL_CLOUD_MIN_FALL = 3.0F;
    public static final float CORRUPTED_SET_EFFECT_REDUCTION = 0.10F;
    public static final float CORRUPTED_SET_NIGHT_SPEED = 0.08F;
    /**
     * seconds(5.0) = 100 ticks.
     */
    public static final int CORRUPTED_SET_PARTICLE_INTERVAL = seconds(5.0);
    public static final float GUARD_SET_SHRINE_RESISTANCE = 0.15F;
    public static final int GUARD_SET_SHRINE_RANGE = 100;
    public static final float GUARD_SET_UNDEAD_BONUS = 0.20F;
    public static final float SHADOWFANG_DAMAGE = 8.0F;
    public static final float SHADOWFANG_SPEED = 1.8F;
    public static final float SHADOWFANG_TELEPORT_CHANCE = 0.10F;
    public static final int SHADOWFANG_TELEPORT_DISTANCE = 3;
    /**
     * seconds(30.0) = 600 ticks.
     */
    public static final int SHADOWFANG_TELEPORT_COOLDOWN = seconds(30.0);
    public static final float CORRUPTED_BOW_SLOW_CHANCE = 0.25F;
    public static final int CORRUPTED_BOW_SLOW_DURATION = seconds(2.0);
    public static final float SHRINEBREAKER_DAMAGE = 22.0F;
    public static final float SHRINEBREAKER_SPEED = 0.7F;
    public static final float SHRINEBREAKER_BONUS = 0.5F;
    public static final float SHRINEBREAKER_PENALTY = 0.2F;
    public static final float EYE_OF_WATCHER_DETECTION_BONUS = 0.25F;
    public static final int EYE_OF_WATCHER_WARN_RANGE = 30;
    /**
     * seconds(60.0) = 1200 ticks; HEROBRINES_EYE_COOLDOWN and SHRINE_SEEKER_COOLDOWN have the same
     * value.
     */
    public static final int EYE_OF_WATCHER_COOLDOWN = seconds(60.0);
    public static final int HEROBRINES_EYE_RANGE = 40;
    public static final int HEROBRINES_EYE_DURATION = seconds(8.0);
    public static final int HEROBRINES_EYE_COOLDOWN = seconds(60.0);
    public static final int SHADOW_HEART_DISTANCE = 12;
    public static final int SHADOW_HEART_COOLDOWN = seconds(45.0);
    public static final int SHADOW_HEART_MAX_SOLID_PASS = 3;
    public static final int STORM_RELIC_RANGE = 25;
    public static final float STORM_RELIC_DIRECT = 10.0F;
    public static final float STORM_RELIC_SPLASH = 5.0F;
    public static final int STORM_RELIC_COOLDOWN = seconds(90.0);
    public static final float SHRINE_KEY_DROP_CHANCE = 0.03F;
    public static final float GUARD_ARMOR_DROP_CHANCE = 0.04F;
    public static final int ASHEN_TABLET_COOLDOWN = seconds(20.0);
    public static final int CINDER_BELL_RANGE = 40;
    public static final int CINDER_BELL_DURATION = seconds(10.0);
    public static final int CINDER_BELL_COOLDOWN = seconds(60.0);
    public static final int OBSIDIAN_IDOL_DURATION = seconds(15.0);
    /**
     * The idol lasts 300 ticks and has a cooldown of minutes(3.0) = 3600 ticks.
     */
    public static final int OBSIDIAN_IDOL_COOLDOWN = minutes(3.0);
    public static final float HOLLOW_CROWN_REDUCTION = 0.10F;
    public static final int TOTEM_MAX_CHARGES = 4;
    /**
     * 4 charges / 2 per essence = 2 essence from empty.
     */
    public static final int TOTEM_RECHARGE_PER_ESSENCE = 2;
    /**
     * seconds(200.0) = 4000 ticks.
     */
    public static final int TOTEM_COOLDOWN = seconds(200.0);
    public static final int LOST_KING_RADIUS = 24;
    /**
     * A cube of radius 24 spans 49 blocks a side, 117,649 positions, nearly ten times this budget.
     */
    public static final int LOST_KING_BLOCK_BUDGET = 12_000;
    public static final int LOST_KING_MAX_MARKS = 40;
    public static final int LOST_KING_COOLDOWN = minutes(5.0);
    public static final float HEART_TRIGGER_FRACTION = 0.25F;
    public static final int HEART_DURATION = seconds(12.0);
    /**
     * The heart lasts seconds(12.0) = 240 ticks; its cooldown is minutes(10.0) = 12000 ticks.
     */
    public static final int HEART_COOLDOWN = minutes(10.0);
    public static final int SHRINE_SEEKER_COOLDOWN = seconds(60.0);
    public static final float HEROBRINE_SET_DAMAGE_REDUCTION = 0.12F;
    public static final float HEROBRINE_SET_CORRUPTED_BONUS = 0.15F;
    public static final double HEROBRINE_SET_SOUL_STRIDE = 0.0405;

    // ===== Staff upgrades =====
    public static final float CORRUPTION_STRIKE_CHANCE_PER_LEVEL = 0.10F;
    public static final int CORRUPTION_STRIKE_DOT_BASE = seconds(3.0);
    /**
     * A base of 60 ticks plus 20 per level; level 3 gives 120 ticks.
     */
    public static final int CORRUPTION_STRIKE_DOT_PER_LEVEL = seconds(1.0);
    public static final float SHADOW_STEP_CHANCE_PER_LEVEL = 0.04F;
    public static final double SHADOW_STEP_SPEED_PER_LEVEL = 0.02;
    public static final int WATCHERS_SIGHT_ENTITY_RANGE_PER_LEVEL = 12;
    public static final int WATCHERS_SIGHT_STRUCTURE_RANGE_PER_LEVEL = 6;
    public static final int WATCHERS_SIGHT_STRUCTURE_STRIDE = 2;
    public static final float VOID_EDGE_DAMAGE_PER_LEVEL = 1.0F;
    public static final float NIGHT_HUNTER_BONUS_PER_LEVEL = 0.15F;
    public static final int DARK_RECOVERY_DURATION_PER_LEVEL = seconds(3.0);
    public static final float SHRINE_WALKER_RANGE_PER_LEVEL = 0.5F;
    public static final int SHRINE_DETECT_BASE_RANGE = 64;
    /**
     * Same value as PATROL_MAX_LIGHT_LEVEL (7) but a separate field.
     */
    public static final int DARKNESS_LIGHT_LEVEL = 7;

    // ===== Secrets =====
    public static final int NORMAL_CHEST_COUNT = 6;
    /**
     * Six normal and two hidden chests make eight.
     */
    public static final int HIDDEN_CHEST_COUNT = 2;
    public static final int SECRET_CHEST_XP = 500;
    public static final int PERMANENT_DEFEAT_XP = 200;
    public static final int DEFEAT_SHARD_MIN = 1;
    /**
     * 1 to 3 shards.
     */
    public static final int DEFEAT_SHARD_MAX = 3;
    public static final float DEFEAT_DROP_HEROBRINES_EYE = 0.05F;
    public static final float DEFEAT_DROP_STORM_RELIC = 0.08F;
    public static final float DEFEAT_DROP_ARMOUR_CHANCE = 0.15F;
    public static final int DEFEAT_DROP_ARMOUR_MIN = 1;
    /**
     * 1 to 2 armour pieces.
     */
    public static final int DEFEAT_DROP_ARMOUR_MAX = 2;
    public static final int DEFEAT_BOOK_COUNT = 2;
    public static final int RECOVERY_WEATHER_TICKS = 12000;
    /**
     * Raw tick counts that skip the converters: 12000 is 10 minutes and 576000 is 8 hours (576000
     * / 72000) at TPS 20.
     */
    public static final int RECOVERY_TERRAIN_TICKS = 576000;

    // ===== Sign watchers =====
    public static final int SIGN_CHECK_INTERVAL = 2400;
    public static final float SIGN_SUCCESS_CHANCE = 0.20F;
    public static final int SIGN_MIN_SEPARATION = 200;
    public static final int SIGN_HISTORY = 48;
    public static final int SIGN_MIN_DISTANCE = 32;
    /**
     * Placement distances run from 32 to 128, below the 200 separation.
     */
    public static final int SIGN_MAX_DISTANCE = 128;
    public static final int SIGN_PLACEMENT_ATTEMPTS = 6;
    public static final int SIGN_AVOID_VIEW_ARC = 50;
    public static final int SIGN_WATCHER_MIN_LIFETIME = 600;
    /**
     * Raw lifetimes of 600 to 1200 ticks, 30 to 60 seconds at TPS 20.
     */
    public static final int SIGN_WATCHER_MAX_LIFETIME = 1200;

    // ===== Weapons / gauntlet =====
    public static final double SHADOW_CLEAVER_DAMAGE = 11.0;
    public static final double SHADOW_CLEAVER_SPEED = 1.2;
    public static final double SHADOW_CLEAVER_SWEEP_RANGE = 2.5;
    public static final float SHADOW_CLEAVER_SWEEP_FRACTION = 0.4F;
    public static final float SHADOW_CLEAVER_WEAKNESS_CHANCE = 0.25F;
    /**
     * A raw 120 ticks, six seconds at TPS 20.
     */
    public static final int SHADOW_CLEAVER_WEAKNESS_DURATION = 120;
    public static final double WATCHERS_SPEAR_DAMAGE = 7.0;
    public static final double WATCHERS_SPEAR_SPEED = 2.4;
    public static final float WATCHERS_SPEAR_CORRUPTED_BONUS = 5.0F;
    public static final int WATCHERS_SPEAR_RETURN_DELAY = 20;
    /**
     * A return delay of 20 and a cooldown of 40 raw ticks.
     */
    public static final int WATCHERS_SPEAR_COOLDOWN = 40;
    public static final double STORMCALLER_DAMAGE = 9.0;
    public static final double STORMCALLER_SPEED = 1.6;
    public static final float STORMCALLER_CRIT_LIGHTNING_CHANCE = 0.20F;
    public static final float STORMCALLER_STORM_MULTIPLIER = 1.35F;
    public static final int STORMCALLER_MAX_CHARGES = 3;
    public static final int STORMCALLER_CHARGE_INTERVAL = 600;
    /**
     * A raw 600-tick charge interval (30 s) and a 160-tick discharge cooldown (8 s).
     */
    public static final int STORMCALLER_DISCHARGE_COOLDOWN = 160;
    public static final int GAUNTLET_FIREBALL_COOLDOWN = 400;
    public static final int GAUNTLET_LIGHTNING_COOLDOWN = 400;
    public static final int GAUNTLET_TELEPORT_COOLDOWN = 400;
    public static final int GAUNTLET_MASS_LIGHTNING_COOLDOWN = 700;
    public static final int GAUNTLET_GROUND_LIGHTNING_COOLDOWN = 900;
    public static final int GAUNTLET_CORRUPTION_COMMAND_COOLDOWN = 2400;
    public static final int GAUNTLET_SUMMON_SKELETONS_COOLDOWN = 1200;
    public static final int GAUNTLET_SHADOW_FLIGHT_COOLDOWN = 900;
    public static final int GAUNTLET_PERMANENT_CONTROL_COOLDOWN = 2400;
    public static final int GAUNTLET_SUMMON_SERVANT_COOLDOWN = 400;
    /**
     * The gauntlet cooldowns are raw ticks: 300 is 15 s, 400 is 20 s, 700 is 35 s, 900 is 45 s,
     * 1200 is 60 s and 2400 is two minutes at TPS 20.
     */
    public static final int GAUNTLET_RECALL_SERVANT_COOLDOWN = 300;
    public static final double GAUNTLET_TARGET_RANGE = 40.0;
    public static final double GAUNTLET_TELEPORT_RANGE = 30.0;
    public static final double GAUNTLET_CAPTURE_RANGE = 20.0;
    public static final double GAUNTLET_CORRUPTION_COMMAND_RADIUS = 7.0;
    public static final int GAUNTLET_CORRUPTION_COMMAND_DURATION = 700;
    public static final int GAUNTLET_SUMMON_SKELETONS_COUNT = 3;
    public static final int GAUNTLET_SUMMON_SKELETONS_DURATION = 900;
    public static final int GAUNTLET_SHADOW_FLIGHT_DURATION = 400;
    public static final int GAUNTLET_SHADOW_FLIGHT_LANDING = 100;
    public static final int GAUNTLET_GROUND_LIGHTNING_PULSES = 8;
    /**
     * Eight pulses 10 ticks apart span 80 ticks.
     */
    public static final int GAUNTLET_GROUND_LIGHTNING_PULSE_INTERVAL = 10;
    public static final double GAUNTLET_GROUND_LIGHTNING_RADIUS = 4.0;
    public static final float GAUNTLET_GROUND_LIGHTNING_DAMAGE = 4.0F;
    public static final float GAUNTLET_CAPTURE_HEALTH_FRACTION = 0.25F;
    public static final int GAUNTLET_MAX_SERVANTS = 5;
    public static final double GAUNTLET_FOLLOW_RANGE = 6.0;
    public static final double GAUNTLET_FOLLOW_TELEPORT_RANGE = 24.0;
    public static final float GAUNTLET_PASSIVE_HEALTH_FRACTION = 0.30F;
    public static final float GAUNTLET_PASSIVE_COOLDOWN_CUT = 0.15F;
    public static final int GAUNTLET_PASSIVE_BUFF_DURATION = 40;
    public static final float GAUNTLET_ELITE_LIGHTNING_FALLOFF = 0.35F;
    public static final float GAUNTLET_ELITE_LIGHTNING_FLOOR = 0.25F;
    /**
     * A raw 160 ticks, eight seconds.
     */
    public static final int GAUNTLET_ELITE_LIGHTNING_WINDOW = 160;

    // ===== Herobrine upgrades (default / I / II) =====
    public static final int[] CORRUPTION_EDGE_DURATION = { seconds(5.0), seconds(7.0), seconds(9.0) };
    public static final int[] CORRUPTION_EDGE_AMPLIFIER = { 0, 1, 1 };
    public static final double[] CORRUPTION_EDGE_SPREAD = { 0.0, 0.0, 3.5 };
    public static final float[] LIGHTNING_IMBUE_CHANCE = { 0.25F, 0.40F, 0.60F };
    public static final int[] LIGHTNING_IMBUE_BOLTS = { 1, 1, 2 };
    public static final float[] LIGHTNING_IMBUE_BASE_CHANCE = { 0.10F, 0.15F, 0.20F };
    /**
     * Lockouts of 60, 50 and 40 ticks.
     */
    public static final int[] LIGHTNING_IMBUE_LOCKOUT = { seconds(3.0), seconds(2.5), seconds(2.0) };
    public static final double LIGHTNING_IMBUE_CHAIN_RANGE = 6.0;
    public static final double SHADOW_SHOCKWAVE_RADIUS = 5.0;
    public static final double SHADOW_SHOCKWAVE_FORCE = 1.1;
    /**
     * A raw 120 ticks, six seconds.
     */
    public static final int HUNTERS_MARK_DURATION = 120;
    /**
     * 300, 220 and 160 ticks.
     */
    public static final int[] BLINK_STRIKE_COOLDOWN = { seconds(15.0), seconds(11.0), seconds(8.0) };
    public static final double[] BLINK_STRIKE_RANGE = { 12.0, 16.0, 20.0 };
    /**
     * Stagger of 0, 40 and 60 ticks; index 0 has none.
     */
    public static final int[] BLINK_STRIKE_STAGGER = { 0, seconds(2.0), seconds(3.0) };
    public static final float[] BLINK_STRIKE_FOLLOWUP = { 0.0F, 3.0F, 6.0F };
    /**
     * seconds(4.0) = 80 ticks.
     */
    public static final int BLINK_STRIKE_FOLLOWUP_WINDOW = seconds(4.0);
    public static final int EXTRA_CHARGE_BONUS = 2;
    public static final int WIDER_STORM_BONUS = 3;
    public static final double LONGER_SWEEP_BONUS = 2.0;
    public static final float STRONGER_BOLTS_MULTIPLIER = 1.5F;

    // ===== Watchers Reliquary (three tiers) =====
    public static final int[] SHADOW_SIGHT_RANGE = { 16, 24, 32 };
    /**
     * Each array has three entries, one per tier, index 0 to 2.
     */
    public static final int[] SHADOW_SIGHT_DURATION = { seconds(8.0), seconds(10.0), seconds(12.0) };
    /**
     * 900, 800 and 700 ticks.
     */
    public static final int[] SHADOW_SIGHT_COOLDOWN = { seconds(45.0), seconds(40.0), seconds(35.0) };
    public static final float[] MIND_VEIL_CHANCE = { 0.40F, 0.60F, 0.80F };
    public static final float[] CORRUPTED_FOCUS_COOLDOWN = { 0.05F, 0.08F, 0.12F };
    public static final int[] WATCHERS_GAZE_STUN = { seconds(2.0), seconds(3.0), seconds(4.0) };
    public static final double[] WATCHERS_GAZE_RANGE = { 8.0, 10.0, 12.0 };
    public static final int[] WATCHERS_GAZE_COOLDOWN = { seconds(50.0), seconds(45.0), seconds(40.0) };
    public static final int[] SOUL_ANCHOR_DURATION = { seconds(6.0), seconds(8.0), seconds(10.0) };
    /**
     * The anchor lasts 120 to 200 ticks and its cooldown runs from 1100 down to 900 ticks.
     */
    public static final int[] SOUL_ANCHOR_COOLDOWN = { seconds(55.0), seconds(50.0), seconds(45.0) };

    // ===== The Many Voices (three tiers) =====
    public static final float[] DARK_CARAPACE_ABSORPTION = { 8.0F, 12.0F, 16.0F };
    public static final int[] DARK_CARAPACE_DURATION = { seconds(6.0), seconds(7.0), seconds(8.0) };
    /**
     * Cooldowns of 1000, 900 and 800 ticks.
     */
    public static final int[] DARK_CARAPACE_COOLDOWN = { seconds(50.0), seconds(45.0), seconds(40.0) };
    public static final float[] CORRUPTION_AURA_DAMAGE = { 1.5F, 2.0F, 2.5F };
    /**
     * The slow is zero at the first two tiers.
     */
    public static final int[] CORRUPTION_AURA_SLOW = { 0, 0, 1 };
    public static final double[] CORRUPTION_AURA_RADIUS = { 4.0, 5.0, 6.0 };
    public static final float CORRUPTION_AURA_EXHAUSTION = 0.25F;
    public static final int[] CORRUPTION_AURA_DURATION = { seconds(8.0), seconds(10.0), seconds(12.0) };
    public static final int[] CORRUPTION_AURA_COOLDOWN = { seconds(30.0), seconds(26.0), seconds(22.0) };
    public static final float LAST_BASTION_THRESHOLD = 0.30F;
    public static final int[] LAST_BASTION_RESISTANCE = { 0, 1, 1 };
    /**
     * Regeneration is zero at the first two tiers and resistance at the first one only.
     */
    public static final int[] LAST_BASTION_REGENERATION = { 0, 0, 1 };
    public static final int[] LAST_BASTION_DURATION = { seconds(6.0), seconds(7.0), seconds(8.0) };
    /**
     * 1800, 1600 and 1400 ticks.
     */
    public static final int[] LAST_BASTION_COOLDOWN = { seconds(90.0), seconds(80.0), seconds(70.0) };

    // ===== The Relentless One (three tiers) =====
    public static final double[] SHADOWFORT_TOUGHNESS = { 4.0, 6.0, 8.0 };
    public static final int[] SHADOWFORT_DURATION = { seconds(4.0), seconds(5.0), seconds(6.0) };
    /**
     * 500, 440 and 400 ticks.
     */
    public static final int[] SHADOWFORT_COOLDOWN = { seconds(25.0), seconds(22.0), seconds(20.0) };
    public static final float[] ESSENCE_RESERVOIR_CAP = { 8.0F, 12.0F, 16.0F };
    public static final float[] ESSENCE_RESERVOIR_RETURN = { 0.50F, 0.60F, 0.70F };
    public static final int[] ESSENCE_RESERVOIR_COOLDOWN = { seconds(40.0), seconds(35.0), seconds(30.0) };
    public static final double[] PHASE_STEP_DISTANCE = { 6.0, 8.0, 10.0 };
    public static final int[] PHASE_STEP_COOLDOWN = { seconds(12.0), seconds(10.0), seconds(8.0) };
    /**
     * The step damage is zero at the first two tiers.
     */
    public static final float[] PHASE_STEP_DAMAGE = { 0.0F, 0.0F, 3.0F };
    public static final float[] GROUNDING_KNOCKBACK = { 0.40F, 0.60F, 0.80F };
    /**
     * Lightning reduction only at the third tier.
     */
    public static final float[] GROUNDING_LIGHTNING_REDUCTION = { 0.0F, 0.0F, 0.25F };
    public static final float[] SHADOW_TRAIL_DAMAGE = { 1.0F, 1.5F, 2.0F };
    public static final int[] SHADOW_TRAIL_LIFETIME = { seconds(3.0), seconds(4.0), seconds(5.0) };
    public static final int[] SHADOW_TRAIL_SLOW = { 0, 0, 1 };
    public static final int[] SHADOW_TRAIL_DURATION = { seconds(6.0), seconds(8.0), seconds(10.0) };
    public static final int[] SHADOW_TRAIL_COOLDOWN = { seconds(30.0), seconds(26.0), seconds(22.0) };
    public static final float[] QUICK_RECOVERY_REDUCTION = { 0.20F, 0.30F, 0.40F };
    /**
     * 240, 180 and 140 ticks.
     */
    public static final int[] RELENTLESS_STRIDE_INTERVAL = { seconds(12.0), seconds(9.0), seconds(7.0) };
    public static final float[] RELENTLESS_STRIDE_SATURATION = { 0.0F, 0.0F, 1.0F };

    // ===== The Devouring Void (three tiers) =====
    public static final int[] VOID_STEP_CHARGES = { 1, 1, 2 };
    /**
     * VOID_STEP_POWER is the same at the second and third tiers (0.70); the third tier adds a
     * second charge instead.
     */
    public static final double[] VOID_STEP_POWER = { 0.55, 0.70, 0.70 };
    public static final int[] VOID_STEP_COOLDOWN = { seconds(8.0), seconds(7.0), seconds(6.0) };
    public static final float[] SHOCK_ABSORPTION_FALL = { 0.40F, 0.60F, 0.80F };
    public static final float[] SHOCK_ABSORPTION_LIGHTNING = { 0.20F, 0.35F, 0.50F };
    public static final double[] CORRUPTED_TREADS_RADIUS = { 2.0, 3.0, 4.0 };
    public static final float[] CORRUPTED_TREADS_DAMAGE = { 1.5F, 2.0F, 2.5F };
    public static final int[] CORRUPTED_TREADS_LIFETIME = { seconds(3.0), seconds(4.0), seconds(5.0) };
    /**
     * The slow is zero at the first two tiers.
     */
    public static final int[] CORRUPTED_TREADS_SLOW = { 0, 0, 1 };
    public static final float CORRUPTED_TREADS_MIN_FALL = 3.0F;
    public static final double[] SHADOW_DASH_DISTANCE = { 7.0, 9.0, 11.0 };
    public static final float[] SHADOW_DASH_DAMAGE = { 3.0F, 4.0F, 5.0F };
    public static final int[] SHADOW_DASH_COOLDOWN = { seconds(14.0), seconds(12.0), seconds(10.0) };
    /**
     * Corruption only at the third tier, seconds(4.0) = 80 ticks.
     */
    public static final int[] SHADOW_DASH_CORRUPTION = { 0, 0, seconds(4.0) };
    public static final int[] ANCHORED_PRESENCE_DURATION = { seconds(5.0), seconds(7.0), seconds(9.0) };
    public static final int[] ANCHORED_PRESENCE_COOLDOWN = { seconds(50.0), seconds(45.0), seconds(40.0) };
    /**
     * A raw 20 ticks, one second at TPS 20.
     */
    public static final int GROUND_PATCH_TICK_INTERVAL = 20;
}
