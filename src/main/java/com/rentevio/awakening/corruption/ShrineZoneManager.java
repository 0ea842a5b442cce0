/*
 * Once the stage is at least 3 and a shrine position exists, runs the shrine-zone atmosphere every
 * ten seconds of world age. Each run picks one player within 200 blocks of the shrine as the
 * witness. With a witness, it converts terrain, which feeds the zone-conversion total on the world
 * data until the cap is reached, then sends soul particles and sometimes spawns one hostile mob
 * near that player. The static tick clock is shared by every call, and reset puts it back to its
 * sentinel.
 */
package com.rentevio.awakening.corruption;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.registry.ModBlocks;
import com.rentevio.awakening.util.Schedule;
import com.rentevio.awakening.world.HerobrineWorldData;

import net.minecraft.class_1267;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1944;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3481;
import net.minecraft.class_3730;

import org.jetbrains.annotations.Nullable;

/**
 * Shrine zone atmosphere. Once Herobrine has awakened (stage 3+), and while a
 * player is within 200 blocks of his shrine, the ground around the shrine is
 * slowly converted, a budget of blocks per tick, until the recorded conversion
 * reaches the 40% cap.
 *
 * <p>The budget is expressed as a share of the zone area: the zone radius is
 * 200 blocks ({@code pi*r^2 ~ 125,664} blocks). Soul particles and a thin
 * supplementary hostile trickle run alongside.
 */
public final class ShrineZoneManager {

    private ShrineZoneManager() {
    }

    private static final int TICK_INTERVAL = Balance.seconds(10);
    private static final int SLICES_PER_BUDGET = 30;

    /** Shrine zone area in blocks^2 (pi * 200^2). */
    private static final double ZONE_AREA = 125663.70614359173;

    /**
     * Holds the world age of the last run that passed the schedule check; the Long.MIN_VALUE
     * sentinel lets the schedule decide the very first run.
     */
    private static long lastTick = Long.MIN_VALUE;

    public static void tick(class_3218 level, HerobrineWorldData data, int stage) {
        if (stage < 3) return;
        class_2338 shrine = data.getShrinePos();
        if (shrine == null) return;
        long now = data.getWorldAgeTicks();
        if (Schedule.notDue(now, lastTick, TICK_INTERVAL)) return;
        // The clock advances even when no witness is found below, so an empty zone still waits a
        // full interval before checking again.
        lastTick = now;

        class_3222 witness = nearestPlayerInZone(level, shrine);
        if (witness == null) return; // atmosphere only while someone's there to see it.

        convertTerrain(level, data, shrine);
        soulParticles(level, witness);
        extraHostileSpawn(level, witness);
    }

    @Nullable
    private static class_3222 nearestPlayerInZone(class_3218 level, class_2338 shrine) {
        // 40000 is 200 squared; the distance uses the player's own height, so only horizontal
        // distance to the shrine counts.
        double rangeSqr = 40000.0;
        for (class_3222 p : level.method_18456()) {
            if (p.method_7325()) continue;
            // Returns the first qualifying player in the level's list order, not necessarily the
            // closest one.
            if (p.method_5649(shrine.method_10263(), p.method_23318(), shrine.method_10260()) <= rangeSqr) return p;
        }
        return null;
    }

    private static void convertTerrain(class_3218 level, HerobrineWorldData data, class_2338 shrine) {
        if (data.getShrineZoneConversion() >= Balance.SHRINE_ZONE_CONVERT_CAP) return;
        double share = 0.00033333332976326346;
        // 125663.7 × 0.000333 ≈ 41.9, which rounds to a budget of 42 changed blocks per run; the
        // max keeps it at least 1.
        int budget = Math.max(1, (int) Math.round(ZONE_AREA * share));
        int converted = 0;
        // Up to six samples per budget unit (252 for a budget of 42), stopping early once the
        // budget is filled, so barren ground cannot loop without end.
        for (int i = 0; i < budget * 6 && converted < budget; i++) {
            double angle = level.field_9229.method_43058() * Math.PI * 2;
            // Taking the square root of the random draw spreads samples evenly over the disc's
            // area rather than clustering near the centre; a draw of 0.25 lands at half the
            // radius.
            double d = Math.sqrt(level.field_9229.method_43058()) * Balance.SHRINE_ZONE_RADIUS;
            int x = shrine.method_10263() + (int) (Math.cos(angle) * d);
            int z = shrine.method_10260() + (int) (Math.sin(angle) * d);
            if (!level.method_8477(new class_2338(x, shrine.method_10264(), z))) continue;
            int y = level.method_8624(class_2902.class_2903.field_13203, x, z);
            // The heightmap gives the first position above the column's top block, so y - 1 is the
            // surface block itself.
            class_2338 top = new class_2338(x, y - 1, z);
            class_2680 state = level.method_8320(top);
            if (state.method_27852(class_2246.field_10219) || state.method_27852(class_2246.field_10520)
                    || state.method_27852(class_2246.field_10402)) {
                // Flag 2 sends the change to clients without requesting neighbour updates.
                level.method_8652(top, class_2246.field_10253.method_9564(), 2);
                converted++;
                // A 1-in-40 chance, and only when both blocks above are air, replaces the
                // just-converted block; the column still counts once toward the budget.
                if (level.field_9229.method_43048(40) == 0
                        && level.method_8320(top.method_10084()).method_26215()
                        && level.method_8320(top.method_10086(2)).method_26215()) {
                    // Rare isolated outcrops: Herobrine Stone topped with carved Herobrine Stone.
                    level.method_8652(top, ModBlocks.HEROBRINE_STONE.get().method_9564(), 2);
                    level.method_8652(top.method_10084(), ModBlocks.CARVED_HEROBRINE_STONE.get().method_9564(), 2);
                } else {
                    // Plants on the converted surface are removed.
                    class_2338 surface = top.method_10084();
                    class_2680 above = level.method_8320(surface);
                    if (above.method_26164(class_3481.field_20339) || above.method_27852(class_2246.field_10479)
                            || above.method_27852(class_2246.field_10214)
                            || above.method_27852(class_2246.field_10112)
                            || above.method_27852(class_2246.field_10313)) {
                        level.method_8652(surface, class_2246.field_10124.method_9564(), 2);
                    }
                }
            } else if (state.method_26164(class_3481.field_15503) && level.field_9229.method_43048(4) == 0) {
                // Blocks in this tag occasionally crumble away.
                level.method_8652(top, class_2246.field_10124.method_9564(), 2);
                converted++;
            }
        }
        // Stored as a share of the zone area, so 42 blocks add about 0.000334 to the conversion
        // that is compared with the cap.
        if (converted > 0) data.addShrineZoneConversion((float) (converted / ZONE_AREA));
    }

    private static void soulParticles(class_3218 level, class_3222 witness) {
        for (int i = 0; i < 3; i++) {
            // Offsets span ±12 blocks around the witness; each of the three samples is dropped if
            // its column fails the level check.
            double x = witness.method_23317() + (level.field_9229.method_43058() - 0.5) * 24;
            double z = witness.method_23321() + (level.field_9229.method_43058() - 0.5) * 24;
            if (!level.method_8477(new class_2338((int) x, witness.method_31478(), (int) z))) continue;
            int y = level.method_8624(class_2902.class_2903.field_13203, (int) x, (int) z);
            level.method_14166(witness, class_2398.field_23114, false, x, y + 0.5, z, 2, 0.2, 0.4, 0.2, 0.0);
        }
    }

    private static void extraHostileSpawn(class_3218 level, class_3222 witness) {
        // A probability gate: when the random float is at or above the bonus, no spawn is
        // attempted this run.
        if (level.field_9229.method_43057() >= Balance.SHRINE_ZONE_SPAWN_BONUS) return;
        if (level.method_8407() == class_1267.field_5801) return;
        for (int attempt = 0; attempt < 8; attempt++) {
            // nextInt(49) - 24 yields offsets from -24 to +24 on each axis.
            int x = witness.method_31477() + level.field_9229.method_43048(49) - 24;
            int z = witness.method_31479() + level.field_9229.method_43048(49) - 24;
            if (!level.method_8477(new class_2338(x, witness.method_31478(), z))) continue;
            int y = level.method_8624(class_2902.class_2903.field_13203, x, z);
            class_2338 pos = new class_2338(x, y, z);
            // Spots closer than 12 blocks to the witness are rejected, so mobs do not appear right
            // beside the player.
            if (pos.method_19771(witness.method_24515(), 12.0)) continue;
            if (level.method_8314(class_1944.field_9282, pos) > 7) continue;
            if (!level.method_8320(pos).method_26215() || !level.method_8320(pos.method_10084()).method_26215()) continue;
            class_1299<? extends class_1308> type = switch (level.field_9229.method_43048(3)) {
                case 0 -> class_1299.field_6051;
                case 1 -> class_1299.field_6137;
                default -> class_1299.field_6079;
            };
            class_1308 mob = type.method_5883(level);
            // A failed entity creation ends the whole attempt instead of trying another spot.
            if (mob == null) return;
            mob.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5,
                    level.field_9229.method_43057() * 360f, 0f);
            mob.method_5943(level, level.method_8404(pos),
                    class_3730.field_16459, null, null);
            level.method_8649(mob);
            // At most one mob is spawned per run, even though up to eight spots are tried.
            return;
        }
    }

    /** Resets the tick clock. */
    public static void reset() {
        lastTick = Long.MIN_VALUE;
    }
}
