package com.rentevio.awakening.enchant;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.combat.HurtEvent;
import com.rentevio.awakening.entity.HerobrineForces;
import com.rentevio.awakening.fabric.duck.LastHurtAccess;
import com.rentevio.awakening.registry.ModTags;
import com.rentevio.awakening.util.ModDamage;
import com.rentevio.awakening.world.HerobrineWorldData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1569;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

import org.jetbrains.annotations.Nullable;

/**
 * Combat-time behaviour driven by the mod's enchantments. All hooks only act on the
 * logical server.
 *
 * <p>Void Edge bonus hits are queued in {@link #onHurt(HurtEvent)}; the actual bonus
 * damage is applied in {@link #tickServer()}. This separates the hurt-event mutation
 * phase from the secondary hurt call.
 */
public final class EnchantmentCombat {
    private EnchantmentCombat() {
    }

    /**
     * Defensive + offensive enchant reads at hurt time. The Void Edge bonus hit is
     * queued as a {@link PendingVoid} drained in {@link #tickServer()}.
     */
    public static void onHurt(HurtEvent event) {
        class_1309 victim = event.victim();
        if (victim.method_37908().field_9236) return;
        class_1297 attacker = event.source().method_5529();
        float amount = event.amount();

        if (victim instanceof class_1657 player) {
            int shadow = ModEnchantments.levelOnSlot(ModEnchantments.SHADOW_STEP, player, class_1304.field_6166);
            // Dodge chance is 4% per level, e.g. level 3 gives 12%.
            if (shadow > 0 && player.method_6051().method_43057() < shadow * Balance.SHADOW_STEP_CHANCE_PER_LEVEL) {
                // Returning here skips every later hook for this hit, including the attacker's
                // procs and setAmount.
                event.cancel();
                if (player.method_37908() instanceof class_3218 server) {
                    server.method_14199(class_2398.field_11251, player.method_23317(), player.method_23318() + 1.0D,
                        player.method_23321(), 8, 0.3D, 0.5D, 0.3D, 0.01D);
                }
                return;
            }
        }

        if (attacker instanceof class_1309 attackerLiving) {
            class_1799 weapon = attackerLiving.method_6047();
            int corruption = ModEnchantments.level(ModEnchantments.CORRUPTION_STRIKE, weapon);
            // 10% chance per level, e.g. level 2 gives 20%.
            if (corruption > 0 && attackerLiving.method_6051().method_43057() < corruption * Balance.CORRUPTION_STRIKE_CHANCE_PER_LEVEL) {
                int ticks = Balance.CORRUPTION_STRIKE_DOT_BASE
                    + corruption * Balance.CORRUPTION_STRIKE_DOT_PER_LEVEL;
                victim.method_37222(new class_1293(class_1294.field_5920, ticks, 0),
                    attackerLiving);
                if (victim.method_37908() instanceof class_3218 server) {
                    server.method_14199(class_2398.field_23114, victim.method_23317(),
                        victim.method_23323(0.6D), victim.method_23321(), 6, 0.25D, 0.4D, 0.25D, 0.02D);
                }
            }

            // Sources flagged by isVoidEdge get no bonus, which keeps the bonus hits from
            // flushVoidEdge from queueing further bonus hits.
            int voidEdge = ModDamage.isVoidEdge(event.source()) ? 0
                : ModEnchantments.level(ModEnchantments.VOID_EDGE, weapon);
            if (voidEdge > 0 && victim.method_37908() instanceof class_3218 server) {
                // Bonus damage is 1.0 per level; the entry keeps both entities until the next
                // tickServer.
                voidEdgeHits.add(new PendingVoid(victim, attackerLiving, voidEdge * Balance.VOID_EDGE_DAMAGE_PER_LEVEL));
            }

            // Soul Fire: 50% proc — slowness plus a soul-fire burn tracked in the
            // soulBurning ledger.
            if (ModEnchantments.level(ModEnchantments.SOUL_FIRE, weapon) > 0
                && attackerLiving.method_6051().method_43057() < Balance.SOUL_FIRE_CHANCE) {
                victim.method_37222(new class_1293(class_1294.field_5909,
                    Balance.SOUL_FIRE_SLOW_DURATION, 0), attackerLiving);
                igniteSoulFire(victim);
            }
        }

        // Night Hunter: monsters take boosted damage at night; bow projectiles and
        // melee strikes both qualify.
        if (victim instanceof class_1569 && victim.method_37908() instanceof class_3218 server && isNight(server)) {
            // An arrow with a living owner credits the owner; otherwise a living direct attacker
            // counts, and anything else gets no bonus.
            class_1309 shooter = event.source().method_5526() instanceof class_1665 arrow
                && arrow.method_24921() instanceof class_1309 owner ? owner
                : attacker instanceof class_1309 melee ? melee : null;
            if (shooter != null) {
                int nightHunter = bestNightHunterLevel(shooter);
                // 15% per level, e.g. level 3 multiplies the hit by 1.45.
                if (nightHunter > 0) amount *= 1.0F + nightHunter * Balance.NIGHT_HUNTER_BONUS_PER_LEVEL;
            }
        }

        // Written back even when unchanged, since amount is only modified by Night Hunter.
        event.setAmount(amount);
    }

    /**
     * Pending Void Edge: queued during {@link #onHurt} so the bonus hurt call can run
     * from {@link #tickServer} on the server tick boundary. {@code amount} is the
     * bonus damage to apply.
     */
    private record PendingVoid(class_1309 victim, class_1309 attacker, float amount) {}
    private static final List<PendingVoid> voidEdgeHits = new ArrayList<>();

    /** Drains queued Void Edge hits. */
    public static void tickServer() {
        flushVoidEdge();
    }

    /** Highest Night Hunter level found on the shooter's main/off hand. */
    private static int bestNightHunterLevel(class_1309 shooter) {
        return Math.max(ModEnchantments.level(ModEnchantments.NIGHT_HUNTER, shooter.method_6047()),
            ModEnchantments.level(ModEnchantments.NIGHT_HUNTER, shooter.method_6079()));
    }

    private static boolean isNight(class_3218 level) {
        // Night is any time the level does not report as day.
        return !level.method_8530();
    }

    /**
     * Server-side death hook: Dark Recovery grants a player killer a timed effect
     * whose duration scales with the enchantment level.
     */
    public static void onDeath(class_1309 victim, class_1282 source) {
        if (victim.method_37908().field_9236) return;
        if (!(source.method_5529() instanceof class_1657 killer)) return;

        int dark = ModEnchantments.levelOnSlot(ModEnchantments.DARK_RECOVERY, killer, class_1304.field_6174);
        if (dark <= 0) return;
        // Duration is level times the per-level constant.
        killer.method_6092(new class_1293(class_1294.field_5924,
            dark * Balance.DARK_RECOVERY_DURATION_PER_LEVEL, 0, true, false));
    }

    /** Server tick: drives the Watcher's Sight aura effect. */
    public static void tickPlayer(class_1657 player) {
        if (player.method_37908().field_9236) return;
        // Pulse every 20 ticks (1 second), offset by entity id to spread the load.
        if (((player.field_6012 + player.method_5628()) % 20) != 0) return;

        // Only server-side levels reach this cast because of the client check above.
        class_3218 server = (class_3218) player.method_37908();
        tickWatchersSight(player, server);
    }

    /**
     * Watcher's Sight: the enchanted helmet makes Herobrine's forces within range
     * glow for two seconds on each pulse, and marks nearby Herobrine structure blocks
     * with particles. Range is multiplied by {@link #detectionMultiplier} so Shrine
     * Walker widens perception further.
     */
    private static void tickWatchersSight(class_1657 player, class_3218 server) {
        int level = ModEnchantments.levelOnSlot(ModEnchantments.WATCHERS_SIGHT, player, class_1304.field_6169);
        if (level <= 0) return;
        float reach = detectionMultiplier(player);
        // Example: level 2 with Shrine Walker 1 gives 2 × 12 × 1.5 = 36 blocks.
        double radius = level * Balance.WATCHERS_SIGHT_ENTITY_RANGE_PER_LEVEL * reach;

        List<class_1308> targets = server.method_8390(class_1308.class,
            player.method_5829().method_1014(radius),
            entity -> entity.method_5805() && isHerobrineForce(entity));

        for (class_1308 target : targets) {
            // The 40-tick glow outlasts the 20-tick pulse, so targets that stay in range keep
            // glowing without gaps.
            target.method_6092(new class_1293(class_1294.field_5912, 40, 0, false, false, false));
        }

        // Half the glow radius, truncated; with level 2 and reach 1.5 this is 18, which scans 19³
        // = 6,859 positions.
        markStructures(player, server, (int) (level * Balance.WATCHERS_SIGHT_STRUCTURE_RANGE_PER_LEVEL * reach));
    }

    /**
     * Structure marks: scans a sparse 3D area around the player and emits a
     * particle on any block that tags classify as a Herobrine-built structure.
     * Stride of 2 keeps CPU cost reasonable.
     */
    private static void markStructures(class_1657 player, class_3218 server, int radius) {
        if (radius <= 0) return;
        class_2338 centre = player.method_24515();
        int stride = Balance.WATCHERS_SIGHT_STRUCTURE_STRIDE;
        class_2338.class_2339 cursor = new class_2338.class_2339();
        for (int dx = -radius; dx <= radius; dx += stride) {
            for (int dy = -radius; dy <= radius; dy += stride) {
                for (int dz = -radius; dz <= radius; dz += stride) {
                    cursor.method_10103(centre.method_10263() + dx, centre.method_10264() + dy, centre.method_10260() + dz);
                    if (!server.method_8477(cursor)) continue;
                    class_2680 state = server.method_8320(cursor);
                    if (isHerobrineBlock(state)) {
                        server.method_14199(class_2398.field_28479,
                            cursor.method_10263() + 0.5D, cursor.method_10264() + 1.1D, cursor.method_10260() + 0.5D,
                            1, 0.2D, 0.2D, 0.2D, 0.0D);
                    }
                }
            }
        }

        // Short particle trail pointing toward the shrine when it is within range.
        HerobrineWorldData data = HerobrineWorldData.get(server);
        class_2338 shrine = data.getShrinePos();
        if (shrine == null) return;
        double shrineRange = Balance.SHRINE_DETECT_BASE_RANGE * detectionMultiplier(player);
        // Compares squared distances, so the range is squared as well.
        if (player.method_24515().method_10262(shrine) > shrineRange * shrineRange) return;
        // Unit vector toward the shrine; the loop places particles 1.5, 3, 4.5 and 6 blocks along
        // it.
        class_243 toward = class_243.method_24953(shrine).method_1020(player.method_19538()).method_1029();
        for (int step = 1; step <= 4; step++) {
            server.method_14199(class_2398.field_11207,
                player.method_23317() + toward.field_1352 * step * 1.5D,
                player.method_23320() + toward.field_1351 * step * 1.5D,
                player.method_23321() + toward.field_1350 * step * 1.5D, 1, 0.0D, 0.0D, 0.0D, 0.0D);
        }
    }

    /**
     * True for any state this mod classifies as part of a Herobrine-built structure.
     * Checks against {@link ModTags#HEROBRINE_STRUCTURE_BLOCKS} — data-driven rather
     * than hardcoded, so datapacks can extend it without recompiling.
     */
    private static boolean isHerobrineBlock(class_2680 state) {
        return state.method_26164(ModTags.HEROBRINE_STRUCTURE_BLOCKS);
    }

    /** Shrine Walker boots add +50% per level to every detection scan that originates at the wearer. */
    public static float detectionMultiplier(class_1657 player) {
        int level = ModEnchantments.levelOnSlot(ModEnchantments.SHRINE_WALKER, player, class_1304.field_6166);
        // Level 0 gives 1.0; level 2 doubles every scan range.
        return 1.0F + level * Balance.SHRINE_WALKER_RANGE_PER_LEVEL;
    }

    /**
     * Shadow Step level on the player's boots; the dodge itself is rolled in
     * {@link #onHurt(HurtEvent)}.
     */
    public static int shadowStepLevel(class_1657 player) {
        return ModEnchantments.levelOnSlot(ModEnchantments.SHADOW_STEP, player, class_1304.field_6166);
    }

    /** True when the block light level at {@code pos} is 7 or lower. */
    static boolean isDark(class_3218 level, class_2338 pos) {
        return level.method_22339(pos) <= Balance.DARKNESS_LIGHT_LEVEL;
    }

    public static boolean isCorruptedTarget(@Nullable class_1297 entity) {
        return HerobrineForces.contains(entity);
    }

    static boolean isHerobrineForce(@Nullable class_1297 entity) {
        return HerobrineForces.contains(entity);
    }

    // ---------------------------------------------------------------------
    // Soul Fire — a ledger of entity id to burn deadline. While the deadline
    // hasn't passed and the entity is alive, the burn ticks damage.
    // SOUL_FIRE_SWEEP_INTERVAL bounds how often we walk the ledger to clean
    // up expired entries.
    // ---------------------------------------------------------------------

    private static final Map<Integer, Long> soulBurning = new HashMap<>();
    /**
     * In game ticks; the prune runs only when a burning entity ticks on a multiple of this value.
     */
    private static final int SOUL_FIRE_SWEEP_INTERVAL = 200;

    /** Registers an entity for the soul-fire burn. Called on the server thread. */
    public static void igniteSoulFire(class_1309 victim) {
        // Keyed by entity id and overwritten on each proc, so a new hit restarts the 6-second burn
        // rather than stacking.
        soulBurning.put(Integer.valueOf(victim.method_5628()),
            victim.method_37908().method_8510() + Balance.seconds(Balance.SOUL_FIRE_SECONDS));
    }

    /**
     * Per-entity tick: applies damage/particles while the burn is active, prunes
     * the ledger when it expires. Cheap by design — the global map is walked
     * every {@link #SOUL_FIRE_SWEEP_INTERVAL} ticks rather than every call.
     */
    public static void tickSoulFire(class_1309 entity) {
        if (soulBurning.isEmpty()) return;
        if (!(entity.method_37908() instanceof class_3218 server)) return;
        Long until = soulBurning.get(Integer.valueOf(entity.method_5628()));
        if (until == null) return;
        long now = server.method_8510();
        // Expired or dead entries are dropped by their own entity here; the periodic prune below
        // catches entries whose entity no longer ticks.
        if (now > until || !entity.method_5805()) {
            soulBurning.remove(Integer.valueOf(entity.method_5628()));
            return;
        }
        if (now % SOUL_FIRE_SWEEP_INTERVAL == 0) {
            soulBurning.values().removeIf(deadline -> now > deadline);
        }
        // Soul particles around the body every other tick.
        if (entity.field_6012 % 2 == 0) {
            server.method_14199(class_2398.field_22246,
                entity.method_23317(), entity.method_23323(0.2D), entity.method_23321(), 2,
                0.22D, 0.15D, 0.22D, 0.005D);
            server.method_14199(class_2398.field_22246,
                entity.method_23317(), entity.method_23323(0.7D), entity.method_23321(), 1,
                0.2D, 0.3D, 0.2D, 0.01D);
        }
        // 1.0 damage every 20 entity ticks, skipped when method_5753 is true.
        if (entity.field_6012 % 20 == 0 && !entity.method_5753()) {
            entity.method_5643(entity.method_48923().method_48813(), Balance.SOUL_FIRE_DAMAGE_PER_SECOND);
        }
    }

    /** Clears the soul-fire ledger. */
    public static void resetSoulFire() {
        soulBurning.clear();
    }

    /**
     * Drains queued {@link PendingVoid} entries and applies the bonus hurt with the
     * victim's invulnerability ticks cleared, then restores {@code field_6008} and the last damage taken.
     */
    private static void flushVoidEdge() {
        if (voidEdgeHits.isEmpty()) return;
        // Copied and cleared before the loop, so hits queued by these hurt calls go into a fresh
        // list for the next tick instead of changing the list being walked.
        List<PendingVoid> running = List.copyOf(voidEdgeHits);
        voidEdgeHits.clear();
        for (PendingVoid pending : running) {
            // Victims that died before the flush are skipped.
            if (!pending.victim().method_5805()) continue;
            int saved = pending.victim().field_6008;
            float savedLastHurt = ((LastHurtAccess) pending.victim()).getLastHurt();
            // Zeroed so the bonus lands despite the window opened by the triggering hit; restored
            // afterwards, with the last damage taken, so that window is unchanged.
            pending.victim().field_6008 = 0;
            pending.victim().method_5643(ModDamage.voidEdge(pending.victim().method_37908(), pending.attacker()),
                pending.amount());
            pending.victim().field_6008 = saved;
            ((LastHurtAccess) pending.victim()).setLastHurt(savedLastHurt);
        }
    }

}
