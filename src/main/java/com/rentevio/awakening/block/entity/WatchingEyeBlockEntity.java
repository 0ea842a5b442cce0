/*
 * Runs a small per-tick state machine on the server only. The first tick just schedules a trigger
 * time. After that, a pending close is handled before anything else. When the trigger time passes,
 * the next time is drawn at once, before checking for players, so a blink with nobody nearby still
 * waits a full interval. All three timestamps are saved and loaded, so an open blink and the sound
 * cooldown carry across reloads.
 */
package com.rentevio.awakening.block.entity;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.block.WatchingEyeBlock;
import com.rentevio.awakening.registry.ModBlockEntities;
import com.rentevio.awakening.registry.ModSounds;
import com.rentevio.awakening.util.Schedule;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3419;

/**
 * Drives the watching eye's blinks. At a randomly scheduled time, if a player
 * is within 10 blocks, the eye opens, spawns particles and plays a faint
 * (rate-limited) sound, then closes again after
 * {@code Balance.WATCHING_EYE_OPEN_TIME} ticks.
 */
public class WatchingEyeBlockEntity extends class_2586 {

    /**
     * Negative means not yet scheduled; the tick that fills it in does nothing else.
     */
    private long nextTriggerTime = -1L;
    /**
     * Game time at which an open eye shuts; -1 means no close is pending.
     */
    private long closeTime = -1L;
    /**
     * Starts at Long.MIN_VALUE, the same value restored when a saved tag has no entry for it.
     */
    private long lastSoundTime = Long.MIN_VALUE;

    public WatchingEyeBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.WATCHING_EYE.get(), pos, state);
    }

    public static void serverTick(class_1937 level, class_2338 pos, class_2680 state, WatchingEyeBlockEntity be) {
        if (!(level instanceof class_3218 server)) {
            return;
        }
        long now = server.method_8510();
        if (be.nextTriggerTime < 0L) {
            be.scheduleNext(server, now);
            return;
        }
        // A close uses up the whole tick. The block state is only rewritten while it still shows
        // open, so an eye that is already closed is not set again.
        if (be.closeTime > 0L && now >= be.closeTime) {
            be.closeTime = -1L;
            if (state.method_11654(WatchingEyeBlock.OPEN)) {
                server.method_8652(pos, state.method_11657(WatchingEyeBlock.OPEN, false), 3);
            }
            be.method_5431();
            return;
        }
        if (now < be.nextTriggerTime) {
            return;
        }
        be.scheduleNext(server, now);
        class_1657 nearest = server.method_18459(pos.method_10263() + 0.5D, pos.method_10264() + 0.5D, pos.method_10260() + 0.5D, Balance.WATCHING_EYE_PLAYER_RANGE, false);
        if (nearest == null) {
            return;
        }
        server.method_8652(pos, state.method_11657(WatchingEyeBlock.OPEN, true), 3);
        be.closeTime = now + Balance.WATCHING_EYE_OPEN_TIME;
        // The random bound of 3 gives 0 to 2 extra particles. For example, a minimum of 4 yields
        // 4, 5 or 6 particles.
        int particles = Balance.WATCHING_EYE_PARTICLE_MIN + server.field_9229.method_43048(3);
        server.method_14199(class_2398.field_23114, pos.method_10263() + 0.5D, pos.method_10264() + 0.5D, pos.method_10260() + 0.5D, particles,
                0.35D, 0.35D, 0.35D, 0.01D);
        // The sound has its own cooldown, so the eye can blink and show particles more often than
        // it is heard.
        if (Schedule.due(now, be.lastSoundTime, Balance.BLOCK_AMBIENT_SOUND_COOLDOWN)) {
            be.lastSoundTime = now;
            server.method_8396(null, pos, ModSounds.WATCHING_EYE_OPEN.get(), class_3419.field_15245, 0.35F, 1.0F);
        }
        be.method_5431();
    }

    private void scheduleNext(class_3218 level, long now) {
        int span = Balance.WATCHING_EYE_MAX_INTERVAL - Balance.WATCHING_EYE_MIN_INTERVAL;
        // span + 1 makes both ends reachable. With a minimum of 200 and a maximum of 600, span is
        // 400 and the delay lands in 200..600 ticks. The maximum must be at least the minimum,
        // since a non-positive random bound throws.
        this.nextTriggerTime = now + Balance.WATCHING_EYE_MIN_INTERVAL + level.field_9229.method_43048(span + 1);
        method_5431();
    }

    @Override
    protected void method_11007(class_2487 tag) {
        super.method_11007(tag);
        tag.method_10544("NextTrigger", nextTriggerTime);
        tag.method_10544("CloseTime", closeTime);
        tag.method_10544("LastSound", lastSoundTime);
    }

    @Override
    public void method_11014(class_2487 tag) {
        super.method_11014(tag);
        // Missing keys fall back to a fresh entity's defaults, so an entity loaded from a tag
        // without them reschedules on its next tick.
        nextTriggerTime = tag.method_10545("NextTrigger") ? tag.method_10537("NextTrigger") : -1L;
        closeTime = tag.method_10545("CloseTime") ? tag.method_10537("CloseTime") : -1L;
        lastSoundTime = tag.method_10545("LastSound") ? tag.method_10537("LastSound") : Long.MIN_VALUE;
    }
}
