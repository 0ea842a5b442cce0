package com.rentevio.awakening.gauntlet;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.entity.HerobrineEntity;
import com.rentevio.awakening.entity.HerobrineFireballEntity;
import com.rentevio.awakening.network.ModNetwork;
import com.rentevio.awakening.network.OpenServantMenuPacket;
import com.rentevio.awakening.registry.ModEntities;
import com.rentevio.awakening.util.ModDamage;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1321;
import net.minecraft.class_1538;
import net.minecraft.class_1569;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3730;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

import org.jetbrains.annotations.Nullable;

/**
 * The server-side behaviour behind each {@link GauntletAbility}, plus the
 * shared aiming, footing and damage helpers the abilities use.
 */
public final class GauntletAbilities {

    /** Persistent-data keys written by the timed abilities. */
    public static final String COMMANDED_TAG = "GauntletCommandedUntil";
    public static final String SUMMONED_TAG = "GauntletSummonedUntil";
    public static final String SERVANT_ID_TAG = "GauntletServantId";
    public static final String FLIGHT_TAG = "GauntletFlightUntil";

    private GauntletAbilities() {}

    /**
     * Dispatches to the ability's implementation.
     *
     * @return whether the cast actually happened
     */
    static boolean run(GauntletAbility ability, class_3222 player, class_1799 gauntlet) {
        // No default branch, so adding a GauntletAbility constant will not compile until it has a
        // case here.
        return switch (ability) {
            case FIREBALL -> fireball(player, gauntlet);
            case LIGHTNING_STRIKE -> lightningStrike(player);
            case TELEPORT -> teleport(player);
            case MASS_LIGHTNING -> massLightning(player);
            case GROUND_LIGHTNING -> groundLightning(player, gauntlet);
            case CORRUPTION_COMMAND -> corruptionCommand(player, gauntlet);
            case SUMMON_SKELETONS -> summonSkeletons(player, gauntlet);
            case SHADOW_FLIGHT -> shadowFlight(player);
            case PERMANENT_CONTROL -> permanentControl(player, gauntlet);
        };
    }

    // ---------------------------------------------------------------- live

    /**
     * Launches a fireball along the player's view, owned by the player, with
     * its power scaled by the gauntlet's tier.
     */
    private static boolean fireball(class_3222 player, class_1799 gauntlet) {
        class_3218 level = player.method_51469();
        class_243 look = player.method_5720();

        HerobrineFireballEntity fireball = new HerobrineFireballEntity(ModEntities.HEROBRINE_FIREBALL.get(), level);
        fireball.method_7432(player);
        fireball.setPower(GauntletData.tier(gauntlet).abilityPower());
        // Starts the fireball 1.5 blocks ahead along the view vector, e.g. looking straight along
        // +x puts it at x + 1.5.
        fireball.method_5814(
                player.method_23317() + look.field_1352 * 1.5,
                player.method_23320() + look.field_1351 * 1.5,
                player.method_23321() + look.field_1350 * 1.5);
        fireball.method_7485(look.field_1352, look.field_1351, look.field_1350, 1.5F, 0.0F);
        level.method_8649(fireball);

        level.method_8396(null, player.method_24515(), class_3417.field_14970, class_3419.field_15248, 1.0F, 0.8F);
        return true;
    }

    /** A single bolt on the ground the player is looking at. */
    private static boolean lightningStrike(class_3222 player) {
        class_2338 struck = aimedGround(player, Balance.GAUNTLET_TARGET_RANGE);
        strike(player.method_51469(), struck, player);
        return true;
    }

    // -------------------------------------------------------------- mobility

    /**
     * Teleports the player to the point they are looking at. When no safe
     * footing is found near that point the cast fails and the player stays put.
     */
    private static boolean teleport(class_3222 player) {
        class_3218 level = player.method_51469();
        double range = Balance.GAUNTLET_TELEPORT_RANGE;

        class_243 eye = player.method_33571();
        class_243 reach = eye.method_1019(player.method_5720().method_1021(range));
        class_239 hit = level.method_17742(new class_3959(eye, reach,
                class_3959.class_3960.field_17558, class_3959.class_242.field_1348, player));
        class_2338 landing = class_2338.method_49638(hit.method_17784());
        // A block hit lands on the face that was struck, not inside the block.
        if (hit.method_17783() == class_239.class_240.field_1332) {
            landing = landing.method_10093(((class_3965) hit).method_17780());
        }

        class_2338 safe = findFooting(level, landing);
        if (safe == null) {
            player.method_7353(class_2561.method_43471("gauntlet.herobrine_awakening.teleport.no_room")
                    .method_27692(class_124.field_1080), true);
            return false;
        }

        // Burst at the source...
        level.method_14199(class_2398.field_11214, player.method_23317(), player.method_23318() + 1.0,
                player.method_23321(), 30, 0.4, 0.8, 0.4, 0.4);
        player.method_5859(safe.method_10263() + 0.5, safe.method_10264(), safe.method_10260() + 0.5);
        player.method_38785();
        // ...and at the arrival point.
        level.method_8396(null, safe, class_3417.field_14879, class_3419.field_15248, 1.0F, 1.0F);
        level.method_14199(class_2398.field_11214, safe.method_10263() + 0.5, safe.method_10264() + 1.0,
                safe.method_10260() + 0.5, 30, 0.4, 0.8, 0.4, 0.4);
        return true;
    }

    // ----------------------------------------------------------- ground fx

    /** Two or three bolts scattered within four blocks of the point looked at. */
    private static boolean massLightning(class_3222 player) {
        class_3218 level = player.method_51469();
        double range = Balance.GAUNTLET_TARGET_RANGE;
        class_2338 centre = aimedGround(player, range);

        int bolts = 2 + level.field_9229.method_43048(2);
        for (int i = 0; i < bolts; i++) {
            class_2338 where = centre.method_10069(
                    level.field_9229.method_43048(9) - 4, 0, level.field_9229.method_43048(9) - 4);
            strike(level, level.method_8598(class_2902.class_2903.field_13197, where), player);
        }
        return true;
    }

    /** Opens a lightning field at the point looked at, with damage scaled by the tier. */
    private static boolean groundLightning(class_3222 player, class_1799 gauntlet) {
        class_3218 level = player.method_51469();
        class_2338 centre = aimedGround(player, Balance.GAUNTLET_TARGET_RANGE);

        float damage = Balance.GAUNTLET_GROUND_LIGHTNING_DAMAGE
                * GauntletData.tier(gauntlet).abilityPower();
        GauntletFields.open(level, centre, player, damage);
        level.method_8396(null, centre, class_3417.field_14865, class_3419.field_15248, 0.7F, 1.4F);
        return true;
    }

    // ------------------------------------------------------------- timed

    /**
     * Takes command of the hostile mobs around the player for a tier-scaled
     * duration: each is tagged with the expiry and its new owner, and is set on
     * the nearest hostile mob that was not commanded along with it.
     */
    private static boolean corruptionCommand(class_3222 player, class_1799 gauntlet) {
        class_3218 level = player.method_51469();
        // Rounded tick count, e.g. a corruptionDuration of 1.2 gives 700 × 1.2 = 840 ticks.
        long duration = Math.round(Balance.GAUNTLET_CORRUPTION_COMMAND_DURATION * GauntletData.tier(gauntlet).corruptionDuration());
        // Stored as an absolute game time, not as ticks remaining.
        long until = level.method_8510() + duration;
        double radius = Balance.GAUNTLET_CORRUPTION_COMMAND_RADIUS;

        // The player's box is grown by 7 on every side, so the search area is a box, not a sphere.
        List<class_1308> nearby = level.method_8390(class_1308.class,
                player.method_5829().method_1014(radius),
                mob -> mob instanceof class_1569
                        && isCommandable(mob));
        // No candidates means no cast, so the caller sees false.
        if (nearby.isEmpty()) {
            return false;
        }

        for (class_1308 mob : nearby) {
            mob.getPersistentData().method_10544(COMMANDED_TAG, until);
            mob.getPersistentData().method_25927("GauntletOwner", player.method_5667());
            // Drop the old target, then turn on the nearest hostile outside the commanded group.
            mob.method_5980(null);
            // Passing the whole group keeps commanded mobs from being set on each other. With no
            // other hostile in range the mob is left with no target.
            class_1308 decoy = nearestHostileOtherThan(level, mob, nearby);
            if (decoy != null) {
                mob.method_5980(decoy);
            }
            level.method_14199(class_2398.field_23114, mob.method_23317(), mob.method_23318() + 1.0,
                    mob.method_23321(), 8, 0.3, 0.5, 0.3, 0.02);
        }
        player.method_7353(class_2561.method_43469(
                        "gauntlet.herobrine_awakening.commanded", nearby.size())
                .method_27692(class_124.field_1064), true);
        return true;
    }

    /**
     * Whether a mob may be commanded: never Herobrine, never the two excluded
     * entity types, and never a tamed animal.
     */
    private static boolean isCommandable(class_1308 mob) {
        if (mob instanceof HerobrineEntity) {
            return false;
        }
        // Each tamed mob is refused, whoever owns it.
        if (mob.method_5864() != class_1299.field_6116 && mob.method_5864() != class_1299.field_6119) {
            return !(mob instanceof class_1321 tamed && tamed.method_6181());
        }
        return false;
    }

    /** The nearest living hostile within 16 blocks of {@code self} that is not among {@code friends}. */
    @Nullable
    private static class_1308 nearestHostileOtherThan(class_3218 level, class_1308 self, List<class_1308> friends) {
        // A box grown 16 on every side of the mob. The nearest is picked by squared distance.
        return level.method_8390(class_1308.class,
                self.method_5829().method_1014(16.0),
                mob -> mob != self
                        && mob instanceof class_1569
                        && !friends.contains(mob)
                        && mob.method_5805())
                .stream()
                .min((a, b) -> Double.compare(a.method_5858(self), b.method_5858(self)))
                .orElse(null);
    }

    /**
     * Summons up to three white-eyed skeletons near the player for a limited
     * time, owned by the player and toughened by the gauntlet's tier.
     */
    private static boolean summonSkeletons(class_3222 player, class_1799 gauntlet) {
        class_3218 level = player.method_51469();
        int count = Balance.GAUNTLET_SUMMON_SKELETONS_COUNT;
        // A fixed 900 ticks that does not scale with tier, unlike the corruption duration.
        long until = level.method_8510() + Balance.GAUNTLET_SUMMON_SKELETONS_DURATION;
        int spawned = 0;

        for (int i = 0; i < count; i++) {
            // Offsets of -2..2 on x and z. Two skeletons can resolve to the same footing block and
            // stand inside each other.
            class_2338 where = findFooting(level,
                    player.method_24515().method_10069(
                            level.field_9229.method_43048(5) - 2, 0, level.field_9229.method_43048(5) - 2));
            if (where == null) {
                continue;
            }
            class_1308 skeleton = ModEntities.WHITE_EYED_SKELETON.get().method_5883(level);
            // A failed creation skips this skeleton only; the others are still tried.
            if (skeleton == null) {
                continue;
            }
            skeleton.method_5808(where.method_10263() + 0.5, where.method_10264(), where.method_10260() + 0.5,
                    level.field_9229.method_43057() * 360.0F, 0.0F);
            skeleton.method_5943(level, level.method_8404(where), class_3730.field_16471, null, null);
            // Tags and durability are applied before the skeleton is added to the world, so it
            // enters already owned and timed.
            skeleton.getPersistentData().method_10544(SUMMONED_TAG, until);
            skeleton.getPersistentData().method_25927("GauntletOwner", player.method_5667());
            skeleton.method_5971();
            GauntletCompanions.applyDurability(skeleton, GauntletData.tier(gauntlet).servantDurability());
            level.method_8649(skeleton);
            level.method_14199(class_2398.field_22246, where.method_10263() + 0.5,
                    where.method_10264() + 0.5, where.method_10260() + 0.5, 12, 0.3, 0.5, 0.3, 0.02);
            spawned++;
        }
        if (spawned == 0) {
            player.method_7353(class_2561.method_43471("gauntlet.herobrine_awakening.summon.no_room")
                    .method_27692(class_124.field_1080), true);
        }
        // The cast counts if at least one skeleton appeared.
        return spawned > 0;
    }

    /**
     * Grants flight for a limited time; the expiry is stored on the player
     * under {@link #FLIGHT_TAG}.
     */
    private static boolean shadowFlight(class_3222 player) {
        // Flight lasts a fixed 400 ticks from now, whatever the tier.
        long until = player.method_51469().method_8510() + Balance.GAUNTLET_SHADOW_FLIGHT_DURATION;
        player.getPersistentData().method_10544(FLIGHT_TAG, until);
        player.method_31549().field_7478 = true;
        player.method_31549().field_7479 = true;
        player.method_7355();
        player.method_51469()
                .method_8396(null, player.method_24515(), class_3417.field_14550, class_3419.field_15248, 0.8F, 1.2F);
        return true;
    }

    /**
     * Captures the mob under the crosshair as a servant stored on the gauntlet.
     * The target must be capturable, at or below a quarter of its health, and
     * the gauntlet must have room; each refusal is explained to the player.
     */
    private static boolean permanentControl(class_3222 player, class_1799 gauntlet) {
        class_1309 target = aimedEntity(player, Balance.GAUNTLET_CAPTURE_RANGE);
        if (target == null) {
            // Nothing under the crosshair opens the servant menu instead.
            ModNetwork.sendToPlayer(
                    new OpenServantMenuPacket(), player);
            // Opening the menu is not reported as a cast.
            return false;
        }
        if (!GauntletServant.isCapturable(target)) {
            player.method_7353(class_2561.method_43469(
                            "gauntlet.herobrine_awakening.capture.immune",
                            target.method_5864().method_5897())
                    .method_27692(class_124.field_1061), true);
            return false;
        }
        // Health over max health, e.g. 5 of 20 gives 0.25 and passes, while 5.5 of 20 is refused.
        float fraction = target.method_6032() / target.method_6063();
        if (fraction > Balance.GAUNTLET_CAPTURE_HEALTH_FRACTION) {
            player.method_7353(class_2561.method_43469(
                            "gauntlet.herobrine_awakening.capture.too_healthy",
                            25)
                    .method_27692(class_124.field_1061), true);
            return false;
        }
        if (!GauntletData.hasServantRoom(gauntlet)) {
            player.method_7353(class_2561.method_43469(
                            "gauntlet.herobrine_awakening.capture.full",
                            Balance.GAUNTLET_MAX_SERVANTS)
                    .method_27692(class_124.field_1061), true);
            return false;
        }
        // Relies on every capturable target being a class_1308; any other type throws
        // ClassCastException here.
        GauntletServant servant = GauntletServant.capture((class_1308) target);
        // The record is stored, and the target's position read for effects, before the entity is
        // removed below.
        GauntletData.addServant(gauntlet, servant);
        class_3218 level = player.method_51469();
        level.method_14199(class_2398.field_23114, target.method_23317(), target.method_23318() + 1.0,
                target.method_23321(), 24, 0.4, 0.6, 0.4, 0.05);
        level.method_8396(null, target.method_24515(), class_3417.field_14879,
                class_3419.field_15248, 1.0F, 0.6F);
        // The captured mob lives on only as the servant record.
        target.method_31472();
        player.method_7353(class_2561.method_43469(
                        "gauntlet.herobrine_awakening.capture.taken", servant.displayName())
                .method_27692(class_124.field_1064), true);
        return true;
    }

    // --------------------------------------------------------- shared helpers

    /** Spawns a lightning bolt at {@code where}, attributed to {@code cause}. */
    static void strike(class_3218 level, class_2338 where, class_3222 cause) {
        // When creation returns null the strike does nothing and reports nothing.
        class_1538 bolt = class_1299.field_6112.method_5883(level);
        if (bolt == null) {
            return;
        }
        bolt.method_29495(class_243.method_24955(where));
        bolt.method_6961(cause);
        level.method_8649(bolt);
    }

    /** The ground point under the crosshair, out to {@code range}. */
    static class_2338 aimedGround(class_3222 player, double range) {
        class_3218 level = player.method_51469();
        class_243 eye = player.method_33571();
        class_243 reach = eye.method_1019(player.method_5720().method_1021(range));
        class_239 hit = level.method_17742(new class_3959(eye, reach,
                class_3959.class_3960.field_17558, class_3959.class_242.field_1348, player));
        // The ray's hit point is moved to the top surface of its column, so aiming at a wall
        // yields the ground above or below it.
        return level.method_8598(class_2902.class_2903.field_13197,
                class_2338.method_49638(hit.method_17784()));
    }

    /**
     * The living non-player entity nearest the player's eye along their view
     * within {@code range}, or {@code null}.
     */
    @Nullable
    public static class_1309 aimedEntity(class_3222 player, double range) {
        class_243 eye = player.method_33571();
        class_243 look = player.method_5720();
        class_243 reach = eye.method_1019(look.method_1021(range));
        // A coarse candidate box: the player's box stretched along the view and grown by 1. Each
        // candidate is then clipped exactly.
        class_238 box = player.method_5829().method_18804(look.method_1021(range)).method_1014(1.0);

        class_1309 best = null;
        // Distances are squared, so starting from range² keeps only hits within range.
        double bestDistance = range * range;
        for (class_1297 entity : player.method_51469().method_8333(player, box,
                e -> e instanceof class_1309 && e.method_5805() && !(e instanceof class_1657))) {
            // Each target's box is widened by 0.35 per side so a slightly off-centre aim still
            // hits.
            Optional<class_243> clip = entity.method_5829().method_1014(0.35).method_992(eye, reach);
            if (clip.isEmpty()) {
                continue;
            }
            double distance = eye.method_1025(clip.get());
            if (distance < bestDistance) {
                bestDistance = distance;
                best = (class_1309) entity;
            }
        }
        return best;
    }

    /**
     * The nearest spot to {@code near}, up to four blocks above or below it,
     * with two clear blocks and a solid floor. Alternates up and down at each
     * distance.
     */
    @Nullable
    public static class_2338 findFooting(class_3218 level, class_2338 near) {
        // Candidate order is 0, +1, -1, +2, -2 … +4, -4, giving at most nine checks. The search
        // never moves sideways.
        for (int dy = 0; dy <= 4; dy++) {
            for (int sign : new int[]{1, -1}) {
                class_2338 candidate = near.method_10086(dy * sign);
                if (level.method_31606(candidate)) {
                    continue;
                }
                class_2338 foot = candidate.method_10074();
                if (level.method_8320(candidate).method_26220(level, candidate).method_1110()
                        && level.method_8320(candidate.method_10084()).method_26220(level, candidate.method_10084())
                                .method_1110()
                        && !level.method_8320(foot).method_26220(level, foot).method_1110()) {
                    return candidate;
                }
                // At dy == 0 both directions are the same block.
                if (dy == 0) {
                    break;
                }
            }
        }
        return null;
    }

    /** Damages every unfriendly living entity within {@code radius} of {@code centre}. */
    static void shockAt(class_3218 level, class_2338 centre, class_3222 owner, double radius, float damage) {
        List<class_1309> caught = level.method_8390(class_1309.class,
                new class_238(centre).method_1014(radius),
                entity -> entity.method_5805() && entity != owner && !isFriendlyTo(entity, owner));
        for (class_1309 victim : caught) {
            victim.method_5643(ModDamage.lightning(level, owner), damage);
        }
        level.method_14199(class_2398.field_29644, centre.method_10263() + 0.5,
                centre.method_10264() + 0.5, centre.method_10260() + 0.5, 20, radius * 0.5, 0.3, radius * 0.5, 0.1);
    }

    /**
     * Whether {@code entity} is spared by this owner's abilities: players,
     * anything owned by this owner, and any commanded mob.
     */
    static boolean isFriendlyTo(class_1309 entity, class_1657 owner) {
        // Every player is spared, not just the owner.
        if (entity instanceof class_1657) {
            return true;
        }
        class_2487 data = entity.getPersistentData();
        // Matches the owner UUID written by corruptionCommand and summonSkeletons.
        if (data.method_25928("GauntletOwner") && data.method_25926("GauntletOwner").equals(owner.method_5667())) {
            return true;
        }
        // Only the key's presence matters: an expired command, or one given by another player,
        // still counts as friendly.
        return data.method_10545(COMMANDED_TAG);
    }

    // ============================================================ passive

    /** Whether the player is below 30% health, where the passive kicks in. */
    public static boolean passiveActive(class_1657 player) {
        float threshold = Balance.GAUNTLET_PASSIVE_HEALTH_FRACTION;
        // A strict comparison, e.g. 5 of 20 (0.25) is active but 6 of 20 (0.30) is not.
        return player.method_6032() / player.method_6063() < threshold;
    }

    /** The multiplier applied to ability cooldowns: tier, passive and armour focus. */
    public static float cooldownFactor(class_1657 player, class_1799 gauntlet) {
        // Factors multiply, e.g. a cooldownReduction of 0.2, the passive and a focus of 0.1 give
        // 0.8 × 0.85 × 0.9 = 0.612, turning 400 ticks into about 245.
        float tier = 1.0F - GauntletData.tier(gauntlet).cooldownReduction();
        float passive = passiveActive(player)
                ? 0.85F : 1.0F;
        return tier * passive * (1.0F - ArmourUpgrades.focusReduction(player));
    }

    /** Short, ambient, particle-free effects meant to be refreshed while the passive holds. */
    static void applyPassiveBuffs(class_1657 player) {
        // Each effect lasts 40 ticks, so the passive must be refreshed more often than that to
        // avoid gaps.
        player.method_6092(new class_1293(class_1294.field_5904,
                Balance.GAUNTLET_PASSIVE_BUFF_DURATION, 0, true, false));
        player.method_6092(new class_1293(class_1294.field_5907,
                Balance.GAUNTLET_PASSIVE_BUFF_DURATION, 0, true, false));
    }
}
