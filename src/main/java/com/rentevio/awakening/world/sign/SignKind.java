package com.rentevio.awakening.world.sign;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.HerobrineAwakening;
import com.rentevio.awakening.corruption.VillageUtil;
import com.rentevio.awakening.registry.ModBlocks;
import com.rentevio.awakening.registry.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1429;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1959;
import net.minecraft.class_2246;
import net.minecraft.class_2302;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2621;
import net.minecraft.class_268;
import net.minecraft.class_2680;
import net.minecraft.class_269;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3481;
import net.minecraft.class_3730;
import net.minecraft.class_5819;
import net.minecraft.class_6880;
import net.minecraft.class_6908;

import org.jetbrains.annotations.Nullable;

/**
 * One kind of Herobrine sign, picked by weight among the kinds that suit a site.
 */
public enum SignKind {

    /** Requires a wooded biome. Removes the lower logs of a few nearby trees and some leaves above them. */
    CUT_TREES(20) {
        @Override boolean suits(class_3218 level, class_2338 site) {
            return isWooded(level, site);
        }

        @Override boolean place(class_3218 level, class_2338 site, class_5819 random) {
            int felled = 0;
            // Up to 24 probes within 8 blocks on each axis; stops after 3 trees have been felled.
            for (int tree = 0; tree < 24 && felled < 3; tree++) {
                class_2338 probe = site.method_10069(random.method_43048(17) - 8, 0, random.method_43048(17) - 8);
                class_2338 trunk = findTrunk(level, probe);
                if (trunk == null) continue;

                // 2 to 4 blocks are cleared upward from the trunk base; only log-tagged blocks are
                // replaced.
                int height = 2 + random.method_43048(3);
                for (int i = 0; i < height; i++) {
                    class_2338 log = trunk.method_10086(i);
                    if (level.method_8320(log).method_26164(class_3481.field_15475)) {
                        level.method_8652(log, class_2246.field_10124.method_9564(), 2);
                    }
                }
                // A few leaves cleared above the removed logs.
                for (int i = 0; i < 6; i++) {
                    // Leaves are sampled within 2 blocks sideways and 0 to 3 blocks above the top
                    // removed log.
                    class_2338 leaf = trunk.method_10069(
                            random.method_43048(5) - 2, height + random.method_43048(4), random.method_43048(5) - 2);
                    if (level.method_8320(leaf).method_26164(class_3481.field_15503)) {
                        level.method_8652(leaf, class_2246.field_10124.method_9564(), 2);
                    }
                }
                // Counted per trunk found, even when none of the leaf samples hit leaves.
                felled++;
            }
            // True only when something was actually felled.
            return felled > 0;
        }
    },

    /** A short tunnel dug a few blocks under the site. */
    STRANGE_TUNNEL(30) {
        @Override boolean suits(class_3218 level, class_2338 site) {
            return true;
        }

        @Override boolean place(class_3218 level, class_2338 site, class_5819 random) {
            // The mouth is 2 to 4 blocks below the site, so the tunnel starts underground.
            class_2338 mouth = site.method_10087(2 + random.method_43048(3));
            class_2350 heading = class_2350.class_2353.field_11062.method_10183(random);
            // The main run is 10 to 30 steps long.
            int length = 10 + random.method_43048(21);

            class_2338 cursor = digRun(level, mouth, heading, length, random);
            // One short branch sometimes.
            if (random.method_43048(3) == 0) {
                class_2350 branch = random.method_43056() ? heading.method_10170() : heading.method_10160();
                digRun(level, cursor, branch, 4 + random.method_43048(8), random);
            }
            return true;
        }

        private class_2338 digRun(class_3218 level, class_2338 from, class_2350 heading, int length, class_5819 random) {
            class_2338 cursor = from;
            for (int i = 0; i < length; i++) {
                cursor = cursor.method_10093(heading);
                // Drift vertically now and then.
                if (random.method_43048(4) == 0) cursor = random.method_43056() ? cursor.method_10084() : cursor.method_10074();
                // The run stops before a position the level rejects or has not loaded; the cursor
                // already points there, and a branch would start from it.
                if (level.method_31606(cursor) || !level.method_8477(cursor)) break;

                // Stop at unbreakable blocks; the tunnel is two high.
                for (int h = 0; h < 2; h++) {
                    class_2338 block = cursor.method_10086(h);
                    // Negative hardness marks an unbreakable block; the run ends here, and the
                    // lower block may already be dug.
                    if (level.method_8320(block).method_26214(level, block) < 0) return cursor;
                    level.method_8652(block, class_2246.field_10543.method_9564(), 2);
                }
                // One step in nine replaces the floor; one in three of those uses corrupted
                // obsidian.
                if (random.method_43048(9) == 0) {
                    level.method_8652(cursor.method_10074(),
                            random.method_43048(3) == 0 ? ModBlocks.CORRUPTED_OBSIDIAN.get().method_9564()
                                    : class_2246.field_10445.method_9564(),
                            2);
                }
            }
            return cursor;
        }
    },

    /** A small arrangement of redstone pieces on the ground. */
    REDSTONE_CLUSTER(30) {
        @Override boolean suits(class_3218 level, class_2338 site) {
            return true;
        }

        @Override boolean place(class_3218 level, class_2338 site, class_5819 random) {
            // The pattern has 3 to 8 pieces of dust.
            int pieces = 3 + random.method_43048(6);
            int placed = 0;
            // A path or a ring, not noise scattered over a block.
            int pattern = random.method_43048(3);
            for (int i = 0; i < pieces; i++) {
                int dx;
                int dz;
                switch (pattern) {
                    case 0 -> { // ring
                        // Radius-2 ring. With 4 pieces the angles are 0, 90, 180 and 270 degrees,
                        // giving (2,0), (0,2), (-2,0) and (0,-2).
                        double angle = (Math.PI * 2 / pieces) * i;
                        dx = (int) Math.round(Math.cos(angle) * 2);
                        dz = (int) Math.round(Math.sin(angle) * 2);
                    }
                    case 1 -> { // line
                        // Centred line. With 5 pieces dx runs from -2 to 2.
                        dx = i - pieces / 2;
                        dz = 0;
                    }
                    default -> { // scatter
                        dx = random.method_43048(7) - 3;
                        dz = random.method_43048(7) - 3;
                    }
                }
                // Only dust that actually stands counts toward the return value; the extra carved
                // stone and pieces below do not.
                if (placeStanding(level, site.method_10069(dx, 0, dz), class_2246.field_10523.method_9564())) {
                    placed++;
                }
            }
            // One carved stone near the centre, sometimes.
            if (random.method_43048(3) == 0) {
                placeStanding(level, site.method_10069(random.method_43048(5) - 2, 0, random.method_43048(5) - 2),
                        ModBlocks.CARVED_HEROBRINE_STONE.get().method_9564());
            }
            // Two more pieces, occasionally.
            if (random.method_43048(8) == 0) {
                placeStanding(level, site.method_10069(1, 0, 1), class_2246.field_10091.method_9564());
                placeStanding(level, site.method_10069(2, 0, 1), class_2246.field_10091.method_9564());
            }
            return placed > 0;
        }
    },

    /** A small cobblestone pillar or a broken ring of cobblestone. */
    COBBLESTONE_MARKER(30) {
        @Override boolean suits(class_3218 level, class_2338 site) {
            return true;
        }

        @Override boolean place(class_3218 level, class_2338 site, class_5819 random) {
            // 3 to 10 blocks; the column uses only its own height, so count matters only for the
            // ring.
            int count = 3 + random.method_43048(8);
            boolean column = random.method_43056();
            List<class_2338> laid = new ArrayList<>();
            if (column) {
                // A short stacked column rising from the site.
                int height = Math.min(count, 2 + random.method_43048(3));
                for (int i = 0; i < height; i++) {
                    class_2338 pos = site.method_10086(i);
                    level.method_8652(pos, weathered(random), 2);
                    laid.add(pos);
                }
            } else {
                double angle = (Math.PI * 2) / count;
                for (int i = 0; i < count; i++) {
                    int dx = (int) Math.round(Math.cos(angle * i) * 2);
                    int dz = (int) Math.round(Math.sin(angle * i) * 2);
                    // Each ring block is skipped one time in five. With 3 blocks, all are skipped
                    // (and false is returned) with a chance of 1/125.
                    if (random.method_43048(5) == 0) continue; // a little absence
                    class_2338 pos = groundAt(level, site.method_10069(dx, 0, dz));
                    level.method_8652(pos, weathered(random), 2);
                    laid.add(pos);
                }
            }
            if (laid.isEmpty()) return false;
            // Sometimes the first block becomes carved stone.
            if (random.method_43048(4) == 0) {
                level.method_8652(laid.get(0),
                        ModBlocks.CARVED_HEROBRINE_STONE.get().method_9564(), 2);
            }
            // Rarely, a chest beneath the first block.
            if (random.method_43048(8) == 0) {
                // The chest replaces the block under the first laid block, and the loot table is
                // bound to a random seed.
                class_2338 chestPos = laid.get(0).method_10074();
                level.method_8652(chestPos, class_2246.field_10034.method_9564(), 2);
                // The loot table is set only when a chest block entity is actually present at that
                // spot.
                if (level.method_8321(chestPos) instanceof class_2621 chest) {
                    chest.method_11285(HerobrineAwakening.id("chests/shrine_normal"),
                            random.method_43055());
                }
            }
            return true;
        }

        /** A weathered mix: mostly cobble, some mossy cobble or cracked bricks. */
        private class_2680 weathered(class_5819 random) {
            // Of five outcomes, one is mossy cobble, one is cracked bricks and three are plain
            // cobble.
            return switch (random.method_43048(5)) {
                case 0 -> class_2246.field_9989.method_9564();
                case 1 -> ModBlocks.CRACKED_HEROBRINE_BRICKS.get().method_9564();
                default -> class_2246.field_10445.method_9564();
            };
        }
    },

    /** One or a few carved stones with scuffed ground around them, and sometimes a dropped shadow shard. */
    CARVED_STONE(20) {
        @Override boolean suits(class_3218 level, class_2338 site) {
            return true;
        }

        @Override boolean place(class_3218 level, class_2338 site, class_5819 random) {
            // One carved stone usually; one time in four there are 2 or 3.
            int stones = random.method_43048(4) == 0 ? 2 + random.method_43048(2) : 1;
            for (int i = 0; i < stones; i++) {
                class_2338 stone = groundAt(level, site.method_10069(random.method_43048(7) - 3, 0, random.method_43048(7) - 3));
                level.method_8652(stone,
                        ModBlocks.CARVED_HEROBRINE_STONE.get().method_9564(), 2);

                // Scuff some of the nearby ground.
                for (int dust = 0; dust < 4; dust++) {
                    // Four samples within 2 blocks; only the block under the free spot is changed,
                    // and only when it carries the checked tag.
                    class_2338 glyph = groundAt(level,
                            stone.method_10069(random.method_43048(5) - 2, 0, random.method_43048(5) - 2)).method_10074();
                    if (level.method_8320(glyph).method_26164(class_3481.field_29822)) {
                        level.method_8652(glyph, class_2246.field_10253.method_9564(), 2);
                    }
                }
            }

            // One time in three, 1 or 2 shadow shards are dropped at the centre of the site.
            if (random.method_43048(3) == 0) {
                class_1542 shard = new class_1542(level,
                        site.method_10263() + 0.5, site.method_10264() + 0.5, site.method_10260() + 0.5,
                        new class_1799(ModItems.SHADOW_SHARD.get(), 1 + random.method_43048(2)));
                shard.method_35190();
                level.method_8649(shard);
            }
            return true;
        }
    },

    /** Crops taken from farmland near a village. */
    MISSING_CROPS(20) {
        @Override boolean suits(class_3218 level, class_2338 site) {
            // Only near a village.
            return VillageUtil.findVillageCentre(level, site, 100) != null;
        }

        @Override boolean place(class_3218 level, class_2338 site, class_5819 random) {
            int removed = 0;
            // Up to 60 samples within 6 blocks; stops after 8 crops are removed.
            for (int sample = 0; sample < 60 && removed < 8; sample++) {
                // The topmost block of the column, where a crop would stand.
                class_2338 ground = groundAt(level, site.method_10069(random.method_43048(13) - 6, 0, random.method_43048(13) - 6)).method_10074();
                class_2680 state = level.method_8320(ground);
                // Take the crop; sometimes the farmland under it reverts to dirt.
                if (state.method_26204() instanceof class_2302) {
                    level.method_8652(ground, class_2246.field_10124.method_9564(), 2);
                    // Half of the removed crops also turn the farmland beneath them to dirt.
                    if (random.method_43056() && level.method_8320(ground.method_10074()).method_27852(class_2246.field_10362)) {
                        level.method_8652(ground.method_10074(), class_2246.field_10566.method_9564(), 2);
                    }
                    removed++;
                }
            }
            return removed > 0;
        }
    },

    /**
     * A rare watcher: a passive animal that glows in the watcher team's white colour and vanishes
     * after a while, counted down through {@link #WATCHER_EXPIRY_TAG}.
     */
    WHITE_EYE_ANIMAL(3) {
        // With every kind suiting a site, the total weight is 153, so this kind is chosen about 2%
        // of the time.
        @Override boolean suits(class_3218 level, class_2338 site) {
            return level.method_8320(site.method_10074()).method_26164(class_3481.field_35567)
                    || level.method_8320(site.method_10074()).method_26164(class_3481.field_29822);
        }

        @Override boolean place(class_3218 level, class_2338 site, class_5819 random) {
            class_1299<? extends class_1429> type =
                    WATCHER_SPECIES[random.method_43048(WATCHER_SPECIES.length)];
            class_1429 animal = type.method_5883(level);
            // A null entity is reported as a failed build.
            if (animal == null) return false;

            animal.method_5808(site.method_10263() + 0.5, site.method_10264(), site.method_10260() + 0.5,
                    random.method_43057() * 360f, 0f);
            animal.method_5943(level, level.method_8404(site),
                    class_3730.field_16467, null, null);
            // The glow effect and the expiry counter use the same lifetime of 600 to 1200 ticks.
            int lifetime = Balance.SIGN_WATCHER_MIN_LIFETIME + random.method_43048(601);
            animal.method_6092(new class_1293(class_1294.field_5912, lifetime, 0, false, false));
            joinWatcherTeam(level, animal);
            animal.method_5971();
            animal.getPersistentData().method_10569(WATCHER_EXPIRY_TAG, lifetime);
            animal.method_5977(false);
            level.method_8649(animal);
            return true;
        }
    };

    /** Persistent-data key holding a watcher's remaining ticks. */
    public static final String WATCHER_EXPIRY_TAG = "HerobrineWatcherTicks";

    private static final String WATCHER_TEAM = "herobrine_watchers";

    // The passive animals a watcher can be.
    private static final class_1299<? extends class_1429>[] WATCHER_SPECIES = new class_1299[] {
            class_1299.field_6085, class_1299.field_6115, class_1299.field_6093, class_1299.field_6132, class_1299.field_6055
    };

    private final int weight;

    SignKind(int weight) {
        this.weight = weight;
    }

    /**
     * True when this kind may be chosen for the site; choose only weighs kinds that return true.
     */
    abstract boolean suits(class_3218 level, class_2338 site);

    /**
     * Returns whether anything was built; the manager logs a false result as a site that could not
     * be built.
     */
    abstract boolean place(class_3218 level, class_2338 site, class_5819 random);

    /** Places this kind if it suits the site, bypassing the weighted choice. */
    public boolean placeForced(class_3218 level, class_2338 site, class_5819 random) {
        return suits(level, site) && place(level, site, random);
    }

    /** Weighted pick among the kinds that suit this place, or null. */
    @Nullable
    public static SignKind choose(class_3218 level, class_2338 site, class_5819 random) {
        // Weights are summed only over suiting kinds. For example, away from woods and villages
        // and off the two ground tags, the total is 30+30+30+20 = 110, and a roll of 0 to 29 picks
        // STRANGE_TUNNEL.
        List<SignKind> fitting = new ArrayList<>();
        int total = 0;
        for (SignKind kind : values()) {
            if (kind.suits(level, site)) {
                fitting.add(kind);
                total += kind.weight;
            }
        }
        if (total <= 0) return null;
        int roll = random.method_43048(total);
        for (SignKind kind : fitting) {
            roll -= kind.weight;
            if (roll < 0) return kind;
        }
        // Not reached when total is positive, since the roll is always below the sum of the
        // fitting weights.
        return null;
    }

    private static boolean isWooded(class_3218 level, class_2338 site) {
        class_6880<class_1959> biome = level.method_23753(site);
        return biome.method_40220(class_6908.field_36517) || biome.method_40220(class_6908.field_36515) || biome.method_40220(class_6908.field_36516);
    }

    /** The first free block above the surface in this column. */
    private static class_2338 groundAt(class_3218 level, class_2338 near) {
        int y = level.method_8624(class_2902.class_2903.field_13202, near.method_10263(), near.method_10260());
        return new class_2338(near.method_10263(), y, near.method_10260());
    }

    /** Places a standing block on solid ground, only where the spot is replaceable. */
    private static boolean placeStanding(class_3218 level, class_2338 near, class_2680 state) {
        // Requires a loaded spot with solid ground beneath it and a replaceable block at the spot
        // itself; otherwise nothing is placed.
        class_2338 ground = groundAt(level, near);
        if (!level.method_8477(ground) || !level.method_8320(ground.method_10074()).method_51367()) {
            return false;
        }
        if (!level.method_8320(ground).method_45474()) return false;
        level.method_8652(ground, state, 2);
        return true;
    }

    @Nullable
    private static class_2338 findTrunk(class_3218 level, class_2338 near) {
        class_2338 ground = new class_2338(near.method_10263(),
                level.method_8624(class_2902.class_2903.field_13203, near.method_10263(), near.method_10260()),
                near.method_10260());
        // Checks the free block above the non-leaf surface and the three below it, top down; once a
        // log is found, follows the trunk down and returns its lowest log.
        for (int y = 0; y > -4; y--) {
            class_2338 pos = ground.method_10086(y);
            if (level.method_8320(pos).method_26164(class_3481.field_15475)) {
                while (level.method_8320(pos.method_10074()).method_26164(class_3481.field_15475)) pos = pos.method_10074();
                return pos;
            }
        }
        return null;
    }

    /** Puts the mob on the white watcher team, creating the team if needed. */
    private static void joinWatcherTeam(class_3218 level, class_1308 mob) {
        class_269 board = level.method_14170();
        class_268 team = board.method_1153(WATCHER_TEAM);
        // Colour and settings are applied only when the team is created; an existing team keeps
        // its own.
        if (team == null) {
            team = board.method_1171(WATCHER_TEAM);
            team.method_1141(class_124.field_1068);
            team.method_1143(false);
        }
        board.method_1172(mob.method_5845(), team);
    }
}
