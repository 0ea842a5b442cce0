/*
 * Runs the Herobrine boss mob on the server: it registers synched phase, staring and echo state,
 * wires goals and attributes, and hands each server AI tick to the boss bar sync, the ability
 * controller, the arena recall check and ambient particles, in that order. Incoming damage is
 * scaled by altar distance and phase, then logged into a rolling window that the controller reads
 * through getRecentDamage and getLastDamagedTime. Summoned wither skeletons and clones are tracked
 * by UUID lists that the controller mutates directly and that are written to and read from the
 * entity's saved tag. Echo bodies share this class but never show a boss bar.
 */
package com.rentevio.awakening.entity;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.effect.ModEffects;
import com.rentevio.awakening.entity.boss.HerobrineAbilityController;
import com.rentevio.awakening.entity.boss.HerobrineCombatGoal;
import com.rentevio.awakening.gauntlet.GauntletCompanions;
import com.rentevio.awakening.registry.ModItems;
import com.rentevio.awakening.registry.ModSounds;
import com.rentevio.awakening.util.Schedule;
import com.rentevio.awakening.world.HerobrineLifecycle;
import com.rentevio.awakening.world.HerobrineWorldData;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1259;
import net.minecraft.class_1266;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1315;
import net.minecraft.class_1322;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1376;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2512;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;
import net.minecraft.class_7;

import org.jetbrains.annotations.Nullable;

/**
 * The Herobrine boss.
 * <p>
 * This class owns identity, the boss bar, the synched state and the combat plumbing. Ability
 * execution is delegated to {@link HerobrineAbilityController}; death is handed to
 * {@link HerobrineLifecycle}.
 *
 * <h3>Arena binding</h3>
 * Herobrine's home is the altar's arena, read from {@link HerobrineWorldData}. Once he has been
 * outside it for {@link Balance#HEROBRINE_RECALL_GRACE} ticks he is teleported back to the altar.
 */
public class HerobrineEntity extends class_1588 {

    /**
     * Static fields initialise in textual order, so this is registered first, then DATA_STARING,
     * then DATA_ECHO further down; moving the declarations changes that order.
     */
    private static final class_2940<Integer> DATA_PHASE =
            class_2945.method_12791(HerobrineEntity.class, class_2943.field_13327);
    private static final class_2940<Boolean> DATA_STARING =
            class_2945.method_12791(HerobrineEntity.class, class_2943.field_13323);

    /**
     * Starts in the phase 1 colour; updateBossBarColour switches it, and players are added and
     * removed only by syncBossBar and the seen/unseen overrides.
     */
    private final class_3213 bossEvent = new class_3213(
            class_2561.method_43471("bossbar.herobrine_awakening.herobrine"),
            class_1259.class_1260.field_5786,
            class_1259.class_1261.field_5795);

    private final HerobrineAbilityController controller = new HerobrineAbilityController(this);

    /**
     * Live lists handed out by the getters below, so every change the controller makes is what
     * gets saved.
     */
    private final List<UUID> summonedWitherSkeletons = new ArrayList<>();
    private final List<UUID> activeClones = new ArrayList<>();

    /** Damage taken in the current damage window. */
    private float recentDamage;
    /**
     * Long.MIN_VALUE marks a window that has never opened; method_5643 passes it to Schedule.due
     * to decide when to start a fresh one.
     */
    private long recentDamageWindowStart = Long.MIN_VALUE;
    /**
     * Stays Long.MIN_VALUE until the first hit that actually lands, so callers can tell an
     * undamaged Herobrine apart.
     */
    private long lastDamagedTime = Long.MIN_VALUE;

    /** When Herobrine first strayed outside his arena, for the recall grace period. */
    private long outsideArenaSince = Long.MIN_VALUE;
    /**
     * Last tick each timer fired; all three start at Long.MIN_VALUE and are compared against level
     * time through Schedule.
     */
    private long lastMoveParticleTime = Long.MIN_VALUE;
    private long lastIdleParticleTime = Long.MIN_VALUE;
    private long lastBossBarSync = Long.MIN_VALUE;

    /**
     * Runs for every body of this type, echoes included; markAsEcho later changes health and boss
     * bar on top of this setup.
     */
    public HerobrineEntity(class_1299<? extends HerobrineEntity> type, class_1937 level) {
        super(type, level);
        this.method_5971();
        this.field_6194 = 200;
        // Sets a cost of 8.0 for two path node kinds on this mob's navigation.
        this.method_5941(class_7.field_18, 8.0F);
        this.method_5941(class_7.field_9, 8.0F);
    }

    /**
     * Health, armour, toughness and knockback values come from Balance; the rest are fixed
     * literals, including the 1.0 base on field_23721 that applySummonScaling modifies.
     */
    public static class_5132.class_5133 createAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, Balance.HEROBRINE_MAX_HEALTH)
                .method_26868(class_5134.field_23724, Balance.HEROBRINE_ARMOR)
                .method_26868(class_5134.field_23725, Balance.HEROBRINE_ARMOR_TOUGHNESS)
                .method_26868(class_5134.field_23718, Balance.HEROBRINE_KNOCKBACK_RESISTANCE)
                .method_26868(class_5134.field_23719, 0.306475)
                .method_26868(class_5134.field_23721, 1.0)
                .method_26868(class_5134.field_23722, 0.5)
                .method_26868(class_5134.field_23717, 48.0);
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        // Defaults for a new body: phase 1, not staring, echo kind 0, which is the real Herobrine.
        this.field_6011.method_12784(DATA_PHASE, 1);
        this.field_6011.method_12784(DATA_STARING, false);
        this.field_6011.method_12784(DATA_ECHO, 0);
    }

    @Override
    protected void method_5959() {
        // Lower numbers are higher priority, so the combat goal outranks the two idle goals at 7
        // and 8.
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(1, new HerobrineCombatGoal(this));
        this.field_6201.method_6277(7, new class_1361(this, class_1657.class, 16.0F));
        this.field_6201.method_6277(8, new class_1376(this));

        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
        // Mobs that serve a player are fair game too.
        this.field_6185.method_6277(3, new class_1400<>(this, class_1308.class, 10, true, false,
                entity -> GauntletCompanions.servesAPlayer(entity)));
    }

    /** Puts the obsidian sword in his main hand, empties the off hand and makes neither drop. */
    public void equipSignatureWeapon() {
        this.method_5673(class_1304.field_6173, new class_1799(ModItems.HEROBRINES_OBSIDIAN_SWORD.get()));
        this.method_5673(class_1304.field_6171, class_1799.field_8037);
        // A drop chance of 0 on both hands keeps the sword and the empty off hand from dropping.
        this.method_5946(class_1304.field_6173, 0.0F);
        this.method_5946(class_1304.field_6171, 0.0F);
    }

    @Nullable
    @Override
    public class_1315 method_5943(class_5425 level, class_1266 difficulty,
                                  class_3730 reason, @Nullable class_1315 data, @Nullable class_2487 tag) {
        class_1315 result = super.method_5943(level, difficulty, reason, data, tag);
        // Equipping after super replaces whatever super put in the hands during spawn setup.
        equipSignatureWeapon();
        return result;
    }

    // -----------------------------------------------------------------------------------
    //  Ability plumbing
    // -----------------------------------------------------------------------------------

    public HerobrineAbilityController getController() {
        return controller;
    }

    public int getPhase() {
        return this.field_6011.method_12789(DATA_PHASE);
    }

    public void setPhase(int phase) {
        // Clamps to 1..3 before storing, so 0 becomes 1 and 5 becomes 3; the bar colour follows at
        // once.
        this.field_6011.method_12778(DATA_PHASE, Math.max(1, Math.min(3, phase)));
        updateBossBarColour();
    }

    public boolean isStaring() {
        return this.field_6011.method_12789(DATA_STARING);
    }

    public void setStaring(boolean staring) {
        this.field_6011.method_12778(DATA_STARING, staring);
    }

    /**
     * Returns the stored list itself, not a copy; edits here are persisted by method_5652.
     */
    public List<UUID> getSummonedWitherSkeletons() {
        return summonedWitherSkeletons;
    }

    public List<UUID> getActiveClones() {
        return activeClones;
    }

    // -----------------------------------------------------------------------------------
    //  Boss bar
    // -----------------------------------------------------------------------------------

    private void updateBossBarColour() {
        // Phase 2 and 3 get their own colours; phase 1 and any other value fall back to the
        // starting colour.
        this.bossEvent.method_5416(switch (getPhase()) {
            case 2 -> class_1259.class_1260.field_5783;
            case 3 -> class_1259.class_1260.field_5784;
            default -> class_1259.class_1260.field_5786;
        });
    }

    private void syncBossBar(class_3218 level) {
        // The bar shows the current health fraction.
        this.bossEvent.method_5408(Math.max(0.0F, Math.min(1.0F, this.method_6032() / this.method_6063())));

        // Echoes never show a boss bar.
        if (this.isEcho()) {
            // Clears any players an echo still has, for example ones added before markAsEcho ran.
            if (!this.bossEvent.method_14092().isEmpty()) {
                this.bossEvent.method_14094();
            }
            return;
        }

        long now = level.method_8510();
        // Progress updates every tick, but membership is rebuilt only when Schedule reports 10
        // ticks have passed.
        if (Schedule.notDue(now, lastBossBarSync, 10L)) {
            return;
        }
        lastBossBarSync = now;

        // Compares squared distances so no square root is needed; a range of 64 gives 4096.
        double range = Balance.HEROBRINE_BOSSBAR_RANGE * Balance.HEROBRINE_BOSSBAR_RANGE;
        for (class_3222 player : level.method_18456()) {
            boolean near = player.method_5858(this) <= range;
            boolean has = this.bossEvent.method_14092().contains(player);
            if (near && !has) {
                this.bossEvent.method_14088(player);
            } else if (!near && has) {
                this.bossEvent.method_14089(player);
            }
        }
        // Iterates a copy because players are removed from the same collection inside the loop;
        // drops anyone removed from the world or now in another level.
        for (class_3222 player : new ArrayList<>(this.bossEvent.method_14092())) {
            if (!player.method_31481() && player.method_37908() == level) {
                continue;
            }
            this.bossEvent.method_14089(player);
        }
    }

    @Override
    public void method_5837(class_3222 player) {
        super.method_5837(player);
        // Adds a player who starts tracking this entity only when within range; syncBossBar
        // handles those who come closer later.
        if (!this.isEcho() && player.method_5858(this) <= Balance.HEROBRINE_BOSSBAR_RANGE * Balance.HEROBRINE_BOSSBAR_RANGE) {
            this.bossEvent.method_14088(player);
        }
    }

    @Override
    public void method_5742(class_3222 player) {
        super.method_5742(player);
        // Removal is unconditional, so a player who stops tracking never keeps the bar.
        this.bossEvent.method_14089(player);
    }

    // -----------------------------------------------------------------------------------
    //  Tick
    // -----------------------------------------------------------------------------------

    @Override
    protected void method_5958() {
        super.method_5958();
        // Everything below is server side only; a client level skips it.
        if (this.method_37908() instanceof class_3218 level) {
            syncBossBar(level);
            this.controller.tick(level);
            tickAltarAssociation(level);
            tickAmbientParticles(level);
        }
    }

    /**
     * Teleports Herobrine back to the altar once he has stayed outside its arena for the
     * recall grace period.
     */
    private void tickAltarAssociation(class_3218 level) {
        HerobrineWorldData data = HerobrineWorldData.get(level);
        class_2338 altar = data.getAltarPos();
        // With no altar recorded there is no arena, so he is free to roam.
        if (altar == null) {
            return;
        }
        if (HerobrineLifecycle.insideArena(altar, this.method_24515())) {
            this.outsideArenaSince = Long.MIN_VALUE;
            return;
        }

        long now = level.method_8510();
        // First tick outside only records the time; the grace period counts from here.
        if (this.outsideArenaSince == Long.MIN_VALUE) {
            this.outsideArenaSince = now;
            return;
        }
        // Example with a grace of 100: leaving at tick 1000 means he stays free through 1099 and
        // is sent back on the first tick at or after 1100.
        if (now - this.outsideArenaSince < Balance.HEROBRINE_RECALL_GRACE) {
            return;
        }
        // Resetting before the teleport restarts the grace if he lands outside again; navigation
        // is stopped so he does not resume the old path.
        this.outsideArenaSince = Long.MIN_VALUE;
        this.method_5942().method_6340();
        HerobrineLifecycle.teleportToAltar(level, this, altar);
    }

    private void tickAmbientParticles(class_3218 level) {
        long now = level.method_8510();
        // Furious while he has a target that method_5805 reports true for; it picks the darker
        // particles and doubles the move count.
        boolean furious = this.method_5968() != null && this.method_5968().method_5805();

        // Velocity from method_37268 above 0.002 counts as moving, so drifting at rest emits no
        // trail.
        boolean moving = this.method_18798().method_37268() > 0.002;
        if (moving && Schedule.due(now, lastMoveParticleTime, Balance.HEROBRINE_MOVE_PARTICLE_INTERVAL)) {
            lastMoveParticleTime = now;
            level.method_14199(
                    furious ? class_2398.field_22247 : class_2398.field_11251,
                    this.method_23317(), this.method_23318() + 0.6, this.method_23321(),
                    furious ? 2 : 1, 0.2, 0.3, 0.2, 0.0);
        }

        if (Schedule.due(now, lastIdleParticleTime, Balance.HEROBRINE_IDLE_PARTICLE_INTERVAL)) {
            lastIdleParticleTime = now;
            level.method_14199(
                    furious ? class_2398.field_38002 : class_2398.field_23114,
                    this.method_23317(), this.method_23318() + 1.2, this.method_23321(),
                    1, 0.25, 0.3, 0.25, 0.0);
        }
    }

    // -----------------------------------------------------------------------------------
    //  Damage
    // -----------------------------------------------------------------------------------

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Within 15 blocks of the altar he takes less damage.
        if (this.method_37908() instanceof class_3218 level) {
            class_2338 altar = HerobrineWorldData.get(level).getAltarPos();
            // 225 is 15 squared, measured between block positions.
            if (altar != null && this.method_24515().method_10262(altar) <= 225.0) {
                amount *= 0.9F;
            }
        }

        // Later phases take less damage.
        amount *= switch (this.getPhase()) {
            case 2 -> 0.9F;
            case 3 -> 0.7F;
            default -> 1.0F;
        };

        // Track the damage the health actually loses, so overkill is not counted.
        float before = this.method_6032();
        // Bookkeeping below runs only when super reports the hit landed.
        boolean hurt = super.method_5643(source, amount);
        if (hurt && this.method_37908() instanceof class_3218 level) {
            long now = level.method_8510();
            this.lastDamagedTime = now;
            // Once the window has lapsed, this hit opens a new window and discards the old total.
            if (Schedule.due(now, this.recentDamageWindowStart, Balance.SHADOW_TELEPORT_DAMAGE_WINDOW)) {
                this.recentDamageWindowStart = now;
                this.recentDamage = 0.0F;
            }
            // Counts only health actually lost: with 4 health left, a 10 damage hit adds 4;
            // negative differences from healing count as 0.
            this.recentDamage += Math.max(0.0F, before - this.method_6032());
            // Called after the window and time are updated so the controller reads the values
            // including this hit.
            this.controller.onDamaged(level);
        }
        return hurt;
    }

    /** Damage taken in the current window, or zero once the window has lapsed. */
    public float getRecentDamage(long now) {
        // Uses the same lapse test as method_5643, so a stale total reads as zero even though the
        // field itself is only cleared on the next hit.
        if (Schedule.due(now, this.recentDamageWindowStart, Balance.SHADOW_TELEPORT_DAMAGE_WINDOW)) {
            return 0.0F;
        }
        return this.recentDamage;
    }

    public long getLastDamagedTime() {
        return this.lastDamagedTime;
    }

    @Override
    public boolean method_5753() {
        return super.method_5753();
    }

    public boolean method_29503() {
        return false;
    }

    @Override
    public boolean method_5974(double distanceSquared) {
        return false;
    }

    public boolean method_5822() {
        return false;
    }

    @Override
    public boolean method_6121(class_1297 target) {
        if (!super.method_6121(target)) {
            return false;
        }
        // Weapon effects and hit particles run only for a successful hit on a living target on the
        // server.
        if (this.method_37908() instanceof class_3218 level && target instanceof class_1309 living) {
            applyWeaponProc(living);
            level.method_14199(class_2398.field_11251,
                    living.method_23317(), living.method_23318() + 1.0, living.method_23321(),
                    2 + this.field_5974.method_43048(3), 0.2, 0.3, 0.2, 0.01);
        }
        return true;
    }

    // -----------------------------------------------------------------------------------
    //  Summon scaling
    // -----------------------------------------------------------------------------------

    private static final java.util.UUID SUMMON_DAMAGE_ID =
            java.util.UUID.fromString("6f1a5a10-1f39-4f7f-9c0e-11a0c0d40020");
    /**
     * Declared here but registered third, after DATA_PHASE and DATA_STARING.
     */
    private static final class_2940<Integer> DATA_ECHO =
            class_2945.method_12791(HerobrineEntity.class, class_2943.field_13327);

    /** 0 = the real Herobrine; 1 = a lightless echo; 2 = any other echo. */
    public int echoKind() {
        return this.field_6011.method_12789(DATA_ECHO);
    }

    /**
     * Any non-zero kind counts as an echo; the kind is never checked for range.
     */
    public boolean isEcho() {
        return echoKind() != 0;
    }

    /** Turns this body into an echo with 70 health and no boss bar, without removing it. */
    public void markAsEcho(boolean lightless) {
        // Kind 1 is lightless, kind 2 any other echo.
        this.field_6011.method_12778(DATA_ECHO, lightless ? 1 : 2);
        // Base max health is set first so the following health set is not capped by the old
        // maximum; removing all bar players leaves syncBossBar nothing to clear.
        this.method_5996(class_5134.field_23716).method_6192(Balance.VARIANT_HEALTH);
        this.method_6033((float) Balance.VARIANT_HEALTH);
        this.bossEvent.method_14094();
    }

    /** Cooldown multiplier; echoes wait longer between abilities. */
    public float cooldownMultiplier() {
        // Real Herobrine uses 1.0, so only echoes are slowed.
        return isEcho() ? Balance.VARIANT_COOLDOWN_MULTIPLIER : 1.0F;
    }

    /** Sets a multiplicative attack-damage bonus; zero or less removes it. */
    public void applySummonScaling(float fraction) {
        var attr = this.method_5996(class_5134.field_23721);
        if (attr == null) {
            return;
        }
        // Removes any earlier modifier first, so a call with 0.25 then 0.5 leaves only 0.5, and a
        // call with 0 just strips it.
        attr.method_6200(SUMMON_DAMAGE_ID);
        if (fraction > 0.0F) {
            attr.method_26837(new class_1322(SUMMON_DAMAGE_ID, "Summon scaling",
                    fraction, class_1322.class_1323.field_6331));
        }
    }

    private void applyWeaponProc(class_1309 target) {
        // method_43057 returns a float in [0, 1), so a chance of 0.3 applies weakness on about 30%
        // of hits.
        if (this.method_6051().method_43057() < Balance.OBSIDIAN_SWORD_WEAKNESS_CHANCE) {
            target.method_37222(new class_1293(class_1294.field_5911, Balance.OBSIDIAN_SWORD_WEAKNESS_DURATION, 0), this);
        }
        // Corruption is applied on every landed hit, unlike weakness.
        target.method_37222(new class_1293(ModEffects.CORRUPTION.get(), Balance.HEROBRINE_MELEE_CORRUPTION_DURATION, 0), this);
    }

    // -----------------------------------------------------------------------------------
    //  Allegiance
    // -----------------------------------------------------------------------------------

    @Override
    public boolean method_18395(class_1309 target) {
        // Corrupted creatures and his clones are his own, unless they serve a player.
        if ((target instanceof CorruptedMob || target instanceof ShadowCloneEntity)
                && !GauntletCompanions.servesAPlayer(target)) {
            return false;
        }
        return super.method_18395(target);
    }

    // -----------------------------------------------------------------------------------
    //  Death — handed off to the lifecycle controller.
    // -----------------------------------------------------------------------------------

    @Override
    public void method_6078(class_1282 source) {
        // The lifecycle hand-off runs before super's death handling, and only on the server.
        if (this.method_37908() instanceof class_3218 level) {
            HerobrineLifecycle.onHerobrineDeath(level, this, source);
        }
        super.method_6078(source);
    }

    @Override
    public void method_5650(class_1297.class_5529 reason) {
        // Clears every bar viewer before the entity leaves the world, whatever the removal reason.
        this.bossEvent.method_14094();
        super.method_5650(reason);
    }

    // -----------------------------------------------------------------------------------
    //  Sound
    // -----------------------------------------------------------------------------------

    @Nullable
    @Override
    protected class_3414 method_5994() {
        // No ambient sound is played.
        return null;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return ModSounds.HEROBRINE_HURT.get();
    }

    @Override
    protected class_3414 method_6002() {
        return ModSounds.HEROBRINE_DEATH.get();
    }

    @Override
    protected float method_6107() {
        return 0.8F;
    }

    // -----------------------------------------------------------------------------------
    //  Persistence
    // -----------------------------------------------------------------------------------

    @Override
    public void method_5652(class_2487 tag) {
        super.method_5652(tag);
        // Echo kind and phase are stored explicitly; the controller then writes its own keys into
        // the same tag.
        tag.method_10569("EchoKind", this.echoKind());
        tag.method_10569("Phase", this.getPhase());
        this.controller.save(tag);

        class_2499 withers = new class_2499();
        // Each UUID is stored as an int-array tag, which is why load asks for list element type
        // 11.
        this.summonedWitherSkeletons.forEach(uuid -> withers.add(class_2512.method_25929(uuid)));
        tag.method_10566("SummonedWithers", withers);

        class_2499 clones = new class_2499();
        this.activeClones.forEach(uuid -> clones.add(class_2512.method_25929(uuid)));
        tag.method_10566("ActiveClones", clones);
    }

    @Override
    public void method_5749(class_2487 tag) {
        super.method_5749(tag);
        // Read without a presence check, so a tag lacking EchoKind loads as 0, the real Herobrine.
        this.field_6011.method_12778(DATA_ECHO, tag.method_10550("EchoKind"));
        if (tag.method_10545("Phase")) {
            // Goes through setPhase so a stored out-of-range phase is clamped and the bar
            // recoloured.
            this.setPhase(tag.method_10550("Phase"));
        }
        this.controller.load(tag);

        // Cleared before refilling so a load replaces the lists instead of appending to them.
        this.summonedWitherSkeletons.clear();
        class_2499 withers = tag.method_10554("SummonedWithers", 11);
        for (int i = 0; i < withers.size(); i++) {
            this.summonedWitherSkeletons.add(class_2512.method_25930(withers.method_10534(i)));
        }
        this.activeClones.clear();
        class_2499 clones = tag.method_10554("ActiveClones", 11);
        for (int i = 0; i < clones.size(); i++) {
            this.activeClones.add(class_2512.method_25930(clones.method_10534(i)));
        }
        // Recolours even when no Phase key was present, keeping the bar in step with the current
        // phase.
        updateBossBarColour();
    }

    public List<class_1657> playersWithin(double range) {
        // Searches a cube around the block position grown by range on each side, not a sphere, and
        // keeps players passing method_5805 and failing both method_7325 and method_7337.
        return this.method_37908().method_8390(class_1657.class,
                new class_238(this.method_24515()).method_1014(range),
                player -> player.method_5805() && !player.method_7325() && !player.method_7337());
    }
}
