/*
 * Drives mobs bound to a player through the power gauntlet, using persistent-data tags on each
 * mob: a commanded-until time, a summoned-until time, a servant id and an owner UUID. tickMob
 * expires commands and summons by game time and, every 20 ticks, passes servants to follow, which
 * teleports them to the owner when far away, picks targets through ServantTargeting and paths back
 * when idle. summon and recall move a stored servant record between the gauntlet stack (via
 * GauntletData) and the world, each guarded by an action cooldown kept on the stack.
 * onChangedDimension chains recall then summon without charging. tickPlayer does per-player upkeep
 * every 10 ticks.
 */
package com.rentevio.awakening.gauntlet;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.registry.ModItems;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1400;
import net.minecraft.class_1569;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5134;

/**
 * Gauntlet-bound mob logic: summoned and stored servants that follow their
 * owner, commanded followers that serve until their command runs out, and the
 * periodic per-player gauntlet work.
 */
public final class GauntletCompanions {

    /**
     * Persistent-data key holding the owning player's UUID; summon writes it, and follow, ownedBy
     * and onDeath resolve the owner through it.
     */
    public static final String OWNER_TAG = "GauntletOwner";

    private GauntletCompanions() {
    }

    /** Updates a gauntlet-bound mob. No-op for anything not ours. */
    public static void tickMob(class_1309 entity) {
        // Returns early for entities that are not mobs and for client worlds, so tag edits and
        // despawns happen only on the server copy.
        if (!(entity instanceof class_1308 mob) || mob.method_37908().field_9236) {
            return;
        }
        class_2487 data = mob.getPersistentData();
        boolean commanded = data.method_10545("GauntletCommandedUntil");
        boolean summoned = data.method_10545("GauntletSummonedUntil");
        boolean servant = data.method_10545("GauntletServantId");
        // Mobs carrying none of the three gauntlet tags cost only these lookups and are left
        // untouched.
        if (!commanded && !summoned && !servant) {
            return;
        }

        long now = mob.method_37908().method_8510();
        // Once game time reaches the stored tick, the tag is removed and the target cleared, so
        // the mob stops counting as serving a player; a mob that also carries other gauntlet tags
        // still skips the rest of this tick.
        if (commanded && now >= data.method_10537("GauntletCommandedUntil")) {
            data.method_10551("GauntletCommandedUntil");
            mob.method_5980(null);
            return;
        }
        // An expired summon removes the mob outright rather than just clearing a tag; particles
        // spawn only when the world is a server level.
        if (summoned && now >= data.method_10537("GauntletSummonedUntil")) {
            // Summon ran out: the servant fades away.
            if (mob.method_37908() instanceof class_3218 level) {
                level.method_14199(class_2398.field_23114, mob.method_23317(), mob.method_23318() + 0.8,
                        mob.method_23321(), 10, 0.3, 0.4, 0.3, 0.02);
            }
            mob.method_31472();
            return;
        }

        // Commanded-only mobs never follow. The others run follow once every 20 ticks, and adding
        // the entity id to the age staggers mobs across ticks: age 37 with id 3 gives 40, which
        // passes, while age 38 with id 3 gives 41 and is skipped.
        if (!(summoned || servant) || (mob.field_6012 + mob.method_5628()) % 20 != 0) {
            return;
        }
        follow(mob, data);
    }

    /**
     * Compares squared distance against squared ranges to avoid a square root. Does nothing when
     * the owner tag is missing, the world is not a server level, or the owner is not found.
     */
    private static void follow(class_1308 mob, class_2487 data) {
        if (!data.method_25928(OWNER_TAG) || !(mob.method_37908() instanceof class_3218 level)) {
            return;
        }
        // The owner is looked up only in the mob's own world, so an owner in another dimension
        // yields null and this pass does nothing.
        class_1657 owner = level.method_18470(data.method_25926(OWNER_TAG));
        if (owner == null) {
            return;
        }
        double distance = mob.method_5858(owner);
        if (distance > Balance.GAUNTLET_FOLLOW_TELEPORT_RANGE * Balance.GAUNTLET_FOLLOW_TELEPORT_RANGE) {
            // Left far behind: return to the owner.
            class_2338 footing = GauntletAbilities.findFooting(level, owner.method_24515());
            // If no footing is found near the owner, the mob stays where it is and is retried on
            // the next 20-tick pass.
            if (footing != null) {
                mob.method_5859(footing.method_10263() + 0.5, footing.method_10264(), footing.method_10260() + 0.5);
            }
            return;
        }

        // Let the owner's surroundings decide what the servant attacks.
        class_1309 wanted = ServantTargeting.chooseTarget(level, owner, mob);
        // The target is only overridden when the choice differs; a null choice keeps whatever
        // target the mob already has.
        if (wanted != null && wanted != mob.method_5968()) {
            mob.method_5980(wanted);
        }
        // Pathing back toward the owner happens only when the mob has no target and is beyond the
        // follow range, so fighting takes priority over regrouping.
        if (mob.method_5968() == null && distance > Balance.GAUNTLET_FOLLOW_RANGE * Balance.GAUNTLET_FOLLOW_RANGE) {
            mob.method_5942().method_6335(owner, 1.1);
        }
    }

    /** Whether a given mob should be treated as a servant/companion. */
    @SuppressWarnings("unused")
    private static boolean isFollower(class_1308 mob) {
        return servesAPlayer(mob);
    }

    /**
     * Whether this entity serves a player, as a commanded follower, a summoned
     * mob or a stored servant.
     */
    public static boolean servesAPlayer(class_1309 entity) {
        // Having any of the three tags counts, whether or not the stored time has passed; an
        // expired commanded tag stays until tickMob next removes it.
        class_2487 data = entity.getPersistentData();
        return data.method_10545("GauntletCommandedUntil")
                || data.method_10545("GauntletSummonedUntil")
                || data.method_10545("GauntletServantId");
    }

    /** A follower and the player that commands it never damage each other. */
    public static boolean blocksFriendlyFire(class_1309 target, class_1297 source) {
        // Checked in both directions: the owner hit by its own mob, or the mob hit by its owner. A
        // source that is neither a player nor a mob, such as a projectile entity, falls through to
        // false.
        if (target instanceof class_1657 owner
                && source instanceof class_1308 attacker && ownedBy(attacker, owner.method_5667())) {
            return true;
        }
        return source instanceof class_1657 owner
                && target instanceof class_1308 defender && ownedBy(defender, owner.method_5667());
    }

    private static boolean ownedBy(class_1308 mob, UUID owner) {
        class_2487 data = mob.getPersistentData();
        // A mob without the owner tag is owned by no one, so its UUID is never read.
        return data.method_25928(OWNER_TAG) && data.method_25926(OWNER_TAG).equals(owner);
    }

    /** On death, a stored servant is removed from its owner's gauntlet for good. */
    public static void onDeath(class_1309 entity) {
        // Only stored servants, which have both a servant id and an owner tag, are handled;
        // commanded or summoned-only mobs die without touching any gauntlet.
        if (!(entity instanceof class_1308 mob) || mob.method_37908().field_9236) {
            return;
        }
        class_2487 data = mob.getPersistentData();
        if (!data.method_10545("GauntletServantId") || !data.method_25928(OWNER_TAG)) {
            return;
        }
        String servantId = data.method_10558("GauntletServantId");
        // The owner must be in the dying mob's world; otherwise the record stays on the gauntlet.
        class_1657 owner = mob.method_37908().method_18470(data.method_25926(OWNER_TAG));
        if (owner == null) {
            return;
        }
        // The record is removed from the first gauntlet in the owner's inventory; with no
        // gauntlet, nothing is removed or announced.
        class_1799 gauntlet = findGauntlet(owner);
        if (gauntlet.method_7960()) {
            return;
        }
        GauntletData.removeServant(gauntlet, servantId);
        // The message names the dead mob's type through its translated name.
        owner.method_7353(class_2561.method_43469(
                "gauntlet.herobrine_awakening.servant.died", mob.method_5864().method_5897())
                .method_27692(class_124.field_1061), false);
    }

    /**
     * Scale a servant's health for the gauntlet tier and heal it to full.
     * Rebuilds the modifier so repeated calls do not stack.
     */
    public static void applyDurability(class_1309 follower, float multiplier) {
        // Multipliers of 1 or below leave health unchanged, so a tier without a bonus never
        // weakens a servant.
        if (multiplier <= 1.0F) {
            return;
        }
        class_1324 health = follower.method_5996(class_5134.field_23716);
        if (health == null) {
            return;
        }
        // Removing by the fixed UUID first keeps at most one such modifier per mob. The amount is
        // multiplier minus 1, so 1.5 becomes 0.5.
        health.method_6200(DURABILITY_MODIFIER);
        health.method_26835(new class_1322(
                DURABILITY_MODIFIER, "Gauntlet servant durability", multiplier - 1.0F,
                class_1322.class_1323.field_6331));
        // Healing runs after the modifier so the servant starts at its new full maximum.
        follower.method_6033(follower.method_6063());
    }

    /**
     * One fixed id shared by every servant's durability modifier, which lets applyDurability find
     * and replace the earlier one.
     */
    private static final UUID DURABILITY_MODIFIER =
            UUID.fromString("6f2b1c04-9a3e-4d51-8f77-2c1a5e9b40d3");

    // ---- Servant lifecycle ----

    /** Action-cooldown keys, separate from the ability button cooldowns. */
    public static final String SUMMON_COOLDOWN = "summon_servant";
    /**
     * Both keys live in the gauntlet's cooldown compound alongside ability ids, so they must not
     * collide with an ability id.
     */
    public static final String RECALL_COOLDOWN = "recall_servant";

    /** The first power gauntlet in the player's inventory, or empty. */
    public static class_1799 findGauntlet(class_1657 player) {
        // Scans the slots in order and returns the matching stack itself, so callers edit the
        // gauntlet in place; the empty stack means none was found.
        for (int slot = 0; slot < player.method_31548().method_5439(); slot++) {
            class_1799 stack = player.method_31548().method_5438(slot);
            if (stack.method_31574(ModItems.POWER_GAUNTLET.get())) {
                return stack;
            }
        }
        return class_1799.field_8037;
    }

    /** Periodic per-player work: flight expiry and the passive gauntlet buffs. */
    public static void tickPlayer(class_1657 player) {
        // Runs every 10 ticks, staggered by entity id as in tickMob. Flight expiry runs before the
        // gauntlet lookup, so flight still ends after the gauntlet has left the inventory.
        if (player.method_37908().field_9236 || (player.field_6012 + player.method_5628()) % 10 != 0) {
            return;
        }
        expireFlight(player);
        class_1799 gauntlet = findGauntlet(player);
        if (gauntlet.method_7960()) {
            return;
        }
        if (GauntletAbilities.passiveActive(player)) {
            GauntletAbilities.applyPassiveBuffs(player);
        }
    }

    private static void expireFlight(class_1657 player) {
        class_2487 data = player.getPersistentData();
        // The flight tag stays until game time reaches it; only then is it removed and, for
        // players outside creative and spectator mode, the flight ability flags are cleared and
        // synced.
        if (!data.method_10545("GauntletFlightUntil")
                || player.method_37908().method_8510() < data.method_10537("GauntletFlightUntil")) {
            return;
        }
        data.method_10551("GauntletFlightUntil");
        if (!player.method_7337() && !player.method_7325()) {
            player.method_31549().field_7478 = false;
            player.method_31549().field_7479 = false;
            player.method_7355();
        }
        // The landing effect is applied after every expiry, in any game mode.
        player.method_6092(new class_1293(class_1294.field_5906, Balance.GAUNTLET_SHADOW_FLIGHT_LANDING, 0, true, false));
    }

    /**
     * Summon a servant from the gauntlet. Returns an error translation key, or
     * {@code null} on success.
     */
    public static String summon(class_3222 player, class_1799 gauntlet, String servantId) {
        // The public entry always checks and charges the summon cooldown.
        return summon(player, gauntlet, servantId, true);
    }

    /**
     * Checks run in order: cooldown, stored record, existing live mob, free footing, spawn. The
     * first failure returns its key and leaves the stack unchanged. With charge false, the
     * cooldown is neither checked nor started.
     */
    private static String summon(class_3222 player, class_1799 gauntlet, String servantId,
                                 boolean charge) {
        long now = player.method_37908().method_8510();
        if (charge && GauntletData.actionCooldownRemaining(gauntlet, SUMMON_COOLDOWN, now) > 0) {
            return "gauntlet.herobrine_awakening.servant.summon_cooldown";
        }
        Optional<GauntletServant> stored = GauntletData.servant(gauntlet, servantId);
        if (stored.isEmpty()) {
            return "gauntlet.herobrine_awakening.servant.missing";
        }
        GauntletServant servant = stored.get();
        if (servant.findActive(player.method_37908()) != null) {
            return "gauntlet.herobrine_awakening.servant.already_out";
        }

        class_3218 level = player.method_51469();
        // Footing is searched from the block two steps ahead of the player in the direction they
        // face.
        class_2338 footing = GauntletAbilities.findFooting(level,
                player.method_24515().method_10079(player.method_5735(), 2));
        if (footing == null) {
            return "gauntlet.herobrine_awakening.servant.no_room";
        }
        Optional<class_1308> spawned = servant.spawn(level,
                footing.method_10263() + 0.5, footing.method_10264(), footing.method_10260() + 0.5);
        if (spawned.isEmpty()) {
            return "gauntlet.herobrine_awakening.servant.missing";
        }
        class_1308 mob = spawned.get();
        // The tags are written before the mob is added to the world, so its first tickMob already
        // sees a servant with an owner.
        mob.getPersistentData().method_10582("GauntletServantId", servant.id());
        mob.getPersistentData().method_25927(OWNER_TAG, player.method_5667());
        mob.method_5980(null);
        // Re-target onto hostiles so the servant fights at its owner's side.
        retargetOntoHostiles(mob);
        applyDurability(mob, GauntletData.tier(gauntlet).servantDurability());
        level.method_8649(mob);

        // Only after a successful spawn does the record store the live mob's UUID, which
        // findActive and recall later use to locate it.
        GauntletData.replaceServant(gauntlet, servant.id(), servant.withActive(mob.method_5667()));
        if (charge) {
            GauntletData.startActionCooldown(gauntlet, SUMMON_COOLDOWN, now, Balance.GAUNTLET_SUMMON_SERVANT_COOLDOWN); // 20s
        }
        level.method_14199(class_2398.field_23114, mob.method_23317(), mob.method_23318() + 1.0, mob.method_23321(),
                16, 0.3, 0.5, 0.3, 0.03);
        return null;
    }

    /**
     * Recall a servant into the gauntlet, refreshing its stored record.
     * Returns an error translation key, or {@code null} on success.
     */
    public static String recall(class_3222 player, class_1799 gauntlet, String servantId) {
        return recall(player, gauntlet, servantId, true);
    }

    private static String recall(class_3222 player, class_1799 gauntlet, String servantId,
                                 boolean charge) {
        long now = player.method_37908().method_8510();
        if (charge && GauntletData.actionCooldownRemaining(gauntlet, RECALL_COOLDOWN, now) > 0) {
            return "gauntlet.herobrine_awakening.servant.recall_cooldown";
        }
        Optional<GauntletServant> stored = GauntletData.servant(gauntlet, servantId);
        if (stored.isEmpty()) {
            return "gauntlet.herobrine_awakening.servant.missing";
        }
        GauntletServant servant = stored.get();
        // If no live mob is found, recall still succeeds without starting a cooldown and only
        // clears the active reference.
        class_1308 live = servant.findActive(player.method_37908());
        if (live == null) {
            // Already gone (e.g. despawned); just clear the reference.
            GauntletData.replaceServant(gauntlet, servantId, servant.withActive(null));
            return null;
        }
        // The record is refreshed from the live mob before the mob is discarded, so its current
        // state is what the gauntlet keeps.
        GauntletData.replaceServant(gauntlet, servantId, servant.refreshedFrom(live));
        if (charge) {
            GauntletData.startActionCooldown(gauntlet, RECALL_COOLDOWN, now, Balance.GAUNTLET_RECALL_SERVANT_COOLDOWN); // 15s
        }
        if (player.method_37908() instanceof class_3218 level) {
            level.method_14199(class_2398.field_23114, live.method_23317(), live.method_23318() + 1.0,
                    live.method_23321(), 16, 0.3, 0.5, 0.3, 0.03);
        }
        // The mob is discarded last so the particles use its final position.
        live.method_31472();
        return null;
    }

    /**
     * After a dimension change, every servant that is out is recalled and
     * summoned again beside the player, without charging cooldowns.
     */
    public static void onChangedDimension(class_3222 player) {
        class_1799 gauntlet = findGauntlet(player);
        if (gauntlet.method_7960()) {
            return;
        }
        // servants returns a list built once, so the rewrites made by recall and summon do not
        // disturb this loop; each servant active at the start is handled once.
        for (GauntletServant servant : GauntletData.servants(gauntlet)) {
            if (!servant.isActive()) {
                continue;
            }
            recall(player, gauntlet, servant.id(), false);
            // The returned key is ignored, so if summon fails (for example, no room), the servant
            // stays stored after the recall.
            summon(player, gauntlet, servant.id(), false);
        }
    }

    /**
     * Adds a high-priority target goal for nearby hostile mobs that do not
     * themselves serve a player.
     */
    private static void retargetOntoHostiles(class_1308 mob) {
        // A priority-1 target goal over living entities, limited to class_1569 instances. Mobs
        // that serve a player are excluded so servants do not target one another.
        mob.field_6185.method_6277(1, new class_1400<>(
                mob, class_1309.class, 10, true, false,
                candidate -> (candidate instanceof class_1569)
                        && !isServingEntity(candidate)));
    }

    /**
     * Mirrors servesAPlayer; the two checks must change together.
     */
    private static boolean isServingEntity(class_1309 entity) {
        class_2487 data = entity.getPersistentData();
        return data.method_10545("GauntletCommandedUntil")
                || data.method_10545("GauntletSummonedUntil")
                || data.method_10545("GauntletServantId");
    }

    /** Player-centred box for companion-style area effects. */
    public static class_238 aroundPlayer(class_1657 player, double radius) {
        // Grows the player's bounding box by radius on every axis, so it reaches radius beyond the
        // player's edges rather than from its centre.
        return player.method_5829().method_1014(radius);
    }
}
