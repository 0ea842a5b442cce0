/*
 * Assembles a ShrinePlan: block states by position, plus registered chests, spawners and captives,
 * and key positions such as the altar and the entrance. build runs every pass in a fixed order:
 * the arena, throne and reliquary first, then the dungeon and crypt rooms, corridors and
 * stairwells, and last the surface ruin at the height the HeightSampler gives for the centre. All
 * passes share one plan. plan.set replaces earlier blocks and plan.setIfAbsent fills only
 * unclaimed cells, so reordering calls changes which block wins. Closing passes re-cut the stairs,
 * frame doorways, add guards, prune and re-stamp fixtures before ShrinePathValidator runs.
 */
package com.rentevio.awakening.world;

import com.rentevio.awakening.HerobrineAwakening;
import com.rentevio.awakening.registry.ModBlocks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2246;
import net.minecraft.class_2281;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2399;
import net.minecraft.class_2465;
import net.minecraft.class_2482;
import net.minecraft.class_2510;
import net.minecraft.class_2680;
import net.minecraft.class_2760;
import net.minecraft.class_2771;
import net.minecraft.class_3749;
import net.minecraft.class_5819;

/**
 * Builds the shrine's block plan: a walled surface ruin with corner towers, a
 * gatehouse and a keep, a dungeon level and a crypt level below it, the boss
 * arena underneath and a hidden reliquary under the arena floor.
 */
public final class ShrineStructure {
    /** Half of the structure's horizontal extent. */
    private static final int HALF = 22;
    /** Half of the boss-arena interior. */
    private static final int ARENA_HALF = 15;
    /** Dungeon room floor and walking level, relative to the shrine centre. */
    private static final int DUNGEON_FLOOR = -11;
    /**
     * Rooms and corridors on this level lay their floor course at DUNGEON_FLOOR (-11), so the
     * standing height is one course up at -10. Furnishing, spawners and the stairwell ends on this
     * level all use it.
     */
    private static final int DUNGEON_WALK = -10;
    private static final int CORRIDOR_CEIL = -7;
    /**
     * ROOM_CEIL and HALL_CEIL are vault courses. Over a floor at -11, a vault at -5 leaves five
     * open courses (-10 to -6) and a vault at -4 leaves six.
     */
    private static final int ROOM_CEIL = -5;
    private static final int HALL_CEIL = -4;
    /** The crypt: the level below the dungeon. */
    private static final int CRYPT_FLOOR = -21;
    /**
     * Crypt rooms are stood in one course above CRYPT_FLOOR. With vaults at CRYPT_ROOM_CEIL (-12)
     * they get eight open courses (-20 to -13), and that vault course lies directly under the
     * dungeon floor course at -11.
     */
    private static final int CRYPT_WALK = -20;
    private static final int CRYPT_ROOM_CEIL = -12;
    /** Boss arena: open volume between ceiling -23 and floor -34. */
    private static final int ARENA_CEILING = -23;
    /**
     * Between ceiling -23 and floor -34 lie ten open courses (-33 to -24). ARENA_FLOOR + 1 serves
     * as the arena's standing height for the stair foot, the doorway passage, the arena centre and
     * the validator target.
     */
    private static final int ARENA_FLOOR = -34;
    /** The reliquary below the arena. */
    private static final int SECRET_CEIL = -35;
    /**
     * The reliquary shell runs from -39 up to -35, so its top course lies directly under the arena
     * floor course at -34.
     */
    private static final int SECRET_FLOOR = -39;
    /**
     * One course below the reliquary floor course.
     */
    public static final int LOWEST_COURSE = -40;
    /**
     * Offset of the curtain-wall faces and the corner-tower centres from the shrine centre.
     * Terrace cells farther out (offsets 20 and 21) get the brick rim instead of paving, and the
     * entrance position lies on this line at the gate.
     */
    private static final int WALL_LINE = 19;
    /** Index of the corner tower that stands collapsed. */
    private static final int COLLAPSED_TOWER = 3;
    /**
     * Passed as the third argument of plan.addSpawner: TOWER_SPAWN_RANGE for the corner-tower
     * archers, HALL_SPAWN_RANGE for most room spawners.
     */
    private static final int TOWER_SPAWN_RANGE = 2;
    private static final int HALL_SPAWN_RANGE = 4;
    /**
     * Full curtain-wall courses above the terrace. wallColumn keeps all six only away from
     * breaches, and only full-height columns get merlons.
     */
    private static final int WALL_HEIGHT = 6;
    private static final int TERRACE_HALF = 20;
    /**
     * buildTerrace fills at most this many courses under the terrace surface, and never lower than
     * cy + HALL_CEIL + 2.
     */
    private static final int TERRACE_MAX_FILL = 12;

    private ShrineStructure() {}

    /**
     * Reports the ground height of a world column. build reads it once at the centre to fix the
     * terrace height for the whole surface ruin. buildTerrace reads it for every platform column
     * and buildApproach for every road cell and post.
     */
    @FunctionalInterface
    public interface HeightSampler {
        int heightAt(int x, int z);
    }

    /** A room: centre, half extents and a ceiling offset relative to the shrine centre. */
    private record Room(int x, int z, int halfX, int halfZ, int ceiling) {
        /**
         * minX..maxX and minZ..maxZ bound the open interior inclusively, so a room is 2 * half + 1
         * cells across, and carveRoom lays its walls one cell outside these bounds. ENTRY_HALL,
         * for instance, spans x -5..5 and z 13..19, with walls on x ±6 and on z 12 and 20.
         */
        int minX() {
            return x - halfX;
        }

        int maxX() {
            return x + halfX;
        }

        int minZ() {
            return z - halfZ;
        }

        int maxZ() {
            return z + halfZ;
        }
    }

    /**
     * Dungeon rooms, with every coordinate an offset from the shrine centre. ARCHIVE's centre (15,
     * 8) is also the crypt shaft's centre and ARRIVAL_HALL's below it, so the crypt stairwell
     * later cuts through both rooms.
     */
    private static final Room ENTRY_HALL = new Room(0, 16, 5, 3, HALL_CEIL);
    private static final Room ROTUNDA = new Room(0, -6, 6, 6, HALL_CEIL);
    private static final Room WEST_HALL = new Room(-15, -6, 5, 4, ROOM_CEIL);
    private static final Room EAST_HALL = new Room(15, -6, 5, 4, ROOM_CEIL);
    private static final Room CELLBLOCK = new Room(-15, 8, 5, 6, ROOM_CEIL);
    private static final Room ARCHIVE = new Room(15, 8, 5, 6, ROOM_CEIL);
    private static final Room VAULT_WEST = new Room(-15, 18, 2, 2, ROOM_CEIL);
    private static final Room VAULT_EAST = new Room(15, 18, 2, 2, ROOM_CEIL);
    /**
     * Crypt rooms, all vaulted at CRYPT_ROOM_CEIL. Several reach well past the surface terrace
     * (offsets ±21), for example OSSUARY_ANNEX out to x -34 and WARDEN_VAULT out to z 40.
     */
    private static final Room ARRIVAL_HALL = new Room(15, 8, 6, 6, CRYPT_ROOM_CEIL);
    private static final Room RITUAL_HALL = new Room(0, -2, 8, 8, CRYPT_ROOM_CEIL);
    /**
     * DESCENT_HALL's centre (0, -19) is the arena shaft's centre, so the arena stairwell is built
     * through the middle of this hall. Its furniture stays at x ±7, outside the shaft's ±3.
     */
    private static final Room DESCENT_HALL = new Room(0, -19, 8, 5, CRYPT_ROOM_CEIL);
    private static final Room OSSUARY = new Room(-26, -14, 6, 6, CRYPT_ROOM_CEIL);
    private static final Room OSSUARY_ANNEX = new Room(-30, -2, 4, 4, CRYPT_ROOM_CEIL);
    private static final Room CELLBLOCK_WEST = new Room(-26, 12, 7, 5, CRYPT_ROOM_CEIL);
    private static final Room FLOODED_CISTERN = new Room(-22, 26, 6, 5, CRYPT_ROOM_CEIL);
    private static final Room PORTAL_HALL = new Room(26, -14, 7, 6, CRYPT_ROOM_CEIL);
    private static final Room CORRUPT_PORTAL = new Room(30, 2, 6, 5, CRYPT_ROOM_CEIL);
    private static final Room CELLBLOCK_EAST = new Room(30, 18, 6, 5, CRYPT_ROOM_CEIL);
    private static final Room RUINED_FORGE = new Room(18, 32, 6, 5, CRYPT_ROOM_CEIL);
    private static final Room DEEP_ARCHIVE = new Room(0, 22, 9, 6, CRYPT_ROOM_CEIL);
    private static final Room WARDEN_VAULT = new Room(-4, 36, 5, 4, CRYPT_ROOM_CEIL);
    /**
     * Stairwell centres. The keep shaft drops from the terrace to the dungeon walk, the crypt
     * shaft from the dungeon walk to the crypt walk, and the arena shaft from the crypt walk to
     * the arena floor. spiralStair fills centre ±3 on both axes.
     */
    private static final int KEEP_SHAFT_X = 0;
    private static final int KEEP_SHAFT_Z = 6;
    private static final int CRYPT_SHAFT_X = 15;
    private static final int CRYPT_SHAFT_Z = 8;
    private static final int ARENA_SHAFT_X = 0;
    private static final int ARENA_SHAFT_Z = -19;
    /** The stair ring around a stairwell's core, walked top-down one cell per step. */
    private static final int[][] SPIRAL_RING = {{0, 2}, {1, 2}, {2, 2}, {2, 1}, {2, 0}, {2, -1}, {2, -2}, {1, -2},
            {0, -2}, {-1, -2}, {-2, -2}, {-2, -1}, {-2, 0}, {-2, 1}, {-2, 2}, {-1, 2}};
    /**
     * The throne spawner passes THRONE_SPAWN_RANGE and THRONE_GUARD_CAP as the third and fourth
     * arguments of plan.addSpawner, where most other spawners use the three-argument form.
     */
    private static final int THRONE_GUARD_CAP = 4;
    private static final int THRONE_SPAWN_RANGE = 5;

    /**
     * cx, cy and cz anchor every offset below. Surface passes use the terrace height as their base
     * in place of cy, while buildTerrace and buildCourtyard still take cy to keep their digging
     * above the dungeon vaults.
     */
    public static ShrinePlan build(class_2338 centre, class_5819 random, HeightSampler ground) {
        ShrinePlan plan = new ShrinePlan();
        int cx = centre.method_10263();
        int cy = centre.method_10264();
        int cz = centre.method_10260();

        // ---- Underground: boss arena, throne and reliquary ----
        carveArena(plan, cx, cy, cz, random);
        // The dais, throne and reliquary run after carveArena so that their blocks replace the
        // floor and open volume it laid.
        buildAltarDais(plan, cx, cy, cz, random);
        buildThrone(plan, cx, cy, cz, random);
        buildReliquary(plan, cx, cy, cz, random);

        // ---- Dungeon and crypt levels, joined by stairwells ----
        carveDungeon(plan, cx, cy, cz, random);
        // The crypt is carved after the dungeon. Its vault course at -12 lies directly under the
        // dungeon floor at -11, so the two levels' rooms and corridors occupy separate courses.
        carveCrypt(plan, cx, cy, cz, random);
        // The crypt stairwell runs from the dungeon walk (cy - 10) to the crypt walk (cy - 20), at
        // (15, 8), the centre shared by the archive and the arrival hall. Its foot is ring index 10,
        // (-2, -2), at (13, 6); this corridor opens it west through the shaft wall into the hall.
        spiralStair(plan, cx + CRYPT_SHAFT_X, cz + CRYPT_SHAFT_Z, cy + DUNGEON_WALK, cy + CRYPT_WALK, random, true);
        connect(plan, cx, cy, cz, CRYPT_SHAFT_X + SPIRAL_RING[10][0], CRYPT_SHAFT_Z + SPIRAL_RING[10][1],
                CRYPT_SHAFT_X - 4, CRYPT_SHAFT_Z + SPIRAL_RING[10][1], CRYPT_FLOOR, random);
        // spiralStair refills its whole 7x7 column with plan.set, so both stairwells have to
        // follow the levels they join. This one runs from the crypt walk (cy - 20) to ARENA_FLOOR
        // + 1 (cy - 33), which is 13 steps. Its foot is therefore ring index 13, (-2, 1), at
        // offset (-2, -18), and openArenaDoorway cuts the passage from there toward the arena.
        class_2338 arenaFoot = spiralStair(plan, cx + ARENA_SHAFT_X, cz + ARENA_SHAFT_Z, cy + CRYPT_WALK,
                cy + ARENA_FLOOR + 1, random, true);
        openArenaDoorway(plan, cx, cy, cz, arenaFoot, random);
        // Collars and lanterns are added only for the two lower shafts, before any surface pass
        // runs. A collar cell is carved only where isAir is false, so existing floor is dressed
        // and open cells are left alone.
        markDescent(plan, cx + CRYPT_SHAFT_X, cz + CRYPT_SHAFT_Z, cy + DUNGEON_WALK, cy + CRYPT_WALK);
        markDescent(plan, cx + ARENA_SHAFT_X, cz + ARENA_SHAFT_Z, cy + CRYPT_WALK, cy + ARENA_FLOOR + 1);

        // ---- The surface ruin: terrace, walls, towers, gatehouse, keep ----
        int terrace = ground.heightAt(cx, cz);
        buildTerrace(plan, cx, cy, cz, terrace, ground, random);
        buildCurtainWall(plan, cx, terrace, cz, random);
        buildCornerTowers(plan, cx, terrace, cz, random);
        buildGatehouse(plan, cx, terrace, cz, random);
        buildApproach(plan, cx, terrace, cz, ground, random);
        buildKeep(plan, cx, terrace, cz, random);
        // buildCourtyard also takes cy so that its well stops above the dungeon vaults.
        buildCourtyard(plan, cx, cy, terrace, cz, random);
        // Built after the keep so that the shaft cuts through the keep floor. Its step count,
        // terrace - (cy - 10), follows the terrain, and so does the foot. With the terrace at cy +
        // 4 there are 14 steps, and the foot is ring index 14, (-2, 2), at offset (-2, 8). The
        // corridors below then run from there to the entry hall's minZ edge (0, 13) and the
        // rotunda's maxZ edge (0, 0).
        class_2338 keepFoot = spiralStair(plan, cx + KEEP_SHAFT_X, cz + KEEP_SHAFT_Z, terrace, cy + DUNGEON_WALK,
                random, true);
        int footX = keepFoot.method_10263() - cx;
        int footZ = keepFoot.method_10260() - cz;
        connect(plan, cx, cy, cz, footX, footZ, ENTRY_HALL.x(), ENTRY_HALL.minZ(), DUNGEON_FLOOR, random);
        connect(plan, cx, cy, cz, footX, footZ, ROTUNDA.x(), ROTUNDA.maxZ(), DUNGEON_FLOOR, random);
        // Re-cut the steps after later passes may have overwritten them.
        cutSpiralSteps(plan, cx + CRYPT_SHAFT_X, cz + CRYPT_SHAFT_Z, cy + DUNGEON_WALK, cy + CRYPT_WALK);
        cutSpiralSteps(plan, cx + ARENA_SHAFT_X, cz + ARENA_SHAFT_Z, cy + CRYPT_WALK, cy + ARENA_FLOOR + 1);
        cutSpiralSteps(plan, cx + KEEP_SHAFT_X, cz + KEEP_SHAFT_Z, terrace, cy + DUNGEON_WALK);
        // Doorway framing reads the finished layout through isAir, so it has to follow every
        // carving pass. Each level is checked at its own standing height.
        for (Room room : ROOMS) {
            frameDoorways(plan, cx, cy, cz, room, DUNGEON_WALK);
        }
        for (Room room : CRYPT_ROOMS) {
            frameDoorways(plan, cx, cy, cz, room, CRYPT_WALK);
        }
        // Spawners added by the garrison passes get their blocks from reassertFixtures.
        garrisonUpperLevel(plan, cx, terrace, cz);
        garrisonDungeon(plan, cx, cy, cz);
        // Pruning judges support on the finished layout. reassertFixtures follows it as the last
        // block pass, so no later write can cover a registered chest or spawner.
        pruneFloatingCarved(plan);
        reassertFixtures(plan);
        // The arena centre is recorded at standing height, one course above the arena floor.
        plan.setArenaCentre(new class_2338(cx, cy + ARENA_FLOOR + 1, cz));
        // The entrance is the gate-passage cell on the wall line at terrace height, and it is also
        // where the validator starts.
        plan.setEntrancePos(new class_2338(cx, terrace, cz + WALL_LINE));
        ShrinePathValidator.validateAndLog(plan, plan.getEntrancePos(),
                ShrinePathValidator.keyLocations(plan, roomTargets(cx, cy, cz, terrace)));
        return plan;
    }

    /** World positions of the rooms the path validator checks for reachability. */
    private static Map<String, class_2338> roomTargets(int cx, int cy, int cz, int terrace) {
        // Each target is a standing-height cell, one course above its level's floor. Where the
        // centre holds a fixture or a shaft, the target is shifted. The ritual hall's moves +7 on
        // x past the offering stone, the descent hall's +6 past the arena shaft (x -3..3), the
        // arrival hall's +5 past the crypt shaft (x 12..18), and the warden vault's +2 past its
        // chest. The LinkedHashMap keeps insertion order.
        Map<String, class_2338> targets = new LinkedHashMap<>();
        // KEEP_SHAFT_Z + 2 matches SPIRAL_RING[0] = (0, 2), the first step, at terrace height.
        targets.put("keep stairwell head", new class_2338(cx + KEEP_SHAFT_X, terrace, cz + KEEP_SHAFT_Z + 2));
        targets.put("entry hall", new class_2338(cx + ENTRY_HALL.x(), cy + DUNGEON_WALK, cz + ENTRY_HALL.z()));
        targets.put("rotunda", new class_2338(cx + ROTUNDA.x(), cy + DUNGEON_WALK, cz + ROTUNDA.z()));
        targets.put("west hall", new class_2338(cx + WEST_HALL.x(), cy + DUNGEON_WALK, cz + WEST_HALL.z()));
        targets.put("east hall", new class_2338(cx + EAST_HALL.x(), cy + DUNGEON_WALK, cz + EAST_HALL.z()));
        targets.put("cellblock", new class_2338(cx + CELLBLOCK.x(), cy + DUNGEON_WALK, cz + CELLBLOCK.z()));
        // The point is five south of the centre, clear of the crypt stairwell shaft on this room's
        // centre and of the shelves at x 11 and 19.
        targets.put("archive", new class_2338(cx + ARCHIVE.x(), cy + DUNGEON_WALK, cz + ARCHIVE.z() + 5));
        targets.put("west vault", new class_2338(cx + VAULT_WEST.x(), cy + DUNGEON_WALK, cz + VAULT_WEST.z()));
        targets.put("east vault", new class_2338(cx + VAULT_EAST.x(), cy + DUNGEON_WALK, cz + VAULT_EAST.z()));
        targets.put("crypt stairwell head",
                new class_2338(cx + CRYPT_SHAFT_X + SPIRAL_RING[0][0], cy + DUNGEON_WALK,
                        cz + CRYPT_SHAFT_Z + SPIRAL_RING[0][1]));
        targets.put("arrival hall", new class_2338(cx + ARRIVAL_HALL.x() + 5, cy + CRYPT_WALK, cz + ARRIVAL_HALL.z()));
        targets.put("ritual hall", new class_2338(cx + RITUAL_HALL.x() + 7, cy + CRYPT_WALK, cz + RITUAL_HALL.z()));
        targets.put("descent hall", new class_2338(cx + DESCENT_HALL.x() + 6, cy + CRYPT_WALK, cz + DESCENT_HALL.z()));
        targets.put("ossuary", new class_2338(cx + OSSUARY.x(), cy + CRYPT_WALK, cz + OSSUARY.z()));
        targets.put("ossuary annex", new class_2338(cx + OSSUARY_ANNEX.x(), cy + CRYPT_WALK, cz + OSSUARY_ANNEX.z()));
        // The cellblocks put their cells along minZ, so this target lies on row maxZ - 1, outside
        // the cells.
        targets.put("west cellblock",
                new class_2338(cx + CELLBLOCK_WEST.x(), cy + CRYPT_WALK, cz + CELLBLOCK_WEST.maxZ() - 1));
        targets.put("flooded cistern",
                new class_2338(cx + FLOODED_CISTERN.x(), cy + CRYPT_WALK, cz + FLOODED_CISTERN.z()));
        targets.put("portal hall", new class_2338(cx + PORTAL_HALL.x(), cy + CRYPT_WALK, cz + PORTAL_HALL.z()));
        // CORRUPT_PORTAL's frame runs across the centre row, so the target is two cells off it in
        // z.
        targets.put("corrupted portal",
                new class_2338(cx + CORRUPT_PORTAL.x(), cy + CRYPT_WALK, cz + CORRUPT_PORTAL.z() + 2));
        targets.put("east cellblock",
                new class_2338(cx + CELLBLOCK_EAST.x(), cy + CRYPT_WALK, cz + CELLBLOCK_EAST.maxZ() - 1));
        targets.put("ruined forge", new class_2338(cx + RUINED_FORGE.x(), cy + CRYPT_WALK, cz + RUINED_FORGE.z()));
        // DEEP_ARCHIVE's centre holds a block placed by furnishDeepArchive, so the target is three
        // cells off in z.
        targets.put("deep archive", new class_2338(cx + DEEP_ARCHIVE.x(), cy + CRYPT_WALK, cz + DEEP_ARCHIVE.z() + 3));
        targets.put("warden vault", new class_2338(cx + WARDEN_VAULT.x() + 2, cy + CRYPT_WALK, cz + WARDEN_VAULT.z()));
        targets.put("arena stairwell head",
                new class_2338(cx + ARENA_SHAFT_X + SPIRAL_RING[0][0], cy + CRYPT_WALK,
                        cz + ARENA_SHAFT_Z + SPIRAL_RING[0][1]));
        // ARENA_HALF - 3 = 12 on x puts the target beyond the altar border at radius 5, on the
        // arena's standing course.
        targets.put("boss arena floor", new class_2338(cx + ARENA_HALF - 3, cy + ARENA_FLOOR + 1, cz));
        return targets;
    }

    /**
     * The boss arena: a sealed shell with patterned floor, pillars along the walls,
     * rune hints, four corner pylons with hanging lanterns, then the decorations.
     */
    private static void carveArena(ShrinePlan plan, int cx, int cy, int cz, class_5819 random) {
        // Offsets -16..16 give a 33x33 footprint. The floor and ceiling courses cover all of it,
        // the ring at ±16 is wall on the courses between, and the interior |x|, |z| <= 15 is set
        // to field_10124. Every later arena pass draws on this shell.
        int floorY = cy + ARENA_FLOOR;
        int ceilingY = cy + ARENA_CEILING;
        for (int x = -16; x <= 16; x++) {
            for (int z = -16; z <= 16; z++) {
                plan.set(new class_2338(cx + x, floorY, cz + z), arenaFloor(cx + x, cz + z, random));
                plan.set(new class_2338(cx + x, ceilingY, cz + z), vaultBlock(random));
            }
        }
        for (int y = floorY + 1; y < ceilingY; y++) {
            for (int x = -16; x <= 16; x++) {
                for (int z = -16; z <= 16; z++) {
                    // edge marks the ring at ±16. arenaWall receives the height above the floor so
                    // that its lowest two courses use a different mix.
                    boolean edge = Math.abs(x) > ARENA_HALF || Math.abs(z) > ARENA_HALF;
                    plan.set(new class_2338(cx + x, y, cz + z),
                            edge ? arenaWall(y - floorY, random) : class_2246.field_10124.method_9564());
                }
            }
        }
        // Pillars along the four walls, every six blocks, floor to ceiling.
        for (int a = -12; a <= 12; a += 6) {
            // a takes -12, -6, 0, 6 and 12, giving five pillars per wall. They stand on the inner
            // face at ±15, not in the wall ring.
            for (int y = floorY + 1; y < ceilingY; y++) {
                plan.set(new class_2338(cx + a, y, cz - ARENA_HALF), pillar(class_2350.class_2351.field_11052));
                plan.set(new class_2338(cx + a, y, cz + ARENA_HALF), pillar(class_2350.class_2351.field_11052));
                plan.set(new class_2338(cx - ARENA_HALF, y, cz + a), pillar(class_2350.class_2351.field_11052));
                plan.set(new class_2338(cx + ARENA_HALF, y, cz + a), pillar(class_2350.class_2351.field_11052));
            }
            // Runed stones sit one cell in front of the pillars on the two z walls only, on the
            // fifth course above the floor.
            plan.set(new class_2338(cx + a, floorY + 5, cz - ARENA_HALF + 1),
                    ModBlocks.RUNED_STONE.get().method_9564());
            plan.set(new class_2338(cx + a, floorY + 5, cz + ARENA_HALF - 1),
                    ModBlocks.RUNED_STONE.get().method_9564());
        }
        // Corner pylons with a chain-hung lantern beside each.
        for (int sx = -1; sx <= 1; sx += 2) {
            for (int sz = -1; sz <= 1; sz += 2) {
                // Pylons stand at (±13, ±13), two cells in from each interior corner. The modulo
                // picks courses 4 and 8 above the floor (out of 1..10) for the corrupted obsidian
                // bands.
                int px = cx + sx * 13;
                int pz = cz + sz * 13;
                for (int y = floorY + 1; y < ceilingY; y++) {
                    class_2680 state = (y - floorY) % 4 == 0 ? ModBlocks.CORRUPTED_OBSIDIAN.get().method_9564()
                            : class_2246.field_10540.method_9564();
                    plan.set(new class_2338(px, y, pz), state);
                }
                // Three hanging cells under the ceiling at offset ±14, one step outward from the
                // pylon on x, with the lantern on the fourth course below the ceiling.
                for (int y = ceilingY - 1; y > ceilingY - 4; y--) {
                    plan.set(new class_2338(px + sx, y, pz), class_2246.field_23985.method_9564());
                }
                plan.set(new class_2338(px + sx, ceilingY - 4, pz), hangingCursedLantern());
            }
        }
        // Decorations run after the shell, pillars and pylons so that their stubs, eyes and
        // crystals replace those cells.
        decorateArena(plan, cx, cy, cz, random);
    }

    /** Scorch rings around the altar, eyes in the walls, corner crystals and carved wall stubs. */
    private static void decorateArena(ShrinePlan plan, int cx, int cy, int cz, class_5819 random) {
        int floorY = cy + ARENA_FLOOR;
        // The rings are squares of side 2r + 1 for r = 7, 8 and 9, not circles. The four lines of
        // a ring share their end cells, and each visit rolls again in placeScorch.
        for (int radius = 7; radius <= 9; radius++) {
            for (int a = -radius; a <= radius; a++) {
                placeScorch(plan, cx + a, floorY, cz - radius, random);
                placeScorch(plan, cx + a, floorY, cz + radius, random);
                placeScorch(plan, cx - radius, floorY, cz + a, random);
                placeScorch(plan, cx + radius, floorY, cz + a, random);
            }
        }
        // a takes -9, -1 and 7, giving three watching eyes set into each wall ring at ±16, on the
        // fourth course above the floor.
        for (int a = -9; a <= 9; a += 8) {
            plan.set(new class_2338(cx + a, floorY + 4, cz - ARENA_HALF - 1),
                    ModBlocks.WATCHING_EYE.get().method_9564());
            plan.set(new class_2338(cx + a, floorY + 4, cz + ARENA_HALF + 1),
                    ModBlocks.WATCHING_EYE.get().method_9564());
            plan.set(new class_2338(cx - ARENA_HALF - 1, floorY + 4, cz + a),
                    ModBlocks.WATCHING_EYE.get().method_9564());
            plan.set(new class_2338(cx + ARENA_HALF + 1, floorY + 4, cz + a),
                    ModBlocks.WATCHING_EYE.get().method_9564());
        }
        // Crystals stand on the floor in the four interior corners (±15, ±15).
        for (int sx = -1; sx <= 1; sx += 2) {
            for (int sz = -1; sz <= 1; sz += 2) {
                plan.set(new class_2338(cx + sx * ARENA_HALF, floorY + 1, cz + sz * ARENA_HALF),
                        ModBlocks.CORRUPTION_CRYSTAL.get().method_9564());
            }
        }
        for (class_2350 facing : class_2350.class_2353.field_11062) {
            int wx = cx + facing.method_10148() * 16;
            int wz = cz + facing.method_10165() * 16;
            for (int h = 1; h <= 3; h++) {
                plan.set(new class_2338(wx, floorY + h, wz), ModBlocks.CARVED_HEROBRINE_STONE.get().method_9564());
            }
            plan.set(new class_2338(wx, floorY + 4, wz), ModBlocks.RUNED_STONE.get().method_9564());
        }
    }

    /** Scorches a floor cell two times in three. */
    private static void placeScorch(ShrinePlan plan, int x, int y, int z, class_5819 random) {
        // A roll of 0 from method_43048(3) leaves the cell as carveArena set it. Otherwise a
        // method_43056 flip picks one of two floor blocks.
        if (random.method_43048(3) == 0) {
            return;
        }
        plan.set(new class_2338(x, y, z),
                random.method_43056() ? class_2246.field_10114.method_9564() : class_2246.field_22090.method_9564());
    }

    /** The altar on a four-step dais, a carved border around it and four lit plinths. */
    private static void buildAltarDais(ShrinePlan plan, int cx, int cy, int cz, class_5819 random) {
        int floorY = cy + ARENA_FLOOR;
        // Radius 4 sits on the floor course and each smaller radius one course higher (y = floor +
        // 4 - radius), so the steps climb floor, +1, +2 and +3. Only each square's outline is set,
        // except radius 1, which is filled. Inside the outlines the lower courses therefore keep
        // carveArena's floor and field_10124.
        for (int radius = 4; radius >= 1; radius--) {
            int y = floorY + (4 - radius);
            for (int x = -radius; x <= radius; x++) {
                for (int z = -radius; z <= radius; z++) {
                    if (Math.abs(x) == radius || Math.abs(z) == radius || radius == 1) {
                        plan.set(new class_2338(cx + x, y, cz + z), daisBlock(random));
                    }
                }
            }
        }
        // The 3x3 top at floor + 3 is then replaced entirely, covering the filled radius-1 square.
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                plan.set(new class_2338(cx + x, floorY + 3, cz + z), class_2246.field_10540.method_9564());
            }
        }
        // A border ring at radius 5 on the floor course, one cell outside the bottom step, runed
        // only at its four corners.
        for (int x = -5; x <= 5; x++) {
            for (int z = -5; z <= 5; z++) {
                if (Math.abs(x) == 5 || Math.abs(z) == 5) {
                    boolean corner = Math.abs(x) == 5 && Math.abs(z) == 5;
                    plan.set(new class_2338(cx + x, floorY, cz + z),
                            corner ? ModBlocks.RUNED_STONE.get().method_9564()
                            : ModBlocks.CARVED_HEROBRINE_STONE.get().method_9564());
                }
            }
        }
        // The altar stands on the dais top at floor + 4, and its position is stored in the plan.
        class_2338 altar = new class_2338(cx, floorY + 4, cz);
        plan.set(altar, ModBlocks.HEROBRINE_ALTAR.get().method_9564());
        plan.setAltarPos(altar);
        for (class_2350 direction : class_2350.class_2353.field_11062) {
            class_2338 plinth = altar.method_10079(direction, 3).method_10087(2);
            plan.set(plinth, ModBlocks.HEROBRINE_STONE.get().method_9564());
            plan.set(plinth.method_10084(), standingCursedLantern());
        }
    }

    /** The throne on a raised platform south of the altar, holding the summoning stone. */
    private static void buildThrone(ShrinePlan plan, int cx, int cy, int cz, class_5819 random) {
        int floorY = cy + ARENA_FLOOR;
        // tz = cz + 12. The platform covers x -5..5 and z 11..15 on course floor + 1, and a row of
        // stairs at z 10 leads up to it.
        int tz = cz + 12;
        for (int x = -5; x <= 5; x++) {
            for (int z = -1; z <= 3; z++) {
                plan.set(new class_2338(cx + x, floorY + 1, tz + z), class_2246.field_23874.method_9564());
            }
            plan.set(new class_2338(cx + x, floorY + 1, tz - 2), stairs(class_2350.field_11043, false));
        }
        // The seat block sits at tz on floor + 2. Behind it, at tz + 1, a three-wide back rises
        // from floor + 3 to floor + 6.
        for (int x = -1; x <= 1; x++) {
            plan.set(new class_2338(cx + x, floorY + 2, tz), class_2246.field_10540.method_9564());
            for (int y = floorY + 3; y <= floorY + 6; y++) {
                plan.set(new class_2338(cx + x, y, tz + 1), ModBlocks.CORRUPTED_OBSIDIAN.get().method_9564());
            }
        }
        for (int sx = -1; sx <= 1; sx += 2) {
            for (int y = floorY + 2; y <= floorY + 5; y++) {
                plan.set(new class_2338(cx + sx * 2, y, tz + 1), ModBlocks.CARVED_HEROBRINE_STONE.get().method_9564());
            }
            plan.set(new class_2338(cx + sx * 2, floorY + 6, tz + 1), ModBlocks.RUNED_STONE.get().method_9564());
            plan.set(new class_2338(cx + sx * 3, floorY + 2, tz), standingCursedLantern());
            plan.set(new class_2338(cx + sx * 3, floorY + 1, tz), ModBlocks.HEROBRINE_STONE.get().method_9564());
        }
        // The summoning stone and the eye above it replace the centre of that back on courses
        // floor + 4 and floor + 5.
        class_2338 summoningStone = new class_2338(cx, floorY + 4, tz + 1);
        plan.set(summoningStone, ModBlocks.HEROBRINE_SUMMONING_STONE.get().method_9564());
        plan.setSummoningStonePos(summoningStone);
        plan.set(new class_2338(cx, floorY + 5, tz + 1), ModBlocks.WATCHING_EYE.get().method_9564());
        // Herobrine spawns three cells in front of the seat (z = cz + 9) on course floor + 2. The
        // spawner behind the platform uses the throne's own range and cap constants.
        plan.setHerobrineSpawn(new class_2338(cx, floorY + 2, tz - 3));
        plan.addSpawner(new class_2338(cx - 4, floorY + 2, tz + 2), ShrinePlan.GuardKind.ELITE, THRONE_SPAWN_RANGE,
                THRONE_GUARD_CAP);
    }

    /** The sealed reliquary under the arena's south edge, reached by a stair from the arena floor. */
    private static void buildReliquary(ShrinePlan plan, int cx, int cy, int cz, class_5819 random) {
        int floorY = cy + SECRET_FLOOR;
        int ceilY = cy + SECRET_CEIL;
        // The reliquary is centred at z = cz + 20, past the arena wall at 16. Its 7x7 shell spans
        // z 17..23 and y -39..-35, leaving a 5x5 interior three courses tall.
        int sz = cz + ARENA_HALF + 5;
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) {
                for (int y = floorY; y <= ceilY; y++) {
                    boolean shell = Math.abs(x) == 3 || Math.abs(z) == 3 || y == floorY || y == ceilY;
                    plan.set(new class_2338(cx + x, y, sz + z),
                            shell ? ModBlocks.CORRUPTED_OBSIDIAN.get().method_9564()
                            : class_2246.field_10124.method_9564());
                }
            }
        }
        int stepZ = cz + ARENA_HALF;
        // The stair starts on the arena's standing course at z = cz + 15 and drops one course per
        // cell in +z. That gives six steps, from cy - 33 down to floorY + 1 = cy - 38, ending at z
        // = cz + 20, the reliquary's centre. Each step lays brick under, clears three courses,
        // caps them with obsidian and walls both sides at x ±2, cutting through the arena wall and
        // the shell on the way.
        for (int stepY = cy + ARENA_FLOOR + 1; stepY >= floorY + 1; stepY--) {
            for (int x = -1; x <= 1; x++) {
                plan.set(new class_2338(cx + x, stepY - 1, stepZ), ModBlocks.HEROBRINE_BRICKS.get().method_9564());
                for (int h = 0; h < 3; h++) {
                    plan.set(new class_2338(cx + x, stepY + h, stepZ), class_2246.field_10124.method_9564());
                }
                plan.set(new class_2338(cx + x, stepY + 3, stepZ), ModBlocks.CORRUPTED_OBSIDIAN.get().method_9564());
            }
            for (int h = 0; h <= 3; h++) {
                plan.set(new class_2338(cx - 2, stepY + h, stepZ), ModBlocks.CORRUPTED_OBSIDIAN.get().method_9564());
                plan.set(new class_2338(cx + 2, stepY + h, stepZ), ModBlocks.CORRUPTED_OBSIDIAN.get().method_9564());
            }
            stepZ++;
        }
        // A carved lintel across x -2..2 over the top step, at floor + 4, replaces that step's
        // obsidian cap, and a watching eye sits above it.
        for (int x = -2; x <= 2; x++) {
            plan.set(new class_2338(cx + x, cy + ARENA_FLOOR + 4, cz + ARENA_HALF),
                    ModBlocks.CARVED_HEROBRINE_STONE.get().method_9564());
        }
        plan.set(new class_2338(cx, cy + ARENA_FLOOR + 5, cz + ARENA_HALF), ModBlocks.WATCHING_EYE.get().method_9564());
        // The secret chest is placed by plan.set and recorded with setSecretChestPos, not
        // registered through addChest. reassertFixtures therefore never rewrites it, and its
        // facing property stays.
        class_2338 secret = new class_2338(cx, floorY + 1, sz + 2);
        plan.set(secret, ModBlocks.SECRET_SHRINE_CHEST.get().method_9564()
                .method_11657(class_2383.field_11177, class_2350.field_11043));
        plan.setSecretChestPos(secret);
        plan.set(new class_2338(cx - 2, floorY + 1, sz + 2), standingCursedLantern());
        plan.set(new class_2338(cx + 2, floorY + 1, sz + 2), standingCursedLantern());
        plan.set(new class_2338(cx, floorY + 1, sz - 2), ModBlocks.CORRUPTION_CRYSTAL.get().method_9564());
        // Java's % keeps the sign of x, so x = -2..2 gives z offsets 0, -1, 0, 1, 0: a zigzag of
        // runed floor across the middle of the room.
        for (int x = -2; x <= 2; x++) {
            plan.set(new class_2338(cx + x, floorY, sz + x % 2), ModBlocks.RUNED_STONE.get().method_9564());
        }
    }

    /**
     * Dungeon rooms in carving order. build also walks this list to frame doorways at
     * DUNGEON_WALK.
     */
    private static final List<Room> ROOMS = List.of(ENTRY_HALL, ROTUNDA, WEST_HALL, EAST_HALL, CELLBLOCK, ARCHIVE,
            VAULT_WEST, VAULT_EAST);

    private static void carveDungeon(ShrinePlan plan, int cx, int cy, int cz, class_5819 random) {
        // All rooms are carved before any corridor. Corridors overwrite floor, vault and open
        // courses but fill their side walls only with setIfAbsent. Where one crosses a room wall
        // it therefore opens a passage, and its own side walls never close a room.
        for (Room room : ROOMS) {
            carveRoom(plan, cx, cy, cz, room, DUNGEON_FLOOR, random);
        }
        // The first seven corridors reach every room from the entry hall: through the rotunda to
        // the side halls, on to the cellblock and archive, and out from the entry hall's x edges
        // to the two vaults.
        connect(plan, cx, cy, cz, ENTRY_HALL.x(), ENTRY_HALL.z(), ROTUNDA.x(), ROTUNDA.z(), DUNGEON_FLOOR, random);
        connect(plan, cx, cy, cz, ROTUNDA.x(), ROTUNDA.z(), WEST_HALL.x(), WEST_HALL.z(), DUNGEON_FLOOR, random);
        connect(plan, cx, cy, cz, ROTUNDA.x(), ROTUNDA.z(), EAST_HALL.x(), EAST_HALL.z(), DUNGEON_FLOOR, random);
        connect(plan, cx, cy, cz, WEST_HALL.x(), WEST_HALL.z(), CELLBLOCK.x(), CELLBLOCK.z(), DUNGEON_FLOOR, random);
        connect(plan, cx, cy, cz, EAST_HALL.x(), EAST_HALL.z(), ARCHIVE.x(), ARCHIVE.z(), DUNGEON_FLOOR, random);
        connect(plan, cx, cy, cz, ENTRY_HALL.x() - ENTRY_HALL.halfX(), ENTRY_HALL.z(), VAULT_WEST.x(), VAULT_WEST.z(),
                DUNGEON_FLOOR, random);
        connect(plan, cx, cy, cz, ENTRY_HALL.x() + ENTRY_HALL.halfX(), ENTRY_HALL.z(), VAULT_EAST.x(), VAULT_EAST.z(),
                DUNGEON_FLOOR, random);
        // Three corridors lead to the crypt stairwell head.
        connect(plan, cx, cy, cz, ROTUNDA.x(), ROTUNDA.minZ(), CRYPT_SHAFT_X + SPIRAL_RING[0][0],
                CRYPT_SHAFT_Z + SPIRAL_RING[0][1], DUNGEON_FLOOR, random);
        connect(plan, cx, cy, cz, WEST_HALL.x(), WEST_HALL.minZ(), CRYPT_SHAFT_X + SPIRAL_RING[0][0],
                CRYPT_SHAFT_Z + SPIRAL_RING[0][1], DUNGEON_FLOOR, random);
        connect(plan, cx, cy, cz, EAST_HALL.x(), EAST_HALL.minZ(), CRYPT_SHAFT_X + SPIRAL_RING[0][0],
                CRYPT_SHAFT_Z + SPIRAL_RING[0][1], DUNGEON_FLOOR, random);
        // Furnishing comes after all corridors, since a corridor passing through a room would
        // otherwise clear or overwrite its furniture.
        furnishEntryHall(plan, cx, cy, cz, random);
        furnishRotunda(plan, cx, cy, cz, random);
        furnishSideHall(plan, cx, cy, cz, WEST_HALL, random);
        furnishSideHall(plan, cx, cy, cz, EAST_HALL, random);
        furnishCellblock(plan, cx, cy, cz, random);
        furnishArchive(plan, cx, cy, cz, random);
        furnishVault(plan, cx, cy, cz, VAULT_WEST, class_2350.field_11034, random);
        furnishVault(plan, cx, cy, cz, VAULT_EAST, class_2350.field_11039, random);
    }

    /**
     * Crypt rooms; build frames their doorways at CRYPT_WALK.
     */
    private static final List<Room> CRYPT_ROOMS = List.of(ARRIVAL_HALL, RITUAL_HALL, DESCENT_HALL, OSSUARY,
            OSSUARY_ANNEX, CELLBLOCK_WEST, FLOODED_CISTERN, PORTAL_HALL, CORRUPT_PORTAL, CELLBLOCK_EAST,
            RUINED_FORGE, DEEP_ARCHIVE, WARDEN_VAULT);

    private static void carveCrypt(ShrinePlan plan, int cx, int cy, int cz, class_5819 random) {
        // Rooms come first, then links, then furnishing, for the same reason as on the dungeon
        // level. There are fifteen links for thirteen rooms, so some routes form loops. One runs
        // arrival hall, ritual hall, deep archive, ruined forge, east cellblock and back to the
        // arrival hall.
        for (Room room : CRYPT_ROOMS) {
            carveRoom(plan, cx, cy, cz, room, CRYPT_FLOOR, random);
        }
        link(plan, cx, cy, cz, ARRIVAL_HALL, RITUAL_HALL, random);
        link(plan, cx, cy, cz, RITUAL_HALL, DESCENT_HALL, random);
        link(plan, cx, cy, cz, RITUAL_HALL, OSSUARY, random);
        link(plan, cx, cy, cz, OSSUARY, OSSUARY_ANNEX, random);
        link(plan, cx, cy, cz, OSSUARY, CELLBLOCK_WEST, random);
        link(plan, cx, cy, cz, CELLBLOCK_WEST, FLOODED_CISTERN, random);
        link(plan, cx, cy, cz, ARRIVAL_HALL, PORTAL_HALL, random);
        link(plan, cx, cy, cz, PORTAL_HALL, CORRUPT_PORTAL, random);
        link(plan, cx, cy, cz, ARRIVAL_HALL, CELLBLOCK_EAST, random);
        link(plan, cx, cy, cz, CELLBLOCK_EAST, RUINED_FORGE, random);
        link(plan, cx, cy, cz, RITUAL_HALL, DEEP_ARCHIVE, random);
        link(plan, cx, cy, cz, DEEP_ARCHIVE, RUINED_FORGE, random);
        link(plan, cx, cy, cz, DEEP_ARCHIVE, FLOODED_CISTERN, random);
        link(plan, cx, cy, cz, DEEP_ARCHIVE, WARDEN_VAULT, random);
        link(plan, cx, cy, cz, PORTAL_HALL, DESCENT_HALL, random);
        furnishArrivalHall(plan, cx, cy, cz, random);
        furnishRitualHall(plan, cx, cy, cz, random);
        furnishDescentHall(plan, cx, cy, cz, random);
        furnishOssuary(plan, cx, cy, cz, random);
        furnishOssuaryAnnex(plan, cx, cy, cz, random);
        furnishCellblock(plan, cx, cy, cz, CELLBLOCK_WEST, random);
        furnishCellblock(plan, cx, cy, cz, CELLBLOCK_EAST, random);
        furnishFloodedCistern(plan, cx, cy, cz, random);
        furnishPortalHall(plan, cx, cy, cz, random);
        furnishCorruptPortal(plan, cx, cy, cz, random);
        furnishRuinedForge(plan, cx, cy, cz, random);
        furnishDeepArchive(plan, cx, cy, cz, random);
        furnishWardenVault(plan, cx, cy, cz, random);
    }

    /** Joins two crypt rooms centre to centre. */
    private static void link(ShrinePlan plan, int cx, int cy, int cz, Room a, Room b, class_5819 random) {
        // connect runs along x at a's z and then along z at b's x, so the corridor passes through
        // both centres and may cross other rooms on the way.
        connect(plan, cx, cy, cz, a.x(), a.z(), b.x(), b.z(), CRYPT_FLOOR, random);
    }

    private static void furnishArrivalHall(ShrinePlan plan, int cx, int cy, int cz, class_5819 random) {
        // The four lanterns at (±5, ±5) from the centre stand clear of the crypt shaft, which
        // covers ±3 around the same centre.
        int y = cy + CRYPT_WALK;
        int ax = ARRIVAL_HALL.x();
        int az = ARRIVAL_HALL.z();
        for (int sx = -1; sx <= 1; sx += 2) {
            for (int sz = -1; sz <= 1; sz += 2) {
                plan.set(new class_2338(cx + ax + sx * 5, y, cz + az + sz * 5), standingCursedLantern());
            }
        }
        plan.set(new class_2338(cx + ax - 5, y, cz + az), class_2246.field_23860.method_9564());
        // plan.addChest only registers a chest. Its block appears when reassertFixtures stamps the
        // default field_10034 state, unlike the class's addChest helper, which also sets a facing.
        plan.addChest(new class_2338(cx + ax + 5, y, cz + az + 1), ShrinePlan.ChestKind.NORMAL);
        plan.addChest(new class_2338(cx + ax - 5, y, cz + az + 4), ShrinePlan.ChestKind.NORMAL);
        plan.addSpawner(new class_2338(cx + ax + 5, y, cz + az - 4), ShrinePlan.GuardKind.SHAMBLER, HALL_SPAWN_RANGE);
        plan.addSpawner(new class_2338(cx + ax - 5, y, cz + az - 4), ShrinePlan.GuardKind.ARCHER, HALL_SPAWN_RANGE);
    }

    /** Ritual hall: concentric floor rings with conduit spokes, the offering stone at the centre. */
    private static void furnishRitualHall(ShrinePlan plan, int cx, int cy, int cz, class_5819 random) {
        int y = cy + CRYPT_WALK;
        int rx = RITUAL_HALL.x();
        int rz = RITUAL_HALL.z();
        class_2680 ritual = ModBlocks.RITUAL_STONE.get().method_9564();
        class_2680 conduit = ModBlocks.SOUL_CONDUIT.get().method_9564();
        // Floor rings are chosen by distance from the centre. (7, 0) at 7.0 and (3, 3) at about
        // 4.24 fall in the two ritual-stone bands. (5, 0) at 5.0 and (4, 4) at about 5.66 lie on
        // an axis or diagonal and get conduit, while (5, 2) at about 5.39 is skipped. Cells beyond
        // 7.4, such as (7, 7), keep their floor.
        for (int x = -7; x <= 7; x++) {
            for (int z = -7; z <= 7; z++) {
                double d = Math.sqrt(x * x + z * z);
                class_2680 floor;
                if (d > 6.4 && d <= 7.4) {
                    floor = ritual;
                } else if (d > 3.4 && d <= 4.4) {
                    floor = ritual;
                } else if (d > 4.4 && d <= 6.4 && (Math.abs(x) == Math.abs(z) || x == 0 || z == 0)) {
                    floor = conduit;
                } else {
                    continue;
                }
                plan.set(new class_2338(cx + rx + x, y - 1, cz + rz + z), floor);
            }
        }
        // The centre (d = 0) is skipped by the ring loop, so its floor is set here beneath the
        // offering stone.
        plan.set(new class_2338(cx + rx, y - 1, cz + rz), ritual);
        plan.set(new class_2338(cx + rx, y, cz + rz), ModBlocks.OFFERING_STONE.get().method_9564());
        plan.set(new class_2338(cx + rx, y + 1, cz + rz), ModBlocks.CORRUPTED_OBSIDIAN.get().method_9564());
        for (int sx = -1; sx <= 1; sx += 2) {
            for (int sz = -1; sz <= 1; sz += 2) {
                // The four blocks at (±5, ±5) lie on the outer ring (distance about 7.07) and
                // replace its floor there.
                int bx = cx + rx + sx * 5;
                int bz = cz + rz + sz * 5;
                plan.set(new class_2338(bx, y - 1, bz), class_2246.field_22090.method_9564());
                plan.set(new class_2338(bx, y, bz), class_2246.field_22089.method_9564());
            }
        }
        for (int sx = -1; sx <= 1; sx += 2) {
            for (int sz = -1; sz <= 1; sz += 2) {
                // Corner pillars at (±7, ±7) fill the eight open courses, cy - 20 to cy - 13. The
                // conduit on top lands on course y + 8 = cy - 12, the room's vault course.
                int px = cx + rx + sx * 7;
                int pz = cz + rz + sz * 7;
                for (int h = 0; h <= 7; h++) {
                    plan.set(new class_2338(px, y + h, pz), pillar(class_2350.class_2351.field_11052));
                }
                plan.set(new class_2338(px, y + 8, pz), conduit);
            }
        }
        // Chests and spawners sit at (±6, ±6), each on the inner side of a corner pillar.
        plan.addChest(new class_2338(cx + rx - 6, y, cz + rz + 6), ShrinePlan.ChestKind.HIDDEN);
        plan.addChest(new class_2338(cx + rx + 6, y, cz + rz + 6), ShrinePlan.ChestKind.NORMAL);
        plan.addSpawner(new class_2338(cx + rx + 6, y, cz + rz - 6), ShrinePlan.GuardKind.WITCH, HALL_SPAWN_RANGE);
        plan.addSpawner(new class_2338(cx + rx - 6, y, cz + rz - 6), ShrinePlan.GuardKind.GUARD, HALL_SPAWN_RANGE);
    }

    private static void furnishDescentHall(ShrinePlan plan, int cx, int cy, int cz, class_5819 random) {
        int y = cy + CRYPT_WALK;
        int dx = DESCENT_HALL.x();
        int dz = DESCENT_HALL.z();
        // z takes -3, 0 and 3, giving three lanterns on each side at x ±7, clear of the arena
        // shaft at ±3.
        for (int side = -1; side <= 1; side += 2) {
            for (int z = -3; z <= 3; z += 3) {
                plan.set(new class_2338(cx + dx + side * 7, y, cz + dz + z), standingCursedLantern());
            }
        }
        plan.addSpawner(new class_2338(cx + dx - 7, y, cz + dz - 4), ShrinePlan.GuardKind.ENDERMAN,
                HALL_SPAWN_RANGE, 2);
    }

    private static void furnishOssuary(ShrinePlan plan, int cx, int cy, int cz, class_5819 random) {
        int y = cy + CRYPT_WALK;
        // Rows go at every second z from minZ + 1 to maxZ - 1 (-19 to -9, six rows), on both
        // interior edge columns, x -32 and -20. These rows never reach minZ or maxZ, where
        // carveRoom's corner pillars stand.
        for (int z = OSSUARY.minZ() + 1; z <= OSSUARY.maxZ() - 1; z += 2) {
            for (int side = -1; side <= 1; side += 2) {
                int x = side < 0 ? OSSUARY.minX() : OSSUARY.maxX();
                plan.set(new class_2338(cx + x, y, cz + z), class_2246.field_10166.method_9564());
                plan.set(new class_2338(cx + x, y + 1, cz + z),
                        random.method_43056() ? class_2246.field_10166.method_9564()
                        : ModBlocks.CRACKED_HEROBRINE_BRICKS.get().method_9564());
            }
        }
        plan.set(new class_2338(cx + OSSUARY.x(), y, cz + OSSUARY.z()), class_2246.field_23860.method_9564());
        plan.set(new class_2338(cx + OSSUARY.x() - 3, y, cz + OSSUARY.z() - 3), class_2246.field_10481.method_9564());
        plan.set(new class_2338(cx + OSSUARY.x() + 3, y, cz + OSSUARY.z() + 3), class_2246.field_10481.method_9564());
        plan.addChest(new class_2338(cx + OSSUARY.x() - 3, y, cz + OSSUARY.z() + 3), ShrinePlan.ChestKind.NORMAL);
        plan.addSpawner(new class_2338(cx + OSSUARY.x() + 3, y, cz + OSSUARY.z() - 3), ShrinePlan.GuardKind.ARCHER,
                HALL_SPAWN_RANGE);
    }

    private static void furnishOssuaryAnnex(ShrinePlan plan, int cx, int cy, int cz, class_5819 random) {
        int y = cy + CRYPT_WALK;
        int ax = OSSUARY_ANNEX.x();
        int az = OSSUARY_ANNEX.z();
        plan.set(new class_2338(cx + ax, y + 4, cz + az), class_2246.field_23985.method_9564());
        plan.set(new class_2338(cx + ax - 2, y, cz + az - 2), standingCursedLantern());
        plan.addChest(new class_2338(cx + ax + 2, y, cz + az + 2), ShrinePlan.ChestKind.NORMAL);
    }

    /** A crypt cellblock: a row of barred cells along the room's north side, one with broken bars. */
    private static void furnishCellblock(ShrinePlan plan, int cx, int cy, int cz, Room room, class_5819 random) {
        int y = cy + CRYPT_WALK;
        class_2680 bars = class_2246.field_10576.method_9564();
        ShrinePlan.CaptiveKind[] pool = ShrinePlan.CaptiveKind.values();
        // Cells are three columns wide, so cells = (interior width - 1) / 3. CELLBLOCK_WEST (x
        // -33..-19) gets 4 and CELLBLOCK_EAST (x 24..36) gets 3. A room giving a single cell would
        // have no broken cell, since cells - 2 is then -1.
        int cells = (room.maxX() - room.minX() - 1) / 3;
        for (int cell = 0; cell < cells; cell++) {
            // originX steps by three from minX + 1, so the west cells start at -32, -29, -26 and
            // -23. Each cell spans originX - 1..originX + 1 on x and minZ..minZ + 2 on z, with its
            // front at minZ + 3.
            int originX = room.minX() + 1 + cell * 3;
            for (int h = 0; h <= 3; h++) {
                // A four-course brick post at originX - 1 on the front line, with the bars taking
                // the other two columns.
                plan.set(new class_2338(cx + originX - 1, y + h, cz + room.minZ() + 3),
                        ModBlocks.HEROBRINE_BRICKS.get().method_9564());
            }
            // The second-to-last cell is the broken one (x -26 in the west room). Only its top
            // course of bars, at h = 3, is set, so its front is open below.
            boolean broken = cell == cells - 2;
            for (int w = 0; w <= 1; w++) {
                for (int h = 0; h <= 3; h++) {
                    if (!broken || h >= 3) {
                        plan.set(new class_2338(cx + originX + w, y + h, cz + room.minZ() + 3), bars);
                    }
                }
            }
            // Each cell interior gets a new floor and four clear courses, which also removes any
            // corridor vault course (y + 3) that a link left across the cell.
            for (int x = originX - 1; x <= originX + 1; x++) {
                for (int z = room.minZ(); z <= room.minZ() + 2; z++) {
                    plan.set(new class_2338(cx + x, y - 1, cz + z), class_2246.field_10115.method_9564());
                    for (int h = 0; h <= 3; h++) {
                        plan.set(new class_2338(cx + x, y + h, cz + z), class_2246.field_10124.method_9564());
                    }
                }
            }
            // Only intact cells get a captive, its kind picked by method_43048 over
            // CaptiveKind.values().
            if (!broken) {
                plan.addCaptive(new class_2338(cx + originX, y, cz + room.minZ() + 1),
                        pool[random.method_43048(pool.length)]);
            }
        }
        // Row maxZ - 1, outside the cells, holds the lantern, a block at maxX - 1, a chest at maxX
        // - 3 and two spawners at minX + 1 and room.x - 2.
        plan.set(new class_2338(cx + room.x(), y, cz + room.maxZ() - 1), standingCursedLantern());
        plan.set(new class_2338(cx + room.maxX() - 1, y, cz + room.maxZ() - 1), class_2246.field_10593.method_9564());
        plan.addChest(new class_2338(cx + room.maxX() - 3, y, cz + room.maxZ() - 1), ShrinePlan.ChestKind.NORMAL);
        plan.addSpawner(new class_2338(cx + room.minX() + 1, y, cz + room.maxZ() - 1), ShrinePlan.GuardKind.BREAKER, 2,
                3);
        plan.addSpawner(new class_2338(cx + room.x() - 2, y, cz + room.maxZ() - 1), ShrinePlan.GuardKind.SHAMBLER,
                HALL_SPAWN_RANGE);
    }

    private static void furnishFloodedCistern(ShrinePlan plan, int cx, int cy, int cz, class_5819 random) {
        int y = cy + CRYPT_WALK;
        // The area inset two cells from each interior edge, x -26..-18 and z 23..29, gets a new
        // floor-course block. The two outer rows on each side keep carveRoom's floor.
        for (int x = FLOODED_CISTERN.minX() + 2; x <= FLOODED_CISTERN.maxX() - 2; x++) {
            for (int z = FLOODED_CISTERN.minZ() + 2; z <= FLOODED_CISTERN.maxZ() - 2; z++) {
                plan.set(new class_2338(cx + x, y - 1, cz + z), class_2246.field_10382.method_9564());
            }
        }
        for (int side = -1; side <= 1; side += 2) {
            plan.set(new class_2338(cx + FLOODED_CISTERN.x() + side * 5, y, cz + FLOODED_CISTERN.z()),
                    standingCursedLantern());
        }
        // Hangs on course y + 7 = cy - 13, the top open course under the vault at cy - 12.
        plan.set(new class_2338(cx + FLOODED_CISTERN.x(), y + 7, cz + FLOODED_CISTERN.z()), hangingCursedLantern());
        // The hidden chest sits in the maxX - 1, maxZ - 1 corner, outside the inset area.
        plan.addChest(new class_2338(cx + FLOODED_CISTERN.maxX() - 1, y, cz + FLOODED_CISTERN.maxZ() - 1),
                ShrinePlan.ChestKind.HIDDEN);
    }

    /** Portal hall: a broken obsidian portal frame with scattered blocks around it. */
    private static void furnishPortalHall(ShrinePlan plan, int cx, int cy, int cz, class_5819 random) {
        int y = cy + CRYPT_WALK;
        int px = PORTAL_HALL.x();
        int pz = PORTAL_HALL.z();
        class_2680 obsidian = class_2246.field_10540.method_9564();
        // The frame stands on row z = pz - 4. It has a five-wide bottom on the floor course, a top
        // at y + 4 missing x + 1, a full side at x - 2 and a side at x + 2 missing h = 2, which
        // leaves the gaps of a broken frame.
        for (int x = -2; x <= 2; x++) {
            plan.set(new class_2338(cx + px + x, y - 1, cz + pz - 4), obsidian);
            if (x != 1) {
                plan.set(new class_2338(cx + px + x, y + 4, cz + pz - 4), obsidian);
            }
        }
        for (int h = 0; h <= 3; h++) {
            plan.set(new class_2338(cx + px - 2, y + h, cz + pz - 4), obsidian);
            if (h != 2) {
                plan.set(new class_2338(cx + px + 2, y + h, cz + pz - 4), obsidian);
            }
        }
        plan.set(new class_2338(cx + px - 1, y, cz + pz - 3), obsidian);
        plan.set(new class_2338(cx + px + 2, y, cz + pz - 3), class_2246.field_22423.method_9564());
        // i = 0..3 stacks a 2x2 at x - 5: i 0 and 1 on the standing course at z + 0 and z + 1, and
        // i 2 and 3 one course up at the same z values.
        for (int i = 0; i < 4; i++) {
            plan.set(new class_2338(cx + px - 5, y + (i < 2 ? 0 : 1), cz + pz + i % 2),
                    class_2246.field_10205.method_9564());
        }
        plan.set(new class_2338(cx + px + 5, y, cz + pz + 1), class_2246.field_10205.method_9564());
        plan.set(new class_2338(cx + px, y, cz + pz + 2), class_2246.field_41305.method_9564());
        // The only PIGLIN_WAR chest placed in this class.
        plan.addChest(new class_2338(cx + px + 1, y, cz + pz + 2), ShrinePlan.ChestKind.PIGLIN_WAR);
        plan.addChest(new class_2338(cx + px - 5, y, cz + pz + 4), ShrinePlan.ChestKind.NORMAL);
        plan.set(new class_2338(cx + px - 4, y, cz + pz + 4), standingCursedLantern());
        plan.addSpawner(new class_2338(cx + px + 5, y, cz + pz - 4), ShrinePlan.GuardKind.GUARD, HALL_SPAWN_RANGE);
    }

    /** A complete frame of corrupted obsidian with an empty interior. */
    private static void furnishCorruptPortal(ShrinePlan plan, int cx, int cy, int cz, class_5819 random) {
        int y = cy + CRYPT_WALK;
        int px = CORRUPT_PORTAL.x();
        int pz = CORRUPT_PORTAL.z();
        class_2680 corrupted = ModBlocks.CORRUPTED_OBSIDIAN.get().method_9564();
        // The frame lies on the centre row z = pz, with posts at x ±2 from y to y + 3 and bars at
        // y - 1 and y + 4.
        for (int x = -2; x <= 2; x++) {
            plan.set(new class_2338(cx + px + x, y - 1, cz + pz), corrupted);
            plan.set(new class_2338(cx + px + x, y + 4, cz + pz), corrupted);
        }
        for (int h = 0; h <= 3; h++) {
            plan.set(new class_2338(cx + px - 2, y + h, cz + pz), corrupted);
            plan.set(new class_2338(cx + px + 2, y + h, cz + pz), corrupted);
        }
        // The opening is cleared after the frame is drawn. The link from PORTAL_HALL ends at this
        // room's centre, and its last corridor cross-section puts a vault course at CRYPT_FLOOR +
        // 4 (y + 3) across x 28..32 on this row. These cells remove it from the opening, while x
        // ±2 keep the frame.
        for (int x = -1; x <= 1; x++) {
            for (int h = 0; h <= 3; h++) {
                plan.set(new class_2338(cx + px + x, y + h, cz + pz), class_2246.field_10124.method_9564());
            }
        }
        plan.set(new class_2338(cx + px - 3, y, cz + pz + 2), class_2246.field_22423.method_9564());
        plan.set(new class_2338(cx + px + 3, y, cz + pz + 2), class_2246.field_22423.method_9564());
        plan.set(new class_2338(cx + px, y, cz + pz + 3), class_2246.field_23860.method_9564());
        plan.addChest(new class_2338(cx + px - 4, y, cz + pz + 3), ShrinePlan.ChestKind.HIDDEN);
        plan.addSpawner(new class_2338(cx + px + 3, y, cz + pz - 3), ShrinePlan.GuardKind.GUARD, HALL_SPAWN_RANGE);
        plan.addSpawner(new class_2338(cx + px - 4, y, cz + pz - 3), ShrinePlan.GuardKind.ENDERMAN, 2, 2);
    }

    private static void furnishRuinedForge(ShrinePlan plan, int cx, int cy, int cz, class_5819 random) {
        int y = cy + CRYPT_WALK;
        int fx = RUINED_FORGE.x();
        int fz = RUINED_FORGE.z();
        // Forge pieces sit within four cells of the centre, inside the 13x11 interior.
        plan.set(new class_2338(cx + fx - 2, y, cz + fz - 2), class_2246.field_10535.method_9564());
        plan.set(new class_2338(cx + fx + 2, y, cz + fz - 2), class_2246.field_10414.method_9564());
        plan.set(new class_2338(cx + fx, y, cz + fz - 3), class_2246.field_16329.method_9564());
        for (int x = -1; x <= 1; x++) {
            plan.set(new class_2338(cx + fx + x, y - 1, cz + fz + 2), class_2246.field_10382.method_9564());
        }
        plan.set(new class_2338(cx + fx - 4, y - 1, cz + fz), class_2246.field_22090.method_9564());
        plan.set(new class_2338(cx + fx - 4, y, cz + fz), class_2246.field_22089.method_9564());
        plan.set(new class_2338(cx + fx + 4, y, cz + fz), class_2246.field_16333.method_9564());
        plan.addChest(new class_2338(cx + fx + 4, y, cz + fz + 3), ShrinePlan.ChestKind.NORMAL);
        plan.addChest(new class_2338(cx + fx - 4, y, cz + fz + 3), ShrinePlan.ChestKind.HIDDEN);
        plan.addSpawner(new class_2338(cx + fx - 4, y, cz + fz - 3), ShrinePlan.GuardKind.GUARD, HALL_SPAWN_RANGE);
    }

    private static void furnishDeepArchive(ShrinePlan plan, int cx, int cy, int cz, class_5819 random) {
        int y = cy + CRYPT_WALK;
        int ax = DEEP_ARCHIVE.x();
        int az = DEEP_ARCHIVE.z();
        // Shelf columns go at every second x from minX + 2 to maxX - 2 (-7 to 7, eight columns),
        // against both long sides at z minZ + 1 and maxZ - 1. Each is three courses high with a
        // random top.
        for (int x = DEEP_ARCHIVE.minX() + 2; x <= DEEP_ARCHIVE.maxX() - 2; x += 2) {
            for (int side = -1; side <= 1; side += 2) {
                int z = side < 0 ? DEEP_ARCHIVE.minZ() + 1 : DEEP_ARCHIVE.maxZ() - 1;
                plan.set(new class_2338(cx + x, y, cz + z), class_2246.field_10504.method_9564());
                plan.set(new class_2338(cx + x, y + 1, cz + z), class_2246.field_10504.method_9564());
                plan.set(new class_2338(cx + x, y + 2, cz + z),
                        random.method_43056() ? class_2246.field_10504.method_9564()
                        : class_2246.field_40276.method_9564());
            }
        }
        plan.set(new class_2338(cx + ax, y, cz + az), class_2246.field_16330.method_9564());
        plan.set(new class_2338(cx + ax - 3, y, cz + az), standingCursedLantern());
        plan.set(new class_2338(cx + ax + 3, y, cz + az), standingCursedLantern());
        plan.addChest(new class_2338(cx + ax - 6, y, cz + az + 3), ShrinePlan.ChestKind.NORMAL);
        plan.addChest(new class_2338(cx + ax + 6, y, cz + az + 3), ShrinePlan.ChestKind.HIDDEN);
        plan.addSpawner(new class_2338(cx + ax + 6, y, cz + az - 3), ShrinePlan.GuardKind.ARCHER, HALL_SPAWN_RANGE);
    }

    private static void furnishWardenVault(ShrinePlan plan, int cx, int cy, int cz, class_5819 random) {
        int y = cy + CRYPT_WALK;
        int vx = WARDEN_VAULT.x();
        int vz = WARDEN_VAULT.z();
        class_2680 conduit = ModBlocks.SOUL_CONDUIT.get().method_9564();
        // A 3x3 conduit floor under the centre chest. The chest is only registered, so
        // reassertFixtures places its block.
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                plan.set(new class_2338(cx + vx + x, y - 1, cz + vz + z), conduit);
            }
        }
        for (int sx = -1; sx <= 1; sx += 2) {
            for (int sz = -1; sz <= 1; sz += 2) {
                // Pillars at (±3, ±3) run six courses, cy - 20 to cy - 15, and stop short of the
                // vault at cy - 12.
                for (int h = 0; h <= 5; h++) {
                    plan.set(new class_2338(cx + vx + sx * 3, y + h, cz + vz + sz * 3),
                            pillar(class_2350.class_2351.field_11052));
                }
            }
        }
        plan.addChest(new class_2338(cx + vx, y, cz + vz), ShrinePlan.ChestKind.HIDDEN);
    }

    /**
     * Marks a stairwell: a carved collar around the hole on existing floor, lanterns
     * at its corners, and hanging lanterns every third course down the shaft.
     */
    private static void markDescent(ShrinePlan plan, int sx, int sz, int walkY, int bottomWalkY) {
        class_2680 carved = ModBlocks.CARVED_HEROBRINE_STONE.get().method_9564();
        // The collar is the Chebyshev ring 3 around the shaft centre, on the course under the walk
        // height, and it is carved only where isAir is false there.
        for (int dx = -3; dx <= 3; dx++) {
            for (int dz = -3; dz <= 3; dz++) {
                // Only rim above real floor, never over open air.
                if (Math.max(Math.abs(dx), Math.abs(dz)) == 3 && !isAir(plan, sx + dx, walkY - 1, sz + dz)) {
                    plan.set(new class_2338(sx + dx, walkY - 1, sz + dz), carved);
                }
            }
        }
        // Lanterns stand on the four ring-3 corners at walk height.
        for (int cornerX = -1; cornerX <= 1; cornerX += 2) {
            for (int cornerZ = -1; cornerZ <= 1; cornerZ += 2) {
                plan.set(new class_2338(sx + cornerX * 3, walkY, sz + cornerZ * 3), standingCursedLantern());
            }
        }
        // Hanging lanterns go into the four core cells beside the centre, every third course from
        // bottomWalkY + 1 up to walkY, replacing those pillar cells. The crypt shaft (cy - 10 to
        // cy - 20) gets them at cy - 19, -16, -13 and -10.
        for (int y = bottomWalkY + 1; y <= walkY; y += 3) {
            for (int side = -1; side <= 1; side += 2) {
                plan.set(new class_2338(sx + side, y, sz), hangingCursedLantern());
                plan.set(new class_2338(sx, y, sz + side), hangingCursedLantern());
            }
        }
    }

    /**
     * Removes carved stone that touches no solid face: a carved cell needs at least
     * one non-air neighbour in the plan, otherwise it is turned into air.
     */
    private static void pruneFloatingCarved(ShrinePlan plan) {
        class_2680 carved = ModBlocks.CARVED_HEROBRINE_STONE.get().method_9564();
        // Positions are collected first and changed after the loop, so plan.set is never called
        // while plan.blocks() is being iterated. Support is judged against the unpruned layout in
        // one pass. Two carved blocks that touch only each other therefore count as supported, and
        // both stay.
        List<class_2338> floating = new ArrayList<>();
        for (Map.Entry<class_2338, class_2680> entry : plan.blocks().entrySet()) {
            if (!entry.getValue().method_27852(carved.method_26204())) {
                continue;
            }
            class_2338 pos = entry.getKey();
            boolean supported = false;
            // Any neighbour for which isAir is false counts as support, including cells the plan
            // never set.
            for (class_2350 side : class_2350.values()) {
                class_2338 neighbour = pos.method_10093(side);
                if (!isAir(plan, neighbour.method_10263(), neighbour.method_10264(), neighbour.method_10260())) {
                    supported = true;
                    break;
                }
            }
            if (!supported) {
                floating.add(pos);
            }
        }
        for (class_2338 pos : floating) {
            plan.set(pos, class_2246.field_10124.method_9564());
        }
        if (!floating.isEmpty()) {
            HerobrineAwakening.LOGGER.debug("Shrine: removed {} floating carved blocks.", floating.size());
        }
    }

    /** Re-stamps every chest and spawner over any later pass and clears the cell above each. */
    private static void reassertFixtures(ShrinePlan plan) {
        // A chest cell keeps its current state when it already holds the field_10034 block, so a
        // facing set by addChest survives. Otherwise the default state is written, which is how
        // chests registered through plan.addChest alone get their block.
        for (ShrinePlan.ChestSpec spec : plan.chests()) {
            class_2680 existing = plan.blocks().get(spec.pos());
            if (existing == null || !existing.method_27852(class_2246.field_10034)) {
                plan.set(spec.pos(), class_2246.field_10034.method_9564());
            }
            // The cell above each chest, and above each spawner below, is set to field_10124
            // unconditionally.
            plan.set(spec.pos().method_10084(), class_2246.field_10124.method_9564());
        }
        for (ShrinePlan.SpawnerSpec spec : plan.spawners()) {
            // Spawner cells are always overwritten with the default field_10260 state.
            plan.set(spec.pos(), class_2246.field_10260.method_9564());
            plan.set(spec.pos().method_10084(), class_2246.field_10124.method_9564());
        }
    }

    /** Stamps one room: walled hollow with floor and vault, a pillar and hanging lantern per corner. */
    private static void carveRoom(ShrinePlan plan, int cx, int cy, int cz, Room room, int floorOffset,
            class_5819 random) {
        // floorOffset picks the level (DUNGEON_FLOOR or CRYPT_FLOOR), while the vault height comes
        // from the room itself. The box spans one cell past the interior bounds on each side. The
        // interior gets patterned floor at the bottom, a vault at the top and field_10124 in
        // between.
        int floorY = cy + floorOffset;
        int ceilY = cy + room.ceiling();
        for (int x = room.minX() - 1; x <= room.maxX() + 1; x++) {
            for (int z = room.minZ() - 1; z <= room.maxZ() + 1; z++) {
                // wall is true on the ring one cell outside the interior bounds. That ring is wall
                // on every course from floor to vault, so the walls stand on their own footing.
                boolean wall = x < room.minX() || x > room.maxX() || z < room.minZ() || z > room.maxZ();
                for (int y = floorY; y <= ceilY; y++) {
                    class_2338 pos = new class_2338(cx + x, y, cz + z);
                    if (y == floorY) {
                        plan.set(pos, wall ? dungeonWall(random) : dungeonFloor(cx + x, cz + z, random));
                    } else if (y == ceilY) {
                        plan.set(pos, vaultBlock(random));
                    } else {
                        plan.set(pos, wall ? dungeonWall(random) : class_2246.field_10124.method_9564());
                    }
                }
            }
        }
        // Pillars stand on the interior corner cells (minX or maxX, minZ or maxZ) from floor + 1
        // to just under the vault. Each lantern hangs one cell in from its pillar along x, on the
        // course under the vault.
        for (int sx = -1; sx <= 1; sx += 2) {
            for (int sz = -1; sz <= 1; sz += 2) {
                int px = room.x() + sx * room.halfX();
                int pz = room.z() + sz * room.halfZ();
                for (int y = floorY + 1; y < ceilY; y++) {
                    plan.set(new class_2338(cx + px, y, cz + pz), pillar(class_2350.class_2351.field_11052));
                }
                plan.set(new class_2338(cx + px - sx, ceilY - 1, cz + pz), hangingCursedLantern());
            }
        }
    }

    /** Carves a corridor between two points, first along X, then along Z. */
    private static void connect(ShrinePlan plan, int cx, int cy, int cz, int x1, int z1, int x2, int z2,
            int floorOffset, class_5819 random) {
        // signum is 0 when x1 == x2, and the loop test x != x2 then fails at once, so a straight
        // run along z needs no special case; the same holds for z. Each leg stops short of its
        // end, and the end cell is stamped after the loop. The corner (x2, z1) therefore gets both
        // an x-facing and a z-facing cross-section, which opens the turn.
        int step = Integer.signum(x2 - x1);
        for (int x = x1; x != x2; x += step) {
            corridorCell(plan, cx + x, cy, cz + z1, true, floorOffset, random);
        }
        corridorCell(plan, cx + x2, cy, cz + z1, true, floorOffset, random);
        step = Integer.signum(z2 - z1);
        for (int z = z1; z != z2; z += step) {
            corridorCell(plan, cx + x2, cy, cz + z, false, floorOffset, random);
        }
        corridorCell(plan, cx + x2, cy, cz + z2, false, floorOffset, random);
    }

    /**
     * One cross-section of a corridor: three walkable cells between two side walls,
     * with floor and vault. Side walls are set only if absent so crossing corridors
     * stay open; a hanging lantern every six blocks.
     */
    private static void corridorCell(ShrinePlan plan, int x, int cy, int z, boolean alongX, int floorOffset,
            class_5819 random) {
        // A cross-section is five cells wide (w -2..2) and five courses tall: floor course, three
        // open courses, and a vault at floorY + 4. That vault lies at -7 on the dungeon level and
        // at -17 in the crypt. Floor, vault and the three middle cells are always overwritten, so
        // a corridor cuts straight through any wall it crosses.
        int floorY = cy + floorOffset;
        int ceilY = floorY + 4;
        for (int w = -2; w <= 2; w++) {
            int px = alongX ? x : x + w;
            int pz = alongX ? z + w : z;
            boolean edge = Math.abs(w) == 2;
            for (int y = floorY; y <= ceilY; y++) {
                class_2338 pos = new class_2338(px, y, pz);
                if (y == floorY) {
                    plan.set(pos, edge ? dungeonWall(random) : dungeonFloor(px, pz, random));
                } else if (y == ceilY) {
                    plan.set(pos, vaultBlock(random));
                } else if (edge) {
                    // setIfAbsent keeps an already planned cell, so where this corridor meets a
                    // room or another corridor its side wall does not close the way.
                    plan.setIfAbsent(pos, dungeonWall(random));
                } else {
                    plan.set(pos, class_2246.field_10124.method_9564());
                }
            }
        }
        // The lantern rhythm keys on the absolute world coordinate along the run, so lanterns fall
        // every sixth cell (floorMod keeps negatives aligned: -6, 0, 6), and runs in the same
        // direction share one grid. The lantern hangs on the course under the vault, one cell to
        // the negative side of the centreline.
        int rhythm = alongX ? x : z;
        if (Math.floorMod(rhythm, 6) == 0) {
            int ax = alongX ? x : x - 1;
            int az = alongX ? z - 1 : z;
            plan.set(new class_2338(ax, ceilY - 1, az), hangingCursedLantern());
        }
    }

    /**
     * Frames the doorways in a room's wall: for each open wall cell at walking level
     * that has solid blocks on both axes, the first solid block above becomes a carved
     * lintel and the solid neighbours one course up become carved jambs.
     */
    private static void frameDoorways(ShrinePlan plan, int cx, int cy, int cz, Room room, int walkOffset) {
        // A wall-ring cell qualifies when isAir holds for it at standing height and, on each of
        // the two axes, at least one neighbour at that height is not air by isAir. Cells the plan
        // never set count as non-air here.
        int walkY = cy + walkOffset;
        class_2680 carved = ModBlocks.CARVED_HEROBRINE_STONE.get().method_9564();
        for (int x = room.minX() - 1; x <= room.maxX() + 1; x++) {
            for (int z = room.minZ() - 1; z <= room.maxZ() + 1; z++) {
                boolean onWall = x == room.minX() - 1 || x == room.maxX() + 1 || z == room.minZ() - 1
                        || z == room.maxZ() + 1;
                if (onWall && isAir(plan, cx + x, walkY, cz + z)
                        && (!isAir(plan, cx + x - 1, walkY, cz + z) || !isAir(plan, cx + x + 1, walkY, cz + z))
                        && (!isAir(plan, cx + x, walkY, cz + z - 1) || !isAir(plan, cx + x, walkY, cz + z + 1))) {
                    // Only the first non-air cell within four courses above is carved, and the
                    // search then stops.
                    for (int h = 1; h <= 4; h++) {
                        if (!isAir(plan, cx + x, walkY + h, cz + z)) {
                            plan.set(new class_2338(cx + x, walkY + h, cz + z), carved);
                            break;
                        }
                    }
                    // Each horizontal neighbour one course up is carved only if isAir is false
                    // there, so framing never fills an opening.
                    for (int[] side : new int[][]{{1, 0}, {-1, 0}, {0, 1}, {0, -1}}) {
                        int jx = cx + x + side[0];
                        int jz = cz + z + side[1];
                        if (!isAir(plan, jx, walkY + 1, jz)) {
                            plan.set(new class_2338(jx, walkY + 1, jz), carved);
                        }
                    }
                }
            }
        }
    }

    /** True only if the plan holds air at the position; unplanned cells are not air. */
    private static boolean isAir(ShrinePlan plan, int x, int y, int z) {
        // A missing entry returns false, so unplanned cells act as solid. That is what lets unset
        // ground count as support in pruneFloatingCarved and as a side in frameDoorways.
        class_2680 state = plan.blocks().get(new class_2338(x, y, z));
        return state != null && state.method_26215();
    }

    /**
     * A 7x7 stairwell shaft: pillar core, brick walls, the spiral steps cut through,
     * and optionally an opened top landing with a carved rim and a doorway.
     * Returns the lowest step.
     */
    private static class_2338 spiralStair(ShrinePlan plan, int sx, int sz, int topWalkY, int bottomWalkY,
            class_5819 random, boolean openTop) {
        // The fill spans from two courses under the foot to three over the head and uses plan.set,
        // so it replaces everything planned earlier in the 7x7 column. Chebyshev rings 0 and 1
        // become the 3x3 pillar core and rings 2 and 3 become wall, and cutSpiralSteps then opens
        // ring 2. Every caller passes openTop as true.
        for (int y = bottomWalkY - 2; y <= topWalkY + 3; y++) {
            for (int dx = -3; dx <= 3; dx++) {
                for (int dz = -3; dz <= 3; dz++) {
                    int ring = Math.max(Math.abs(dx), Math.abs(dz));
                    class_2338 pos = new class_2338(sx + dx, y, sz + dz);
                    if (ring <= 1) {
                        plan.set(pos, pillar(class_2350.class_2351.field_11052));
                    } else {
                        plan.set(pos, dungeonWall(random));
                    }
                }
            }
        }
        class_2338 bottom = cutSpiralSteps(plan, sx, sz, topWalkY, bottomWalkY);
        // At the head, all of ring 2 is cleared for three courses so the landing runs around the
        // core. Ring 3 gets a carved rim on the course under the head before the doorway is cut
        // into it.
        if (openTop) {
            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    if (Math.max(Math.abs(dx), Math.abs(dz)) > 1) {
                        for (int y = topWalkY; y <= topWalkY + 2; y++) {
                            plan.set(new class_2338(sx + dx, y, sz + dz), class_2246.field_10124.method_9564());
                        }
                    }
                }
            }
            for (int dx = -3; dx <= 3; dx++) {
                for (int dz = -3; dz <= 3; dz++) {
                    if (Math.max(Math.abs(dx), Math.abs(dz)) == 3) {
                        plan.set(new class_2338(sx + dx, topWalkY - 1, sz + dz),
                                ModBlocks.CARVED_HEROBRINE_STONE.get().method_9564());
                    }
                }
            }
            openStairheadDoorway(plan, sx, sz, topWalkY, random);
        }
        return bottom;
    }

    /**
     * Cuts the spiral steps one block lower per ring cell, with a runed marker on the
     * core every fourth step. Returns the lowest step position.
     */
    private static class_2338 cutSpiralSteps(ShrinePlan plan, int sx, int sz, int topWalkY, int bottomWalkY) {
        // steps = top - bottom and the loop is inclusive, so steps + 1 cells are cut, each one
        // course lower than the last; the crypt shaft gets eleven, indices 0..10. If top is below
        // bottom, steps is negative, nothing is cut and the shaft centre at bottomWalkY is
        // returned. No randomness is used, so repeat calls write the same blocks, which is why
        // build can cut again after later passes.
        int steps = topWalkY - bottomWalkY;
        class_2338 bottom = new class_2338(sx, bottomWalkY, sz);
        for (int i = 0; i <= steps; i++) {
            // floorMod wraps the index, so shafts deeper than sixteen courses keep circling.
            // Consecutive ring cells always share a side, including index 15 back to 0, so each
            // step adjoins the one before.
            int[] cell = SPIRAL_RING[Math.floorMod(i, SPIRAL_RING.length)];
            int px = sx + cell[0];
            int pz = sz + cell[1];
            int standY = topWalkY - i;
            // Each step gets brick under it and three clear courses above, which also gives
            // headroom for walking onto the next step down.
            plan.set(new class_2338(px, standY - 1, pz), ModBlocks.HEROBRINE_BRICKS.get().method_9564());
            for (int h = 0; h < 3; h++) {
                plan.set(new class_2338(px, standY + h, pz), class_2246.field_10124.method_9564());
            }
            // i % 4 == 2 selects ring indices 2, 6, 10 and 14 in each lap, the four ring corners
            // (±2, ±2). The signum step puts the runed marker on the matching diagonal core cell,
            // one course above the step, so it never lands on the four cells beside the centre
            // where markDescent hangs lanterns.
            if (i % 4 == 2) {
                int nx = sx + Integer.signum(cell[0]);
                int nz = sz + Integer.signum(cell[1]);
                plan.set(new class_2338(nx, standY + 1, nz), ModBlocks.RUNED_STONE.get().method_9564());
            }
            // bottom follows the last cell cut, which becomes the stair's foot.
            bottom = new class_2338(px, standY, pz);
        }
        return bottom;
    }

    /** Opens a 3-wide doorway in the shaft wall next to the first step, with lanterns either side. */
    private static void openStairheadDoorway(ShrinePlan plan, int sx, int sz, int topWalkY, class_5819 random) {
        int[] head = SPIRAL_RING[0];
        // SPIRAL_RING[0] is (0, 2), so onZFace is true and sign is +1. The doorway therefore runs
        // through the ring-3 wall at z offset 3, over x offsets -1..1; for the keep shaft at (0,
        // 6) that is z 9. A ring re-ordered to start on an x face would cut through x ±3 instead.
        boolean onZFace = Math.abs(head[1]) == 2;
        int sign = Integer.signum(onZFace ? head[1] : head[0]);
        for (int off = -1; off <= 1; off++) {
            int dx = onZFace ? head[0] + off : sign * 3;
            int dz = onZFace ? sign * 3 : head[1] + off;
            // The threshold replaces the rim on the course under the head. Three courses are then
            // cleared, and a carved lintel goes into the top course the shaft fill reached
            // (topWalkY + 3).
            class_2338 threshold = new class_2338(sx + dx, topWalkY - 1, sz + dz);
            plan.set(threshold, ModBlocks.ANCIENT_TILES.get().method_9564());
            for (int y = topWalkY; y <= topWalkY + 2; y++) {
                plan.set(new class_2338(sx + dx, y, sz + dz), class_2246.field_10124.method_9564());
            }
            plan.set(new class_2338(sx + dx, topWalkY + 3, sz + dz),
                    ModBlocks.CARVED_HEROBRINE_STONE.get().method_9564());
        }
        // Lanterns flank the opening at offset ±2 along the same face, on the third course.
        for (int side = -1; side <= 1; side += 2) {
            int dx = onZFace ? head[0] + side * 2 : sign * 3;
            int dz = onZFace ? sign * 3 : head[1] + side * 2;
            plan.set(new class_2338(sx + dx, topWalkY + 2, sz + dz), standingCursedLantern());
            plan.setIfAbsent(new class_2338(sx + dx, topWalkY + 1, sz + dz), dungeonWall(random));
        }
    }

    /**
     * Walks a 3-wide passage from the arena stair's foot to the arena's north wall and
     * frames the opening in carved stone with a lantern on each side.
     */
    private static void openArenaDoorway(ShrinePlan plan, int cx, int cy, int cz, class_2338 bottom, class_5819 random) {
        // walkY is the arena's standing course. doorX comes from the stair foot, so the passage
        // lines up with wherever cutSpiralSteps ended; with the foot at offset (-2, -18) it is cx
        // - 2.
        int walkY = cy + ARENA_FLOOR + 1;
        int doorX = bottom.method_10263();
        int target = cz - ARENA_HALF + 1;
        // The passage runs along z from the foot to target, one cell inside the arena wall (cz -
        // 14), and the bound target + step makes target inclusive. From z offset -18 that gives
        // five rows: -18 and -17 in the shaft, -16 through the wall the shaft and arena share, and
        // -15 and -14 on the arena floor. With the foot already at target, step 0 would end the
        // loop before its first row, so step is forced to +1 to cut that single row.
        int step = Integer.signum(target - bottom.method_10260());
        if (step == 0) {
            step = 1;
        }
        for (int z = bottom.method_10260(); z != target + step; z += step) {
            for (int dx = -1; dx <= 1; dx++) {
                // Each row is three cells wide around doorX: tile floor, four clear courses, and a
                // vault on the fifth.
                plan.set(new class_2338(doorX + dx, walkY - 1, z), ModBlocks.ANCIENT_TILES.get().method_9564());
                for (int h = 0; h < 4; h++) {
                    plan.set(new class_2338(doorX + dx, walkY + h, z), class_2246.field_10124.method_9564());
                }
                plan.set(new class_2338(doorX + dx, walkY + 4, z), vaultBlock(random));
            }
            // Side walls at doorX ± 2 use setIfAbsent, so they only fill cells nothing has
            // planned. Inside the shaft and the arena those cells already exist.
            for (int h = 0; h <= 4; h++) {
                plan.setIfAbsent(new class_2338(doorX - 2, walkY + h, z), dungeonWall(random));
                plan.setIfAbsent(new class_2338(doorX + 2, walkY + h, z), dungeonWall(random));
            }
        }
        // The frame sits in the arena wall ring at z = cz - 16. It has a carved lintel course at
        // walkY + 4 across doorX ± 2 and carved jambs at doorX ± 2 rising five courses.
        int wallZ = cz - ARENA_HALF - 1;
        for (int dx = -2; dx <= 2; dx++) {
            plan.set(new class_2338(doorX + dx, walkY + 4, wallZ), ModBlocks.CARVED_HEROBRINE_STONE.get().method_9564());
        }
        for (int h = 0; h <= 4; h++) {
            plan.set(new class_2338(doorX - 2, walkY + h, wallZ), ModBlocks.CARVED_HEROBRINE_STONE.get().method_9564());
            plan.set(new class_2338(doorX + 2, walkY + h, wallZ), ModBlocks.CARVED_HEROBRINE_STONE.get().method_9564());
        }
        // Lanterns stand on the inner face at z = cz - 15, three courses up, beside the jambs.
        plan.set(new class_2338(doorX - 2, walkY + 3, wallZ + 1), standingCursedLantern());
        plan.set(new class_2338(doorX + 2, walkY + 3, wallZ + 1), standingCursedLantern());
    }

    private static void furnishEntryHall(ShrinePlan plan, int cx, int cy, int cz, class_5819 random) {
        int walkY = cy + DUNGEON_WALK;
        Room room = ENTRY_HALL;
        // Two posts at x ±3, z = room.z - 2 (14), each stacked three high: stone, carved stone and
        // a watching eye.
        for (int sx = -1; sx <= 1; sx += 2) {
            int px = cx + room.x() + sx * 3;
            plan.set(new class_2338(px, walkY, cz + room.z() - 2), ModBlocks.HEROBRINE_STONE.get().method_9564());
            plan.set(new class_2338(px, walkY + 1, cz + room.z() - 2),
                    ModBlocks.CARVED_HEROBRINE_STONE.get().method_9564());
            plan.set(new class_2338(px, walkY + 2, cz + room.z() - 2), ModBlocks.WATCHING_EYE.get().method_9564());
        }
        // addChest sets the chest block with its facing and registers it, and reassertFixtures
        // later keeps that state.
        addChest(plan, new class_2338(cx + room.x() - 4, walkY, cz + room.z() + 2), class_2350.field_11034,
                ShrinePlan.ChestKind.NORMAL);
        plan.set(new class_2338(cx + room.x() + 4, walkY, cz + room.z() + 2), class_2246.field_10343.method_9564());
    }

    /** Rotunda: a ring of eight short pillars around a carved floor rosette. */
    private static void furnishRotunda(ShrinePlan plan, int cx, int cy, int cz, class_5819 random) {
        int walkY = cy + DUNGEON_WALK;
        Room room = ROTUNDA;
        // Eight angles at 45-degree steps, radius 4, rounded, give (4, 0), (3, 3), (0, 4), (-3,
        // 3), (-4, 0), (-3, -3), (0, -4) and (3, -3) around the centre. Each short pillar is two
        // pillar blocks with a runed cap.
        for (int i = 0; i < 8; i++) {
            double angle = i * 3.141592653589793 / 4.0;
            int px = cx + room.x() + (int) Math.round(Math.cos(angle) * 4.0);
            int pz = cz + room.z() + (int) Math.round(Math.sin(angle) * 4.0);
            plan.set(new class_2338(px, walkY, pz), pillar(class_2350.class_2351.field_11052));
            plan.set(new class_2338(px, walkY + 1, pz), pillar(class_2350.class_2351.field_11052));
            plan.set(new class_2338(px, walkY + 2, pz), ModBlocks.RUNED_STONE.get().method_9564());
        }
        // A 5x5 rosette on the floor course: the five cells with |x| + |z| <= 1 are runed and the
        // other twenty carved.
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                plan.set(new class_2338(cx + room.x() + x, walkY - 1, cz + room.z() + z),
                        Math.abs(x) + Math.abs(z) <= 1 ? ModBlocks.RUNED_STONE.get().method_9564()
                        : ModBlocks.CARVED_HEROBRINE_STONE.get().method_9564());
            }
        }
        placeholderNoChest(plan, new class_2338(cx + room.x() + 5, walkY, cz + room.z() + 5), class_2350.field_11039,
                ShrinePlan.ChestKind.NORMAL);
    }

    private static void furnishSideHall(ShrinePlan plan, int cx, int cy, int cz, Room room, class_5819 random) {
        int walkY = cy + DUNGEON_WALK;
        int px = cx + room.x();
        int pz = cz + room.z();
        // Benches of bottom slabs run along the interior columns minX + 1 and maxX - 1, from minZ
        // + 1 to maxZ - 1 (z -9 to -3 for both halls).
        for (int z = room.minZ() + 1; z <= room.maxZ() - 1; z++) {
            plan.set(new class_2338(cx + room.minX() + 1, walkY, cz + z), slab(true));
            plan.set(new class_2338(cx + room.maxX() - 1, walkY, cz + z), slab(true));
        }
        // A 3x3 floor patch under the centre, whose middle is then replaced by another block under
        // the centre piece.
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                plan.set(new class_2338(px + x, walkY - 1, pz + z), class_2246.field_23869.method_9564());
            }
        }
        plan.set(new class_2338(px, walkY - 1, pz), class_2246.field_22090.method_9564());
        plan.set(new class_2338(px, walkY, pz), class_2246.field_23860.method_9564());
        // A chest on the centre x at maxZ - 1, facing field_11043.
        addChest(plan, new class_2338(px, walkY, cz + room.maxZ() - 1), class_2350.field_11043,
                ShrinePlan.ChestKind.NORMAL);
        plan.set(new class_2338(px - 2, walkY, cz + room.minZ() + 1), class_2246.field_10343.method_9564());
    }

    /** Dungeon cellblock: four barred cells, two on each side of the room. */
    private static void furnishCellblock(ShrinePlan plan, int cx, int cy, int cz, class_5819 random) {
        int walkY = cy + DUNGEON_WALK;
        Room room = CELLBLOCK;
        // Two rows (i) by two sides (sx) give four cells. cellZ is the cell's centre, at cz + 5 or
        // cz + 11. wallX = room.x ± 4 (x -19 or -11) is the back, and innerX = room.x ± 2 (x -17
        // or -13) is the barred front.
        for (int i = 0; i < 2; i++) {
            for (int sx = -1; sx <= 1; sx += 2) {
                int cellZ = cz + room.z() - 3 + i * 6;
                int wallX = cx + room.x() + sx * (room.halfX() - 1);
                int innerX = cx + room.x() + sx * (room.halfX() - 3);
                // Side walls at cellZ ± 2 run from innerX to wallX, rising from the standing
                // course to just under the vault at cy - 5.
                for (int dz = -2; dz <= 2; dz += 4) {
                    for (int x = Math.min(innerX, wallX); x <= Math.max(innerX, wallX); x++) {
                        for (int y = walkY; y < cy + room.ceiling(); y++) {
                            plan.set(new class_2338(x, y, cellZ + dz), dungeonWall(random));
                        }
                    }
                }
                // The front is bars three courses high across cellZ - 2..cellZ + 2, except for a
                // two-course gap at cellZ that forms the cell door.
                for (int y = walkY; y <= walkY + 2; y++) {
                    for (int dz = -2; dz <= 2; dz++) {
                        boolean doorway = dz == 0 && y <= walkY + 1;
                        plan.set(new class_2338(innerX, y, cellZ + dz),
                                doorway ? class_2246.field_10124.method_9564() : class_2246.field_10576.method_9564());
                    }
                }
                plan.set(new class_2338(wallX, walkY, cellZ), class_2246.field_10359.method_9564());
                plan.set(new class_2338(wallX, walkY + 2, cellZ + 1), class_2246.field_23985.method_9564());
                // Only the cell at i = 1, sx = +1 (back wall x -11, z cz + 12) gets a chest.
                if (i == 1 && sx > 0) {
                    addChest(plan, new class_2338(wallX, walkY, cellZ + 1), class_2350.field_11039,
                            ShrinePlan.ChestKind.NORMAL);
                }
            }
        }
        plan.set(new class_2338(cx + room.x(), walkY, cz + room.z()), class_2246.field_23860.method_9564());
    }

    private static void furnishArchive(ShrinePlan plan, int cx, int cy, int cz, class_5819 random) {
        int walkY = cy + DUNGEON_WALK;
        Room room = ARCHIVE;
        // Two-course shelves line the interior columns minX + 1 and maxX - 1 (x 11 and 19) for z
        // 3..13.
        for (int z = room.minZ() + 1; z <= room.maxZ() - 1; z++) {
            for (int h = 0; h <= 1; h++) {
                plan.set(new class_2338(cx + room.minX() + 1, walkY + h, cz + z), class_2246.field_10504.method_9564());
                plan.set(new class_2338(cx + room.maxX() - 1, walkY + h, cz + z), class_2246.field_10504.method_9564());
            }
        }
        // The middle row is at x 15, z 4..12: a single block where |z - 8| <= 1, and two-course
        // shelves elsewhere. The crypt stairwell built later fills x 12..18, z 5..11 from cy - 22
        // to cy - 7, so of this row only z 4 and z 12 remain.
        for (int z = room.minZ() + 2; z <= room.maxZ() - 2; z++) {
            if (Math.abs(z - room.z()) <= 1) {
                plan.set(new class_2338(cx + room.x(), walkY, cz + z), class_2246.field_10343.method_9564());
            } else {
                plan.set(new class_2338(cx + room.x(), walkY, cz + z), class_2246.field_10504.method_9564());
                plan.set(new class_2338(cx + room.x(), walkY + 1, cz + z), class_2246.field_10504.method_9564());
            }
        }
        plan.set(new class_2338(cx + room.x(), walkY + 2, cz + room.z()), class_2246.field_10124.method_9564());
        // The chest and the block beside it lie on row maxZ - 1 (z 13), outside the later
        // stairwell.
        addChest(plan, new class_2338(cx + room.x() - 2, walkY, cz + room.maxZ() - 1), class_2350.field_11043,
                ShrinePlan.ChestKind.NORMAL);
        plan.set(new class_2338(cx + room.x() + 2, walkY, cz + room.maxZ() - 1), class_2246.field_16330.method_9564());
    }

    private static void furnishVault(ShrinePlan plan, int cx, int cy, int cz, Room room, class_2350 facing,
            class_5819 random) {
        int walkY = cy + DUNGEON_WALK;
        int px = cx + room.x();
        int pz = cz + room.z();
        // A runed 3x3 floor under the hidden chest at the centre. The facing comes from the
        // caller: field_11034 for the west vault, field_11039 for the east.
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                plan.set(new class_2338(px + x, walkY - 1, pz + z), ModBlocks.RUNED_STONE.get().method_9564());
            }
        }
        addChest(plan, new class_2338(px, walkY, pz), facing, ShrinePlan.ChestKind.HIDDEN);
        plan.set(new class_2338(px, walkY + 3, pz), hangingCursedLantern());
        // The vault interior is x ±2, z ±2, so these crystals stand on the (-2, -2) and (2, 2)
        // corner cells. There they replace the lowest course of carveRoom's corner pillars.
        plan.set(new class_2338(px - 2, walkY, pz - 2), ModBlocks.CORRUPTION_CRYSTAL.get().method_9564());
        plan.set(new class_2338(px + 2, walkY, pz + 2), ModBlocks.CORRUPTION_CRYSTAL.get().method_9564());
    }

    /** Places a standing lantern where a chest could go; no chest is registered. */
    private static void placeholderNoChest(ShrinePlan plan, class_2338 pos, class_2350 facing,
            ShrinePlan.ChestKind kind) {
        plan.set(pos, standingCursedLantern());
    }

    /**
     * Sets the chest block with its facing and registers it in one step. reassertFixtures then
     * sees the matching block and keeps this state.
     */
    private static void addChest(ShrinePlan plan, class_2338 pos, class_2350 facing, ShrinePlan.ChestKind kind) {
        plan.set(pos, class_2246.field_10034.method_9564().method_11657(class_2281.field_10768, facing));
        plan.addChest(pos, kind);
    }

    /**
     * The foundation platform: fills each column up to the terrace plane, clears
     * anything above it, and paves the plateau with a brick rim.
     */
    private static void buildTerrace(ShrinePlan plan, int cx, int cy, int cz, int terraceY, HeightSampler ground,
            class_5819 random) {
        // floorLimit keeps the fill within TERRACE_MAX_FILL courses of the surface and at least
        // two courses above the hall vaults at cy - 4. With the terrace at cy + 3, floorLimit is
        // max(cy - 9, cy - 2) = cy - 2.
        int floorLimit = Math.max(terraceY - TERRACE_MAX_FILL, cy + HALL_CEIL + 2);
        for (int x = -21; x <= 21; x++) {
            for (int z = -21; z <= 21; z++) {
                int wx = cx + x;
                int wz = cz + z;
                int gh = ground.heightAt(wx, wz);
                // rim marks offsets 20 and 21, outside the wall line at 19.
                boolean rim = Math.abs(x) > WALL_LINE || Math.abs(z) > WALL_LINE;
                // The fill starts at the higher of ground - 1 and floorLimit, so a column whose
                // ground lies above the terrace gets no fill. setIfAbsent keeps anything already
                // planned.
                for (int y = Math.max(gh - 1, floorLimit); y < terraceY; y++) {
                    plan.setIfAbsent(new class_2338(wx, y, wz), foundationBlock(y, terraceY, random));
                }
                // Clears from the terrace up to six courses above whichever is higher, ground or
                // terrace; ground at terrace + 4 is cleared up to terrace + 10. Again, only cells
                // nothing has planned are filled.
                for (int y = terraceY; y <= Math.max(gh, terraceY) + 6; y++) {
                    plan.setIfAbsent(new class_2338(wx, y, wz), class_2246.field_10124.method_9564());
                }
                // The top course under the surface is always overwritten: brick on the rim,
                // patterned paving inside.
                plan.set(new class_2338(wx, terraceY - 1, wz),
                        rim ? ModBlocks.HEROBRINE_BRICKS.get().method_9564() : courtyardPaving(wx, wz, random));
            }
        }
    }

    /** The curtain wall around the terrace, with one random breach in each face. */
    private static void buildCurtainWall(ShrinePlan plan, int cx, int terraceY, int cz, class_5819 random) {
        // One breach centre per face, on the face line at an offset drawn from method_43048. The
        // four faces use different offset ranges.
        List<int[]> breaches = new ArrayList<>();
        breaches.add(new int[]{-WALL_LINE, -6 + random.method_43048(12)});
        breaches.add(new int[]{WALL_LINE, -14 + random.method_43048(10)});
        breaches.add(new int[]{-4 + random.method_43048(10), -WALL_LINE});
        breaches.add(new int[]{-16 + random.method_43048(8), WALL_LINE});
        // Each a visits one column on each of the four faces. The corner columns come up twice,
        // but wallColumn skips them.
        for (int a = -WALL_LINE; a <= WALL_LINE; a++) {
            wallColumn(plan, cx, terraceY, cz, a, -WALL_LINE, breaches, random);
            wallColumn(plan, cx, terraceY, cz, a, WALL_LINE, breaches, random);
            wallColumn(plan, cx, terraceY, cz, -WALL_LINE, a, breaches, random);
            wallColumn(plan, cx, terraceY, cz, WALL_LINE, a, breaches, random);
        }
    }

    private static void wallColumn(ShrinePlan plan, int cx, int terraceY, int cz, int x, int z, List<int[]> breaches,
            class_5819 random) {
        // The gatehouse owns the south wall's centre span, the towers own the corners.
        if (z == WALL_LINE && Math.abs(x) <= 7) {
            return;
        }
        // Corner towers span offsets 16..22 on both axes, so the wall stops where both offsets
        // reach 17.
        if (Math.abs(x) >= 17 && Math.abs(z) >= 17) {
            return;
        }
        // Each breach caps the height by Chebyshev distance from its centre. Within 1 the column
        // is removed (0), within 3 it keeps 2 courses and within 5 it keeps 4. A column 2 from one
        // breach and 4 from another ends at min(2, 4) = 2, and a 0 is never raised again.
        int height = WALL_HEIGHT;
        for (int[] breach : breaches) {
            int distance = Math.max(Math.abs(x - breach[0]), Math.abs(z - breach[1]));
            if (distance <= 1) {
                height = 0;
                continue;
            }
            if (distance <= 3) {
                height = Math.min(height, 2);
                continue;
            }
            if (distance <= 5) {
                height = Math.min(height, 4);
            }
        }
        int wx = cx + x;
        int wz = cz + z;
        // Three foundation courses under the terrace, set only where nothing was planned.
        for (int y = terraceY - 3; y < terraceY; y++) {
            plan.setIfAbsent(new class_2338(wx, y, wz), ModBlocks.HEROBRINE_BRICKS.get().method_9564());
        }
        // masonry weathers the lowest two and the top two courses of this column's own height.
        for (int h = 0; h < height; h++) {
            plan.set(new class_2338(wx, terraceY + h, wz), masonry(terraceY + h, terraceY, height, random));
        }
        if (height >= WALL_HEIGHT) {
            // Merlons go on even x + z, alternating along each face, and only on full-height
            // columns.
            boolean merlon = Math.floorMod(x + z, 2) == 0;
            if (merlon) {
                plan.set(new class_2338(wx, terraceY + height, wz), ModBlocks.HEROBRINE_BRICKS.get().method_9564());
            }
            int inwardX = x == -WALL_LINE ? 1 : x == WALL_LINE ? -1 : 0;
            int inwardZ = z == -WALL_LINE ? 1 : z == WALL_LINE ? -1 : 0;
            plan.setIfAbsent(new class_2338(wx + inwardX, terraceY + height - 2, wz + inwardZ), slab(true));
        } else if (height > 0) {
            // Collapsed runs leave rubble on the inner face.
            int inwardX = x == -WALL_LINE ? 1 : x == WALL_LINE ? -1 : 0;
            int inwardZ = z == -WALL_LINE ? 1 : z == WALL_LINE ? -1 : 0;
            plan.setIfAbsent(new class_2338(wx + inwardX, terraceY, wz + inwardZ),
                    random.method_43056() ? ModBlocks.CRACKED_HEROBRINE_BRICKS.get().method_9564()
                    : class_2246.field_10445.method_9564());
        }
    }

    /** Four corner towers; the last one built stands collapsed. */
    private static void buildCornerTowers(ShrinePlan plan, int cx, int terraceY, int cz, class_5819 random) {
        // heights is indexed in loop order: (-,-) 14, (-,+) 12, (+,-) 15, (+,+) 7. The last, index
        // COLLAPSED_TOWER, is the collapsed tower. garrisonUpperLevel repeats this loop order to
        // skip the same tower, so the two have to change together.
        int[] heights = {14, 12, 15, 7};
        int index = 0;
        for (int sx = -1; sx <= 1; sx += 2) {
            for (int sz = -1; sz <= 1; sz += 2) {
                int tx = cx + sx * WALL_LINE;
                int tz = cz + sz * WALL_LINE;
                boolean collapsed = index == COLLAPSED_TOWER;
                tower(plan, tx, terraceY, tz, 3, heights[index], collapsed, sx, sz, random);
                index++;
            }
        }
    }

    /**
     * half is the wall offset from tx, tz, and sx, sz give the tower's outward sign on each axis;
     * the opposite side counts as inward.
     */
    private static void tower(ShrinePlan plan, int tx, int terraceY, int tz, int half, int height, boolean collapsed,
            int sx, int sz, class_5819 random) {
        for (int dx = -half; dx <= half; dx++) {
            for (int dz = -half; dz <= half; dz++) {
                boolean wall = Math.abs(dx) == half || Math.abs(dz) == half;
                boolean corner = Math.abs(dx) == half && Math.abs(dz) == half;
                int columnHeight = height;
                if (collapsed) {
                    // Columns facing inward stand taller, the outer side has fallen away.
                    int exposure = dx * -sx + dz * -sz;
                    // exposure is positive on the inward side. For the (+,+) corner tower (sx = sz
                    // = 1, height 7), the inner corner (-3, -3) has exposure 6 and height max(2, 4
                    // + 12) = 16. The centre line gets 4, and the outer corner (3, 3) gets the
                    // minimum of 2.
                    columnHeight = Math.max(2, height - 3 + exposure * 2);
                }
                // Four foundation courses, set only where nothing is planned.
                for (int y = terraceY - 4; y < terraceY; y++) {
                    plan.setIfAbsent(new class_2338(tx + dx, y, tz + dz),
                            ModBlocks.HEROBRINE_BRICKS.get().method_9564());
                }
                // Corners are pillars, the rest of the outline is masonry weathered to this
                // column's height, and the interior gets a tile floor on the terrace course.
                for (int h = 0; h < columnHeight; h++) {
                    class_2338 pos = new class_2338(tx + dx, terraceY + h, tz + dz);
                    if (corner) {
                        plan.set(pos, pillar(class_2350.class_2351.field_11052));
                    } else if (wall) {
                        plan.set(pos, masonry(terraceY + h, terraceY, columnHeight, random));
                    } else {
                        plan.set(pos,
                                h == 0 ? ModBlocks.ANCIENT_TILES.get().method_9564()
                                : class_2246.field_10124.method_9564());
                    }
                }
                // Crenels go on even dx + dz, and only on intact towers.
                if (!collapsed && wall && Math.floorMod(dx + dz, 2) == 0) {
                    plan.set(new class_2338(tx + dx, terraceY + columnHeight, tz + dz),
                            ModBlocks.HEROBRINE_BRICKS.get().method_9564());
                }
                // Interior columns are cleared from the course above the floor up to columnHeight
                // + 1, one course higher than the walls reach.
                if (!wall) {
                    for (int h = 1; h <= columnHeight + 1; h++) {
                        plan.set(new class_2338(tx + dx, terraceY + h, tz + dz), class_2246.field_10124.method_9564());
                    }
                }
            }
        }
        // Arrow loops on the two outward faces.
        for (int h : new int[]{3, 7, 11}) {
            // A loop at course h is cut only if h < height - 1. That gives 3, 7 and 11 for heights
            // 14 and 15, 3 and 7 for heights 11 and 12, and only 3 for height 7. The collapsed
            // tower is judged by its nominal height, not by its column heights.
            if (h < height - 1) {
                plan.set(new class_2338(tx + sx * half, terraceY + h, tz), class_2246.field_10124.method_9564());
                plan.set(new class_2338(tx, terraceY + h, tz + sz * half), class_2246.field_10124.method_9564());
            }
        }
        // A doorway in the inward face.
        int doorZ = tz - sz * (half - 1);
        // The door is in the face toward the centre on x, one cell in from the corner on z. For
        // the gate towers at cx - 5 and cx + 5 this face (x = cx - 3 or cx + 3) faces the gate
        // passage.
        for (int h = 0; h <= 2; h++) {
            // doorZ = tz - sz * (half - 1) puts the door two cells inward from the centre for
            // corner towers (half 3) and one cell for the gate towers (half 2). The door is three
            // courses tall with a carved lintel above it.
            plan.set(new class_2338(tx - sx * half, terraceY + h, doorZ), class_2246.field_10124.method_9564());
        }
        plan.set(new class_2338(tx - sx * half, terraceY + 3, doorZ),
                ModBlocks.CARVED_HEROBRINE_STONE.get().method_9564());
        // The ladder facing is field_11039 for towers with sx > 0 and field_11034 otherwise. The
        // ladder runs at tx + sx * (half - 1), just inside the outward x face.
        class_2350 ladderFacing = sx > 0 ? class_2350.field_11039 : class_2350.field_11034;
        // Runs from course 1 up to max(3, height - 1) - 1: courses 1..13 for height 15, 1..5 for
        // the collapsed tower's 7, and 1..2 when height is 4 or less.
        for (int h = 1; h < Math.max(3, height - 1); h++) {
            plan.set(new class_2338(tx + sx * (half - 1), terraceY + h, tz),
                    class_2246.field_9983.method_9564().method_11657(class_2399.field_11253, ladderFacing));
        }
        plan.set(new class_2338(tx, terraceY + 1, tz), standingCursedLantern());
    }

    /** Two gate towers in the south wall with a barred, arched passage between them. */
    private static void buildGatehouse(ShrinePlan plan, int cx, int terraceY, int cz, class_5819 random) {
        // The gate towers are half 2 and 11 tall at cx ± 5, spanning x 3..7 on each side, with sz
        // = 1 on both.
        int gz = cz + WALL_LINE;
        tower(plan, cx - 5, terraceY, gz, 2, 11, false, -1, 1, random);
        tower(plan, cx + 5, terraceY, gz, 2, 11, false, 1, 1, random);
        // The wall between spans x -3..3 over nine courses. Passage cells are |x| <= 2 up to
        // course 3, with an arch cell at |x| <= 1 on course 4. Carved blocks fill courses 4 and 5
        // around them, and masonry the rest.
        for (int x = -3; x <= 3; x++) {
            for (int h = 0; h < 9; h++) {
                class_2338 pos = new class_2338(cx + x, terraceY + h, gz);
                boolean passage = Math.abs(x) <= 2 && h <= 3;
                boolean arch = Math.abs(x) <= 1 && h == 4;
                if (!passage && !arch) {
                    if (h != 4 && h != 5) {
                        plan.set(pos, masonry(terraceY + h, terraceY, 9, random));
                    } else {
                        plan.set(pos, ModBlocks.CARVED_HEROBRINE_STONE.get().method_9564());
                    }
                } else {
                    plan.set(pos, class_2246.field_10124.method_9564());
                }
            }
            // Crenels on course 9 at even x.
            if (Math.floorMod(x, 2) == 0) {
                plan.set(new class_2338(cx + x, terraceY + 9, gz), ModBlocks.HEROBRINE_BRICKS.get().method_9564());
            }
        }
        // Bars fill the passage's top course (3), leaving it open through course 2.
        for (int x = -2; x <= 2; x++) {
            plan.set(new class_2338(cx + x, terraceY + 3, gz), class_2246.field_10576.method_9564());
        }
        plan.set(new class_2338(cx - 3, terraceY + 5, gz), standingCursedLantern());
        plan.set(new class_2338(cx + 3, terraceY + 5, gz), standingCursedLantern());
        plan.set(new class_2338(cx, terraceY + 6, gz), ModBlocks.WATCHING_EYE.get().method_9564());
        // Cells from the gate line out to z + 4, three wide, get a floor course and five open
        // courses, but only where nothing else has been planned.
        for (int z = 0; z <= 4; z++) {
            for (int x = -2; x <= 2; x++) {
                plan.setIfAbsent(new class_2338(cx + x, terraceY - 1, gz + z),
                        ModBlocks.HEROBRINE_BRICKS.get().method_9564());
                for (int h = 0; h <= 4; h++) {
                    plan.setIfAbsent(new class_2338(cx + x, terraceY + h, gz + z), class_2246.field_10124.method_9564());
                }
            }
        }
    }

    /**
     * The road south of the gate: it narrows and frays with distance, follows the
     * ground down from the terrace, and has posts on both sides every six steps.
     */
    private static void buildApproach(ShrinePlan plan, int cx, int terraceY, int cz, HeightSampler ground,
            class_5819 random) {
        int gz = cz + WALL_LINE;
        // step counts cells beyond the gate line, from 5 to 30. halfWidth is 2 below step 12, 1
        // below step 22 and 0 after, so the road is 5, then 3, then 1 cell wide.
        for (int step = 5; step <= 30; step++) {
            int wz = gz + step;
            int halfWidth = step < 12 ? 2 : step < 22 ? 1 : 0;
            // The road follows the ground but never drops more than step / 3 below the terrace's
            // top course; at step 9 it stays at or above terraceY - 4.
            int surface = Math.max(ground.heightAt(cx, wz), terraceY - 1 - step / 3);
            for (int dx = -halfWidth; dx <= halfWidth; dx++) {
                int wx = cx + dx;
                // Centre cells are always paved. An edge cell (|dx| == halfWidth) is skipped when
                // method_43048(10) falls below step / 5, so fraying grows from a threshold of 1 at
                // step 5 to 6 at step 30. When halfWidth is 0, the single centre cell is the edge
                // and frays too.
                if (Math.abs(dx) != halfWidth || random.method_43048(10) >= step / 5) {
                    plan.set(new class_2338(wx, surface, wz), roadPaving(step, random));
                    for (int h = 1; h <= 3; h++) {
                        plan.setIfAbsent(new class_2338(wx, surface + h, wz), class_2246.field_10124.method_9564());
                    }
                }
            }
            // Posts go on steps 7, 13, 19 and 25, two cells outside the paved edge on each side.
            // The first two get lanterns (step < 14), and the later ones a coin-flip block.
            if (step % 6 == 1) {
                for (int side = -1; side <= 1; side += 2) {
                    int wx = cx + side * (halfWidth + 2);
                    int base = Math.max(ground.heightAt(wx, wz), surface);
                    plan.set(new class_2338(wx, base, wz), ModBlocks.CARVED_HEROBRINE_STONE.get().method_9564());
                    if (step < 14) {
                        plan.set(new class_2338(wx, base + 1, wz), standingCursedLantern());
                    } else if (random.method_43056()) {
                        plan.set(new class_2338(wx, base + 1, wz),
                                ModBlocks.CRACKED_HEROBRINE_BRICKS.get().method_9564());
                    }
                }
            }
        }
    }

    /** Road paving: tiles near the gate, rougher stone further out. */
    private static class_2680 roadPaving(int distance, class_5819 random) {
        // Below distance 10, a roll of 0 from method_43048(3) picks a cracked tile. From 10 on,
        // method_43048(4) picks among three blocks, with the last taking two of the four values.
        if (distance < 10) {
            return random.method_43048(3) == 0 ? ModBlocks.CRACKED_ANCIENT_TILES.get().method_9564()
                    : ModBlocks.ANCIENT_TILES.get().method_9564();
        }
        return switch (random.method_43048(4)) {
            case 0 -> class_2246.field_10255.method_9564();
            case 1 -> ModBlocks.CRACKED_ANCIENT_TILES.get().method_9564();
            default -> class_2246.field_10445.method_9564();
        };
    }

    /**
     * The keep: a hollow hall with walls that drop toward the north end, windows down
     * both sides, a wide door in the south wall, a partial roof and inner pillars.
     */
    private static void buildKeep(ShrinePlan plan, int cx, int terraceY, int cz, class_5819 random) {
        // The keep covers offsets x -8..8 and z -3..13 with a nominal height of 12. The keep
        // stairwell at (0, 6) is later built inside it.
        int minX = -8;
        int maxX = 8;
        int minZ = -3;
        int maxZ = 13;
        int height = 12;
        for (int x = minX; x <= maxX; x++) {
            for (int z = minZ; z <= maxZ; z++) {
                boolean wall = x == minX || x == maxX || z == minZ || z == maxZ;
                boolean corner = (x == minX || x == maxX) && (z == minZ || z == maxZ);
                int wx = cx + x;
                int wz = cz + z;
                for (int y = terraceY - 3; y < terraceY; y++) {
                    plan.setIfAbsent(new class_2338(wx, y, wz), ModBlocks.HEROBRINE_BRICKS.get().method_9564());
                }
                // Interior cells get a tile floor on the course under the terrace and thirteen
                // clear courses above.
                if (!wall) {
                    plan.set(new class_2338(wx, terraceY - 1, wz), ModBlocks.ANCIENT_TILES.get().method_9564());
                    for (int h = 0; h <= height; h++) {
                        plan.set(new class_2338(wx, terraceY + h, wz), class_2246.field_10124.method_9564());
                    }
                } else {
                    // The north end of the walls has crumbled lower.
                    int columnHeight = z < 5 ? height - 4 - Math.max(0, (5 - z) / 2) : height;
                    for (int h = 0; h < columnHeight; h++) {
                        class_2338 pos = new class_2338(wx, terraceY + h, wz);
                        plan.set(pos,
                                corner ? pillar(class_2350.class_2351.field_11052)
                                : masonry(terraceY + h, terraceY, columnHeight, random));
                    }
                    // Everything above a wall column's top, through course 13, is cleared.
                    for (int h = columnHeight; h <= height + 1; h++) {
                        plan.set(new class_2338(wx, terraceY + h, wz), class_2246.field_10124.method_9564());
                    }
                }
            }
        }
        // Windows down both side walls.
        for (int z = minZ + 3; z <= maxZ - 3; z += 4) {
            for (int h = 4; h <= 6; h++) {
                plan.set(new class_2338(cx + minX, terraceY + h, cz + z), class_2246.field_10124.method_9564());
                plan.set(new class_2338(cx + maxX, terraceY + h, cz + z), class_2246.field_10124.method_9564());
            }
            plan.set(new class_2338(cx + minX, terraceY + 7, cz + z),
                    ModBlocks.CARVED_HEROBRINE_STONE.get().method_9564());
            plan.set(new class_2338(cx + maxX, terraceY + 7, cz + z),
                    ModBlocks.CARVED_HEROBRINE_STONE.get().method_9564());
        }
        // The door in the south wall with a lantern either side.
        for (int x = -2; x <= 2; x++) {
            for (int h = 0; h <= 4; h++) {
                plan.set(new class_2338(cx + x, terraceY + h, cz + maxZ), class_2246.field_10124.method_9564());
            }
            plan.set(new class_2338(cx + x, terraceY + 5, cz + maxZ),
                    ModBlocks.CARVED_HEROBRINE_STONE.get().method_9564());
        }
        plan.set(new class_2338(cx - 3, terraceY + 3, cz + maxZ), standingCursedLantern());
        plan.set(new class_2338(cx + 3, terraceY + 3, cz + maxZ), standingCursedLantern());
        // Roof over the southern part only.
        for (int x = minX; x <= maxX; x++) {
            for (int z = 6; z <= maxZ; z++) {
                plan.set(new class_2338(cx + x, terraceY + height, cz + z),
                        z == 6 ? slab(true) : ModBlocks.HEROBRINE_BRICKS.get().method_9564());
            }
        }
        for (int z = minZ + 3; z <= maxZ - 3; z += 4) {
            for (int sx = -1; sx <= 1; sx += 2) {
                int px = cx + sx * 6;
                for (int h = 0; h <= 6; h++) {
                    plan.set(new class_2338(px, terraceY + h, cz + z), pillar(class_2350.class_2351.field_11052));
                }
                plan.set(new class_2338(px, terraceY + 7, cz + z), ModBlocks.RUNED_STONE.get().method_9564());
            }
        }
        plan.set(new class_2338(cx - 6, terraceY, cz + maxZ - 2), class_2246.field_23860.method_9564());
        plan.set(new class_2338(cx + 6, terraceY, cz + maxZ - 2), class_2246.field_23860.method_9564());
    }

    /** Spawners in the keep and the intact corner towers, plus a chest in each of those towers. */
    private static void garrisonUpperLevel(ShrinePlan plan, int cx, int terraceY, int cz) {
        plan.addSpawner(new class_2338(cx - 7, terraceY, cz + 2), ShrinePlan.GuardKind.ELITE, HALL_SPAWN_RANGE);
        plan.addSpawner(new class_2338(cx + 7, terraceY, cz + 2), ShrinePlan.GuardKind.GUARD, HALL_SPAWN_RANGE);
        int index = 0;
        for (int sx = -1; sx <= 1; sx += 2) {
            for (int sz = -1; sz <= 1; sz += 2) {
                boolean collapsed = index == COLLAPSED_TOWER;
                index++;
                if (!collapsed) {
                    int tx = cx + sx * WALL_LINE;
                    int tz = cz + sz * WALL_LINE;
                    plan.addSpawner(new class_2338(tx + sx, terraceY + 1, tz + sz), ShrinePlan.GuardKind.ARCHER,
                            TOWER_SPAWN_RANGE);
                    addChest(plan, new class_2338(tx - sx * 2, terraceY + 1, tz + sz * 2),
                            sx > 0 ? class_2350.field_11034 : class_2350.field_11039, ShrinePlan.ChestKind.NORMAL);
                }
            }
        }
    }

    private static void garrisonDungeon(ShrinePlan plan, int cx, int cy, int cz) {
        int walkY = cy + DUNGEON_WALK;
        plan.addSpawner(new class_2338(cx + ROTUNDA.minX() + 2, walkY, cz + ROTUNDA.minZ() + 2),
                ShrinePlan.GuardKind.GUARD, HALL_SPAWN_RANGE);
        plan.addSpawner(new class_2338(cx + CELLBLOCK.x(), walkY, cz + CELLBLOCK.minZ() + 1),
                ShrinePlan.GuardKind.SHAMBLER, HALL_SPAWN_RANGE);
        plan.addSpawner(new class_2338(cx + ARCHIVE.x(), walkY, cz + ARCHIVE.maxZ() - 2), ShrinePlan.GuardKind.SHAMBLER,
                HALL_SPAWN_RANGE);
        plan.addSpawner(new class_2338(cx + EAST_HALL.x() - 2, walkY, cz + EAST_HALL.minZ() + 2),
                ShrinePlan.GuardKind.ARCHER, HALL_SPAWN_RANGE);
    }

    /** Courtyard: broken columns inside the gate, a well, and rubble strewn near the walls. */
    private static void buildCourtyard(ShrinePlan plan, int cx, int cy, int terraceY, int cz, class_5819 random) {
        int[] columnHeights = {6, 5, 3};
        for (int i = 0; i < columnHeights.length; i++) {
            int z = cz + 17 - i * 2;
            for (int sx = -1; sx <= 1; sx += 2) {
                int px = cx + sx * 6;
                for (int h = 0; h < columnHeights[i]; h++) {
                    plan.set(new class_2338(px, terraceY + h, z), pillar(class_2350.class_2351.field_11052));
                }
                if (columnHeights[i] >= 5) {
                    plan.set(new class_2338(px, terraceY + columnHeights[i], z),
                            ModBlocks.CARVED_HEROBRINE_STONE.get().method_9564());
                }
            }
        }
        int wx = cx - 13;
        int wz = cz + 8;
        // The well never reaches down into the dungeon ceiling.
        int wellFloor = Math.max(terraceY - 4, cy + HALL_CEIL + 1);
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                boolean ring = Math.max(Math.abs(dx), Math.abs(dz)) == 2;
                if (ring) {
                    plan.set(new class_2338(wx + dx, terraceY, wz + dz),
                            ModBlocks.MOSSY_HEROBRINE_BRICKS.get().method_9564());
                    plan.set(new class_2338(wx + dx, terraceY + 1, wz + dz), slab(true));
                } else {
                    for (int y = terraceY; y > wellFloor + 1; y--) {
                        plan.set(new class_2338(wx + dx, y, wz + dz), class_2246.field_10124.method_9564());
                    }
                    plan.set(new class_2338(wx + dx, wellFloor, wz + dz),
                            ModBlocks.MOSSY_HEROBRINE_BRICKS.get().method_9564());
                    plan.set(new class_2338(wx + dx, wellFloor + 1, wz + dz),
                            dx == 0 && dz == 0 ? class_2246.field_10382.method_9564()
                            : class_2246.field_10124.method_9564());
                }
            }
        }
        for (int i = 0; i < 5; i++) {
            int rx = -17 + random.method_43048(34);
            int rz = -17 + random.method_43048(4) * (random.method_43056() ? 1 : -1) + (random.method_43056() ? 0 : 34);
            int length = 3 + random.method_43048(4);
            boolean alongX = random.method_43056();
            for (int step = 0; step < length; step++) {
                int px = cx + rx + (alongX ? step : 0);
                int pz = cz + rz + (alongX ? 0 : step);
                if (Math.abs(px - cx) < WALL_LINE && Math.abs(pz - cz) < WALL_LINE) {
                    plan.setIfAbsent(new class_2338(px, terraceY, pz),
                            step != 0 && step != length - 1 ? ModBlocks.CRACKED_HEROBRINE_BRICKS.get().method_9564()
                            : slab(true));
                }
            }
        }
    }

    // ---------- material routing ----------

    /** Wall masonry: weathered near the ground and near the top, mostly plain in between. */
    private static class_2680 masonry(int y, int baseY, int height, class_5819 random) {
        int fromGround = y - baseY;
        int fromTop = baseY + height - 1 - y;
        if (fromGround <= 1) {
            return random.method_43048(3) == 0 ? ModBlocks.HEROBRINE_BRICKS.get().method_9564()
                    : ModBlocks.MOSSY_HEROBRINE_BRICKS.get().method_9564();
        }
        if (fromTop <= 1) {
            return random.method_43048(3) == 0 ? ModBlocks.HEROBRINE_BRICKS.get().method_9564()
                    : ModBlocks.CRACKED_HEROBRINE_BRICKS.get().method_9564();
        }
        return random.method_43048(9) == 0 ? ModBlocks.CRACKED_HEROBRINE_BRICKS.get().method_9564()
                : ModBlocks.HEROBRINE_BRICKS.get().method_9564();
    }

    /** Foundation fill: brick in the top two courses, rougher fill below. */
    private static class_2680 foundationBlock(int y, int terraceY, class_5819 random) {
        int depth = terraceY - y;
        if (depth <= 2) {
            return ModBlocks.HEROBRINE_BRICKS.get().method_9564();
        }
        return random.method_43048(4) == 0 ? class_2246.field_10445.method_9564() : class_2246.field_10340.method_9564();
    }

    private static class_2680 courtyardPaving(int x, int z, class_5819 random) {
        int pattern = Math.floorMod(x, 4) + Math.floorMod(z, 4) * 4;
        if (pattern % 5 == 0) {
            return ModBlocks.CRACKED_ANCIENT_TILES.get().method_9564();
        }
        if (random.method_43048(12) == 0) {
            return class_2246.field_10255.method_9564();
        }
        return ModBlocks.ANCIENT_TILES.get().method_9564();
    }

    /** Dungeon floor: tiles with diagonal seams of cracked tile and brick. */
    private static class_2680 dungeonFloor(int x, int z, class_5819 random) {
        int pattern = Math.floorMod(x + z, 7);
        if (pattern == 0) {
            return ModBlocks.CRACKED_ANCIENT_TILES.get().method_9564();
        }
        if (pattern == 3) {
            return ModBlocks.HEROBRINE_BRICKS.get().method_9564();
        }
        return ModBlocks.ANCIENT_TILES.get().method_9564();
    }

    /** Dungeon walls: brick, cracked and mossy brick. */
    private static class_2680 dungeonWall(class_5819 random) {
        return switch (random.method_43048(8)) {
            case 0, 1 -> ModBlocks.CRACKED_HEROBRINE_BRICKS.get().method_9564();
            case 2 -> ModBlocks.MOSSY_HEROBRINE_BRICKS.get().method_9564();
            default -> ModBlocks.HEROBRINE_BRICKS.get().method_9564();
        };
    }

    private static class_2680 vaultBlock(class_5819 random) {
        return random.method_43048(6) == 0 ? ModBlocks.CRACKED_HEROBRINE_BRICKS.get().method_9564()
                : ModBlocks.HEROBRINE_BRICKS.get().method_9564();
    }

    /** Arena wall: a different foot for the lowest two courses, brick above. */
    private static class_2680 arenaWall(int aboveFloor, class_5819 random) {
        if (aboveFloor <= 2) {
            return random.method_43048(4) == 0 ? ModBlocks.CORRUPTED_OBSIDIAN.get().method_9564()
                    : class_2246.field_23874.method_9564();
        }
        return random.method_43048(5) == 0 ? ModBlocks.CRACKED_HEROBRINE_BRICKS.get().method_9564()
                : ModBlocks.HEROBRINE_BRICKS.get().method_9564();
    }

    private static class_2680 arenaFloor(int x, int z, class_5819 random) {
        int pattern = Math.floorMod(x, 6) + Math.floorMod(z, 6);
        if (pattern % 6 == 0) {
            return class_2246.field_23874.method_9564();
        }
        return random.method_43048(7) == 0 ? ModBlocks.CRACKED_ANCIENT_TILES.get().method_9564()
                : ModBlocks.ANCIENT_TILES.get().method_9564();
    }

    private static class_2680 daisBlock(class_5819 random) {
        return random.method_43048(3) == 0 ? ModBlocks.CORRUPTED_OBSIDIAN.get().method_9564()
                : class_2246.field_23874.method_9564();
    }

    // ---------- one-block helpers ----------

    private static class_2680 pillar(class_2350.class_2351 axis) {
        return ModBlocks.HEROBRINE_PILLAR.get().method_9564().method_11657(class_2465.field_11459, axis);
    }

    private static class_2680 slab(boolean bottom) {
        return ModBlocks.HEROBRINE_BRICK_SLAB.get().method_9564()
                .method_11657(class_2482.field_11501, bottom ? class_2771.field_12681 : class_2771.field_12679);
    }

    private static class_2680 stairs(class_2350 facing, boolean top) {
        return ModBlocks.HEROBRINE_BRICK_STAIRS.get().method_9564()
                .method_11657(class_2510.field_11571, facing)
                .method_11657(class_2510.field_11572, top ? class_2760.field_12619 : class_2760.field_12617);
    }

    private static class_2680 standingCursedLantern() {
        return ModBlocks.CURSED_SOUL_LANTERN.get().method_9564()
                .method_11657(class_3749.field_16545, Boolean.FALSE);
    }

    private static class_2680 hangingCursedLantern() {
        return ModBlocks.CURSED_SOUL_LANTERN.get().method_9564()
                .method_11657(class_3749.field_16545, Boolean.TRUE);
    }
}
