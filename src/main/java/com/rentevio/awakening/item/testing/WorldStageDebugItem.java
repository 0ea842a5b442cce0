/*
 * Prints a snapshot of the world's Herobrine progression to the user's chat, on the server side
 * and only for creative-mode players. method_7836 reads HerobrineWorldData and live counts from
 * the patrol, corruption, wildfire and village-assault managers. Every line is sent through one of
 * the two line helpers as a translation key with arguments. describe formats block positions, and
 * cooldown turns a last-roll tick into a remaining-seconds label.
 */
package com.rentevio.awakening.item.testing;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.corruption.CorruptionManager;
import com.rentevio.awakening.corruption.PatrolManager;
import com.rentevio.awakening.corruption.VillageAssaultManager;
import com.rentevio.awakening.corruption.WildfireManager;
import com.rentevio.awakening.world.HerobrineWorldData;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;

/**
 * Dumps the narrative state of the world to chat: the milestone flags, the
 * numeric progression, and which timed mechanics are ready versus still
 * cooling down.
 */
public class WorldStageDebugItem extends CreativeTestingItem {

    public WorldStageDebugItem(class_1792.class_1793 properties) {
        super("world_stage_debug", properties);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (level.field_9236) return class_1271.method_22427(stack);
        if (!isAuthorised(player)) return class_1271.method_22431(stack);

        class_3218 serverLevel = (class_3218) level;
        HerobrineWorldData data = HerobrineWorldData.get(serverLevel);

        line(player, "message.herobrine_awakening.debug.header", class_124.field_1065);

        // World age and the awakening delay are divided by 1200 ticks (20 ticks per second × 60),
        // so 36000 ticks shows as 30 minutes. Integer division drops any partial minute.
        long ageMinutes = data.getWorldAgeTicks() / 1200L;
        long awakeningMinutes = Balance.AWAKENING_DELAY_TICKS / 1200L;
        line(player, class_124.field_1080, "message.herobrine_awakening.debug.world_age",
                ageMinutes, awakeningMinutes);

        // Shrine + altar
        line(player, class_124.field_1080, "message.herobrine_awakening.debug.shrine",
                data.isShrineGenerated() ? describe(data.getShrinePos()) : "not generated");
        // The position is null-checked before altarExists is asked, so a world with no altar shows
        // "not built yet", while a stored position whose check fails shows "DESTROYED".
        line(player, class_124.field_1080, "message.herobrine_awakening.debug.altar",
                describe(data.getAltarPos()),
                data.getAltarPos() == null ? "not built yet"
                        : (data.altarExists(serverLevel) ? "intact" : "DESTROYED"));

        // Herobrine
        line(player, class_124.field_1080, "message.herobrine_awakening.debug.herobrine",
                data.isHerobrineAwakened() ? "awakened" : "dormant",
                data.isHerobrineAlive() ? "alive" : "not alive",
                data.isPermanentlyDefeated() ? "PERMANENTLY DEFEATED" : "-");
        // A negative value means no resurrection is scheduled. Otherwise the ticks are shown as
        // whole seconds, so 250 ticks becomes "12s".
        long resurrectIn = data.ticksUntilResurrection();
        line(player, class_124.field_1080, "message.herobrine_awakening.debug.resurrection",
                data.getResurrectionCount(),
                resurrectIn < 0 ? "none pending" : (resurrectIn / 20L) + "s");

        // Corruption
        line(player, class_124.field_1080, "message.herobrine_awakening.debug.corruption",
                data.getCorruptionStage(), data.getSurvivalTicks() / 1200L);
        int activePatrols = PatrolManager.activeGroupCount();
        // The stage is clamped to 1..4 before it indexes the cap table, so stage 0 reads index 1
        // and anything above 4 reads index 4.
        int patrolCap = Balance.PATROL_GROUP_CAP[Math.min(4, Math.max(1, data.getCorruptionStage()))];
        line(player, class_124.field_1080, "message.herobrine_awakening.debug.patrols", activePatrols, patrolCap);
        int mobs = CorruptionManager.countCorruptionMobs(serverLevel);
        // The global cap is shown as the fixed ceiling next to the live mob count.
        line(player, class_124.field_1080, "message.herobrine_awakening.debug.mobs", mobs, Balance.GLOBAL_CORRUPTION_MOB_CAP);

        // Wildfire and village assaults
        int fires = WildfireManager.activeFireCount();
        // The wildfire cooldown is always measured against the stage-2 roll interval, whatever the
        // current stage is.
        line(player, class_124.field_1080, "message.herobrine_awakening.debug.wildfire", fires,
                cooldown(data.getLastWildfireRoll(), data.getWorldAgeTicks(), Balance.WILDFIRE_ROLL_INTERVAL_S2));
        line(player, class_124.field_1080, "message.herobrine_awakening.debug.assault",
                VillageAssaultManager.activeAssaultCount(),
                cooldown(data.getLastVillageAssaultRoll(), data.getWorldAgeTicks(),
                        Balance.VILLAGE_ASSAULT_ROLL_INTERVAL),
                data.getVillageAssaultCooldowns().size());

        return class_1271.method_22427(stack);
    }

    /**
     * Sends a translated line with no arguments. Its parameter order (key, then style) is the
     * reverse of the formatting overload below.
     */
    private static void line(class_1657 player, String key, class_124 style) {
        player.method_7353(class_2561.method_43471(key).method_27692(style), false);
    }

    private static void line(class_1657 player, class_124 style, String key, Object... args) {
        player.method_7353(class_2561.method_43469(key, args).method_27692(style), false);
    }

    private static String describe(class_2338 pos) {
        return pos == null ? "unknown" : pos.method_10263() + ", " + pos.method_10264() + ", " + pos.method_10260();
    }

    /** Renders the time left until the next roll in seconds, or "ready". */
    private static String cooldown(long last, long now, int interval) {
        // Long.MIN_VALUE marks a roll that has never happened, and that counts as ready. Checking
        // it first also keeps now - last from overflowing.
        if (last == Long.MIN_VALUE) return "ready";
        long elapsed = now - last;
        // With interval 6000, last 1000 and now 4000, elapsed is 3000 and the label is (6000 -
        // 3000) / 20 = "150s". Once elapsed reaches 6000, the label reads "ready".
        return elapsed >= interval ? "ready" : ((interval - elapsed) / 20L) + "s";
    }
}
