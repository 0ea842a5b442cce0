/*
 * Registers an operator-only command tree rooted at "herobrine" and implements each branch as a
 * static handler that reads or changes the persisted HerobrineWorldData, then calls into the
 * lifecycle, corruption, shrine-planning and template-store helpers. Most handlers resolve that
 * data from the server's overworld, while summon, status, patrol and purge use the command
 * source's own level. Handlers report through reply, replyRaw or replyError. Most return 1 on
 * success and 0 after an error message; purge instead returns how many entities it removed.
 * Several branches, such as awaken and resurrect, only set flags in the world data and leave the
 * actual work to a later tick.
 */
package com.rentevio.awakening.command;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.registry.ModBlocks;
import com.rentevio.awakening.world.HerobrineWorldData;
import com.rentevio.awakening.world.sign.SignKind;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.util.Locale;

import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2262;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/** The {@code /herobrine} admin command tree (OP level 2). */
public final class HerobrineCommand {
    /**
     * Private so the class cannot be instantiated; every member is static and reached through
     * register or the method references it installs.
     */
    private HerobrineCommand() {
    }

    /**
     * Builds the whole tree on one root node and registers it once at the end. The requires
     * predicate sits only on the root, yet it gates every branch, because Brigadier does not
     * descend into the children of a node the source is not allowed to use. Argument names passed
     * when a node is built ("phase", "stage", "at", "kind") must match the names read back in the
     * executes lambdas, or the lookup fails at run time.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        LiteralArgumentBuilder<class_2168> root = class_2170.method_9247("herobrine")
            .requires(source -> source.method_9259(2));

        // --- status ----------------------------------------------------------
        root.then(class_2170.method_9247("status").executes(HerobrineCommand::status));

        // --- lifecycle -------------------------------------------------------
        root.then(class_2170.method_9247("awaken").executes(HerobrineCommand::forceAwaken));
        // The four lifecycle branches differ. awaken only marks the timer as satisfied, and
        // resurrect only fast-forwards a resurrection that is already pending. spawn creates the
        // entity at once. summon goes through summonFromShard in the source's level.
        root.then(class_2170.method_9247("spawn").executes(HerobrineCommand::spawnHerobrine));
        root.then(class_2170.method_9247("resurrect").executes(HerobrineCommand::forceResurrect));
        root.then(class_2170.method_9247("summon").executes(HerobrineCommand::forceSummon));

        // The integer argument is bounded to 1..3, so Brigadier rejects any other value before
        // forcePhase runs and forcePhase never sees it.
        root.then(
            class_2170.method_9247("phase")
                .then(
                    class_2170.method_9244("phase", IntegerArgumentType.integer(1, 3))
                        .executes(context -> forcePhase(context.getSource(), IntegerArgumentType.getInteger(context, "phase")))
                )
        );

        // --- corruption ------------------------------------------------------
        root.then(class_2170.method_9247("corruption")
            .then(class_2170.method_9247("stage").then(class_2170.method_9244("stage", IntegerArgumentType.integer(0, 4))
                .executes(context -> setCorruptionStage(context.getSource(), IntegerArgumentType.getInteger(context, "stage")))))
            .then(class_2170.method_9247("clear").executes(HerobrineCommand::clearCorruption)));

        // Has two forms. Without coordinates it passes null, and testPatrol then falls back to the
        // player's position. With coordinates the parsed block position is used as it stands.
        root.then(class_2170.method_9247("patrol")
            .executes(context -> testPatrol(context.getSource(), null))
            .then(class_2170.method_9244("at", class_2262.method_9698())
                .executes(context -> testPatrol(context.getSource(), class_2262.method_9696(context, "at")))));

        // --- shrine ----------------------------------------------------------
        root.then(class_2170.method_9247("shrine")
            .then(class_2170.method_9247("locate").executes(HerobrineCommand::locateShrine))
            .then(class_2170.method_9247("tp").executes(HerobrineCommand::teleportToShrine))
            .then(class_2170.method_9247("here").executes(HerobrineCommand::buildShrineHere))
            .then(class_2170.method_9247("reset").executes(HerobrineCommand::resetShrineState)));

        // --- altar -----------------------------------------------------------
        root.then(class_2170.method_9247("altar")
            .then(class_2170.method_9247("destroy").executes(HerobrineCommand::destroyAltar))
            .then(class_2170.method_9247("restore").executes(HerobrineCommand::restoreAltar)));

        // The literal "random" and the free-word "kind" argument are siblings. When the word typed
        // is exactly "random", Brigadier takes the literal, so a null kind name reaches forceSign.
        // Any other word goes to the argument, and forceSign validates it; a word that is not
        // among the suggestions is still accepted by the parser.
        root.then(class_2170.method_9247("sign")
            .then(class_2170.method_9247("random").executes(ctx -> forceSign(ctx, null)))
            .then(class_2170.method_9244("kind", StringArgumentType.word())
                .suggests((ctx, b) -> {
                    // Suggestions are the enum constant names in lowercase with Locale.ROOT.
                    // forceSign upper-cases with the same locale, so each suggestion maps back to
                    // its constant.
                    for (SignKind kind : SignKind.values()) b.suggest(kind.name().toLowerCase(Locale.ROOT));
                    return b.buildFuture();
                })
                .executes(ctx -> forceSign(ctx, StringArgumentType.getString(ctx, "kind")))));

        // Only the "locator" item can be given; the parent literal exists to group it.
        root.then(class_2170.method_9247("give")
            .then(class_2170.method_9247("locator").executes(HerobrineCommand::giveLocator)));

        // --- template --------------------------------------------------------
        root.then(class_2170.method_9247("template")
            .then(class_2170.method_9247("save")
                .executes(ctx -> saveTemplate(ctx, false))
                .then(class_2170.method_9247("shrine").executes(ctx -> saveTemplate(ctx, true))))
            .then(class_2170.method_9247("info").executes(HerobrineCommand::templateInfo)));

        // --- retinue -----------------------------------------------------------
        root.then(class_2170.method_9247("purge").executes(HerobrineCommand::purgeRetinue));

        // --- reset -----------------------------------------------------------
        root.then(class_2170.method_9247("reset").executes(HerobrineCommand::resetAll));

        // Registered once with the fully built root. Children attached to root after this call
        // would not be part of this registration.
        dispatcher.register(root);
    }

    /**
     * Uses the source's level rather than the overworld, so the data object it reads is whichever
     * one HerobrineWorldData.get returns for that level. A null result from summonFromShard is
     * reported as failure.
     */
    private static int forceSummon(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        class_3218 level = source.method_9225();
        HerobrineWorldData data = HerobrineWorldData.get(level);
        if (com.rentevio.awakening.world.HerobrineLifecycle.summonFromShard(level, data) == null) {
            replyRaw(source, "Could not summon: no altar, or he is already here.");
            return 0;
        }
        // Power is shown as a whole percentage; for example, a summon power of 0.125 becomes 12.5
        // and rounds to 13%.
        replyRaw(source, "Summoned. Resurrections: " + data.getResurrectionCount()
            + ", power: " + Math.round(data.getSummonPower() * 100) + "%");
        return 1;
    }

    /**
     * Read-only report. It prints one line per subsystem in a fixed order and changes no state, so
     * it always returns 1.
     */
    private static int status(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        class_3218 level = source.method_9225();
        HerobrineWorldData data = HerobrineWorldData.get(level);

        reply(source, class_2561.method_43471("command.herobrine_awakening.status.header").method_27692(class_124.field_1065));
        // Both figures go through minutes, which truncates; for example, 30000 ticks prints as 25
        // and 1199 ticks prints as 0.
        replyRaw(source, "World age: " + minutes(data.getWorldAgeTicks()) + " min (awakening at "
            + minutes(Balance.AWAKENING_DELAY_TICKS) + " min)");
        replyRaw(source, "Shrine generated: " + data.isShrineGenerated()
            + (data.getShrinePos() != null ? " at " + describe(data.getShrinePos()) : ""));
        // There are three states. No recorded position prints "not built yet". A position whose
        // altarExists check passes prints "intact". A position where it fails prints "destroyed".
        String altarPhrase = data.getAltarPos() == null ? "not built yet" : (data.altarExists(level) ? "intact" : "destroyed");
        replyRaw(source, "Altar: " + describe(data.getAltarPos()) + " (" + altarPhrase + ")");
        replyRaw(source, "Herobrine: awakened=" + data.isHerobrineAwakened() + " alive=" + data.isHerobrineAlive()
            + " permanentlyDefeated=" + data.isPermanentlyDefeated());
        // A negative value from ticksUntilResurrection is printed as "none". Otherwise ticks are
        // divided by Balance.TPS with integer division, so a value of 250 with a TPS of 20 prints
        // as 12s.
        long resIn = data.ticksUntilResurrection();
        replyRaw(source, "Resurrections: " + data.getResurrectionCount()
            + ", pending: " + (resIn < 0 ? "none" : (resIn / Balance.TPS) + "s"));
        // The cap shown is a fixed 45, not read from the data. Each unlock label comes from
        // unlocked, comparing the resurrection count with the matching Balance threshold.
        replyRaw(source, "Summon power: " + Math.round(data.getSummonPower() * 100) + "% damage and cooldown (cap "
            + Math.round(45) + "%) | Rage " + unlocked(data, Balance.SUMMONS_FOR_RAGE)
            + ", Warden " + unlocked(data, Balance.SUMMONS_FOR_WARDEN)
            + ", Echoes " + unlocked(data, Balance.SUMMONS_FOR_VARIANTS));
        replyRaw(source, "Corruption stage: " + data.getCorruptionStage()
            + " (survival " + minutes(data.getSurvivalTicks()) + " min)");
        // The stage is clamped to 0..4 before indexing PATROL_GROUP_CAP, so a stored stage of 7
        // reads index 4 and -1 reads index 0, and the lookup stays inside a five-entry array.
        replyRaw(source, "Patrol groups: " + com.rentevio.awakening.corruption.PatrolManager.activeGroupCount()
            + " / " + Balance.PATROL_GROUP_CAP[Math.max(0, Math.min(4, data.getCorruptionStage()))]);
        // The "/ 120" shown after the live mob count is a fixed figure in this text.
        replyRaw(source, "Corruption mobs: " + com.rentevio.awakening.corruption.CorruptionManager.countCorruptionMobs(level) + " / 120");
        replyRaw(source, "Wildfires burning: " + com.rentevio.awakening.corruption.WildfireManager.activeFireCount()
            + ", events: " + com.rentevio.awakening.corruption.WildfireManager.activeEventCount());
        replyRaw(source, "Village assaults active: "
            + com.rentevio.awakening.corruption.VillageAssaultManager.activeAssaultCount()
            + ", villages on cooldown: " + data.getVillageAssaultCooldowns().size());
        // The fraction is scaled by 100 and formatted to two decimals with a literal percent sign;
        // for example, 0.125 prints as "12.50%". Locale.ROOT keeps the decimal point a dot.
        replyRaw(source, "Shrine zone conversion: "
            + String.format(Locale.ROOT, "%.2f%%", data.getShrineZoneConversion() * 100F)
            + " (cap 40%)");
        return 1;
    }

    /**
     * There are two preconditions, checked in order: the shrine must have been generated, and
     * Herobrine must not have awakened yet. Only then is the eligibility flag set.
     */
    private static int forceAwaken(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        class_3218 overworld = source.method_9211().method_30002();
        HerobrineWorldData data = HerobrineWorldData.get(overworld);
        if (!data.isShrineGenerated()) {
            replyError(source, "The shrine has not been generated yet. Use /herobrine shrine here first.");
            return 0;
        }
        if (data.isHerobrineAwakened()) {
            replyError(source, "Herobrine has already awakened.");
            return 0;
        }
        // Sets a flag only; the awakening itself happens on a later tick, as the reply states.
        data.forceAwakeningEligible();
        replyRaw(source, "Awakening timer satisfied; Herobrine will awaken on the next tick.");
        return 1;
    }

    /**
     * Refuses when Herobrine is permanently defeated or when findHerobrine already finds him.
     * Otherwise it spawns him straight away rather than waiting on a timer.
     */
    private static int spawnHerobrine(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        class_3218 overworld = source.method_9211().method_30002();
        HerobrineWorldData data = HerobrineWorldData.get(overworld);
        if (data.isPermanentlyDefeated()) {
            replyError(source, "Herobrine has been permanently defeated. Use /herobrine reset to start over.");
            return 0;
        }
        if (com.rentevio.awakening.world.HerobrineLifecycle.findHerobrine(overworld, data) != null) {
            replyError(source, "Herobrine is already alive.");
            return 0;
        }
        // If he has awakened before, the spawn goes through resurrect; otherwise it goes through
        // awaken. The lifecycle path therefore matches the stored awakening flag, and either call
        // may return null.
        com.rentevio.awakening.entity.HerobrineEntity spawned = data.isHerobrineAwakened()
            ? com.rentevio.awakening.world.HerobrineLifecycle.resurrect(overworld, data)
            : com.rentevio.awakening.world.HerobrineLifecycle.awaken(overworld, data);
        if (spawned == null) {
            replyError(source, "Could not spawn Herobrine; is the altar present?");
            return 0;
        }
        replyRaw(source, "Herobrine spawned at " + describe(spawned.method_24515()) + ".");
        return 1;
    }

    /**
     * Only acts when a resurrection is already pending. It shortens that wait rather than creating
     * a new resurrection.
     */
    private static int forceResurrect(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        class_3218 overworld = source.method_9211().method_30002();
        HerobrineWorldData data = HerobrineWorldData.get(overworld);
        if (!data.isResurrectionPending()) {
            replyError(source, "No resurrection is pending.");
            return 0;
        }
        data.forceResurrectionNow();
        replyRaw(source, "Resurrection will fire on the next tick.");
        return 1;
    }

    /**
     * Needs a live Herobrine found through the lifecycle lookup. It sets the controller phase
     * first and then overwrites his health.
     */
    private static int forcePhase(class_2168 source, int phase) {
        class_3218 overworld = source.method_9211().method_30002();
        HerobrineWorldData data = HerobrineWorldData.get(overworld);
        com.rentevio.awakening.entity.HerobrineEntity herobrine =
            com.rentevio.awakening.world.HerobrineLifecycle.findHerobrine(overworld, data);
        if (herobrine == null) {
            replyError(source, "Herobrine is not currently alive.");
            return 0;
        }
        // The current game time from the overworld is passed along with the phase, so the
        // controller receives the moment of the change.
        herobrine.getController().setPhase(overworld, overworld.method_8510(), phase);
        // Set his health to match the new phase.
        float freshHealth = phase == 3 ? Balance.PHASE3_THRESHOLD
            : (phase == 2 ? Balance.PHASE2_THRESHOLD : herobrine.method_6063());
        herobrine.method_6033(freshHealth);
        replyRaw(source, "Herobrine forced to phase " + phase + ".");
        return 1;
    }

    /**
     * The stage argument is already limited to 0..4. The stored stage is written before
     * onStageChanged is called, so the callback runs after the data already holds the new value.
     */
    private static int setCorruptionStage(class_2168 source, int stage) {
        class_3218 overworld = source.method_9211().method_30002();
        HerobrineWorldData data = HerobrineWorldData.get(overworld);
        data.forceCorruptionStage(stage);
        com.rentevio.awakening.corruption.CorruptionManager.onStageChanged(overworld, stage);
        replyRaw(source, "Corruption stage set to " + stage + ".");
        return 1;
    }

    /**
     * Walks every loaded level, discarding each mob that loadedCorruptedMobs returns and counting
     * it. It then stops the patrol, assault and wildfire managers and calls invalidateMobCount
     * after all the removals.
     */
    private static int clearCorruption(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        int removed = 0;
        for (class_3218 level : source.method_9211().method_3738()) {
            for (net.minecraft.class_1308 mob : com.rentevio.awakening.corruption.CorruptionManager.loadedCorruptedMobs(level)) {
                mob.method_31472();
                removed++;
            }
        }
        // The managers are stopped after the mobs are gone. Fires are extinguished in the
        // overworld only, while mob removal covers every level.
        com.rentevio.awakening.corruption.PatrolManager.stopAll();
        com.rentevio.awakening.corruption.VillageAssaultManager.stopAll();
        com.rentevio.awakening.corruption.WildfireManager.extinguishAll(source.method_9211().method_30002());
        com.rentevio.awakening.corruption.CorruptionManager.invalidateMobCount();
        replyRaw(source, "Cleared " + removed + " corruption mobs, all patrol groups, assaults and wildfires.");
        return 1;
    }

    /**
     * The origin is either the given position or the player's own block position. A console source
     * without coordinates gets an error, because it has no player to fall back on.
     */
    private static int testPatrol(class_2168 source, @org.jetbrains.annotations.Nullable net.minecraft.class_2338 at) {
        net.minecraft.class_2338 origin = at;
        if (origin == null) {
            net.minecraft.class_3222 player = source.method_44023();
            if (player == null) {
                replyError(source, "Run this as a player, or give a position: /herobrine patrol <x> <y> <z>");
                return 0;
            }
            origin = player.method_24515();
        }
        HerobrineWorldData data = HerobrineWorldData.get(source.method_9225());
        // The stage is raised to at least 1, so a world at stage 0 tests a stage-1 patrol, while
        // stage 3 stays 3.
        int stage = Math.max(1, data.getCorruptionStage());
        com.rentevio.awakening.corruption.PatrolManager.SpawnResult result =
            com.rentevio.awakening.corruption.PatrolManager.spawnTestPatrol(source.method_9225(), origin, stage);
        replyRaw(source, "Patrol test at stage " + stage + " near " + describe(origin)
            + ": " + result.outcome() + " (" + result.count() + " mobs)");
        return 1;
    }

    /**
     * Requires a recorded shrine position. The altar and secret chest may still print "unknown"
     * through describe when their positions are null.
     */
    private static int locateShrine(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        HerobrineWorldData data = HerobrineWorldData.get(source.method_9211().method_30002());
        if (data.getShrinePos() == null) {
            replyError(source, "No shrine has been generated yet.");
            return 0;
        }
        replyRaw(source, "Shrine: " + describe(data.getShrinePos())
            + "  Altar: " + describe(data.getAltarPos())
            + "  Secret chest: " + describe(data.getSecretChestPos()));
        return 1;
    }

    /**
     * The player check comes before any teleport. The destination is the recorded entrance, or the
     * shrine position when no entrance is stored.
     */
    private static int teleportToShrine(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        class_3222 player = source.method_44023();
        HerobrineWorldData data = HerobrineWorldData.get(source.method_9211().method_30002());
        if (player == null) {
            replyError(source, "This command must be run by a player.");
            return 0;
        }
        net.minecraft.class_2338 entrance = data.getEntrancePos() != null ? data.getEntrancePos() : data.getShrinePos();
        if (entrance == null) {
            replyError(source, "No shrine has been generated yet.");
            return 0;
        }
        // Adding 0.5 on X and Z centres the player on the block, and adding 1.0 on Y puts the
        // player on top of it; for example, an entrance at 10, 64, -3 lands at 10.5, 65.0, -2.5.
        // The player's current rotation is passed through unchanged.
        player.method_14251(source.method_9211().method_30002(),
            entrance.method_10263() + 0.5, entrance.method_10264() + 1.0, entrance.method_10260() + 0.5,
            player.method_36454(), player.method_36455());
        replyRaw(source, "Teleported to the shrine entrance.");
        return 1;
    }

    /**
     * The origin is the player's block, or the source position converted to a block position for
     * non-player sources. It refuses when the world data already records a generated shrine, so
     * "shrine reset" must run first.
     */
    private static int buildShrineHere(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        class_3222 player = source.method_44023();
        net.minecraft.class_2338 origin = player != null
            ? player.method_24515()
            : net.minecraft.class_2338.method_49638(source.method_9222());
        HerobrineWorldData data = HerobrineWorldData.get(source.method_9211().method_30002());
        if (data.isShrineGenerated()) {
            replyError(source, "A shrine already exists. Use /herobrine shrine reset first.");
            return 0;
        }

        net.minecraft.class_3218 level = source.method_9211().method_30002();
        // The template is loaded here only to tell the operator which path will be taken. buildAt
        // is then called with the same level and origin in both cases.
        com.rentevio.awakening.world.ShrineTemplate ready = com.rentevio.awakening.world.ShrineTemplateStore.load(level);
        if (ready != null) {
            reply(source, class_2561.method_43470("Using your saved template: "
                + ready.size().method_10263() + "x" + ready.size().method_10264() + "x" + ready.size().method_10260()
                + ", " + ready.modBlockCount() + " shrine blocks.").method_27692(class_124.field_1060));
        } else {
            reply(source, class_2561.method_43470("No template in use ("
                + com.rentevio.awakening.world.ShrineTemplateStore.lastError()
                + ") - generating procedurally.").method_27692(class_124.field_1054));
            replyRaw(source, "Run /herobrine template save while standing in your build first.");
        }
        // The origin is passed as computed above. The reply's "few seconds" wording is the only
        // hint of build time given here.
        com.rentevio.awakening.world.ShrinePlanner.instance().buildAt(level, origin);
        replyRaw(source, "Building the shrine at " + origin.method_23854() + "; this takes a few seconds.");
        return 1;
    }

    /**
     * Clears both the persisted generation flags and the planner singleton, so a later "shrine
     * here" passes its already-generated check. No blocks are removed.
     */
    private static int resetShrineState(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        HerobrineWorldData data = HerobrineWorldData.get(source.method_9211().method_30002());
        data.resetShrineGeneration();
        com.rentevio.awakening.world.ShrinePlanner.instance().reset();
        replyRaw(source, "Shrine generation state reset. The blocks of any existing shrine are left in place.");
        return 1;
    }

    /**
     * Sets the recorded altar position to air with block-update flags 3 (notify neighbours and
     * send to clients), then marks the data as destroyed. It does not check which block was there
     * first.
     */
    private static int destroyAltar(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        class_3218 overworld = source.method_9211().method_30002();
        HerobrineWorldData data = HerobrineWorldData.get(overworld);
        net.minecraft.class_2338 altar = data.getAltarPos();
        if (altar == null) {
            replyError(source, "There is no altar.");
            return 0;
        }
        overworld.method_8652(altar, net.minecraft.class_2246.field_10124.method_9564(), 3);  // AIR
        data.setAltarDestroyed(true);
        replyRaw(source, "Altar destroyed. The next Herobrine death will be permanent.");
        return 1;
    }

    /**
     * Writes a fresh default altar block at the recorded position with the same flags and clears
     * the destroyed flag. The block write and the flag change are kept in step, as in
     * destroyAltar.
     */
    private static int restoreAltar(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        class_3218 overworld = source.method_9211().method_30002();
        HerobrineWorldData data = HerobrineWorldData.get(overworld);
        net.minecraft.class_2338 altar = data.getAltarPos();
        if (altar == null) {
            replyError(source, "There is no recorded altar position.");
            return 0;
        }
        overworld.method_8652(altar, ModBlocks.HEROBRINE_ALTAR.get().method_9564(), 3);
        data.setAltarDestroyed(false);
        replyRaw(source, "Altar restored at " + describe(altar) + ".");
        return 1;
    }

    /**
     * Player only. It creates one locator map stack and tries the inventory; when the insert call
     * returns false, the same stack is handed to method_7328 instead.
     */
    private static int giveLocator(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        class_3222 player = source.method_44023();
        if (player == null) {
            replyError(source, "This command must be run by a player.");
            return 0;
        }
        net.minecraft.class_1799 stack = new net.minecraft.class_1799(com.rentevio.awakening.registry.ModItems.CURSED_LOCATOR_MAP.get());
        if (!player.method_31548().method_7394(stack)) player.method_7328(stack, false);
        replyRaw(source, "Gave a Cursed Locator Map.");
        return 1;
    }

    /**
     * Picks a target twelve blocks ahead at surface height. It resolves the kind either at random
     * for that spot or from the given name, then places it. Each failure ends with an error reply
     * and a return of 0.
     */
    private static int forceSign(CommandContext<class_2168> context, @org.jetbrains.annotations.Nullable String kindName) {
        class_2168 source = context.getSource();
        class_3222 player = source.method_44023();
        if (player == null) {
            replyError(source, "This command must be run by a player.");
            return 0;
        }
        class_3218 level = player.method_51469();
        // Twelve blocks ahead in the direction the player faces, at the heightmap top there.
        net.minecraft.class_2338 look = player.method_24515().method_10079(player.method_5735(), 12);
        net.minecraft.class_2338 pos = new net.minecraft.class_2338(
            look.method_10263(),
            level.method_8624(net.minecraft.class_2902.class_2903.field_13202,
                look.method_10263(), look.method_10260()),
            look.method_10260());

        SignKind kind;
        if (kindName == null) {
            // choose may return null when no kind fits the terrain at pos, and that is reported
            // rather than placing anything. The level's own random source is passed in.
            kind = SignKind.choose(level, pos, level.field_9229);
            if (kind == null) {
                replyError(source, "No sign kind suits this terrain.");
                return 0;
            }
        } else {
            try {
                // valueOf throws for any name that is not a constant, including misspelled
                // suggestions. The catch turns that into an error reply.
                kind = SignKind.valueOf(kindName.toUpperCase(Locale.ROOT));
            } catch (IllegalArgumentException e) {
                replyError(source, "Unknown sign kind: " + kindName);
                return 0;
            }
        }
        // placeForced can still refuse on unsuitable terrain even for an explicitly named kind.
        if (!kind.placeForced(level, pos, level.field_9229)) {
            replyError(source, kind.name() + " could not be placed here (terrain does not suit it).");
            return 0;
        }
        // Recorded only after a successful placement, with Balance.SIGN_HISTORY passed as the
        // history setting.
        HerobrineWorldData.get(level).recordSign(pos, Balance.SIGN_HISTORY);
        replyRaw(source, "Placed " + kind.name() + " at " + pos.method_10263() + " "
            + pos.method_10264() + " " + pos.method_10260() + ".");
        return 1;
    }

    /**
     * Clears around up to three kinds of centre in the source's level: the altar when one is
     * recorded, the source position, and each player in that level. It adds up the counts that
     * clearRetinueAround returns.
     */
    private static int purgeRetinue(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        class_3218 level = source.method_9225();
        int removed = 0;
        HerobrineWorldData data = HerobrineWorldData.get(level);
        net.minecraft.class_2338 altar = data.getAltarPos();
        if (altar != null) {
            removed += com.rentevio.awakening.world.HerobrineLifecycle.clearRetinueAround(level, altar);
        }
        // The source position is always included, so a console run with no altar still clears
        // around the command's own position.
        net.minecraft.class_2338 here = net.minecraft.class_2338.method_49638(source.method_9222());
        removed += com.rentevio.awakening.world.HerobrineLifecycle.clearRetinueAround(level, here);
        for (net.minecraft.class_3222 player : level.method_18456()) {
            removed += com.rentevio.awakening.world.HerobrineLifecycle.clearRetinueAround(level, player.method_24515());
        }
        replyRaw(source, "Cleared " + removed + " of Herobrine's retinue "
            + "(echoes, Wardens, clones and Phase 3 adds).");
        // Returns the sum rather than 1, so a purge that removes nothing yields 0 as its command
        // result.
        return removed;
    }

    /**
     * Captures a box of blocks from the overworld into a ShrineTemplate and saves it only if
     * enough of the mod's own blocks are inside. Any exception during capture or save is reported
     * rather than propagated.
     */
    private static int saveTemplate(CommandContext<class_2168> context, boolean atShrine) {
        class_2168 source = context.getSource();
        net.minecraft.class_3218 level = source.method_9211().method_30002();
        HerobrineWorldData data = HerobrineWorldData.get(level);

        // `save shrine` captures around the recorded shrine position.
        // Plain `save` captures around the player, or the command position when there is no player.
        net.minecraft.class_2338 centre = atShrine
            ? data.getShrinePos()
            : (source.method_44023() != null
                ? source.method_44023().method_24515()
                : net.minecraft.class_2338.method_49638(source.method_9222()));
        // Only "save shrine" can reach this branch, because plain save always has a player or
        // source position as its centre.
        if (centre == null) {
            replyError(source, "No shrine is recorded in this world; stand where you built and run "
                + "/herobrine template save instead.");
            return 0;
        }

        // Box around the centre: 60 blocks out horizontally, 45 down and 30 up, clamped to the world height.
        int r = Balance.SHRINE_TEMPLATE_REACH;
        // Y is clamped so the bottom stays at least one above the value of method_31607() and the
        // top at most one below method_31600(). Near the world limits the box is therefore shorter
        // than the configured depth and height, while X and Z always span 2r + 1 blocks.
        net.minecraft.class_2338 min = new net.minecraft.class_2338(
            centre.method_10263() - r, Math.max(level.method_31607() + 1, centre.method_10264() + Balance.SHRINE_TEMPLATE_DEPTH),
            centre.method_10260() - r);
        net.minecraft.class_2338 max = new net.minecraft.class_2338(
            centre.method_10263() + r, Math.min(level.method_31600() - 1, centre.method_10264() + Balance.SHRINE_TEMPLATE_HEIGHT),
            centre.method_10260() + r);

        // Each axis uses max - min + 1 because both ends are inclusive; for example, a span from 0
        // to 9 counts 10 blocks. The long cast on the first factor makes all the multiplications
        // long, so a large box cannot overflow int.
        long vol = (long) (max.method_10263() - min.method_10263() + 1)
            * (max.method_10264() - min.method_10264() + 1)
            * (max.method_10260() - min.method_10260() + 1);
        replyRaw(source, "Capturing " + vol + " blocks around " + centre.method_23854() + "...");
        try {
            com.rentevio.awakening.world.ShrineTemplate template =
                com.rentevio.awakening.world.ShrineTemplate.capture(level, centre, min, max);
            int solid = template.solidCount();
            int modBlocks = template.modBlockCount();
            // Rejects boxes with fewer mod blocks than SHRINE_TEMPLATE_MIN_BLOCKS before anything
            // is written, so a capture taken in the wrong place cannot replace a saved template.
            if (modBlocks < Balance.SHRINE_TEMPLATE_MIN_BLOCKS) {
                replyError(source, "Only " + modBlocks + " shrine blocks in that box - nothing was saved.");
                replyRaw(source, "Box: " + min.method_23854() + " to " + max.method_23854()
                    + " (" + solid + " non-air blocks, but almost none of them this mod's).");
                replyRaw(source, "Stand in the middle of your build, at ground level, and run it again.");
                return 0;
            }
            // The path returned by save is echoed to the operator as it stands.
            java.nio.file.Path path = com.rentevio.awakening.world.ShrineTemplateStore.save(level, template);
            reply(source, class_2561.method_43470("Shrine template saved: "
                + template.size().method_10263() + "x" + template.size().method_10264() + "x"
                + template.size().method_10260() + ", " + modBlocks + " shrine blocks of "
                + solid + " non-air, anchors " + template.anchors().keySet())
                .method_27692(class_124.field_1060));
            replyRaw(source, "Centred on " + centre.method_23854()
                + " - that point becomes the shrine centre wherever it is rebuilt.");
            replyRaw(source, path.toString());
            replyRaw(source, "It will be used for every shrine this world generates from now on.");
            return 1;
        } catch (Exception e) {
            replyError(source, "Could not save the template: " + e);
            return 0;
        }
    }

    /**
     * The two reported lines are independent. The first checks only that worldPath names a regular
     * file. The second reports whatever load returns, and lastError() explains a null.
     */
    private static int templateInfo(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        net.minecraft.class_3218 level = source.method_9211().method_30002();
        java.nio.file.Path path = com.rentevio.awakening.world.ShrineTemplateStore.worldPath(level);
        boolean inWorld = java.nio.file.Files.isRegularFile(path);
        replyRaw(source, "World template: " + (inWorld ? path.toString() : "none"));
        com.rentevio.awakening.world.ShrineTemplate loaded = com.rentevio.awakening.world.ShrineTemplateStore.load(level);
        if (loaded == null) {
            replyError(source, "In use: none - " + com.rentevio.awakening.world.ShrineTemplateStore.lastError()
                + ". The shrine will be generated procedurally.");
        } else {
            replyRaw(source, "In use: " + loaded.size().method_10263() + "x" + loaded.size().method_10264()
                + "x" + loaded.size().method_10260() + " (" + loaded.volume() + " blocks), anchors "
                + loaded.anchors().keySet());
        }
        return 1;
    }

    /**
     * Removes corrupted mobs and every HerobrineEntity in all loaded levels, stops the corruption
     * managers, then calls resetHerobrineState. Shrine generation state is not reset here, which
     * is why the shrine and altar are reported as untouched.
     */
    private static int resetAll(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        class_3218 overworld = source.method_9211().method_30002();
        HerobrineWorldData data = HerobrineWorldData.get(overworld);

        // Remove corrupted mobs and Herobrine entities everywhere.
        for (class_3218 level : source.method_9211().method_3738()) {
            for (net.minecraft.class_1308 mob : com.rentevio.awakening.corruption.CorruptionManager.loadedCorruptedMobs(level)) {
                mob.method_31472();
            }
            // The predicate accepts everything, so every entity matching the HerobrineEntity type
            // test in this level is discarded. Unlike clearCorruption, no count is kept.
            level.method_18198(
                net.minecraft.class_5575.method_31795(com.rentevio.awakening.entity.HerobrineEntity.class),
                entity -> true).forEach(net.minecraft.class_1297::method_31472);
        }
        com.rentevio.awakening.corruption.PatrolManager.stopAll();
        com.rentevio.awakening.corruption.VillageAssaultManager.stopAll();
        // As in clearCorruption, wildfires are extinguished in the overworld only, and
        // invalidateMobCount runs after the removals.
        com.rentevio.awakening.corruption.WildfireManager.extinguishAll(overworld);
        com.rentevio.awakening.corruption.CorruptionManager.invalidateMobCount();
        data.resetHerobrineState();
        replyRaw(source, "Herobrine state fully reset. The shrine and altar are untouched.");
        return 1;
    }

    /**
     * Every success message goes through here. The message is wrapped in a supplier as method_9226
     * requires, and false is passed as its second argument.
     */
    private static void reply(class_2168 source, class_2561 message) {
        source.method_9226(() -> message, false);
    }

    /**
     * Wraps plain text in a literal component with the field_1080 formatting, which gives routine
     * replies one shared style.
     */
    private static void replyRaw(class_2168 source, String message) {
        reply(source, class_2561.method_43470(message).method_27692(class_124.field_1080));
    }

    /**
     * Errors bypass reply and go through method_9213 with the field_1061 formatting instead.
     */
    private static void replyError(class_2168 source, String message) {
        source.method_9213(class_2561.method_43470(message).method_27692(class_124.field_1061));
    }

    /**
     * Null prints as "unknown", so callers may pass optional positions such as the altar or chest
     * without checking; otherwise the output is "x, y, z".
     */
    private static String describe(net.minecraft.class_2338 pos) {
        return pos == null ? "unknown" : pos.method_10263() + ", " + pos.method_10264() + ", " + pos.method_10260();
    }

    /**
     * Uses 1200 ticks per minute, that is 20 ticks a second times 60, and integer division
     * truncates; for example, 2399 ticks gives 1.
     */
    private static long minutes(long ticks) {
        return ticks / 1200L;
    }

    /**
     * A plain instanceof test against CorruptedMob, so a null mob yields false.
     */
    private static boolean isCorrupted(net.minecraft.class_1308 mob) {
        return mob instanceof com.rentevio.awakening.entity.CorruptedMob;
    }

    /**
     * Compares the resurrection count with the threshold inclusively; for example, count 3 against
     * threshold 3 gives "yes", and count 1 against 3 gives "no (1/3)".
     */
    private static String unlocked(HerobrineWorldData data, int resurrection) {
        return data.getResurrectionCount() >= resurrection ? "yes" : "no (" + data.getResurrectionCount() + "/" + resurrection + ")";
    }
}
