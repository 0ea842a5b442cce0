package com.rentevio.awakening.world;

import com.rentevio.awakening.HerobrineAwakening;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2527;
import net.minecraft.class_2680;
import net.minecraft.class_3749;

/**
 * Checks that the shrine is navigable on foot from the entrance gate to every room anchor,
 * chest and the altar WITHOUT breaking anything, by breadth-first searching the planned
 * blocks, not the live world.
 *
 * <p>A cell counts only if it has two passable cells of body height and solid ground
 * beneath; a route that needs a block broken does not count.</p>
 */
public final class ShrinePathValidator {
  /**
   * How far a sideways step may descend onto standable ground. A deeper drop to that side is not
   * taken as a walkable move.
   */
  private static final int MAX_DROP = 3;
  /**
   * Caps the search. Once this many cells are reached the loop stops, so targets past the cap are
   * reported unreachable even if a route exists.
   */
  private static final int MAX_VISITED = 400_000;

  private ShrinePathValidator() {}

  /** The result: how many standable cells were reached, and any key location missed. */
  public record Result(int reached, List<String> unreachable, String extent) {
    public boolean ok() {
      return this.unreachable.isEmpty();
    }
  }

  /** Checks {@code targets} against the plan's blocks, starting on the gate's footing. */
  public static Result validate(ShrinePlan plan, class_2338 entrance,
      Map<String, class_2338> targets) {
    Map<class_2338, class_2680> blocks = plan.blocks();
    Set<class_2338> reached = new HashSet<>();
    // The start may lie up to four cells above or below the entrance, so the gate position itself
    // need not be standable.
    class_2338 start = findFooting(blocks, entrance);
    if (start == null) {
      return new Result(0, List.of("entrance itself (no standable ground at " + entrance + ")"),
          "no footing at the entrance");
    }

    Deque<class_2338> queue = new ArrayDeque<>();
    queue.add(start);
    reached.add(start);
    // Breadth-first: each cell is queued at most once because reached.add refuses duplicates.
    while (!queue.isEmpty() && reached.size() < MAX_VISITED) {
      class_2338 from = queue.poll();
      for (class_2350 dir : class_2350.class_2353.field_11062) {
        class_2338 side = from.method_10093(dir);
        // Step sideways: up one, level, or dropping at most MAX_DROP cells; the
        // highest standable cell wins.
        for (int dy = 1; dy >= -MAX_DROP; dy--) {
          class_2338 next = side.method_10086(dy);
          // Stepping up one block needs headroom above the current cell.
          if (dy == 1 && !passable(blocks, from.method_10086(2))) {
            continue;
          }
          if (standable(blocks, next)) {
            if (reached.add(next)) {
              queue.add(next);
            }
            // Stop at the first standable cell even if it was already reached, so no lower cell in
            // this column is tried from this side.
            break;
          }
        }
      }
    }

    List<String> missing = new ArrayList<>();
    for (Map.Entry<String, class_2338> target : targets.entrySet()) {
      if (!isReached(blocks, reached, target.getValue())) {
        missing.add(target.getKey() + " at " + target.getValue());
      }
    }
    // The extent is always built from a non-empty set here, because start was added before the
    // search.
    return new Result(reached.size(), List.copyOf(missing), describeExtent(reached));
  }

  /** "walkable Y min..max" over the reached cells. */
  private static String describeExtent(Set<class_2338> reached) {
    if (reached.isEmpty()) {
      return "nothing reached";
    }
    int minY = Integer.MAX_VALUE;
    int maxY = Integer.MIN_VALUE;
    for (class_2338 pos : reached) {
      minY = Math.min(minY, pos.method_10264());
      maxY = Math.max(maxY, pos.method_10264());
    }
    return "walkable Y " + minY + ".." + maxY;
  }

  /** Validates and logs the outcome; the caller decides whether to fail generation. */
  public static Result validateAndLog(ShrinePlan plan, class_2338 entrance,
      Map<String, class_2338> targets) {
    Result result = validate(plan, entrance, targets);
    if (result.ok()) {
      HerobrineAwakening.LOGGER.info(
          "Shrine path check passed: all {} key locations reachable on foot from the gate ({} standable cells).",
          targets.size(), result.reached());
    } else {
      HerobrineAwakening.LOGGER.error(
          "Shrine path check FAILED: {} of {} key locations cannot be reached without breaking blocks"
              + " ({} standable cells reached, {}).",
          result.unreachable().size(), targets.size(), result.reached(), result.extent());
      for (String name : result.unreachable()) {
        HerobrineAwakening.LOGGER.error("  unreachable: {}", name);
      }
    }
    return result;
  }

  /** Builds the must-reach set from the room anchors plus the altar and every chest. */
  public static Map<String, class_2338> keyLocations(ShrinePlan plan,
      Map<String, class_2338> rooms) {
    // Keeps insertion order: rooms, then altar, then chests. A room already keyed "altar" is
    // replaced by the plan's altar.
    Map<String, class_2338> targets = new LinkedHashMap<>(rooms);
    if (plan.getAltarPos() != null) {
      targets.put("altar", plan.getAltarPos());
    }
    // Chest keys are numbered from 1 in plan order and so never collide with each other, e.g.
    // "chest 2 (HIDDEN)".
    int index = 1;
    for (ShrinePlan.ChestSpec chest : plan.chests()) {
      targets.put("chest " + (index++) + " (" + chest.kind() + ")", chest.pos());
    }
    return targets;
  }

  /** A target counts as reached when the player can stand on it OR right beside it. */
  private static boolean isReached(Map<class_2338, class_2680> blocks, Set<class_2338> reached,
      class_2338 target) {
    if (reached.contains(target)) {
      return true;
    }
    // A chest is walkable-adjacent: reaching any neighbour reaches it.
    for (class_2350 dir : class_2350.class_2353.field_11062) {
      // Any reached cell in the four horizontal neighbours, from one below to one above the
      // target, counts. For a chest at y=64 that is y 63..65.
      for (int dy = -1; dy <= 1; dy++) {
        if (reached.contains(target.method_10093(dir).method_10086(dy))) {
          return true;
        }
      }
    }
    // Finally a reached cell directly above or below the target counts too.
    return reached.contains(target.method_10084()) || reached.contains(target.method_10074());
  }

  /** Finds a standable cell at or up to four cells above or below {@code near}. */
  private static class_2338 findFooting(Map<class_2338, class_2680> blocks, class_2338 near) {
    // Searches outward, testing above before below at each distance, so on a tie the higher cell
    // wins. At dy=0 both tests hit the same cell.
    for (int dy = 0; dy <= 4; dy++) {
      class_2338 up = near.method_10086(dy);
      if (standable(blocks, up)) {
        return up;
      }
      class_2338 down = near.method_10087(dy);
      if (standable(blocks, down)) {
        return down;
      }
    }
    return null;
  }

  /**
   * A planned cell is standable when the player's two body-height cells are passable and
   * the cell below is not. Anything NOT in the plan counts as impassable.
   */
  private static boolean standable(Map<class_2338, class_2680> blocks, class_2338 pos) {
    // For example, air at pos and one above, with a non-passable block one below, is standable.
    // Being inside the plan is not enough for the floor.
    return passable(blocks, pos) && passable(blocks, pos.method_10084())
        && !passable(blocks, pos.method_10074());
  }

  private static boolean passable(Map<class_2338, class_2680> blocks, class_2338 pos) {
    class_2680 state = blocks.get(pos);
    if (state == null) {
      return false; // outside the plan: unknown, so not walkable
    }
    // Passable means air, or a block of either of these two classes. Every other planned state
    // blocks movement.
    if (state.method_26215() || state.method_26204() instanceof class_2527
        || state.method_26204() instanceof class_3749) {
      return true;
    }
    return false;
  }

}
